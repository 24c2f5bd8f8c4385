package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op repeat callback used by setCallbacksDefault.
 */
public final class SvgaHelper$DefaultRepeat extends Lambda<Unit> implements Function0<Unit> {
    public static final SvgaHelper$DefaultRepeat INSTANCE = new SvgaHelper$DefaultRepeat();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public SvgaHelper$DefaultRepeat() {
        super(0);
    }

    public final void run() {
    }
}
