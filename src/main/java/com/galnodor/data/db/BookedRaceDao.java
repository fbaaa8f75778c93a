/*
 * Inserts booked rides; REPLACE overwrites the row that has the same objectId.
 */
package com.galnodor.data.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.galnodor.data.db.models.BookedRaceEntity;

@Dao
public interface BookedRaceDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(BookedRaceEntity bookedRace);
}
