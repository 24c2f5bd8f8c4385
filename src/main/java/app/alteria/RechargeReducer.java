/*
 * Reducer singleton handed to RechargeViewModel's base class; it takes the current state and an
 * action and returns a state, and as a Kotlin Lambda it reports arity 2 through super(2).
 */
package app.alteria;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * 状态合并处理器
 */
public final class RechargeReducer extends Lambda<RechargeViewModel.RechargeState> implements Function2<RechargeViewModel.RechargeState, RechargeViewModel.RechargeAction, RechargeViewModel.RechargeState> {
    public static final RechargeReducer INSTANCE = new RechargeReducer();

    public RechargeReducer() {
        super(2);
    }

    @Override
    public RechargeViewModel.RechargeState invoke(RechargeViewModel.RechargeState rechargeState, RechargeViewModel.RechargeAction rechargeAction) {
        return null;
    }
}
