package com.galnodor.stubs;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.maps.zzah;
import com.google.android.gms.internal.maps.zzam;
import com.google.android.gms.internal.maps.zzap;
import com.google.android.gms.internal.maps.zzi;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IGoogleMapDelegate;
import com.google.android.gms.maps.internal.IUiSettingsDelegate;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.PolylineOptions;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Maps, which draws through Google Play services that no machine here has. It
 * is a GoogleMap built on java.lang.reflect.Proxy objects of the delegate interfaces of
 * play-services-maps 19.0.0 (their obfuscated names as that version has them), and it draws
 * nothing: it keeps the markers, polylines and polygons on the map, the camera moves and the UI
 * settings it is given, and calls back as a map does (an animation's onFinish, or its onCancel when
 * the user touches the map during it, then the camera's idle listener after each move; the
 * map-loaded callback on loaded()). BitmapDescriptorFactory and CameraUpdateFactory are set up the
 * same way. The screen gets it through onMapReady.
 */
public final class MapStandIn {

    /** A camera update: a target, with a zoom or the bounds it was made from when it has them. */
    public static final class CameraMove {
        public final LatLng target;
        public final Float zoom;
        public final LatLngBounds bounds;

        CameraMove(LatLng target, Float zoom, LatLngBounds bounds) {
            this.target = target;
            this.zoom = zoom;
            this.bounds = bounds;
        }
    }

    public final List<MarkerOptions> markers = new ArrayList<>();
    public final List<PolylineOptions> polylines = new ArrayList<>();
    public final List<PolygonOptions> polygons = new ArrayList<>();
    public final List<CameraMove> cameraMoves = new ArrayList<>();
    public final Map<String, Boolean> uiSettings = new HashMap<>();
    public final GoogleMap map;
    /** When set, the user touches the map during each animation, which cancels it (onCancel). */
    public boolean touchDuringAnimations;

    private final Map<String, Object> listeners = new HashMap<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;

    private MapStandIn() {
        BitmapDescriptorFactory.zza(proxy(zzi.class, (method, args) -> ObjectWrapper.wrap(args[0])));
        CameraUpdateFactory.zza(proxy(ICameraUpdateFactoryDelegate.class, (method, args) -> ObjectWrapper.wrap(cameraMove(method, args))));
        IUiSettingsDelegate settings = proxy(IUiSettingsDelegate.class, (method, args) -> {
            if (method.getName().startsWith("set")) uiSettings.put(method.getName().substring(3), (Boolean) args[0]);
            return null;
        });
        map = new GoogleMap(proxy(IGoogleMapDelegate.class, (method, args) -> {
            String name = method.getName();
            switch (name) {
                case "getUiSettings": return settings;
                case "getCameraPosition": return new CameraPosition(target, zoom, 0, 0);
                case "setMapStyle": return true;
                case "addMarker": return shape(zzah.class, markers, (MarkerOptions) args[0], "zzo");
                case "addPolyline": return shape(zzap.class, polylines, (PolylineOptions) args[0], "zzp");
                case "addPolygon": return shape(zzam.class, polygons, (PolygonOptions) args[0], "zzo");
                case "clear":
                    markers.clear();
                    polylines.clear();
                    polygons.clear();
                    return null;
                case "moveCamera":
                case "animateCamera":
                case "animateCameraWithCallback":
                    move((CameraMove) ObjectWrapper.unwrap((IObjectWrapper) args[0]));
                    if (args.length > 1 && args[1] != null) call(args[1], touchDuringAnimations ? "zzb" : "zzc");
                    call(listeners.get("setOnCameraIdleListener"), "zzb");
                    return null;
                default:
                    if (name.startsWith("setOn")) listeners.put(name, args[0]);
                    return null;
            }
        }));
    }

    /** A new map; the SDK's factories hand out this map's descriptors and camera updates. */
    public static MapStandIn create() {
        return new MapStandIn();
    }

    /** The map has loaded: its loaded callback runs. */
    public void loaded() {
        call(listeners.get("setOnMapLoadedCallback"), "zzb");
    }

    /** The user drags the map to target: the camera moves there, then is idle. */
    public void drag(LatLng to) {
        target = to;
        call(listeners.get("setOnCameraMoveListener"), "zzb");
        call(listeners.get("setOnCameraIdleListener"), "zzb");
    }

    private void move(CameraMove move) {
        cameraMoves.add(move);
        target = move.target;
        if (move.zoom != null) zoom = move.zoom;
    }

    private static CameraMove cameraMove(Method method, Object[] args) {
        switch (method.getName()) {
            case "newLatLng": return new CameraMove((LatLng) args[0], null, null);
            case "newLatLngZoom": return new CameraMove((LatLng) args[0], (Float) args[1], null);
            case "newLatLngBounds":
            case "newLatLngBoundsWithSize":
                LatLngBounds bounds = (LatLngBounds) args[0];
                return new CameraMove(bounds.getCenter(), null, bounds);
            default: throw new UnsupportedOperationException("camera update " + method.getName());
        }
    }

    /** A shape's delegate: on the map until its remove method (named as in 19.0.0) is called. */
    private <T, O> T shape(Class<T> type, List<O> onMap, O options, String remove) {
        onMap.add(options);
        return proxy(type, (method, args) -> {
            if (method.getName().equals(remove)) onMap.remove(options);
            if (options instanceof MarkerOptions && method.getReturnType() == LatLng.class) return ((MarkerOptions) options).getPosition();
            return null;
        });
    }

    /** Calls a listener's no-argument method, as the SDK's wrapper of the app's listener names it. */
    private static void call(Object listener, String method) {
        if (listener == null) return;
        for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
            for (Class<?> contract : type.getInterfaces()) {
                try {
                    contract.getMethod(method).invoke(listener);
                    return;
                } catch (NoSuchMethodException e) {
                    // not this interface's
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException(listener.getClass() + " has no " + method + "()");
    }

    private interface Answer {
        Object answer(Method method, Object[] args);
    }

    @SuppressWarnings("unchecked")
    private static <T> T proxy(Class<T> type, Answer answer) {
        InvocationHandler handler = (self, method, args) -> {
            switch (method.getName()) {
                case "asBinder": return null;
                case "hashCode": return System.identityHashCode(self);
                case "equals": return self == args[0];
                case "toString": return type.getSimpleName() + " stand-in";
                default:
                    Object result = answer.answer(method, args == null ? new Object[0] : args);
                    Class<?> returns = method.getReturnType();
                    // a primitive answer that the stand-in does not keep is its type's zero
                    return result != null || !returns.isPrimitive() || returns == void.class ? result : Array.get(Array.newInstance(returns, 1), 0);
            }
        };
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }
}
