/*
 * Schedules a one-time WorkManager job for each booked ride and runs it as RideWorker, which hands
 * the ride's id, origin and destination to RideNotifier. The three keys link the two: schedule
 * writes them into the job's input data, and doWork reads them back.
 */
package com.galnodor.workers

import android.content.Context
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.galnodor.core.RideNotifier
import com.galnodor.models.BookedRace
import java.util.concurrent.TimeUnit

/** Schedules the reminder of a booked ride for the ride's date, one per ride. */
object RideWorkScheduler {
    const val KEY_OBJECT_ID = "objectId"
    const val KEY_ORIGIN = "originText"
    const val KEY_DESTINY = "destinyText"

    fun schedule(context: Context, bookedRace: BookedRace) {
        // The delay is the ride time minus now, floored at 0: a ride 10 minutes ahead waits 600000
        // ms, and a ride in the past runs as soon as WorkManager allows.
        val delay = (bookedRace.date.time - System.currentTimeMillis()).coerceAtLeast(0)
        val request = OneTimeWorkRequest.Builder(RideWorker::class.java)
            .setInitialDelay(delay, TimeUnit.MILLISECONDS)
            .setInputData(
                Data.Builder()
                    .putString(KEY_OBJECT_ID, bookedRace.objectId)
                    .putString(KEY_ORIGIN, bookedRace.originText)
                    .putString(KEY_DESTINY, bookedRace.destinyText)
                    .build()
            )
            .build()
        // The work is unique and named by objectId with REPLACE, so scheduling the same ride again
        // cancels the pending job in favor of the new one.
        WorkManager.getInstance(context).enqueueUniqueWork(bookedRace.objectId, ExistingWorkPolicy.REPLACE, request)
    }
}

/** At the ride's date, reminds of the booked ride with its notification. */
class RideWorker(context: Context, parameters: WorkerParameters) : Worker(context, parameters) {
    override fun doWork(): Result {
        // A missing objectId throws here, while missing texts become empty strings.
        RideNotifier(applicationContext).schedule(
            inputData.getString(RideWorkScheduler.KEY_OBJECT_ID)!!,
            inputData.getString(RideWorkScheduler.KEY_ORIGIN).orEmpty(),
            inputData.getString(RideWorkScheduler.KEY_DESTINY).orEmpty()
        )
        return Result.success()
    }
}
