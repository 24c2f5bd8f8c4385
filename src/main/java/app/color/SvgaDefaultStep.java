/*
 * A Function2 over frame and percentage. Callers go through the boxed invoke, which unboxes first,
 * so a null frame or percentage throws NullPointerException before the empty primitive invoke
 * runs.
 */
package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * No-op step callback; the boxed invoke unboxes and calls the primitive one.
 */
public final class SvgaDefaultStep extends Lambda<Unit> implements Function2<Integer, Double, Unit> {
    public static final SvgaDefaultStep INSTANCE = new SvgaDefaultStep();

    @Override
    public Unit invoke(Integer frame, Double percentage) {
        invoke(frame.intValue(), percentage.doubleValue());
        return Unit.INSTANCE;
    }

    public SvgaDefaultStep() {
        super(2);
    }

    public final void invoke(int frame, double percentage) {
    }
}
