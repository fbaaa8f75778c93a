/*
 * Inserts favourite addresses; an id of 0 gets a generated key.
 */
package com.galnodor.data.db;

import androidx.room.Dao;
import androidx.room.Insert;

import com.galnodor.data.db.models.FavoriteAddress;

@Dao
public interface FavoriteAddressDao {
    @Insert
    void insert(FavoriteAddress favoriteAddress);
}
