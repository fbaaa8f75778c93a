/*
 * Before each test, opens a ConfirmActivity and hands it a MapStandIn's map through onMapReady,
 * then reads the markers, polylines, polygons, camera moves and ui settings that the MapStandIn
 * keeps. The tests cover the ride's markers and zoom, the route line against one semicircle per
 * leg, and the boarding point suggested on the route with its drag rules.
 */
package com.galnodor.ui.riderequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;

import com.galnodor.core.Geocoder;
import com.galnodor.data.SessionManager;
import com.galnodor.models.Place;
import com.galnodor.stubs.MapStandIn;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.PolyUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/** The map jobs, on the map stand-in of stubs/maps, handed to the screen as the fragment would. */
@RunWith(RobolectricTestRunner.class)
public class MapJobsTest {
    private static final LatLng PICKUP = new LatLng(-23.5505, -46.6333);
    /** A route that passes about 50 m west of the pickup. */
    private static final List<LatLng> ROUTE = Arrays.asList(new LatLng(-23.5495, -46.6338), new LatLng(-23.5500, -46.6338),
            new LatLng(-23.5505, -46.6338), new LatLng(-23.5510, -46.6338), new LatLng(-23.5515, -46.6338));

    private ConfirmActivity screen;
    private MapStandIn map;

    @Before
    public void openWithTheMap() {
        screen = Screens.open().get();
        map = MapStandIn.create();
        screen.onMapReady(map.map);
    }

    /**
     * Marker titles, in the order the markers were added.
     */
    private List<String> titles() {
        return map.markers.stream().map(MarkerOptions::getTitle).collect(Collectors.toList());
    }

    @Test
    public void theMarkersOfTheRideAndTheZoomToThem() {
        assertEquals(PICKUP, map.cameraMoves.get(0).target);
        assertEquals(true, map.uiSettings.get("ScrollGesturesEnabled"));
        screen.originPlace.setName("Augusta Street, 12");
        map.loaded();
        // The origin's title keeps only the part of its name "Augusta Street, 12" before the
        // comma; the first marker has no title.
        assertEquals(Arrays.asList(null, "Augusta Street", "Ibirapuera Park", "Paulista Avenue"), titles());
        assertEquals(screen.getString(2132083326), map.markers.get(2).getSnippet());
        MapStandIn.CameraMove zoom = map.cameraMoves.get(map.cameraMoves.size() - 1);
        for (LatLng point : Arrays.asList(PICKUP, screen.destinationPlace.getLatLng(), screen.waypoints.get(0).getLatLng())) {
            assertTrue(zoom.bounds.contains(point));
        }
    }

    @Test
    public void theRouteOrASemicirclePerLeg() {
        screen.drawPolyLineOnMap(PolyUtil.encode(ROUTE));
        assertEquals(1, map.polylines.size());
        // Encoding rounds coordinates, so the points are compared with the round-tripped route
        // rather than with ROUTE itself.
        assertEquals(PolyUtil.decode(PolyUtil.encode(ROUTE)), map.polylines.get(0).getPoints());
        assertEquals(4, map.markers.size());
        assertTrue(map.polygons.isEmpty());

        Screens.session().edit().putBoolean(SessionManager.KEY_ROUTE_POLYLINE, false).commit();
        List<Place> stops = Arrays.asList(Screens.place("Paulista Avenue", "1000", -23.5614, -46.6559),
                Screens.place("Liberdade Avenue", "113", -23.5587, -46.6346));
        // With the polyline setting off, 0, 1 and 2 waypoints give 1, 2 and 3 legs, and each leg
        // is drawn as one semicircle polygon.
        for (int count = 0; count <= 2; count++) {
            screen.waypoints = new ArrayList<>(stops.subList(0, count));
            // The polygons are cleared each round, so the count covers only this draw.
            map.polygons.clear();
            screen.drawPolyLineOnMap(null);
            assertEquals(count + 1, map.polygons.size());
        }

        Screens.session().edit().putBoolean(SessionManager.KEY_ROUTE_POLYLINE, true).commit();
        screen.routePoints = null;
        map.polygons.clear();
        // With the setting back on but no route points, the two waypoints left from the loop still
        // give 3 semicircles.
        screen.drawPolyLineOnMap(null);
        assertEquals(3, map.polygons.size());
    }

    @Test
    public void theBoardingPointIsSuggestedOnTheRoute() {
        Geocoder.INSTANCE.setServiceUrl(null);
        screen.drawPolyLineOnMap(PolyUtil.encode(ROUTE));
        // Route point 2 shares the pickup's latitude and lies 0.0005 degrees of longitude west of
        // it, about 51 m at this latitude, which makes it the closest of the five.
        LatLng nearest = PolyUtil.decode(PolyUtil.encode(ROUTE)).get(2);

        screen.showBoardingLocation();
        assertEquals(View.VISIBLE, screen.findViewById(2131428266).getVisibility());
        assertEquals(screen.getString(2132083095), ShadowToast.getTextOfLatestToast());
        MapStandIn.CameraMove flight = map.cameraMoves.get(map.cameraMoves.size() - 1);
        assertEquals(nearest, flight.target);
        assertEquals(19f, flight.zoom, 0f);
        assertEquals(nearest, map.markers.get(map.markers.size() - 1).getPosition());
        assertEquals(Arrays.asList(PICKUP, nearest), map.polylines.get(map.polylines.size() - 1).getPoints());
        assertEquals(View.VISIBLE, screen.findViewById(2131427632).getVisibility());

        // the user touches the map during a second flight, which cancels it; dragging still draws the line
        map.touchDuringAnimations = true;
        screen.showBoardingLocation();

        // on the route: the new origin, suggested as is
        LatLng onRoute = PolyUtil.decode(PolyUtil.encode(ROUTE)).get(3);
        map.drag(onRoute);
        assertEquals(onRoute, screen.originPlace.getLatLng());
        assertEquals(onRoute, map.markers.get(map.markers.size() - 1).getPosition());
        screen.onCameraMove();
        // onCameraMove redraws the line from the new origin to the pickup, the reverse order of
        // the first suggestion's line.
        assertEquals(Arrays.asList(onRoute, PICKUP), map.polylines.get(map.polylines.size() - 1).getPoints());

        // within 5 m of the pickup, off the route: the origin snaps to the pickup
        map.drag(new LatLng(-23.5505, -46.63327));
        assertEquals(PICKUP, screen.originPlace.getLatLng());

        // more than 100 m away: the choice, whose first button keeps the far point
        LatLng far = new LatLng(-23.5505, -46.6303);
        map.drag(far);
        assertEquals(screen.getString(2132083111), Screens.messageOf(Screens.latestDialog()));
        Screens.latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any pending main-thread work left by the click before the
        // origin is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(far, screen.originPlace.getLatLng());
    }
}
