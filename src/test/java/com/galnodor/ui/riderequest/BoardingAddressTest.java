/*
 * Asks the presenter of a ConfirmActivity for the address at several points under a Brazilian
 * locale. It waits for the address field to change, and checks which answer is shown and in which
 * format.
 */
package com.galnodor.ui.riderequest;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Locale;

/** The boarding point's address from the geocoding stand-in (README: with-servers.sh starts it). */
@RunWith(RobolectricTestRunner.class)
public class BoardingAddressTest {
    /**
     * The JVM default locale is saved before the test changes it, and restoreLocale puts it back
     * so later tests run under it.
     */
    private final Locale locale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(locale);
    }

    @Test
    public void theNearestAddressOfEachPointIsShownFromTheSecondAnswerOn() throws Exception {
        Locale.setDefault(new Locale("pt", "BR"));
        ConfirmActivity screen = Screens.open().get();
        TextView field = screen.findViewById(2131428812);
        RideRequestPresenter presenter = screen.getPresenter();
        String key = screen.getString(2132083599);

        // no address near the point: the origin's own name
        field.setText("");
        presenter.requestAddressByLocation(0.0, 0.0, key);
        Screens.waitFor("the origin's name", () -> field.getText().toString().equals("Augusta Street, N\u00b0 12"));

        // the first address is only counted
        presenter.requestAddressByLocation(-23.5612, -46.6561, key);
        Screens.waitFor("the first address", () -> ShadowLog.getLogsForTag(AbstractRideRequestActivity.TAG).stream()
                .anyMatch(log -> log.msg.contains("Paulista Avenue")));
        assertEquals("Augusta Street, N\u00b0 12", field.getText().toString());

        presenter.requestAddressByLocation(-23.5629, -46.6688, key);
        Screens.waitFor("the second address", () -> field.getText().toString().equals("Oscar Freire Street, N\u00b0 725"));
        // The origin takes the answer's point, at latitude -23.5631, not the requested -23.5629.
        assertEquals(-23.5631, screen.originPlace.getLatLng().latitude, 1e-9);

        Locale.setDefault(Locale.US);
        // Under Locale.US the answer shows the house number before the street, without the N°
        // prefix.
        presenter.requestAddressByLocation(-23.5585, -46.6349, key);
        Screens.waitFor("the US form", () -> field.getText().toString().equals("113 Liberdade Avenue"));
    }
}
