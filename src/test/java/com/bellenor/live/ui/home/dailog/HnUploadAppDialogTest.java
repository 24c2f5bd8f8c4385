/*
 * Drives the settings screen's update button against a backend whose app config offers version
 * 2.0.1, then checks the dialog the screen adds under the tag "HnUploadAppDialog". The helper show
 * seeds that config before the settings activity is built and clicked, so the update check finds
 * the newer version. It then waits until the fragment appears and returns it. The two tests differ
 * only in the force flag: "Y" hides the close icon and swallows back, while "N" shows the icon and
 * lets the dialog be dismissed.
 */
package com.bellenor.live.ui.home.dailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import android.content.Intent;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;

import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.Map;

import backend.BackendServer;

/** The app update dialog, from the settings' update button: what it shows and whether it can be closed. */
@RunWith(RobolectricTestRunner.class)
public class HnUploadAppDialogTest {

    /** Settings' "version update" with a newer version in the app config from the backend. */
    private static HnUploadAppDialog show(String url, String force) throws InterruptedException {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        Map<String, Object> version = new LinkedHashMap<>();
        version.put("app_version_code", 188);
        version.put("app_version_name", "2.0.1");
        version.put("app_version_download_url", url);
        version.put("app_version_is_force", force);
        version.put("app_version_content", "Bug fixes");
        // The entry goes into the store before the click, so the check the button starts reads
        // version 2.0.1 with this url and force flag.
        server.store().appConfig.put("version", version);
        HnSettingActivity settings = Robolectric.buildActivity(HnSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)).setup().get();
        settings.findViewById(R.id.mTvUpdata).performClick();
        // The looper steps 100 ms at a time while the backend answers. The dialog is found through
        // the platform fragment manager (getFragmentManager), not the support one.
        BackendRun.waitFor(() -> settings.getFragmentManager().findFragmentByTag("HnUploadAppDialog") != null);
        // Runs the main-looper work still pending after the fragment was added, before its views
        // are read.
        shadowOf(Looper.getMainLooper()).idle();
        return (HnUploadAppDialog) settings.getFragmentManager().findFragmentByTag("HnUploadAppDialog");
    }

    private static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void forcedUpdateShowsTheNewVersionAndCannotBeClosed() throws Exception {
        HnUploadAppDialog dialog = show("http://127.0.0.1/app-2.0.1.apk", "Y");

        assertTrue(dialog.getDialog().isShowing());
        assertEquals("2.0.1", dialog.mTvVersion.getText().toString());
        assertEquals("Bug fixes", dialog.mPxDialogDescription.getText().toString());
        assertEquals(string(R.string.now_start_updata), dialog.mPxDialogOk.getText().toString());
        assertEquals(View.INVISIBLE, dialog.mIvCancle.getVisibility());
        // onKey returning true means the back key is consumed, so a forced update cannot be left
        // with back.
        assertTrue(dialog.onKey(dialog.getDialog(), KeyEvent.KEYCODE_BACK, null));
    }

    @Test
    public void optionalUpdateClosesFromItsCloseButton() throws Exception {
        HnUploadAppDialog dialog = show("http://127.0.0.1/app-2.0.1.apk", "N");

        assertEquals(View.VISIBLE, dialog.mIvCancle.getVisibility());
        // Here onKey returns false, so back is passed on. Clicking the close icon and idling the
        // looper then removes the fragment, which is what isAdded checks.
        assertFalse(dialog.onKey(dialog.getDialog(), KeyEvent.KEYCODE_BACK, null));
        dialog.mIvCancle.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
    }
}
