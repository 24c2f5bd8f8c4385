package com.bellenor.live.ui.account.withdraw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Call;
import backend.Store;

import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Withdraw (opened as WithdrawMviActivity.luncher opens it): the chosen amount goes to the bound bank card and leaves the coin balance. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawMviActivityTest {
    private BackendServer backend;
    private Store.User me;

    @Before
    public void signIn() {
        backend = BackendServer.start();
        backend.reset();
        me = backend.store().newUser();
        backend.store().changeCoin(me, 500, "test");
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString2("TOKEN", backend.store().openSession(me));
        HnUserControl.getInstance().setUserInfo(null);
    }

    private void bindCard() {
        me.profile.put("bank_name", "Asha Rao");
        me.profile.put("bank_number", "001234567890");
        me.profile.put("bank_ifsc", "SBIN0001234");
    }

    private WithdrawMviActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WithdrawMviActivity.class)
                .putExtra("money", "500").putExtra("category", "cash");
        WithdrawMviActivity activity = Robolectric.buildActivity(WithdrawMviActivity.class, intent).setup().get();
        RecyclerView amounts = activity.findViewById(R.id.recyclerAmounts);
        until(() -> amounts.getAdapter() != null && amounts.getAdapter().getItemCount() == 3);
        return activity;
    }

    @Test
    public void theFirstAmountIsWithdrawnToTheBoundCard() {
        bindCard();
        WithdrawMviActivity activity = open();

        activity.findViewById(R.id.btnWithdraw).performClick();
        until(() -> backend.received("/user/withdraw/add") != null);
        Call add = backend.received("/user/withdraw/add");
        assertEquals("100", add.param("cash"));
        assertEquals("001234567890", add.param("account"));
        assertEquals("SBIN0001234", add.param("ifsc"));
        until(() -> "400".equals(HnUserControl.getInstance().getCoin()));
        assertEquals(400, me.coin);
    }

    @Test
    public void aWithdrawTheServerRefusesShowsTheErrorDialogAndTakesNothing() {
        bindCard();
        WithdrawMviActivity activity = open();
        // The balance was spent elsewhere after the screen opened: the server refuses the amount.
        backend.store().changeCoin(me, -450, "elsewhere");
        activity.findViewById(R.id.btnWithdraw).performClick();
        until(() -> activity.getSupportFragmentManager().findFragmentByTag("withdraw_err") != null);
        assertEquals(50, me.coin);
    }

    @Test
    public void withoutABoundCardNothingIsSent() {
        WithdrawMviActivity activity = open();
        activity.findViewById(R.id.btnWithdraw).performClick();
        for (int i = 0; i < 10; i++) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(backend.received("/user/withdraw/calculateServiceCharge"));
        assertNull(backend.received("/user/withdraw/add"));
        assertEquals(500, me.coin);
    }

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
