/*
 * Tests the recharge screen against an in-process backend. signIn gives each test a fresh server,
 * a user whose token is in ConfigPrefs and no cached user info. The first test instead uses
 * BackendRun's backend and signed-in user, opens recharge from the main screen's mine tab and pays
 * through the channel dialog. It checks the order sent and that coins arrive only after the store
 * marks the order paid and a recharge event is posted. The second test uses an unknown token and
 * checks that nothing becomes payable.
 */
package com.bellenor.live.ui.account.recharge;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ConfigPrefs;
import app.util.DensityUtils;
import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.bellenor.live.HnMainActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.control.HnUserControl;
import com.seldarel.event.EventBusBean;
import com.teamgame.top.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import recharge.RechargeChannelDialog;

/** Recharge: pick an amount, pay through a channel's page; the coins come only once the order is paid. */
@RunWith(RobolectricTestRunner.class)
public class RechargeMviActivityTest {
    private BackendServer backend;
    private Store.User me;

    @Before
    public void signIn() {
        backend = BackendServer.start();
        backend.reset();
        me = backend.store().newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString("TOKEN", backend.store().openSession(me));
        // No user info from an earlier test is left in place when a screen opens.
        HnUserControl.getInstance().setUserInfo(null);
    }

    @Test
    public void payingOpensTheChannelsPageAndCoinsComeOnlyWhenTheOrderIsPaid() throws Exception {
        // From the main screen: the mine tab's wallet row opens recharge.
        backend = BackendRun.backend();
        me = BackendRun.signIn(backend, "me");
        HnMainActivity main = Robolectric.buildActivity(HnMainActivity.class).setup().get();
        main.findViewById(R.id.mTabMine).performClick();
        // Turned on before the wallet row is clicked, which the next line relies on to start the
        // recharge screen.
        BackendRun.enableBoundClicks();
        // Index 3 of main.fragments is the mine tab's fragment, shown by the tab click above.
        main.fragments.get(3).requireView().findViewById(R.id.mLlMyWallet).performClick();
        RechargeMviActivity activity = Robolectric.buildActivity(RechargeMviActivity.class, BackendRun.next(main)).setup().get();
        RecyclerView combos = activity.findViewById(R.id.recyclerCombo);
        // The combos load asynchronously; four are expected from the payment options the backend
        // returns.
        idleUntil(() -> combos.getAdapter() != null && combos.getAdapter().getItemCount() == 4);

        activity.findViewById(R.id.btnPayNow).performClick();
        // The channel dialog appears asynchronously under the tag recharge_channel, so the test
        // waits first for the fragment and then for its view before clicking pay.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("recharge_channel") != null);
        RechargeChannelDialog dialog = (RechargeChannelDialog) activity.getSupportFragmentManager().findFragmentByTag("recharge_channel");
        idleUntil(() -> dialog.getView() != null);
        dialog.getView().findViewById(R.id.btnPay).performClick();

        // Paying opens the channel's page as an ACTION_VIEW intent ending in /pay/1, for order 1,
        // while the user's coins are still 0.
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertTrue(page.getDataString().endsWith("/pay/1"));
        Call order = backend.received("/api/v1/recharge/orders");
        assertEquals("100", order.param("recharge_combo_id"));
        assertEquals("1", order.param("payment_channel_id"));
        assertEquals(0, me.coin);

        // Marking order 1 paid does not change the screen by itself. The posted recharge event
        // makes it reload, and the balance then reads 100 in the app's coin format, matching the
        // 100 coins now credited.
        backend.store().markPaid("1");
        EventBus.getDefault().post(new EventBusBean(0, "recharge", null));
        TextView balance = activity.findViewById(R.id.tvAmount);
        idleUntil(() -> DensityUtils.formatCoinBalance("100").contentEquals(balance.getText()));
        assertEquals(100, me.coin);
    }

    @Test
    public void aFailedLoadLeavesNothingToPay() throws Exception {
        // An unknown token, so the screen's loads fail.
        ConfigPrefs.putString("TOKEN", "not-a-session");
        RechargeMviActivity activity = Robolectric.buildActivity(RechargeMviActivity.class).setup().get();
        idleUntil(() -> backend.received("/api/v1/recharge/payment-options") != null);
        // There is no state change to wait for, so after the payment-options request arrives the
        // test waits a fixed 300 ms, then checks that the combo list is still empty and pay is
        // disabled.
        long until = System.currentTimeMillis() + 300; // answers that should change nothing have had their time
        idleUntil(() -> System.currentTimeMillis() > until);
        RecyclerView combos = activity.findViewById(R.id.recyclerCombo);
        assertEquals(0, combos.getAdapter().getItemCount());
        assertTrue(!activity.findViewById(R.id.btnPayNow).isEnabled());
        assertNotNull(backend.received("/api/v1/recharge/payment-options"));
    }
}
