/*
 * Wraps RechargeGiftPromoDialog.handleEffect as a one-argument function, so it can be passed to
 * observeMvi as the effect callback. invoke casts its argument to an Effect, forwards it to the
 * dialog held as the receiver and returns Unit. A null effect fails the not-null check before it
 * reaches the dialog.
 */
package com.bellenor.live.ui.account.recharge.gift;

import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;


import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class HandleEffectRef extends FunctionReferenceImpl implements Function1 {
    public HandleEffectRef(Object obj) {
        super(1, obj, RechargeGiftPromoDialog.class, "handleEffect", "handleEffect(Lcom/bellenor/live/ui/account/recharge/gift/RechargeGiftPromoViewModel$Effect;)V", 0);
    }

    @Override
    public Object invoke(Object effect) {
        handleEffect((RechargeGiftPromoViewModel.Effect) effect);
        return Unit.INSTANCE;
    }

    public final void handleEffect(RechargeGiftPromoViewModel.Effect p0) {
        Intrinsics.checkNotNullParameter(p0, "p0");
        ((RechargeGiftPromoDialog) this.receiver).handleEffect(p0);
    }
}
