package app.accounthistory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.account.history.AccountHistoryType;
import com.bellenor.live.ui.account.history.HistoryPeriod;
import com.seldarel.model.RechargeLogApiModel;

import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account history page: the signed-in user's recharge orders of the period, from the server. */
@RunWith(RobolectricTestRunner.class)
public class AccountHistoryPeriodViewModelTest {
    private BackendServer backend;
    private String token;

    @Before
    public void signIn() {
        backend = BackendServer.start();
        backend.reset();
        Store.User me = backend.store().newUser();
        token = backend.store().openSession(me);
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString2("TOKEN", token);
    }

    @Test
    public void rechargeHistoryListsTheOrdersAndTotalsThePaidOnes() throws Exception {
        order("100");
        order("300");
        // Billing answers unpaid; only this test's own call pays the second order.
        backend.store().markPaid("2");

        AccountHistoryPeriodViewModel vm = new AccountHistoryPeriodViewModel(AccountHistoryType.CASH, HistoryPeriod.DAY_1,
                new com.bellenor.live.ui.account.history.RealAccountHistoryRepository());
        vm.dispatch(AccountHistoryPeriodViewModel.Intent.RefreshIntent.INSTANCE);
        until(() -> !vm.getUiState().getValue().getLoading());

        AccountHistoryPeriodViewModel.State state = vm.getUiState().getValue();
        List<RechargeLogApiModel.ItemBean> rows = state.getRechargeItems();
        assertEquals(2, rows.size());
        assertEquals("300", rows.get(0).getUser_recharge_order_fee());
        assertEquals(com.bellenor.live.ui.account.history.WithdrawStatus.SUCCESS,
                AccountHistoryUtilsKt.parseStatusName(rows.get(0).getUser_recharge_order_status()));
        assertEquals(com.bellenor.live.ui.account.history.WithdrawStatus.PENDING,
                AccountHistoryUtilsKt.parseStatusName(rows.get(1).getUser_recharge_order_status()));
        assertEquals("₹300", state.getTotalAmountLabel());
        assertFalse(state.getEmpty());
        assertTrue(backend.received("/user/recharge/rechargeLog").params.containsKey("start_time"));
    }

    @Test
    public void aFailedLoadKeepsTheListEmptyAndSaysWhy() {
        ConfigPrefs.putString2("TOKEN", "not-a-session");
        AccountHistoryPeriodViewModel vm = new AccountHistoryPeriodViewModel(AccountHistoryType.WITHDRAW, HistoryPeriod.DAY_7,
                new com.bellenor.live.ui.account.history.RealAccountHistoryRepository());
        vm.dispatch(AccountHistoryPeriodViewModel.Intent.RefreshIntent.INSTANCE);
        until(() -> !vm.getUiState().getValue().getLoading());

        AccountHistoryPeriodViewModel.State state = vm.getUiState().getValue();
        assertTrue(state.getEmpty());
        assertTrue(state.getWithdrawItems().isEmpty());
        assertTrue(state.getErrorMessage() != null && !state.getErrorMessage().isEmpty());
    }

    /** Places a recharge order through the server's own API, as the recharge screen does. */
    private void order(String comboId) throws Exception {
        String json = "{\"recharge_combo_id\":\"" + comboId + "\",\"payment_channel_id\":\"1\"}";
        Request request = new Request.Builder().url(backend.url() + "/api/v1/recharge/orders")
                .header("Authorization", token)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        new OkHttpClient().newCall(request).execute().close();
    }

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
