/*
 * Opens the permission settings page without signing in and lays its list out at 480 by 2000 so
 * that all five rows exist as children. It checks the first row's title, and that tapping a row
 * opens the system details page for this app.
 */
package com.bellenor.live.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Settings' permission page: one row per permission, and a tap opens the app's system settings. */
@RunWith(RobolectricTestRunner.class)
public class HnPermissionSetActivityTest {

    @Test
    public void theRowsShowThePermissionsAndATapOpensTheAppDetails() {
        HnPermissionSetActivity activity = Robolectric.buildActivity(HnPermissionSetActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.mRecycler);
        // The tall layout makes every row a child, so getChildAt(2) below is valid.
        start.Screens.layOut(list, 480, 2000);
        // Runs any main-looper work posted during layout before the rows are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(5, list.getAdapter().getItemCount());
        TextView firstTitle = list.getChildAt(0).findViewById(R.id.mTvName);
        assertEquals(activity.getString(R.string.permission_set_item_location_title), firstTitle.getText().toString());

        list.getChildAt(2).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The action appears here as its string value, the same value as
        // Settings.ACTION_APPLICATION_DETAILS_SETTINGS.
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", started.getAction());
        assertEquals("package:" + activity.getPackageName(), started.getData().toString());
    }
}
