/*
 * Robolectric tests that drive a freshly opened ConfirmActivity through its dialog helpers,
 * delivery request, service icon, step hint, loading animation, payment-method lookup, waypoint
 * list and presenter refresh, then assert on the views and dialogs each call leaves behind. A
 * screen is opened before every test, and the action lambda counts its own runs in actions so a
 * test can check how many button presses fired it. Dialogs are read through Screens.latestDialog,
 * so each check must come straight after the call that raises its dialog. The main looper is idled
 * after clicks so that posted work finishes before the assertions.
 */
package com.galnodor.ui.riderequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.galnodor.data.SessionManager;
import com.galnodor.models.Client;
import com.galnodor.models.Place;
import com.galnodor.models.Service;
import com.galnodor.ui.deliveries.DeliveriesActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** The screen's dialogs and helpers. */
@RunWith(RobolectricTestRunner.class)
public class ScreenHelpersTest {
    /**
     * Set by open before each test method.
     */
    private ConfirmActivity screen;
    /**
     * Starts at zero in every test because JUnit 4 makes a new instance per test method, so totals
     * such as 4 count only within one test.
     */
    private int actions;
    /**
     * A Kotlin Function0 so it can be passed straight to the screen's Kotlin-typed callbacks; it
     * must return Unit.INSTANCE.
     */
    private final kotlin.jvm.functions.Function0<kotlin.Unit> action = () -> {
        actions++;
        return kotlin.Unit.INSTANCE;
    };

    @Before
    public void open() {
        screen = Screens.open().get();
    }

    private void idle() {
        // Runs the tasks already queued on the main looper, so work posted by a click or a show
        // call has happened before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs show, and checks that the newest dialog is up with the title (a string id, or none) and message. */
    private AlertDialog shown(Runnable show, Integer title, String message) {
        show.run();
        AlertDialog dialog = Screens.latestDialog();
        assertTrue(dialog.isShowing());
        // A null title skips the title check, for dialogs the test gives no title id.
        if (title != null) assertEquals(screen.getString(title), String.valueOf(shadowOf(dialog).getTitle()));
        assertEquals(message, Screens.messageOf(dialog));
        return dialog;
    }

    private void press(AlertDialog dialog, int button) {
        // performClick fires the listener for that button; idle then lets any work it posted run.
        dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void aDeliveryOpensWithBothPlacesAndTheClientOrAsksFirst() {
        Client client = new Client();
        client.put("name", "Maria");
        client.put("phone", "+55 11 5555-0100");
        screen.requestDelivery(new Service(), client, action);
        // The started intent is captured rather than launched, so it is fed to a
        // DeliveriesActivity built here to check what it carries.
        ShadowActivity.IntentForResult delivery = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ConfirmActivity.REQUEST_CODE_DELIVERIES, delivery.requestCode);
        DeliveriesActivity deliveries = Robolectric.buildActivity(DeliveriesActivity.class, delivery.intent).setup().get();
        // The texts come from the screen's current origin and destination, each shown as its name
        // followed by its description in parentheses.
        assertEquals("Augusta Street (Augusta Street description)", ((TextView) deliveries.findViewById(com.galnodor.R.id.deliveryOrigin)).getText().toString());
        assertEquals("Ibirapuera Park (Ibirapuera Park description)", ((TextView) deliveries.findViewById(com.galnodor.R.id.deliveryDestination)).getText().toString());
        assertEquals("Client: Maria, +55 11 5555-0100", ((TextView) deliveries.findViewById(com.galnodor.R.id.deliveryClient)).getText().toString());

        // With the fourth constructor argument true, requestDelivery shows the fare dialog instead
        // of starting the deliveries screen.
        Service confirmed = new Service(null, null, false, true);
        AlertDialog fare = shown(() -> screen.requestDelivery(confirmed, client, action), com.galnodor.R.string.fare_title, screen.getString(com.galnodor.R.string.fare_message));
        // Pressing negative still runs the action once and starts no deliveries screen, as the two
        // asserts below check.
        press(fare, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(1, actions);
        assertNull(shadowOf(screen).getNextStartedActivityForResult());

        // With the destination description cleared, the request shows a different dialog, and its
        // positive button runs the action, bringing the count to 2.
        screen.destinationPlace.setDescription(null);
        AlertDialog missing = shown(() -> screen.requestDelivery(new Service(), client, action), 2132082762, screen.getString(2132082761));
        press(missing, DialogInterface.BUTTON_POSITIVE);
        assertEquals(2, actions);
    }

    @Test
    public void theDialogHelpersShowTheirTextsAndRunTheirActions() {
        // Each dialog is checked before the next call, since shown reads only the newest one.
        shown(() -> screen.showMessage("Hello"), 2132083321, "Hello");
        shown(() -> screen.showWarning("Careful"), 2132082769, "Careful");
        press(shown(() -> screen.showWarningWithAction(action), 2132082769, screen.getString(2132083096)), DialogInterface.BUTTON_POSITIVE);
        shown(screen::showNoticeDialog, 2132083106, screen.getString(2132083105));
        press(shown(() -> screen.showNoticeWithAction(action), null, screen.getString(2132082770)), DialogInterface.BUTTON_POSITIVE);
        press(shown(() -> screen.showConfirmDialog(action), 2132082921, screen.getString(2132082920)), DialogInterface.BUTTON_POSITIVE);
        // Three of the dialogs above were pressed positive, one action each, so the count is 3.
        assertEquals(3, actions);

        AlertDialog cancel = shown(() -> screen.showCancelRideConfirm(action), 2132083104, screen.getString(2132083103));
        // A second call while the cancel dialog is up raises no new dialog: the newest is still
        // the same instance.
        screen.showCancelRideConfirm(action);
        assertSame(cancel, Screens.latestDialog());
        press(cancel, DialogInterface.BUTTON_POSITIVE);
        // Only the one pressed cancel dialog adds to the count, giving 4.
        assertEquals(4, actions);

        shown(screen::showRestrictionDialog, 2132083100, screen.getString(2132083099));
        shown(screen::showRestrictionDetailsDialog, 2132083100, screen.getString(2132083101));
        // The pending dialog formats its amount into the message string, so the same id with the
        // same argument gives the expected text.
        shown(() -> screen.showPendingDialog("$10.00"), 2132082780, screen.getString(2132082779, "$10.00"));
        TextView label = screen.findViewById(2131428307);
        // Positive on the payment-method warning writes Cash into the label.
        press(shown(screen::showPaymentMethodWarning, 2132082765, screen.getString(2132082764)), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Cash", label.getText().toString());
        // The label is blanked so that the notice's own write can be told apart from the
        // warning's.
        label.setText("");
        press(shown(screen::showPaymentMethodNotice, 2132083093, screen.getString(2132083092)), DialogInterface.BUTTON_POSITIVE);
        assertEquals("Cash", label.getText().toString());
        // The notice also stores false under the payment flag; the default of true in the lookup
        // makes a missing key fail the test.
        assertFalse(Screens.session().getBoolean(SessionManager.KEY_PAYMENT_FLAG, true));
        shown(screen::showRetryDialog, null, screen.getString(2132083765));
        shown(screen::showOkDialog, 2132083770, screen.getString(2132083766));
        shown(screen::showInfoMessage, null, screen.getString(2132083119));
        shown(() -> screen.showSimpleDialog(2132083112, 2132083111), 2132083112, screen.getString(2132083111));

        View services = screen.findViewById(2131427638);
        // Hidden first, so the assert after the press shows that the notice's button made it
        // visible again.
        services.setVisibility(View.GONE);
        press(shown(() -> screen.showServiceNotice(2132082779, "Moto"), 2132083116, screen.getString(2132082779, "Moto")), DialogInterface.BUTTON_POSITIVE);
        assertEquals(View.VISIBLE, services.getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(2131427724).getVisibility());

        // The price 21.5 is shown as $21.50, and the message joins car, price and distance with
        // line breaks.
        screen.showInfoDialog("Carlos", "Silver sedan", 21.5, true, "5 min away");
        AlertDialog driver = Screens.latestDialog();
        assertEquals("Carlos", String.valueOf(shadowOf(driver).getTitle()));
        assertEquals("Silver sedan\n$21.50\n5 min away", Screens.messageOf(driver));

        screen.showLoadingDialog();
        // The loading dialog can be read only after the looper runs, so the test idles first.
        idle();
        AlertDialog loading = Screens.latestDialog();
        assertEquals(screen.getString(2132083302), Screens.messageOf(loading));
        screen.dismissLoadingDialog();
        // Dismissing hides that same dialog instance.
        assertFalse(loading.isShowing());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theServiceIconFallsBackToTheDefault() {
        ImageView icon = screen.findViewById(2131428602);
        // A 6 by 4 PNG, base64 encoded, decodes to a bitmap 6 wide, which proves the icon came
        // from the service data.
        Bitmap image = Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.PNG, 100, png);
        screen.showServiceIcon(new Service(Base64.encodeToString(png.toByteArray(), Base64.DEFAULT), null, false, false));
        assertEquals(6, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());

        String notAnImage = Base64.encodeToString("not an image".getBytes(), Base64.DEFAULT);
        // With undecodable data and the third flag set, the icon keeps the drawable it already
        // had.
        Drawable decoded = icon.getDrawable();
        screen.showServiceIcon(new Service(notAnImage, null, true, false));
        assertSame(decoded, icon.getDrawable());
        // With that flag clear, the same bad data falls back to a default whose bitmap is 32
        // pixels wide.
        screen.showServiceIcon(new Service(notAnImage, null, false, false));
        assertEquals(32, ((BitmapDrawable) icon.getDrawable()).getBitmap().getWidth());
    }

    @Test
    public void aStepShowsItsHint() {
        screen.showStep("Drag the map to your door");
        // The hint appears only after a delay; 300 ms of looper time is enough for it to be added.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        ViewGroup content = screen.findViewById(android.R.id.content);
        // The hint is the last child added to the content view.
        TextView hint = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Drag the map to your door", hint.getText().toString());
        hint.performClick();
        // A click removes it, so its index becomes -1.
        assertEquals(-1, content.indexOfChild(hint));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theLoadingAnimationTakesTheBrandColours() throws Exception {
        LottieAnimationView loading = screen.findViewById(2131428491);
        // Laying the view out at 100 by 100 gives it a size to draw into the test bitmap.
        loading.layout(0, 0, 100, 100);
        screen.showLoadingAnimation();
        assertEquals(View.VISIBLE, loading.getVisibility());
        int purple = screen.getColor(2131101011);
        // Polls until a drawn frame holds at least one pixel exactly equal to the brand colour,
        // since the colours may not be applied on the first frame.
        Screens.waitFor("the brand colours", () -> {
            Bitmap frame = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
            loading.pauseAnimation();
            loading.draw(new Canvas(frame));
            for (int x = 0; x < 100; x++) {
                for (int y = 0; y < 100; y++) {
                    if (frame.getPixel(x, y) == purple) return true;
                }
            }
            return false;
        });
        screen.hideLoadingView();
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void thePaymentMethodIsNamed() throws Exception {
        List<String> names = new ArrayList<>();
        // Names arrive through the Kotlin callback, so the test waits for two of them before
        // asserting.
        kotlin.jvm.functions.Function1<String, kotlin.Unit> callback = name -> {
            names.add(name);
            return kotlin.Unit.INSTANCE;
        };
        // Order is not checked, because contains is used, so the two lookups may finish in either
        // order.
        screen.loadPaymentMethod("KKmNHsKvow", callback);
        screen.loadPaymentMethod("another-method", callback);
        Screens.waitFor("both names", () -> names.size() == 2);
        assertTrue(names.contains("Cash"));
        assertTrue(names.contains("Other"));
    }

    @Test
    public void waypointsStopAtTheFirstWithoutCoordinates() {
        ArrayList<Place> waypoints = new ArrayList<>();
        waypoints.add(Screens.place("Paulista Avenue", "1000", -23.5614, -46.6559));
        // A Place with no coordinates ends the list, so the third place, though complete, is
        // dropped and only one entry is built.
        waypoints.add(new Place());
        waypoints.add(Screens.place("Liberdade Avenue", "113", -23.5587, -46.6346));
        ArrayList<HashMap<String, Object>> list = screen.buildWaypointsList(waypoints);
        assertEquals(1, list.size());
        // Each entry is a map of name, latitude, longitude and description.
        assertEquals("Paulista Avenue", list.get(0).get("name"));
        assertEquals(-23.5614, list.get(0).get("latitude"));
        assertEquals(-46.6559, list.get(0).get("longitude"));
        assertEquals("Paulista Avenue description", list.get(0).get("description"));
    }

    @Test
    public void refreshShowsTheWaitingStateOnlyWhileWaiting() {
        View searching = screen.findViewById(2131428567);
        // With the searching flag unset, the refresh leaves the waiting view hidden.
        screen.getPresenter().refreshIfNeeded();
        assertEquals(View.GONE, searching.getVisibility());
        // commit writes at once, so the next refresh reads true and shows the waiting view.
        Screens.session().edit().putBoolean(SessionManager.KEY_SEARCHING, true).commit();
        screen.getPresenter().refreshIfNeeded();
        assertEquals(View.VISIBLE, searching.getVisibility());
    }
}
