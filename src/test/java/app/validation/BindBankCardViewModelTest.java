package app.validation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Binding a bank card: the fields are checked, then the card is saved on the server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BindBankCardViewModelTest {
    private BackendServer backend;
    private Store.User me;

    @Before
    public void signIn() {
        backend = BackendServer.start();
        backend.reset();
        me = backend.store().newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString2("TOKEN", backend.store().openSession(me));
    }

    @Test
    public void aCompleteCardIsSavedWithItsIfscInCapitals() {
        BindBankCardViewModel vm = new BindBankCardViewModel();
        vm.dispatchIntent(new BindBankCardViewModel.IntentBindBankCard.ClickSaveIntent(" Asha Rao ", "001234567890", "sbin0001234"));
        until(() -> !vm.getUiState().getValue().isSaving());

        assertEquals("Asha Rao", me.profile.get("bank_name"));
        assertEquals("001234567890", me.profile.get("bank_number"));
        assertEquals("SBIN0001234", me.profile.get("bank_ifsc"));
        BindBankCardViewModel.BindBankCardState state = vm.getUiState().getValue();
        assertNull(state.getHolderError());
        assertNull(state.getIfscError());
    }

    @Test
    public void missingFieldsAndAShortIfscAreShownAndNothingIsSent() {
        BindBankCardViewModel vm = new BindBankCardViewModel();
        vm.dispatchIntent(new BindBankCardViewModel.IntentBindBankCard.ClickSaveIntent("  ", "", "SBIN001"));

        BindBankCardViewModel.BindBankCardState state = vm.getUiState().getValue();
        assertNotNull(state.getHolderError());
        assertNotNull(state.getAccountError());
        assertNotNull(state.getIfscError());
        assertFalse(state.isSaving());
        assertNull(backend.received("/user/withdraw/saveBankAccount"));

        // Editing any field clears the errors.
        vm.dispatchIntent(BindBankCardViewModel.IntentBindBankCard.ClearErrorsIntent.INSTANCE);
        assertNull(vm.getUiState().getValue().getHolderError());
    }

    private static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10_000;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (!done.getAsBoolean());
        shadowOf(Looper.getMainLooper()).idle();
    }
}
