package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op error callback used when none is given.
 */
public final class SvgaHelper$DefaultError extends Lambda<Unit> implements Function0<Unit> {
    public static final SvgaHelper$DefaultError INSTANCE = new SvgaHelper$DefaultError();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public SvgaHelper$DefaultError() {
        super(0);
    }

    public final void run() {
    }
}
