package com.galnodor.data.db.models;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/** A booked ride as stored: its date in epoch milliseconds. */
@Entity(tableName = "booked_race")
public class BookedRaceEntity {
    @PrimaryKey
    @NonNull
    public String objectId = "";
    public long date;
    public String originText;
    public String destinyText;
    public double estimatedPrice;
}
