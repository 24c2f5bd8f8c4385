/*
 * Redeems a gift code on the gift code page. The store holds WELCOME50, worth 50 coins. A plain
 * Activity calls BradeRiaMviActivity.launch, the page is built from the intent it starts, and the
 * code is confirmed with spaces around it. After the reward dialog appears, the test checks the
 * trimmed code sent, the 50 coins credited, the code removed from the store and the confirm button
 * enabled again.
 */
package com.bellenor.live.ui.braderia;

import static com.bellenor.live.ui.main.BackendRun.idleUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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

/** The gift code page (opened from the home side menu): a code is redeemed once, for its coins, and the rewards show. */
@RunWith(RobolectricTestRunner.class)
public class BradeRiaMviActivityTest {
    @Test
    public void aGiftCodeIsRedeemedOnceForItsCoinsAndTheRewardsShow() throws Exception {
        BackendServer backend = BackendServer.start();
        backend.reset();
        Store.User me = backend.store().newUser();
        backend.store().giftCodes.put("WELCOME50", 50L);
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.putString("TOKEN", backend.store().openSession(me));

        // As BradeRiaMviActivity.launch(HnMainActivity).
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        BradeRiaMviActivity.launch(main);
        Intent intent = shadowOf(main).getNextStartedActivity();
        BradeRiaMviActivity page = Robolectric.buildActivity(BradeRiaMviActivity.class, intent).setup().get();
        ((EditText) page.findViewById(R.id.etGiftCode)).setText(" WELCOME50 ");
        page.findViewById(R.id.btnConfirm).performClick();

        // The reward dialog shows only after the redeem answer arrives, so it marks the point
        // where the request has completed.
        idleUntil(() -> page.getSupportFragmentManager().findFragmentByTag("BradeRiaRewardDialog") != null);
        assertEquals("WELCOME50", backend.received("/app/basic/redeemCode").param("code"));
        assertEquals(50, me.coin);
        // The code is gone from the store after use, which is what makes it redeemable only once.
        assertFalse(backend.store().giftCodes.containsKey("WELCOME50"));
        // Confirm is enabled again after a successful redeem, so another code can be entered.
        assertTrue(page.findViewById(R.id.btnConfirm).isEnabled());
    }
}
