/*
 * Preparation step for sessions that need none. It lets the send continue immediately on the
 * caller's thread.
 */
package messaging;

import kotlin.jvm.internal.Lambda;

import im.ResultCallback;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

// Completes the callback right away, with no preparation step.
public final class ImmediateSuccessCallback extends Lambda<Unit> implements Function1<ResultCallback<Unit>, Unit> {
    /**
     * One shared instance is enough because it holds no state.
     */
    public static final ImmediateSuccessCallback INSTANCE = new ImmediateSuccessCallback();
    public ImmediateSuccessCallback() {
        super(1);
    }
    public Unit invoke(ResultCallback<Unit> cb) {
        cb.onSuccess(Unit.INSTANCE);
        return Unit.INSTANCE;
    }
}
