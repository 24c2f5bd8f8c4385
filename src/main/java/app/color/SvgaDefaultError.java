/*
 * A Kotlin () -> Unit that does nothing: invoke runs the empty run and returns Unit, and one
 * shared INSTANCE serves every caller.
 */
package app.color;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * No-op error callback used when none is given.
 */
public final class SvgaDefaultError extends Lambda<Unit> implements Function0<Unit> {
    public static final SvgaDefaultError INSTANCE = new SvgaDefaultError();

    @Override
    public Unit invoke() {
        run();
        return Unit.INSTANCE;
    }

    public SvgaDefaultError() {
        super(0);
    }

    public final void run() {
    }
}
