/*
 * Wraps TeamBindPhoneDialog.handleEffect as a one-argument Kotlin function for the effect stream.
 * invoke casts to Effect, onEffect rejects null and forwards it to the bound dialog, and Unit
 * satisfies Function1's return type.
 */
package app.team.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneEffectAdapter extends FunctionReferenceImpl implements Function1 {
    public PhoneEffectAdapter(Object obj) {
        // Arity 1, the dialog as bound receiver, and the target method's name and JVM signature
        // that identify this reference.
        super(1, obj, TeamBindPhoneDialog.class, "handleEffect", "handleEffect(Lcom/bellenor/live/ui/main/dialog/TeamBindPhoneViewModel$Effect;)V", 0);
    }

    public final void onEffect(TeamBindPhoneViewModel.Effect effect) {
        Intrinsics.checkNotNullParameter(effect, "p0");

        ((TeamBindPhoneDialog) this.receiver).handleEffect(effect);
    }

    @Override
    public Object invoke(Object obj) {
        onEffect((TeamBindPhoneViewModel.Effect) obj);
        return Unit.INSTANCE;
    }
}
