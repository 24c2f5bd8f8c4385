/*
 * Puts an anchor-centre address in the store and marks the signed-in user as last month's super
 * user. It then drives the shared HnWelvoLixConfig singleton's fetch and reads both values back.
 */
package com.bellenor.live.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bellenor.live.manager.HnWelvoLixConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import backend.Store;

/** The main screen's fetch of the monthly super-user settings: the operator's addresses, and the caller's flag. */
@RunWith(RobolectricTestRunner.class)
public class SuperUserConfigTest {

    @Test
    public void lastMonthsSuperUserGetsTheFlagAndTheAnchorCentre() throws Exception {
        BackendServer server = BackendServer.start();
        Store.User me = BizCalls.signedIn(server);
        server.store().superUserConfig.put("anchor_center_url", "https://example.test/anchor");
        server.store().lastMonthSuperUsers.add(me.id);
        HnWelvoLixConfig config = HnWelvoLixConfig.getInstance();
        // The singleton keeps its bean across tests, so it is cleared to make the loop below wait
        // for this fetch's answer.
        config.bean = null;

        config.fetchConfig();
        // Polls up to 200 times, 20 ms apart (about 4 s), draining the main looper each turn so
        // callbacks posted there run.
        for (int i = 0; i < 200 && config.bean == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertTrue(config.isLastMonthSuperUser());
        assertEquals("https://example.test/anchor", config.getAnchorCenterUrl());
    }
}
