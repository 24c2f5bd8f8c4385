/*
 * Kotlin no-argument function that builds a new, empty RewardAdapter on each call;
 * RechargeChannelDialog passes its single INSTANCE to lazy.
 */
package recharge;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RewardAdapterFactory extends Lambda<RewardAdapter> implements Function0<RewardAdapter> {
    public static final RewardAdapterFactory INSTANCE = new RewardAdapterFactory();

    public RewardAdapterFactory() {
        super(0);
    }

    @Override
    public final RewardAdapter invoke() {
        return new RewardAdapter();
    }
}
