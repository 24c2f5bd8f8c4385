package im;

import am.l_2;
import so.s_2;

public final class RouteTargetKt {
    public static final String describe(RouteTarget $this$describe) {
        l_2.e($this$describe, "<this>");
        String description;
        // Singletons are checked first because they rely on identity equality.
        if (l_2.a($this$describe, RouteTarget.Global.INSTANCE)) {
            description = "GlobalApp";
        } else if (l_2.a($this$describe, RouteTarget.AllPrivate.INSTANCE)) {
            description = "AllPrivate";
        } else {
            // Any RouteTarget subclass not handled here fails instead of getting a wrong label.
            if (!($this$describe instanceof RouteTarget.BySession)) {
                throw new nl.j();
            }

            RouteTarget.BySession bySession = (RouteTarget.BySession) $this$describe;
            String businessKey = bySession.getBusinessKey();
            if (businessKey != null) {
                // Blank keys are shown as the wildcard.
                if (s_2.o(businessKey)) {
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
