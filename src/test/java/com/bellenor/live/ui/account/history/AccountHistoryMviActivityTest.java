/*
 * Walks from the recharge screen into the recharge history. Two orders are placed through the
 * backend's HTTP API and one is marked paid in the store. The test then clicks the deposit icon,
 * builds the history activity from the started intent and checks the row count, the paid total,
 * the detail launch and the list query's start_time. currentPage and rows find the visible page
 * nested one level down in a fragment's child manager, so they return null until that page is
 * resumed.
 */
package com.bellenor.live.ui.account.history;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.teamgame.top.R;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The recharge history, opened from the recharge screen: today's orders, the paid total, and a row's detail. */
@RunWith(RobolectricTestRunner.class)
public class AccountHistoryMviActivityTest {
    @Test
    public void rechargeHistoryListsTheOrdersTotalsThePaidOnesAndOpensADetail() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        Store.User me = backend.store().newUser();
        String token = backend.store().openSession(me);
        // Screens read the session token from ConfigPrefs, so it is stored there before any
        // activity is built.
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString("TOKEN", token);
        // Combos 100 and 300 are ordered in that sequence. The total of ₹300 asserted below is the
        // second order's combo, so only the order marked paid counts toward it.
        order(backend, token, "100");
        order(backend, token, "300");
        // Billing answers unpaid; only this test's own call pays the second order.
        backend.store().markPaid("2");

        RechargeMviActivity recharge = Robolectric.buildActivity(RechargeMviActivity.class).setup().get();
        recharge.findViewById(R.id.ivDeposit).performClick();
        Intent intent = shadowOf(recharge).getNextStartedActivity();
        AccountHistoryMviActivity history = Robolectric.buildActivity(AccountHistoryMviActivity.class, intent).setup().get();
        // Both orders are listed, paid and unpaid alike; the wait repeats until the visible page
        // and its two rows exist.
        idleUntil(() -> rows(history) != null && rows(history).getAdapter().getItemCount() == 2);
        TextView total = currentPage(history).requireView().findViewById(R.id.tvTotal);
        assertEquals("₹300", total.getText().toString());

        // Clicking the first row must start the detail activity.
        rows(history).getChildAt(0).performClick();
        Intent detail = shadowOf(history).getNextStartedActivity();
        assertEquals(AccountHistoryDetailMviActivity.class.getName(), detail.getComponent().getClassName());
        // The history request carries a start_time, which limits the list to a period.
        assertTrue(backend.received("/user/recharge/rechargeLog").params.containsKey("start_time"));
    }

    /**
     * Returns the first child-manager fragment that is resumed, has a view and is visible to the
     * user, or null while none qualifies, which the wait conditions tolerate.
     */
    private static Fragment currentPage(AccountHistoryMviActivity history) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page.isResumed() && page.getView() != null && page.getUserVisibleHint()) return page;
            }
        }
        return null;
    }

    private static RecyclerView rows(AccountHistoryMviActivity history) {
        Fragment page = currentPage(history);
        // A null page yields null rather than throwing, so idleUntil can keep retrying.
        return page == null ? null : page.requireView().findViewById(R.id.recyclerView);
    }

    /** Places a recharge order through the server's own API, as the recharge screen does. */
    private static void order(BackendServer backend, String token, String comboId) throws Exception {
        // Both ids go out as JSON strings; comboId is concatenated unescaped, so it must not
        // contain quotes.
        String json = "{\"recharge_combo_id\":\"" + comboId + "\",\"payment_channel_id\":\"1\"}";
        Request request = new Request.Builder().url(backend.url() + "/api/v1/recharge/orders")
                .header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // Runs synchronously and closes the response at once without checking its status, so a
        // refused order would only show up later as a missing row.
        new OkHttpClient().newCall(request).execute().close();
    }
}
