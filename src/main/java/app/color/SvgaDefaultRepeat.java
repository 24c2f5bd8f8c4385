/*
 * Every repeat call on INSTANCE reaches invoke, which calls the empty run and returns Unit. One
 * instance is enough because it holds no state.
 */
package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op repeat callback used by setCallbacksDefault.
 */
public final class SvgaDefaultRepeat extends Lambda<Unit> implements Function0<Unit> {
    public static final SvgaDefaultRepeat INSTANCE = new SvgaDefaultRepeat();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public SvgaDefaultRepeat() {
        super(0);
    }

    public final void run() {
    }
}
