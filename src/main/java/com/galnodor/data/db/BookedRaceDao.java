package com.galnodor.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.galnodor.data.db.models.BookedRaceEntity;

@Dao
public interface BookedRaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookedRaceEntity bookedRace);

    @Query("SELECT * FROM booked_race WHERE objectId = :objectId")
    BookedRaceEntity byId(String objectId);
}
