/*
 * Runs AccountHistoryPeriodViewModel under Robolectric against a local BackendServer through
 * RealAccountHistoryRepository. Each test starts and resets the server, creates a user and stores
 * its session token under TOKEN in ConfigPrefs. The failure test then swaps in a token the server
 * does not know, refreshes, waits for loading to end and checks that the state stays empty with an
 * error message.
 */
package app.accounthistory;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertTrue;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import com.bellenor.live.ui.account.history.AccountHistoryType;
import com.bellenor.live.ui.account.history.HistoryPeriod;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The account history page when the server refuses the load (the list itself: AccountHistoryMviActivityTest). */
@RunWith(RobolectricTestRunner.class)
public class AccountHistoryPeriodViewModelTest {
    private BackendServer backend;

    @Before
    public void signIn() {
        backend = BackendServer.start();
        backend.reset();
        Store.User me = backend.store().newUser();
        // Initialised with the Robolectric application before the token is stored.
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString("TOKEN", backend.store().openSession(me));
    }

    @Test
    public void aFailedLoadKeepsTheListEmptyAndSaysWhy() throws Exception {
        // Overwrites the valid session from signIn, so the refresh is refused.
        ConfigPrefs.putString("TOKEN", "not-a-session");
        AccountHistoryPeriodViewModel vm = new AccountHistoryPeriodViewModel(AccountHistoryType.WITHDRAW, HistoryPeriod.DAY_7,
                new com.bellenor.live.ui.account.history.RealAccountHistoryRepository());
        vm.dispatch(AccountHistoryPeriodViewModel.Intent.RefreshIntent.INSTANCE);
        // Polls until loading is false; asserting straight after dispatch could still see the
        // loading state.
        idleUntil(() -> !vm.getUiState().getValue().getLoading());

        AccountHistoryPeriodViewModel.State state = vm.getUiState().getValue();
        assertTrue(state.getEmpty());
        assertTrue(state.getWithdrawItems().isEmpty());
        assertTrue(state.getErrorMessage() != null && !state.getErrorMessage().isEmpty());
    }
}
