/*
 * Exercises the withdraw screen against an in-process backend with a user holding 500 coins.
 * signIn stores the session token and caches user info with a phone. bindCard writes bank fields
 * straight into the profile. open reaches withdraw the way the wallet does and waits for its three
 * amounts. The tests cover a withdraw to the bound card, a refusal after the balance drops,
 * nothing sent without a card, and binding a card from the screen before withdrawing.
 */
package com.bellenor.live.ui.account.withdraw;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.bellenor.live.ui.account.bank.BindBankCardMviActivity;
import com.bellenor.live.ui.account.history.AccountHistoryMviActivity;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.hn.library.control.HnUserControl;
import com.seldarel.model.HnLoginModel;
import com.teamgame.top.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Withdraw (opened from the wallet screen's balance): the chosen amount goes to the bound bank card, leaves the coin balance and shows in the history. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMviActivityTest {
    private BackendServer backend;
    private Store.User me;

    @Before
    public void signIn() {
        backend = BackendServer.start();
        backend.reset();
        me = backend.store().newUser();
        // Starts the balance at 500, so the 100 withdrawal leaves 400 and the later spend of 450
        // leaves 50.
        backend.store().changeCoin(me, 500, "test");
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString("TOKEN", backend.store().openSession(me));
        // Only a user with a bound phone is let through to withdraw.
        HnLoginModel.DBean info = new HnLoginModel.DBean();
        info.setUser_id(me.id);
        info.setUser_phone("13800000000");
        info.setAgora(new HnLoginModel.DBean.AgoraBean());
        HnUserControl.getInstance().setUserInfo(info);
    }

    /**
     * Writes the card into the profile the backend serves, so it must run before open for the
     * screen to load it.
     */
    private void bindCard() {
        me.profile.put("bank_name", "Asha Rao");
        me.profile.put("bank_number", "001234567890");
        me.profile.put("bank_ifsc", "SBIN0001234");
    }

    /**
     * Waits for the wallet's payment-options request before clicking, so the wallet has finished
     * its setup. Withdraw is built from the intent the click starts and is returned once its
     * amount list holds three entries.
     */
    private WithdrawMviActivity open() throws Exception {
        // The wallet (recharge) screen's balance title opens withdraw.
        RechargeMviActivity wallet = Robolectric.buildActivity(RechargeMviActivity.class).setup().get();
        idleUntil(() -> backend.received("/api/v1/recharge/payment-options") != null);
        wallet.findViewById(R.id.tvBalanceTitle).performClick();
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        WithdrawMviActivity activity = Robolectric.buildActivity(WithdrawMviActivity.class, intent).setup().get();
        RecyclerView amounts = activity.findViewById(R.id.recyclerAmounts);
        idleUntil(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void theFirstAmountIsWithdrawnToTheBoundCard() throws Exception {
        bindCard();
        WithdrawMviActivity activity = open();

        // The first amount is the one sent, so the request carries cash 100 with the bound card's
        // number and IFSC.
        activity.findViewById(R.id.btnWithdraw).performClick();
        idleUntil(() -> backend.received("/user/withdraw/add") != null);
        Call add = backend.received("/user/withdraw/add");
        assertEquals("100", add.param("cash"));
        assertEquals("001234567890", add.param("account"));
        assertEquals("SBIN0001234", add.param("ifsc"));
        // The cached coin value updates asynchronously; 400 is 500 minus the 100 withdrawn, the
        // same as the store's balance.
        idleUntil(() -> "400".equals(HnUserControl.getInstance().getCoin()));
        assertEquals(400, me.coin);

        // The history icon lists the withdrawals of the period.
        activity.findViewById(R.id.ivHistory).performClick();
        AccountHistoryMviActivity history = Robolectric.buildActivity(AccountHistoryMviActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The history opened from withdraw shows exactly one row, the withdrawal just made, loaded
        // through /user/withdraw/log.
        idleUntil(() -> rows(history) != null && rows(history).getChildCount() == 1);
        assertNotNull(backend.received("/user/withdraw/log"));
    }

    /**
     * Finds the resumed, visible page nested in a top-level fragment's child manager and returns
     * its list, or null until such a page exists.
     */
    private static RecyclerView rows(AccountHistoryMviActivity history) {
        for (Fragment f : history.getSupportFragmentManager().getFragments()) {
            for (Fragment page : f.getChildFragmentManager().getFragments()) {
                if (page.isResumed() && page.getView() != null && page.getUserVisibleHint()) {
                    return page.requireView().findViewById(R.id.recyclerView);
                }
            }
        }
        return null;
    }

    @Test
    public void aWithdrawTheServerRefusesShowsTheErrorDialogAndTakesNothing() throws Exception {
        bindCard();
        WithdrawMviActivity activity = open();
        // The balance was spent elsewhere after the screen opened: the server refuses the amount.
        backend.store().changeCoin(me, -450, "elsewhere");
        activity.findViewById(R.id.btnWithdraw).performClick();
        // The refusal shows a dialog tagged withdraw_err, and the balance stays at 50 with nothing
        // taken.
        idleUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("withdraw_err") != null);
        assertEquals(50, me.coin);
    }

    @Test
    public void withoutABoundCardNothingIsSent() throws Exception {
        WithdrawMviActivity activity = open();
        activity.findViewById(R.id.btnWithdraw).performClick();
        // Nothing is expected to happen, so there is no condition to wait for. The main looper is
        // idled ten times to let any request the click might start be sent before checking that
        // neither the fee nor the add call arrived.
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(backend.received("/user/withdraw/calculateServiceCharge"));
        assertNull(backend.received("/user/withdraw/add"));
        assertEquals(500, me.coin);
    }

    @Test
    public void withoutACardTheAddButtonBindsOneAndTheWithdrawGoesToIt() throws Exception {
        WithdrawMviActivity activity = open();
        activity.findViewById(R.id.btnAddBankCard).performClick();
        Intent bind = shadowOf(activity).getNextStartedActivity();
        BindBankCardMviActivity card = Robolectric.buildActivity(BindBankCardMviActivity.class, bind).setup().get();
        ((EditText) card.findViewById(R.id.etHolderName)).setText("Asha Rao");
        ((EditText) card.findViewById(R.id.etAccountNumber)).setText("001234567890");
        ((EditText) card.findViewById(R.id.etIfsc)).setText("sbin0001234");
        card.findViewById(R.id.btnSave).performClick();
        idleUntil(card::isFinishing);
        // Save finishes the bind screen with RESULT_OK once the backend has stored the card.
        assertEquals(Activity.RESULT_OK, shadowOf(card).getResultCode());
        assertEquals("SBIN0001234", me.profile.get("bank_ifsc"));

        // The bind screen's answer makes the withdraw screen reload the account.
        shadowOf(activity).receiveResult(bind, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        TextView account = activity.findViewById(R.id.tvAccSummary);
        idleUntil(() -> account.getText().toString().endsWith("001234567890"));
        activity.findViewById(R.id.btnWithdraw).performClick();
        idleUntil(() -> backend.received("/user/withdraw/add") != null);
        assertEquals("001234567890", backend.received("/user/withdraw/add").param("account"));
    }
}
