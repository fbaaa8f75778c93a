/*
 * Test helpers for the ride-request screens: they build sample places and a confirm-ride intent,
 * start ConfirmActivity from it under Robolectric, and expose the app's session preferences. They
 * also poll the main looper until a condition holds, and read the latest alert dialog and its
 * message. signUp registers a fresh user on the Parse server and writes its object id into those
 * same preferences.
 */
package com.galnodor.ui.riderequest;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import com.galnodor.data.SessionManager;
import com.galnodor.models.Place;
import com.google.android.gms.maps.model.LatLng;
import com.parse.ParseException;
import com.parse.ParseUser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.UUID;
import java.util.function.BooleanSupplier;

/** What the screen tests share: a sample ride, the started screen, the session, waiting. */
final class Screens {
    private Screens() {
    }

    /**
     * The description is derived from the name, so "Augusta Street" gets "Augusta Street
     * description"; number may be null, as for Ibirapuera Park below.
     */
    static Place place(String name, String number, double lat, double lng) {
        Place place = new Place();
        place.setName(name);
        place.setNumber(number);
        place.setDescription(name + " description");
        place.setLatLng(new LatLng(lat, lng));
        return place;
    }

    /**
     * Two places and one waypoint (Paulista Avenue) go into the confirm intent, and source is
     * handed through unchanged.
     */
    static Intent sampleRide(Intent source) {
        ArrayList<Place> waypoints = new ArrayList<>();
        waypoints.add(place("Paulista Avenue", "1000", -23.5614, -46.6559));
        return AbstractRideRequestActivity.Companion.buildConfirmIntent(RuntimeEnvironment.getApplication(),
                place("Augusta Street", "12", -23.5505, -46.6333), place("Ibirapuera Park", null, -23.5874, -46.6576),
                waypoints, source);
    }

    static ActivityController<ConfirmActivity> open() {
        ActivityController<ConfirmActivity> controller =
                Robolectric.buildActivity(ConfirmActivity.class, sampleRide(new Intent())).setup();
        // setup() drives the activity through create, start and resume; idling then runs whatever
        // the screen posted to the main looper, so tests see a settled screen.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static SharedPreferences session() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREFERENCES, Context.MODE_PRIVATE);
    }

    /** Runs the main looper until the condition holds, for at most 15 seconds. */
    static void waitFor(String what, BooleanSupplier condition) throws InterruptedException {
        // The deadline is 15,000 ms after the first call.
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            // Idling before each check lets main-looper callbacks that would make the condition
            // true run first.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            // This fails only when the condition is still false and the deadline has passed.
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // The 20 ms pause gives background threads time between checks.
            Thread.sleep(20);
        }
    }

    static AlertDialog latestDialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    static String messageOf(AlertDialog dialog) {
        // String.valueOf yields "null" for a dialog without a message rather than throwing.
        return String.valueOf(shadowOf(dialog).getMessage());
    }

    /** Signs a new passenger up on the Parse server; the session knows the user. */
    static ParseUser signUp() throws ParseException {
        ParseUser user = new ParseUser();
        user.setUsername("passenger-" + UUID.randomUUID());
        user.setPassword("secret");
        user.signUp();
        // commit() writes synchronously, so the signed-up user's object id is in the session
        // before this returns.
        session().edit().putString(SessionManager.KEY_USER_ID, user.getObjectId()).commit();
        return user;
    }
}
