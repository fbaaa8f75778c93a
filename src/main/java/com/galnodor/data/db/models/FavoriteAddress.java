/*
 * A row of favourite_address: a name, a description and coordinates, keyed by a generated id.
 */
package com.galnodor.data.db.models;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "favorite_address")
public class FavoriteAddress {
    /**
     * Leave it at 0 on insert so Room assigns the next key.
     */
    @PrimaryKey(autoGenerate = true)
    public long id;
    public String name;
    public String description;
    public double latitude;
    public double longitude;
}
