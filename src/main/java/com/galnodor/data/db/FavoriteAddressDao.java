package com.galnodor.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.galnodor.data.db.models.FavoriteAddress;

import java.util.List;

@Dao
public interface FavoriteAddressDao {
    @Insert
    void insert(FavoriteAddress favoriteAddress);

    @Query("SELECT * FROM favorite_address ORDER BY id")
    List<FavoriteAddress> all();
}
