/*
 * Starts a fresh backend and checks the defaults HnAppConfigUtil reports before any config exists.
 * It then seeds the backend's config and runs TaskRunner's start task. The listener records either
 * success or an error with its code and message. The wait loop both sleeps and idles the main
 * looper, so background work can finish and a callback posted to the main thread can run.
 * Afterwards the config request must have been made, and the names, examine flag and red packet
 * rate must come from it.
 */
package com.hn.library.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import task.TaskRunner;

/** The main screen's start task: the app config comes from the backend and names the currencies. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigLoadTest {
    private BackendServer backend;

    @Before
    public void setUp() {
        backend = BackendServer.start();
        backend.reset();
    }

    @Test
    public void theStartTaskLoadsTheConfigAndTheScreensReadItsNamesAndFlags() throws Exception {
        // Before any config arrives the screens show the app's own currency names.
        assertEquals("Coins", HnAppConfigUtil.getDefaultCoinName());
        assertEquals("Points", HnAppConfigUtil.getDotName());
        assertFalse(HnAppConfigUtil.isExamineFlg());

        backend.store().appConfig.put("coin_name", "Gems");
        backend.store().appConfig.put("dot_name", "Stars");
        // The string "1" turns isExamineFlg on, as checked below.
        backend.store().appConfig.put("examine_flg", "1");
        // Stored as a number; read back below as the int 5.
        backend.store().appConfig.put("redpacket_rate", 5);

        List<String> outcome = new ArrayList<>();
        TaskRunner.execute(new TaskRunner.Listener() {
            @Override
            public void onSuccess() {
                outcome.add("success");
            }

            @Override
            public void onError(int errorCode, String message) {
                outcome.add("error " + errorCode + " " + message);
            }
        });
        // At most 100 rounds of 50 ms, about five seconds; if nothing arrives the list stays empty
        // and the assertion below fails.
        for (int i = 0; i < 100 && outcome.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(List.of("success"), outcome);
        // Non-null only if the app requested the config path.
        assertNotNull(backend.received("/app/basic/config"));
        assertEquals("Gems", HnAppConfigUtil.getDefaultCoinName());
        assertEquals("Stars", HnAppConfigUtil.getDotName());
        assertTrue(HnAppConfigUtil.isExamineFlg());
        assertEquals(5, HnAppConfigUtil.getRedpacketRate());
        // Only an explicit "1" opens the mall's treasure tab.
        assertFalse(HnAppConfigUtil.isMallTreasureOpen());
    }
}
