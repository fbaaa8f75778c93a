/*
 * Uses reflection to check five view binding classes. Both inflate forms must give a binding whose
 * public view fields are all set and found under the root by their ids, and the attached form must
 * place its root as the parent's first child. bind must report the first missing view by its
 * resource name. Each inflate gets its own inflater from a new FragmentActivity, themed with the
 * app theme.
 */
package com.galnodor.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ContextThemeWrapper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.viewbinding.ViewBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {
    private static final Class<?>[] BINDINGS = {
        LoginBinding.class, ProfileBinding.class, PixPaymentBinding.class, CouponItemBinding.class, RideRequestBinding.class
    };

    /** A fresh screen's inflater each time, as the ride-request layout holds the map fragment. */
    private static LayoutInflater inflater() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Cloning the inflater in a ContextThemeWrapper makes the layouts inflate with
        // Theme_Galnodor.
        return activity.getLayoutInflater().cloneInContext(new ContextThemeWrapper(activity, com.galnodor.R.style.Theme_Galnodor));
    }

    @Test
    public void everyBindingInflatesItsLayoutAndBindsEveryView() throws Exception {
        for (Class<?> type : BINDINGS) {
            // The static inflate methods are called with a null receiver.
            ViewBinding alone = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater());
            assertEveryFieldBound(alone);

            LayoutInflater inflater = inflater();
            FrameLayout parent = new FrameLayout(inflater.getContext());
            ViewBinding attached = (ViewBinding) type.getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, parent, true);
            // The parent starts empty, so with attach set to true the binding's root must be child
            // 0.
            assertSame(type.getSimpleName(), attached.getRoot(), parent.getChildAt(0));
            assertEveryFieldBound(attached);
        }
    }

    @Test
    public void bindNamesTheFirstViewALayoutLacks() throws Exception {
        for (Class<?> type : BINDINGS) {
            ViewBinding binding = (ViewBinding) type.getMethod("inflate", LayoutInflater.class).invoke(null, inflater());
            // One view is taken out of the inflated tree, so bind on the root must miss it.
            View missing = firstChildField(binding);
            ((ViewGroup) missing.getParent()).removeView(missing);
            Method bind = type.getMethod("bind", View.class);
            try {
                bind.invoke(null, binding.getRoot());
                fail(type.getSimpleName() + " bound a layout without " + missing);
            } catch (java.lang.reflect.InvocationTargetException e) {
                // Method.invoke wraps the thrown exception in InvocationTargetException, so the
                // cause is checked: an NPE whose message ends with the removed view's entry name
                // under the com.galnodor package.
                assertEquals(NullPointerException.class, e.getCause().getClass());
                assertEquals("Missing required view with ID: com.galnodor:id/"
                        + binding.getRoot().getResources().getResourceEntryName(missing.getId()), e.getCause().getMessage());
            }
        }
    }

    private static void assertEveryFieldBound(ViewBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getFields()) {
            View view = (View) field.get(binding);
            assertNotNull(binding.getClass().getSimpleName() + "." + field.getName(), view);
            // The root is only checked for non-null; every other field must be exactly the view
            // that findViewById returns for its id, so two fields sharing an id would fail.
            if (view != binding.getRoot()) {
                assertEquals(field.getName(), binding.getRoot().findViewById(view.getId()), view);
            }
        }
    }

    /** The first public field (in declaration order) that is not the root itself. */
    private static View firstChildField(ViewBinding binding) throws IllegalAccessException {
        for (Field field : binding.getClass().getDeclaredFields()) {
            if (Modifier.isPublic(field.getModifiers()) && field.get(binding) != binding.getRoot()) {
                return (View) field.get(binding);
            }
        }
        // Reached when no public declared field holds a view other than the root.
        throw new AssertionError("no child view");
    }
}
