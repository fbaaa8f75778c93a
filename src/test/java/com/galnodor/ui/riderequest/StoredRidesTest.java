/*
 * Robolectric tests that ConfirmActivity keeps rides on the device. The first test turns a
 * ParseObject into a BookedRace and shows the booked-ride dialog. It then checks, with no waiting,
 * the row in booked_race, the notification text, the one-shot work named after the object id, and
 * the dialog's message and button. It ends by showing that a bad or missing price makes the
 * conversion throw. The second test saves a favourite address and polls until its row appears.
 */
package com.galnodor.ui.riderequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.os.Looper;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.model.WorkSpec;

import com.galnodor.data.db.AppRoomDatabase;
import com.galnodor.data.db.models.FavoriteAddress;
import com.galnodor.models.BookedRace;
import com.galnodor.utils.DateFormatter;
import com.galnodor.utils.PriceFormatter;
import com.parse.ParseObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.Executors;

/** Booked rides and favourite addresses, kept on the device. */
@RunWith(RobolectricTestRunner.class)
public class StoredRidesTest {

    @Test
    public void aBookedRideIsStoredNotifiedScheduledAndShown() throws Exception {
        ConfirmActivity screen = Screens.open().get();
        // The ride is one hour (3,600,000 ms) ahead, which the scheduled work's delay is later
        // compared against.
        long when = System.currentTimeMillis() + 3_600_000L;
        ParseObject race = new ParseObject("BookedRace");
        race.setObjectId("booked-1");
        race.put("whenToCallRaceMs", when);
        race.put("originText", "Augusta Street, 12");
        race.put("destinyText", "Ibirapuera Park");
        // The price is stored as text; toBookedRace must parse "27.5" into 27.5.
        race.put("estimatedPrice", "27.5");
        BookedRace booked = screen.toBookedRace(race);
        assertEquals(when, booked.getDate().getTime());
        assertEquals(27.5, booked.getEstimatedPrice(), 0.0);

        // A one-element array lets the lambda record that it ran, since it cannot assign a local
        // variable.
        boolean[] confirmed = {false};
        screen.showBookedRaceDialog(booked, 31.0, () -> {
            confirmed[0] = true;
            return null;
        });

        // The row must already exist when showBookedRaceDialog returns, and its date column holds
        // the epoch milliseconds from whenToCallRaceMs.
        try (Cursor stored = AppRoomDatabase.getInstance(screen).query("SELECT destinyText, date FROM booked_race WHERE objectId = ?", new Object[]{"booked-1"})) {
            assertTrue(stored.moveToFirst());
            assertEquals("Ibirapuera Park", stored.getString(0));
            assertEquals(when, stored.getLong(1));
        }

        NotificationManager notifications = (NotificationManager) screen.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getAllNotifications().get(0);
        // The content text joins originText and destinyText with an arrow.
        assertEquals("Augusta Street, 12 → Ibirapuera Park", shadowOf(notification).getContentText().toString());

        // The unique work is named by the race's objectId, and get() blocks on the returned
        // future.
        List<WorkInfo> work = WorkManager.getInstance(screen).getWorkInfosForUniqueWork("booked-1").get();
        assertEquals(WorkInfo.State.ENQUEUED, work.get(0).getState());
        // The WorkSpec is read on another thread, since WorkManager's Room database refuses
        // queries on the main thread.
        WorkSpec spec = Executors.newSingleThreadExecutor().submit(() -> WorkManagerImpl.getInstance(screen)
                .getWorkDatabase().workSpecDao().getWorkSpec(work.get(0).getId().toString())).get();
        // The delay is taken at scheduling time, a little after when was computed, so it is
        // allowed to fall up to 60,000 ms short of one hour.
        assertTrue(Math.abs(spec.initialDelay - 3_600_000L) < 60_000L);

        AlertDialog dialog = Screens.latestDialog();
        String message = Screens.messageOf(dialog);
        // The dialog shows the price passed to it (31.0), not the race's estimate of 27.5.
        assertTrue(message, message.contains(PriceFormatter.INSTANCE.format(31.0, screen)));
        assertTrue(message, message.contains(DateFormatter.INSTANCE.format(screen, booked.getDate())));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the click's handling, which has to call the confirm callback.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirmed[0]);

        // Non-numeric text throws NumberFormatException, and a removed price throws
        // NullPointerException.
        race.put("estimatedPrice", "about 27");
        assertThrows(NumberFormatException.class, () -> screen.toBookedRace(race));
        race.remove("estimatedPrice");
        assertThrows(NullPointerException.class, () -> screen.toBookedRace(race));
    }

    @Test
    public void aFavouriteAddressIsSaved() throws Exception {
        ConfirmActivity screen = Screens.open().get();
        FavoriteAddress home = new FavoriteAddress();
        home.name = "Home";
        home.description = "Augusta Street, 12";
        home.latitude = -23.5505;
        home.longitude = -46.6333;
        screen.saveFavoriteAddress(home);
        // Saving is not finished when saveFavoriteAddress returns, so the test polls for a row
        // matching both name and latitude.
        Screens.waitFor("the saved address", () -> {
            try (Cursor saved = AppRoomDatabase.getInstance(screen).query("SELECT id FROM favorite_address WHERE name = ? AND latitude = ?", new Object[]{"Home", -23.5505})) {
                return saved.getCount() > 0;
            }
        });
    }
}
