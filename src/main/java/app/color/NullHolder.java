/*
 * Shared singleton BaseHolder of Unit; toResultState returns it for empty strings.
 */
package app.color;

import kotlin.Unit;

public final class NullHolder extends BaseHolder<Unit> {
    public static final NullHolder INSTANCE = new NullHolder();

    public NullHolder() {
        super(null);
    }
}
