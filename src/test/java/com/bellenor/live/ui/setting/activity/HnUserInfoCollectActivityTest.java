package com.bellenor.live.ui.setting.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import backend.Store;

/**
 * The list of personal information collected, which no screen of the app opens (settings shows a
 * web page for it instead): a kind opens its items, held by the backend for the signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class HnUserInfoCollectActivityTest {

    @Test
    public void aKindListsTheAccountsItemsForThePickedTimeRange() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        // The account gets a phone before any screen loads, and the first item is later expected
        // to read "Phone number".
        me.phone = "5550100";
        HnUserInfoCollectActivity kinds = Robolectric.buildActivity(HnUserInfoCollectActivity.class).setup().get();
        RecyclerView kindList = kinds.findViewById(R.id.rvList);
        // The kinds arrive asynchronously from the backend, so the looper is run until both rows
        // exist before laying them out.
        BackendRun.waitFor(() -> kindList.getAdapter().getItemCount() == 2);
        start.Screens.layOut(kindList);
        // The click only records a started intent; BackendRun.next picks it up so the items screen
        // is built from exactly what the kinds screen sent.
        kindList.getChildAt(0).performClick();
        HnUserInfoCollectChildActivity items = Robolectric.buildActivity(HnUserInfoCollectChildActivity.class,
                BackendRun.next(kinds)).setup().get();

        RecyclerView itemList = items.findViewById(R.id.rvList);
        BackendRun.waitFor(() -> itemList.getAdapter().getItemCount() == 2);
        start.Screens.layOut(itemList);
        assertEquals("Phone number", ((TextView) itemList.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // With no range picked yet, the items screen shows "Last 7 days".
        assertEquals("Last 7 days", ((TextView) items.findViewById(R.id.tvSelectedTime)).getText().toString());

        items.findViewById(R.id.tvTime).performClick();
        // Idling lets the click's range dialog be shown before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog's content holds one group whose second child is the option the test expects
        // to read "Last 30 days".
        ViewGroup ranges = (ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) ranges.getChildAt(0)).getChildAt(1).performClick();
        // Waits for the request carrying the new range rather than only for the label, so both the
        // label and the request are checked.
        BackendRun.waitFor(() -> "Last 30 days".equals(server.received("/app/basic/collectInfoListing").param("time_range")));
        assertEquals("Last 30 days", ((TextView) items.findViewById(R.id.tvSelectedTime)).getText().toString());
    }
}
