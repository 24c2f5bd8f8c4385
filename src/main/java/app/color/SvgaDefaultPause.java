/*
 * A zero-argument function object for pauses: arity 0 goes to Lambda, and invoke returns Unit
 * after calling the empty run.
 */
package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op pause callback used by setCallbacksDefault.
 */
public final class SvgaDefaultPause extends Lambda<Unit> implements Function0<Unit> {
    public static final SvgaDefaultPause INSTANCE = new SvgaDefaultPause();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public SvgaDefaultPause() {
        super(0);
    }

    public final void run() {
    }
}
