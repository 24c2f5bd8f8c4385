package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

/**
 * No-op step callback; the boxed invoke unboxes and calls the primitive one.
 */
public final class SvgaHelper$DefaultStep extends Lambda<Unit> implements Function2<Integer, Double, Unit> {
    public static final SvgaHelper$DefaultStep INSTANCE = new SvgaHelper$DefaultStep();

    @Override
    public Unit invoke(Integer frame, Double percentage) {
        invoke(frame.intValue(), percentage.doubleValue());
        return Unit.INSTANCE;
    }

    public SvgaHelper$DefaultStep() {
        super(2);
    }

    public final void invoke(int frame, double percentage) {
    }
}
