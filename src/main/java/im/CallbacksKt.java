package im;

import am.l_2;
import nl.v_2;
import zl.a_2;
import zl.p_2;

public final class CallbacksKt {
    /**
     * Adapts two lambdas to a ResultCallback; the success value is checked for null and then
     * dropped.
     */
    public static final ResultCallback<v_2> createCallback(
            final a_2<v_2> onSuccess,
            final p_2<? super Integer, ? super String, v_2> onError
    ) {
        l_2.e(onSuccess, "onSuccess");
        l_2.e(onError, "onError");
        return new ResultCallback<v_2>() {
            @Override
            public void onSuccess(v_2 data) {
                l_2.e(data, "data");
                onSuccess.invoke();
            }

            @Override
            public void onError(int code, String message) {
                l_2.e(message, "message");
                onError.invoke(code, message);
            }
        };
    }

    // Substitutes no-op callbacks for the arguments flagged in mask.
    public static ResultCallback createCallback$default(a_2 onSuccess, p_2 onError, int mask, Object marker) {
        // Bit 1 means onSuccess was omitted and becomes a no-op.
        if ((mask & 1) != 0) {
            onSuccess = () -> v_2.a;
        }

        // Bit 2 means onError was omitted and becomes a no-op that ignores code and message.
        if ((mask & 2) != 0) {
            onError = (code, message) -> v_2.a;
        }

        return createCallback(onSuccess, onError);
    }
}
