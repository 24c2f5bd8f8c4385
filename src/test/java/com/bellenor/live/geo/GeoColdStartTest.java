/*
 * Signs in, resets GeoColdStart's once-per-process guard, and opens the main screen with
 * fine-location permission granted and the network provider enabled. Once the screen has asked
 * that provider for updates, the test feeds one fix. It then checks the updateUserLocation request
 * the backend receives: coordinates cut to six decimals, and place names that fall back to a fixed
 * word.
 */
package com.bellenor.live.geo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicBoolean;

import backend.BackendServer;
import backend.Call;

/** The app's location: the main screen's first resume locates the device and sends its place to the backend. */
@RunWith(RobolectricTestRunner.class)
public class GeoColdStartTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void setUp() throws Exception {
        server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        // Once per process: the main screens of earlier tests in this JVM already took the turn.
        Field handled = GeoColdStart.class.getDeclaredField("handled");
        handled.setAccessible(true);
        ((AtomicBoolean) handled.get(null)).set(false);
    }

    private HnMainActivity openMain() {
        return Robolectric.buildActivity(HnMainActivity.class, new Intent(app, HnMainActivity.class)).setup().get();
    }

    @Test
    public void theFirstFixIsNamedAndSentAsTheUsersPlace() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);

        openMain();
        // The fix is simulated only after a request exists, because simulateLocation reaches only
        // registered listeners.
        BackendRun.waitFor(() -> !shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        // Seven decimals are given; six are expected back: 48.1371079 rounds up to 48.137108, and
        // 11.5753822 drops to 11.575382.
        fix.setLatitude(48.1371079);
        fix.setLongitude(11.5753822);
        shadowOf(manager).simulateLocation(fix);
        BackendRun.waitFor(() -> server.received("/user/user/updateUserLocation") != null);

        Call sent = server.received("/user/user/updateUserLocation");
        assertEquals("48.137108", sent.param("lat"));
        assertEquals("11.575382", sent.param("lng"));
        // The geocoder knows no address here: each name is sent as "unknown", never blank.
        assertEquals("unknown", sent.param("province"));
        assertEquals("unknown", sent.param("city"));
        assertEquals("unknown", sent.param("zone"));
    }
}
