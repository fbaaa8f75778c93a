/*
 * A mutable point with an optional name, number, description and coordinates. It is written to a
 * Parcel field by field and read back in the same order through CREATOR.
 */
package com.galnodor.models

import android.os.Parcel
import android.os.Parcelable
import com.google.android.gms.maps.model.LatLng

/**
 * A named point. It travels as a Parcelable extra, alone or inside the ArrayList of waypoints,
 * and in saved state.
 */
class Place() : Parcelable {
    var name: String? = null
    var number: String? = null
    var description: String? = null
    var latLng: LatLng? = null

    /**
     * Reads in writeToParcel's order: name, number, description, then latLng. Changing the order
     * in one place but not the other shifts every field.
     */
    private constructor(parcel: Parcel) : this() {
        name = parcel.readString()
        number = parcel.readString()
        description = parcel.readString()
        // LatLng's class loader is needed to read it back. A null latLng is written as null and
        // read back as null.
        latLng = parcel.readParcelable(LatLng::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
        parcel.writeString(number)
        parcel.writeString(description)
        parcel.writeParcelable(latLng, flags)
    }

    override fun describeContents(): Int = 0

    override fun toString(): String = "Place(name=$name, number=$number, description=$description, latLng=$latLng)"

    /**
     * The companion must be named CREATOR, because unparceling looks up a static field of that
     * name.
     */
    companion object CREATOR : Parcelable.Creator<Place> {
        override fun createFromParcel(parcel: Parcel): Place = Place(parcel)

        override fun newArray(size: Int): Array<Place?> = arrayOfNulls(size)
    }
}
