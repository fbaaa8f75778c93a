/*
 * Builds the Room database with the booked_race and favorite_address tables once per process and
 * hands out one DAO for each table. getInstance builds the database lazily on its first call.
 */
package com.galnodor.data.db;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.galnodor.data.db.models.BookedRaceEntity;
import com.galnodor.data.db.models.FavoriteAddress;

/** The app's local database: booked rides and favourite addresses. */
@Database(entities = {BookedRaceEntity.class, FavoriteAddress.class}, version = 1, exportSchema = false)
public abstract class AppRoomDatabase extends RoomDatabase {

    // Volatile makes the double-checked locking in getInstance hand other threads a fully built
    // instance.
    private static volatile AppRoomDatabase instance;

    public abstract BookedRaceDao bookedRaceDao();

    public abstract FavoriteAddressDao favoriteAddressDao();

    /** The screens write from the main thread (a booked ride before its dialog shows). */
    @NonNull
    public static AppRoomDatabase getInstance(@NonNull Context context) {
        if (instance == null) {
            synchronized (AppRoomDatabase.class) {
                // The second check inside the lock stops two threads that both saw null from
                // building two databases.
                if (instance == null) {
                    // The application context keeps the long-lived singleton from holding on to an
                    // activity.
                    instance = Room.databaseBuilder(context.getApplicationContext(), AppRoomDatabase.class, "galnodor.db")
                            .allowMainThreadQueries()
                            .build();
                }
            }
        }
        return instance;
    }
}
