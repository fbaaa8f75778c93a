/*
 * Calls the DefaultImpls $default helpers of four view interfaces on dynamic proxies that record
 * each method name with its arguments. It checks which values reach the method with a mask of 0
 * and with a mask that has bits set. It also checks that a non-null last argument makes each
 * helper throw UnsupportedOperationException without calling through.
 */
package com.galnodor.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.galnodor.ui.main.MainView;
import com.galnodor.ui.qrcoderide.QrCodeRideView;
import com.galnodor.ui.ride.rating.RideRatingView;
import com.galnodor.ui.search.AddressSearchView;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultArgumentsTest {
    private final List<String> calls = new ArrayList<>();

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // Every proxied call is appended as its name plus Arrays.toString of its arguments, and
        // returns null.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, method, args) -> {
            calls.add(method.getName() + Arrays.toString(args));
            return null;
        });
    }

    @Test
    public void maskBitsFillTheDefaultsAndASuperCallIsRefused() {
        MainView main = recorder(MainView.class);
        // Mask 6 is binary 110, so the second and third arguments give way to their defaults and
        // the call records true, false, false; mask 0 passes all three through.
        MainView.DefaultImpls.setupConfigView$default(main, true, true, true, 6, null);
        MainView.DefaultImpls.setupConfigView$default(main, true, true, true, 0, null);
        QrCodeRideView qr = recorder(QrCodeRideView.class);
        // Mask 1 replaces the first argument: 5 becomes 0 here, and 3 becomes null for
        // showBlockFavoriteListCheckboxMessage.
        QrCodeRideView.DefaultImpls.showStartRaceError$default(qr, 5, 1, null);
        QrCodeRideView.DefaultImpls.showStartRaceError$default(qr, 5, 0, null);
        RideRatingView rating = recorder(RideRatingView.class);
        RideRatingView.DefaultImpls.showBlockFavoriteListCheckboxMessage$default(rating, 3, 1, null);
        RideRatingView.DefaultImpls.showBlockFavoriteListCheckboxMessage$default(rating, 3, 0, null);
        AddressSearchView search = recorder(AddressSearchView.class);
        ArrayList<Object> items = new ArrayList<>();
        // Mask 2 replaces only the second argument, so true is recorded as false while the list
        // passes through unchanged.
        AddressSearchView.DefaultImpls.showAddressSearchResult$default(search, items, true, 2, null);
        AddressSearchView.DefaultImpls.showAddressSearchResult$default(search, items, true, 0, null);
        assertEquals(Arrays.asList(
                "setupConfigView[true, false, false]", "setupConfigView[true, true, true]",
                "showStartRaceError[0]", "showStartRaceError[5]",
                "showBlockFavoriteListCheckboxMessage[null]", "showBlockFavoriteListCheckboxMessage[3]",
                "showAddressSearchResult[[], false]", "showAddressSearchResult[[], true]"), calls);

        Object superCall = new Object();
        assertThrows(UnsupportedOperationException.class, () -> MainView.DefaultImpls.setupConfigView$default(main, true, true, true, 6, superCall));
        assertThrows(UnsupportedOperationException.class, () -> QrCodeRideView.DefaultImpls.showStartRaceError$default(qr, 5, 1, superCall));
        assertThrows(UnsupportedOperationException.class, () -> RideRatingView.DefaultImpls.showBlockFavoriteListCheckboxMessage$default(rating, 3, 1, superCall));
        assertThrows(UnsupportedOperationException.class, () -> AddressSearchView.DefaultImpls.showAddressSearchResult$default(search, items, true, 2, superCall));
        // There are still 8 calls, so none of the refused calls reached a proxy.
        assertEquals(8, calls.size());
    }
}
