/*
 * Wraps RechargeGiftPromoDialog.applyState as a one-argument function, so it can be passed to
 * observeMvi as the state callback. invoke casts its argument to a State, forwards it to the
 * dialog held as the receiver and returns Unit. The name and signature strings given to the
 * superclass describe the referenced method.
 */
package com.bellenor.live.ui.account.recharge.gift;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class ApplyStateRef extends FunctionReferenceImpl implements Function1 {
    public ApplyStateRef(Object obj) {
        super(1, obj, RechargeGiftPromoDialog.class, "applyState", "applyState(Lcom/bellenor/live/ui/account/recharge/gift/RechargeGiftPromoViewModel$State;)V", 0);
    }

    @Override
    public Object invoke(Object state) {
        applyState((RechargeGiftPromoViewModel.State) state);
        return Unit.INSTANCE;
    }

    public final void applyState(RechargeGiftPromoViewModel.State p0) {
        // A null state fails this check before the dialog sees it.
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((RechargeGiftPromoDialog) this.receiver).applyState(p0);
    }
}
