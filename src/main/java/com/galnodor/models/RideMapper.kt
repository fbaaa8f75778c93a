/*
 * Copies a BookedRace into the BookedRaceEntity that Room stores, field by field.
 */
package com.galnodor.models

import com.galnodor.data.db.models.BookedRaceEntity

object RideMapper {
    fun toEntity(bookedRace: BookedRace): BookedRaceEntity = BookedRaceEntity().apply {
        objectId = bookedRace.objectId
        // Date.time gives epoch milliseconds, the unit BookedRaceEntity.date keeps.
        date = bookedRace.date.time
        originText = bookedRace.originText
        destinyText = bookedRace.destinyText
        estimatedPrice = bookedRace.estimatedPrice
    }
}
