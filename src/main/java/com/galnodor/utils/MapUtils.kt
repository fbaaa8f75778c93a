/*
 * Turns drawable resources into bitmaps for map marker icons, and draws half circles on a Google
 * map. drawSemiCircle builds its outline from spherical offsets around a leg's midpoint and adds
 * that outline as a polygon.
 */
package com.galnodor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.ContextCompat
import com.galnodor.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.maps.android.SphericalUtil

object MapUtils {

    private const val SEMICIRCLE_STEPS = 30

    /** The drawable drawn into a bitmap, for a marker's icon. */
    fun bitmapFromVector(context: Context, drawableRes: Int): BitmapDescriptor =
        BitmapDescriptorFactory.fromBitmap(drawableBitmap(context, drawableRes))

    fun drawableBitmap(context: Context, drawableRes: Int): Bitmap {
        // The non-null assertion throws if the resource yields no drawable.
        val drawable = ContextCompat.getDrawable(context, drawableRes)!!
        // Each side is held to at least 1 pixel, since a drawable without an intrinsic size
        // reports -1 and a bitmap needs positive sides.
        val bitmap = Bitmap.createBitmap(
            drawable.intrinsicWidth.coerceAtLeast(1), drawable.intrinsicHeight.coerceAtLeast(1), Bitmap.Config.ARGB_8888
        )
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        drawable.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * Draws the half circle that has the leg from..to as its diameter, on the left of the way
     * from from to to.
     */
    fun drawSemiCircle(context: Context, map: GoogleMap, from: LatLng, to: LatLng): Polygon {
        val center = SphericalUtil.interpolate(from, to, 0.5)
        val radius = SphericalUtil.computeDistanceBetween(from, to) / 2
        val heading = SphericalUtil.computeHeading(center, to)
        val options = PolygonOptions()
            .strokeColor(ContextCompat.getColor(context, R.color.route_line))
            .strokeWidth(5f)
        // Steps 0 to 30 give 31 points, 6 degrees apart, from bearing heading down to heading
        // minus 180: step 0 lands on to, step 30 lands on from, and step 15 is at heading minus
        // 90, left of the way; for a 1000 m leg the radius is 500 m.
        for (step in 0..SEMICIRCLE_STEPS) {
            options.add(SphericalUtil.computeOffset(center, radius, heading - 180.0 * step / SEMICIRCLE_STEPS))
        }
        return map.addPolygon(options)
    }
}
