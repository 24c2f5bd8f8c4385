/*
 * Adapts two Kotlin lambdas into a ResultCallback<Unit>: the returned object forwards onSuccess to
 * the no-argument lambda and onError to the two-argument one. The $default variant puts do-nothing
 * lambdas into the flagged slots, then delegates to createCallback.
 */
package im;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbacksKt {
    public static final ResultCallback<Unit> createCallback(
            final Function0<Unit> onSuccess,
            final Function2<? super Integer, ? super String, Unit> onError
    ) {
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");
        return new ResultCallback<Unit>() {
            @Override
            public void onSuccess(Unit data) {
                // The Unit argument is null-checked even though it is discarded, so passing null
                // throws before the onSuccess lambda runs.
                Intrinsics.checkNotNullParameter(data, "data");
                onSuccess.invoke();
            }

            @Override
            public void onError(int code, String message) {
                Intrinsics.checkNotNullParameter(message, "message");
                onError.invoke(code, message);
            }
        };
    }

    // Substitutes no-op callbacks for the arguments flagged in mask.
    public static ResultCallback createCallback$default(Function0 onSuccess, Function2 onError, int mask, Object marker) {
        // Bit 1 stands for onSuccess and bit 2 for onError; mask 3 replaces both, so the resulting
        // callback ignores every outcome.
        if ((mask & 1) != 0) {
            onSuccess = () -> Unit.INSTANCE;
        }

        if ((mask & 2) != 0) {
            onError = (code, message) -> Unit.INSTANCE;
        }

        return createCallback(onSuccess, onError);
    }
}
