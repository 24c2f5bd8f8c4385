/*
 * Tests the recharge gift promo's daily state, kept as one ConfigPrefs string under
 * recharge_gift_dialog_state. checkFrequency returns null when a tier may show and a short reason
 * otherwise. incrementPromoShown and markPromoSkipped update per-tier counts and skip flags. The
 * stored line starts with the date, so a line saved on another day starts the day over.
 */
package com.bellenor.live.ui.account.recharge.gift;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.robolectric.RuntimeEnvironment;

import app.util.ConfigPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The daily limits of the recharge gift promo: per tier, a skip flag and a shown count. */
@RunWith(RobolectricTestRunner.class)
public class RechargeGiftStateStoreTest {
    private final RechargeGiftStateStore store = RechargeGiftStateStore.INSTANCE;

    @Before
    public void setUp() {
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        // Blanking the stored line gives every test a fresh day, since all tests share INSTANCE.
        ConfigPrefs.putString("recharge_gift_dialog_state", "");
    }

    @Test
    public void gameReturnShowsStopAtTheDailyLimitOfTheirTier() {
        store.incrementPromoShown(1);
        assertNull(store.checkFrequency(1, RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_AND_COUNT));
        store.incrementPromoShown(1);
        // The second show of tier 1 reaches its daily limit of 2, reported as shown/limit.
        assertEquals("gameReturnShown=2/2", store.checkFrequency(1, RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_AND_COUNT));
        // Other tiers and the modes that don't count are not limited by tier 1's shows.
        assertNull(store.checkFrequency(0, RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_AND_COUNT));
        // CHECK_SKIP_ONLY looks at the skip flag alone, so the count does not block it.
        assertNull(store.checkFrequency(1, RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_ONLY));
    }

    @Test
    public void dontShowTodayBlocksAllButTheUsersOwnClick() {
        // Passing false leaves the tier unblocked; only true sets the don't-show-today flag.
        store.markPromoSkipped(2, false);
        assertNull(store.checkFrequency(2, RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_ONLY));
        store.markPromoSkipped(2, true);
        assertEquals("dontShowToday", store.checkFrequency(2, RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_ONLY));
        assertEquals("dontShowToday", store.checkFrequency(2, RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_AND_COUNT));
        // CHECK_NONE ignores the skip flag, as for the user's own click. Tier 3 is out of range
        // and is refused even in that mode.
        assertNull(store.checkFrequency(2, RechargeGiftStateStore.FreqCheckMode.CHECK_NONE));
        assertEquals("invalid tier", store.checkFrequency(3, RechargeGiftStateStore.FreqCheckMode.CHECK_NONE));
    }

    @Test
    public void aStateSavedOnAnotherDayStartsTheDayAfresh() {
        // A line dated another day. After checking, and one show of tier 0, the line reads
        // today|1|0|0|0|0|0, so the old values are dropped and tier 0's count sits in the first
        // number field.
        ConfigPrefs.putString("recharge_gift_dialog_state", "2000-01-01|2|2|2|1|1|1");
        assertNull(store.checkFrequency(0, RechargeGiftStateStore.FreqCheckMode.CHECK_SKIP_AND_COUNT));
        store.incrementPromoShown(0);
        assertEquals(store.todayDate() + "|1|0|0|0|0|0", ConfigPrefs.getString("recharge_gift_dialog_state", ""));
    }
}
