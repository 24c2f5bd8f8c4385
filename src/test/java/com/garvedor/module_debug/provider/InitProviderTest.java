/*
 * Asks the app's content resolver for the provider registered under the debug-init authority. The
 * test passes only if the local instance it returns is an InitProvider, showing the manifest's
 * entry was created along with the app.
 */
package com.garvedor.module_debug.provider;

import static org.junit.Assert.assertTrue;

import android.content.ContentProviderClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The debug module starts with the app: the manifest's InitProvider is created before the Application. */
@RunWith(RobolectricTestRunner.class)
public class InitProviderTest {

    @Test
    public void theDebugModuleStartsWithTheApp() {
        ContentProviderClient client = RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.teamgame.top.debug-init");
        try {
            assertTrue(client.getLocalContentProvider() instanceof InitProvider);
        } finally {
            // Closing in finally releases the client even when the assertion fails.
            client.close();
        }
    }
}
