/*
 * State observer for RechargeGiftSuccessDialog that only checks the state is non-null and does
 * nothing else; invoke casts its argument to RechargeState and returns Unit.
 */
package app.alteria;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateNoOpHandler extends Lambda implements Function1 {
    public static final StateNoOpHandler INSTANCE = new StateNoOpHandler();

    public StateNoOpHandler() {
        super(1);
    }

    public final void ignoreState(RechargeViewModel.RechargeState rechargeState) {
        Intrinsics.checkNotNullParameter(rechargeState, "it");
    }

    public Object invoke(Object obj) {
        ignoreState((RechargeViewModel.RechargeState) obj);
        return Unit.INSTANCE;
    }
}
