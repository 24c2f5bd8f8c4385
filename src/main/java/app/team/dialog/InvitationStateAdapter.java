/*
 * Wraps TeamBindInvitationDialog.applyState as a one-argument Kotlin function for the state
 * stream. invoke casts the argument to State, onState rejects null and forwards it to the bound
 * dialog, and Unit is returned to satisfy Function1.
 */
package app.team.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class InvitationStateAdapter extends FunctionReferenceImpl implements Function1 {
    public InvitationStateAdapter(Object obj) {
        // Arity 1, the dialog as bound receiver, and the target method's name and JVM signature
        // that identify this reference.
        super(1, obj, TeamBindInvitationDialog.class, "applyState", "applyState(Lcom/bellenor/live/ui/main/dialog/TeamBindInvitationViewModel$State;)V", 0);
    }

    public final void onState(TeamBindInvitationViewModel.State state) {
        Intrinsics.checkNotNullParameter(state, "p0");
        ((TeamBindInvitationDialog) this.receiver).applyState(state);
    }

    @Override
    public Object invoke(Object obj) {
        onState((TeamBindInvitationViewModel.State) obj);
        return Unit.INSTANCE;
    }
}
