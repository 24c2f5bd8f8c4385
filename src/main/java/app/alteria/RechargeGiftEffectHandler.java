/*
 * Wraps a RechargeGiftSuccessDialog as a one-argument function for observeMvi. Each effect passed
 * to invoke is cast to RechargeEffect and forwarded to the dialog's handleEffect, and Unit is
 * returned. An argument of any other type throws ClassCastException.
 */
package app.alteria;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class RechargeGiftEffectHandler extends FunctionReferenceImpl implements Function1 {
    public RechargeGiftEffectHandler(Object obj) {
        super(1, obj, RechargeGiftSuccessDialog.class, "handleEffect", "handleEffect(Lcom/bellenor/live/ui/account/recharge/gift/RechargeGiftSuccessViewModel$Effect;)V", 0);
    }

    public final void onEffect(RechargeViewModel.RechargeEffect rechargeEffect) {
        Intrinsics.checkNotNullParameter(rechargeEffect, "p0");
        ((RechargeGiftSuccessDialog) receiver).handleEffect(rechargeEffect);
    }

    public Object invoke(Object obj) {
        onEffect((RechargeViewModel.RechargeEffect) obj);
        return Unit.INSTANCE;
    }
}
