package com.bellenor.live.ui.account.bank;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bind bank card screen: the typed card is saved on the server and the screen closes with OK. */
@RunWith(RobolectricTestRunner.class)
public class BindBankCardMviActivityTest {
    @Test
    public void savingTheTypedCardStoresItAndReturnsOk() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        Store.User me = backend.store().newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString2("TOKEN", backend.store().openSession(me));

        Intent intent = BindBankCardMviActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "Asha Rao", "", "");
        BindBankCardMviActivity activity = Robolectric.buildActivity(BindBankCardMviActivity.class, intent).setup().get();
        assertEquals("Asha Rao", ((EditText) activity.findViewById(R.id.etHolderName)).getText().toString());
        ((EditText) activity.findViewById(R.id.etAccountNumber)).setText("001234567890");
        ((EditText) activity.findViewById(R.id.etIfsc)).setText("sbin0001234");
        activity.findViewById(R.id.btnSave).performClick();

        long end = System.currentTimeMillis() + 10_000;
        while (!activity.isFinishing()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("001234567890", me.profile.get("bank_number"));
        assertEquals("SBIN0001234", me.profile.get("bank_ifsc"));
        assertTrue(backend.received("/user/withdraw/saveBankAccount") != null);
    }
}
