/*
 * Saves a favorite address by passing it to the insert of the database's favorite address DAO.
 */
package com.galnodor.utils

import com.galnodor.data.db.AppRoomDatabase
import com.galnodor.data.db.models.FavoriteAddress

object FavoriteAddressRepository {
    fun save(database: AppRoomDatabase, item: FavoriteAddress) {
        database.favoriteAddressDao().insert(item)
    }
}
