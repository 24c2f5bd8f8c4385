/*
 * Wraps TeamAboutUsDialog.applyState as a one-argument Kotlin function for the state stream.
 * invoke casts to State, onState rejects null and forwards it to the bound dialog, and Unit
 * satisfies Function1.
 */
package app.team.dialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

public final class TeamAboutUsStateAdapter extends FunctionReferenceImpl implements Function1 {
    public TeamAboutUsStateAdapter(Object obj) {
        // Arity 1, the dialog as bound receiver, and the target method's name and JVM signature
        // that identify this reference.
        super(1, obj, TeamAboutUsDialog.class, "applyState", "applyState(Lcom/bellenor/live/ui/main/dialog/TeamAboutUsViewModel$State;)V", 0);
    }

    public final void onState(TeamAboutUsViewModel.State state) {
        Intrinsics.checkNotNullParameter(state, "p0");
        ((TeamAboutUsDialog) this.receiver).applyState(state);
    }

    @Override
    public Object invoke(Object obj) {
        onState((TeamAboutUsViewModel.State) obj);
        return Unit.INSTANCE;
    }
}
