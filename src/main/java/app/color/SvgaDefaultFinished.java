/*
 * The shared INSTANCE stands in for a finish callback. invoke delegates to the empty run and then
 * returns Unit, as a Function0 must.
 */
package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op finished callback used by setCallbacksDefault.
 */
public final class SvgaDefaultFinished extends Lambda<Unit> implements Function0<Unit> {
    public static final SvgaDefaultFinished INSTANCE = new SvgaDefaultFinished();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public SvgaDefaultFinished() {
        super(0);
    }

    public final void run() {
    }
}
