/*
 * A singleton Kotlin one-argument function that maps a dispatch target to the text
 * RouteTargetKt.describe produces for its interest. TargetRouter passes it to joinToString to
 * label the targets in its trace line.
 */
package im.dispatch;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import im.RouteTargetKt;

import kotlin.jvm.functions.Function1;

public final class InterestLabeler extends Lambda<CharSequence> implements Function1<ImDispatchTarget, CharSequence> {
    public static final InterestLabeler instance = new InterestLabeler();

    public InterestLabeler() {
        super(1);
    }

    @Override
    public final CharSequence invoke(ImDispatchTarget it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return RouteTargetKt.describe(it.getInterest());
    }
}
