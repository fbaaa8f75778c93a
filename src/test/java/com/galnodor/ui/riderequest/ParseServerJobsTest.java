package com.galnodor.ui.riderequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Notification;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.galnodor.data.Constants;
import com.galnodor.data.SessionManager;
import com.galnodor.models.Client;
import com.galnodor.models.Ride;
import com.galnodor.models.Service;
import com.galnodor.services.ForegroundService;
import com.galnodor.stubs.MapStandIn;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.parse.ParseObject;
import com.parse.ParseUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/** The jobs that talk to the Parse server (README: with-servers.sh starts it). */
@RunWith(RobolectricTestRunner.class)
public class ParseServerJobsTest {
    private ParseUser passenger;
    private ConfirmActivity screen;

    @Before
    public void signUpAndOpen() throws Exception {
        passenger = Screens.signUp();
        screen = Screens.open().get();
    }

    private Ride ride(String key, Object value) throws Exception {
        Ride ride = new Ride();
        if (key != null) ride.put(key, value);
        ride.save();
        Screens.session().edit().putString(SessionManager.KEY_RIDE_ID, ride.getObjectId()).commit();
        return ride;
    }

    private static ParseObject status(String id) {
        return ParseObject.createWithoutData(Constants.STATUS_CLASS, id);
    }

    private static Ride fetched(Ride ride) {
        try {
            return ride.fetch();
        } catch (com.parse.ParseException e) {
            throw new AssertionError(e);
        }
    }

    private String raceStatus() {
        return Screens.session().getString(SessionManager.KEY_RACE_STATUS, null);
    }

    @Test
    public void confirmingTheRequestSavesTheRideSearchingAndStartsTheForegroundService() throws Exception {
        Ride ride = ride(null, null);
        screen.isRoundTrip = true;
        Screens.session().edit().putBoolean(SessionManager.KEY_REQUEST_FLAG, true).commit();
        screen.findViewById(2131428492).performClick();
        AlertDialog confirm = Screens.latestDialog();
        assertEquals(screen.getString(2132083292), Screens.messageOf(confirm));
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(Screens.session().getBoolean(SessionManager.KEY_REQUEST_FLAG, true));
        AlertDialog wait = Screens.latestDialog();
        assertEquals(screen.getString(2132083296), Screens.messageOf(wait));

        Intent[] services = {null};
        Screens.waitFor("the started service", () -> (services[0] = shadowOf(screen).getNextStartedService()) != null);
        assertEquals(ForegroundService.class.getName(), services[0].getComponent().getClassName());
        assertFalse(wait.isShowing());
        assertEquals(View.VISIBLE, screen.findViewById(2131428567).getVisibility());
        assertTrue(Screens.session().getBoolean(SessionManager.KEY_SEARCHING, false));
        assertEquals(Constants.RACE_SEARCHING, raceStatus());
        Ride onServer = ParseObject.createWithoutData(Ride.class, ride.getObjectId()).fetch();
        assertEquals(Constants.RACE_SEARCHING, onServer.getStatusRef().getObjectId());
        assertTrue(onServer.getBoolean("roundTrip"));
        ForegroundService service = Robolectric.buildService(ForegroundService.class, services[0]).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(screen.getString(2132083296), shadowOf(notification).getContentTitle().toString());

        // a ride the server does not hold: the request fails and no service starts
        Screens.session().edit().putString(SessionManager.KEY_RIDE_ID, "missing-ride").commit();
        screen.findViewById(2131428492).performClick();
        Screens.latestDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog refusedWait = screen.alertDialog;
        Screens.waitFor("the failed request", () -> screen.getString(2132083303).equals(Screens.messageOf(Screens.latestDialog())));
        assertFalse(refusedWait.isShowing());
        assertNull(shadowOf(screen).getNextStartedService());
    }

    @Test
    public void cancelingARideWithoutDriverCancelsItOnTheServer() throws Exception {
        Ride ride = ride(null, null);
        Screens.session().edit().putBoolean(SessionManager.KEY_CANCELLATION_REASON, true).commit();

        screen.findViewById(2131427623).performClick();
        AlertDialog confirm = Screens.latestDialog();
        assertEquals(screen.getString(2132083103), Screens.messageOf(confirm));
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Screens.waitFor("the cancellation reason dialog", () -> ShadowDialog.getShownDialogs().size() == 3);
        assertEquals(Constants.RACE_PASSENGER_CANCELED, raceStatus());
        assertFalse(Screens.session().getBoolean(SessionManager.KEY_SEARCHING, true));
        AlertDialog timeout = (AlertDialog) ShadowDialog.getShownDialogs().get(1);
        assertEquals(screen.getString(2132083765), Screens.messageOf(timeout));
        AlertDialog reasons = Screens.latestDialog();
        shadowOf(reasons).clickOnItem(1);
        assertTrue(ShadowLog.getLogsForTag("Analytics").stream()
                .anyMatch(log -> log.msg.equals("reason_to_cancel_race {reason=I changed my plans}")));

        Ride onServer = ParseObject.createWithoutData(Ride.class, ride.getObjectId()).fetch();
        assertEquals(Constants.RACE_PASSENGER_CANCELED, onServer.getStatusRef().getObjectId());
        Screens.waitFor("the ride's ACL", () -> fetched(onServer).getACL() != null);
        assertTrue(onServer.getACL().getWriteAccess(passenger));
        assertFalse(onServer.getACL().getPublicReadAccess());
    }

    @Test
    public void theScreenFollowsTheServersAnswerToACancel() throws Exception {
        View canceledView = screen.findViewById(2131428522);
        RideRequestPresenter presenter = screen.getPresenter();

        // skipCancel on an accepted ride: the server keeps the status, the passenger's cancel is
        // kept, the map's gestures go off, no timeout answer
        MapStandIn map = MapStandIn.create();
        screen.onMapReady(map.map);
        Ride accepted = ride(Ride.KEY_DRIVER, ParseObject.createWithoutData("_User", "driver1"));
        accepted.put(Ride.KEY_STATUS, status(Constants.RACE_ACCEPTED));
        accepted.save();
        presenter.cancelRequest(accepted, true, () -> null);
        Screens.waitFor("the map's gestures off", () -> Boolean.FALSE.equals(map.uiSettings.get("ScrollGesturesEnabled")));
        assertEquals(Constants.RACE_PASSENGER_CANCELED, raceStatus());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // the driver canceled first: the server keeps that status, the screen shows it
        Ride driverCanceled = ride(Ride.KEY_DRIVER, ParseObject.createWithoutData("_User", "driver1"));
        driverCanceled.put(Ride.KEY_STATUS, status(Constants.RACE_DRIVER_CANCELED));
        driverCanceled.save();
        presenter.cancelRequest(driverCanceled, false, () -> null);
        Screens.waitFor("the driver's cancel", () -> canceledView.getVisibility() == View.VISIBLE);

        // a driver and any other status: the canceled view goes away
        presenter.cancelRequest(ride(Ride.KEY_DRIVER, ParseObject.createWithoutData("_User", "driver1")), false, () -> null);
        Screens.waitFor("the canceled view hidden", () -> canceledView.getVisibility() == View.GONE);

        // 270, a ride under way: the change is reverted and the ride fetched again
        canceledView.setVisibility(View.VISIBLE);
        Ride reverted = ride(Ride.KEY_STATUS, status("raceStarted"));
        presenter.cancelRequest(reverted, false, () -> null);
        Screens.waitFor("the revert", () -> canceledView.getVisibility() == View.GONE);
        assertFalse(reverted.isDirty());
        assertEquals("raceStarted", reverted.getStatusRef().getObjectId());

        // 267 (the driver's cancel, no driver) and 271 (the passenger's cancel stored): the session
        // takes that cancel, with the timeout answer
        presenter.cancelRequest(ride(Ride.KEY_STATUS, status(Constants.RACE_DRIVER_CANCELED)), false, () -> null);
        Screens.waitFor("the driver-canceled status", () -> Constants.RACE_DRIVER_CANCELED.equals(raceStatus()));
        Screens.waitFor("the timeout answer", () -> ShadowDialog.getShownDialogs().size() == 1);
        assertEquals(screen.getString(2132083765), Screens.messageOf(Screens.latestDialog()));
        Screens.latestDialog().dismiss();
        presenter.cancelRequest(ride(Ride.KEY_STATUS, status(Constants.RACE_PASSENGER_CANCELED)), false, () -> null);
        Screens.waitFor("the passenger-canceled status", () -> Constants.RACE_PASSENGER_CANCELED.equals(raceStatus()));
        Screens.waitFor("the second timeout answer", () -> ShadowDialog.getShownDialogs().size() == 2);
    }

    @Test
    public void theAutoAcceptSwitchSavesTheRidesFlag() throws Exception {
        Ride ride = ride(Ride.KEY_FLAG, false);
        screen = Screens.open().get();
        SwitchMaterial option = screen.findViewById(2131427972);
        option.performClick();
        assertTrue(option.isChecked());
        assertFalse(option.isClickable());
        Screens.waitFor("the saved option", option::isClickable);
        assertTrue(option.isChecked());
        assertTrue(ParseObject.createWithoutData(Ride.class, ride.getObjectId()).<Ride>fetch().getFlag());

        // the ride gone from the server: the save fails, the switch and the flag go back to on
        ride.delete();
        option.performClick();
        assertFalse(option.isChecked());
        Screens.waitFor("the refused option", option::isClickable);
        assertTrue(option.isChecked());
        assertTrue(screen.currentRide.getFlag());
        assertEquals(screen.getString(2132083015), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aClientWithoutContactIsFetchedAgain() throws Exception {
        Client saved = new Client();
        saved.put("name", "Maria");
        saved.put("phone", "+55 11 5555-0100");
        saved.save();
        Client client = ParseObject.createWithoutData(Client.class, saved.getObjectId());
        screen.requestDelivery(new Service(), client, () -> null);
        assertEquals(screen.getString(2132083107), Screens.messageOf(Screens.latestDialog()));
        Screens.waitFor("the fetched client", () -> "Maria".equals(client.getName()));
        assertEquals("+55 11 5555-0100", client.getPhone());
    }
}
