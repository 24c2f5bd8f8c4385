/*
 * Wraps TeamBindPhoneDialog.applyState as a one-argument Kotlin function for the state stream.
 * invoke casts to State, onState rejects null and forwards it to the bound dialog, and Unit
 * satisfies Function1.
 */
package app.team.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class PhoneStateAdapter extends FunctionReferenceImpl implements Function1 {
    public PhoneStateAdapter(Object obj) {
        // Arity 1, the dialog as bound receiver, and the target method's name and JVM signature
        // that identify this reference.
        super(1, obj, TeamBindPhoneDialog.class, "applyState", "applyState(Lcom/bellenor/live/ui/main/dialog/TeamBindPhoneViewModel$State;)V", 0);
    }

    public final void onState(TeamBindPhoneViewModel.State state) {
        Intrinsics.checkNotNullParameter(state, "p0");
        ((TeamBindPhoneDialog) this.receiver).applyState(state);
    }

    @Override
    public Object invoke(Object obj) {
        onState((TeamBindPhoneViewModel.State) obj);
        return Unit.INSTANCE;
    }
}
