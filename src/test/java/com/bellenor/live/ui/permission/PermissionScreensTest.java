/*
 * Opens the settings screen for a signed-in user and follows two of its entries. One is the
 * notification-permission list, whose rows open the app's system details page. The other is the
 * message-permission screen, which shows a switch while notifications are blocked. Each next
 * screen is built from the intent the previous one started, so the tests follow the settings' own
 * navigation.
 */
package com.bellenor.live.ui.permission;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.main.BackendRun;
import com.bellenor.live.ui.setting.activity.HnSettingActivity;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The notification and message permission screens, as the settings open them. */
@RunWith(RobolectricTestRunner.class)
public class PermissionScreensTest {
    private HnSettingActivity settings;

    @Before
    public void openTheSettings() {
        BackendRun.signIn(BackendRun.backend(), "me");
        settings = Robolectric.buildActivity(HnSettingActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HnSettingActivity.class)).setup().get();
    }

    @Test
    public void aNotificationKindOpensTheAppsSystemSettings() throws Exception {
        settings.findViewById(R.id.mTvNoticePermissionSet).performClick();
        TxNotificationPermissionSetActivity kinds = Robolectric.buildActivity(TxNotificationPermissionSetActivity.class,
                BackendRun.next(settings)).setup().get();
        RecyclerView list = kinds.findViewById(R.id.mRecycler);
        // Five notification kinds are listed; any change to that count fails here.
        assertEquals(5, list.getAdapter().getItemCount());

        list.getChildAt(0).performClick();
        Intent open = BackendRun.next(kinds);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, open.getAction());
        // The data is a package: uri naming this app, the form the application details page takes.
        assertEquals("package:" + kinds.getPackageName(), open.getDataString());
    }

    @Test
    public void blockedNotificationsShowTheirSwitchWhichOpensTheNotificationSettings() throws Exception {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notifications are turned off on the shadow manager before the screen opens, so the
        // screen's check at creation sees them blocked.
        shadowOf(nm).setNotificationsEnabled(false);
        settings.findViewById(R.id.mTvPermissionOpen).performClick();
        TxMessagePermissionSettingActivity screen = Robolectric.buildActivity(TxMessagePermissionSettingActivity.class,
                BackendRun.next(settings)).setup().get();
        assertEquals(View.VISIBLE, screen.mTvNotifyOpen.getVisibility());

        screen.mTvNotifyOpen.performClick();
        // The switch leads to the app's notification settings rather than to the general details
        // page.
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, BackendRun.next(screen).getAction());
    }
}
