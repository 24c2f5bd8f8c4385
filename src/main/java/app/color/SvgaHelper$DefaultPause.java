package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op pause callback used by setCallbacksDefault.
 */
public final class SvgaHelper$DefaultPause extends Lambda<Unit> implements Function0<Unit> {
    public static final SvgaHelper$DefaultPause INSTANCE = new SvgaHelper$DefaultPause();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public SvgaHelper$DefaultPause() {
        super(0);
    }

    public final void run() {
    }
}
