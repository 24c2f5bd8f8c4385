/*
 * Drives BindBankCardViewModel through its intents against a started BackendServer. It checks the
 * validation state published on getUiState and uses the server's received log to confirm that no
 * save request went out. signIn runs before each test so the view model finds a session token in
 * ConfigPrefs.
 */
package app.validation;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Binding a bank card: fields that are missing or malformed are shown and nothing is sent. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardViewModelTest {
    private BackendServer backend;

    @Before
    public void signIn() {
        backend = BackendServer.start();
        // reset clears what earlier tests left in the server's store and request log, so the null
        // received check below reflects only this test.
        backend.reset();
        Store.User me = backend.store().newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // The token from openSession is stored under "TOKEN", the session key ConfigPrefs is read
        // with. ConfigPrefs.init has to run before this call.
        ConfigPrefs.putString("TOKEN", backend.store().openSession(me));
    }

    @Test
    public void missingFieldsAndAShortIfscAreShownAndNothingIsSent() {
        BindBankCardViewModel vm = new BindBankCardViewModel();
        // The holder is only spaces, the account is empty and "SBIN001" is the seven-character
        // short IFSC, so all three errors are expected at once.
        vm.dispatchIntent(new BindBankCardViewModel.IntentBindBankCard.ClickSaveIntent("  ", "", "SBIN001"));

        BindBankCardViewModel.BindBankCardState state = vm.getUiState().getValue();
        assertNotNull(state.getHolderError());
        assertNotNull(state.getAccountError());
        assertNotNull(state.getIfscError());
        assertFalse(state.isSaving());
        // The save path must stop at validation, so the backend has no record of the save request.
        assertNull(backend.received("/user/withdraw/saveBankAccount"));

        // Editing any field clears the errors.
        vm.dispatchIntent(BindBankCardViewModel.IntentBindBankCard.ClearErrorsIntent.INSTANCE);
        assertNull(vm.getUiState().getValue().getHolderError());
    }
}
