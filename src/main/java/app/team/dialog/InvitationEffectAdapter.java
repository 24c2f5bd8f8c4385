/*
 * Wraps TeamBindInvitationDialog.handleEffect as a one-argument Kotlin function so an effect
 * stream can call it. invoke casts its argument to an Effect, onEffect rejects null and forwards
 * it to the bound dialog, and Unit is returned because Function1 must return a value.
 */
package app.team.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InvitationEffectAdapter extends FunctionReferenceImpl implements Function1 {
    public InvitationEffectAdapter(Object obj) {
        // Arity 1, the dialog as bound receiver, plus the target method's name and JVM signature,
        // which the base class keeps to identify the reference.
        super(1, obj, TeamBindInvitationDialog.class, "handleEffect", "handleEffect(Lcom/bellenor/live/ui/main/dialog/TeamBindInvitationViewModel$Effect;)V", 0);
    }

    public final void onEffect(TeamBindInvitationViewModel.Effect effect) {
        Intrinsics.checkNotNullParameter(effect, "p0");

        ((TeamBindInvitationDialog) this.receiver).handleEffect(effect);
    }

    @Override
    public Object invoke(Object obj) {
        onEffect((TeamBindInvitationViewModel.Effect) obj);
        return Unit.INSTANCE;
    }
}
