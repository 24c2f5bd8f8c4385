/*
 * Renders a RouteTarget as a short label: Global gives "GlobalApp", AllPrivate gives "AllPrivate",
 * and BySession(ROOM, "42") gives "BySession(ROOM/42)".
 */
package im;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class RouteTargetKt {
    public static final String describe(RouteTarget target) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        String description;
        if (Intrinsics.areEqual(target, RouteTarget.Global.INSTANCE)) {
            description = "GlobalApp";
        } else if (Intrinsics.areEqual(target, RouteTarget.AllPrivate.INSTANCE)) {
            description = "AllPrivate";
        } else {
            if (!(target instanceof RouteTarget.BySession)) {
                // Reached for any target that is neither singleton INSTANCE nor a BySession, such
                // as a separately constructed Global.
                throw new kotlin.NoWhenBranchMatchedException();
            }

            RouteTarget.BySession bySession = (RouteTarget.BySession) target;
            String businessKey = bySession.getBusinessKey();
            if (businessKey != null) {
                // Blank keys are shown as the wildcard.
                if (StringsKt.isBlank(businessKey)) {
                    businessKey = null;
                }
                if (businessKey == null) {
                    businessKey = "*";
                }
            } else {
                businessKey = "*";
            }

            description = "BySession(" + bySession.getKind().name() + "/" + businessKey + ")";
        }

        return description;
    }

}
