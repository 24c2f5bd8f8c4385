/*
 * Checks that ConfigPrefs writes user info into the private "config" shared preferences once init
 * has bound it to a context. The uid from saveUserInfo is read back from that file directly, and
 * the token and signature are read through getString under "TOKEN" and "userSig".
 */
package app.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class ConfigPrefsTest {

    @Test
    public void savedUserInfoIsReadBackFromTheConfigStore() {
        Context context = RuntimeEnvironment.getApplication();
        ConfigPrefs.init(context);
        ConfigPrefs.saveUserInfo("42", "sig", "tok");

        assertEquals("42", context.getSharedPreferences("config", Context.MODE_PRIVATE).getString("UID", null));
        assertEquals("tok", ConfigPrefs.getString("TOKEN", ""));
        assertEquals("sig", ConfigPrefs.getString("userSig", ""));
    }
}
