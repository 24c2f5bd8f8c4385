package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op finished callback used by setCallbacksDefault.
 */
public final class SvgaHelper$DefaultFinished extends Lambda<Unit> implements Function0<Unit> {
    public static final SvgaHelper$DefaultFinished INSTANCE = new SvgaHelper$DefaultFinished();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public SvgaHelper$DefaultFinished() {
        super(0);
    }

    public final void run() {
    }
}
