/*
 * Maps a user's recharge count onto two ranges and sets the shape of the stored promo state. Promo
 * tiers run from 0 to TIER_COUNT-1 and success tiers from 1 to TIER_COUNT. With three tiers, a
 * user with 2 recharges still sees a promo, and the third recharge falls in the success range.
 */
package config;

import java.util.ArrayList;
import java.util.List;

/**
 * The tiers of the recharge gift. A user who has recharged 0, 1 or 2 times sees the promo of that
 * tier (the tier is the recharge count); the 1st to 3rd recharge shows the gift success dialog.
 * The promo state store keeps, per day, "date|shown count per tier|skip flag per tier".
 */
public final class RechargeGiftConfig {
    public static final RechargeGiftConfig INSTANCE = new RechargeGiftConfig();
    private static final int TIER_COUNT = 3;
    /** How many times a day the promo may show again when the user comes back from a game. */
    private static final int GAME_RETURN_SHOW_LIMIT = 2;

    private RechargeGiftConfig() {
    }

    public static int getTierCount() {
        return TIER_COUNT;
    }

    public static int getStatePartCount() {
        // One date part plus a shown count and a skip flag per tier: 1 + 2 × 3 = 7 parts.
        return 1 + 2 * TIER_COUNT;
    }

    /** No other stored layout is written, so the alternate count is the same one. */
    public static int getAlternateStatePartCount() {
        return getStatePartCount();
    }

    public static int getGameReturnShowLimit() {
        return GAME_RETURN_SHOW_LIMIT;
    }

    public static boolean isValidTier(int tier) {
        return tier >= 0 && tier < TIER_COUNT;
    }

    public static boolean isPromoTier(int rechargeTimes) {
        return isValidTier(rechargeTimes);
    }

    public static boolean isSuccessTier(int rechargeTimes) {
        // Shifted by one from isValidTier: counts 1 to 3 match, while 0 and 4 do not.
        return rechargeTimes >= 1 && rechargeTimes <= TIER_COUNT;
    }

    public static boolean isGiftDialogTimes(int rechargeTimes) {
        return isSuccessTier(rechargeTimes);
    }

    public List<Integer> getPromoRequiredTiers() {
        List<Integer> tiers = new ArrayList<>();
        // Gives [0, 1, 2] with three tiers.
        for (int i = 0; i < TIER_COUNT; i++) tiers.add(i);
        return tiers;
    }

    public List<Integer> getPopupRequiredTiers() {
        List<Integer> tiers = new ArrayList<>();
        // Gives [1, 2, 3], the counts for which isSuccessTier is true.
        for (int i = 1; i <= TIER_COUNT; i++) tiers.add(i);
        return tiers;
    }
}
