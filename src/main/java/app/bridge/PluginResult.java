/*
 * Models the outcome of a plugin call as either a success carrying a string value or an error
 * carrying a message. Results are built through the shared factory instance. Its fail and invalid
 * methods fix the error code at 1 and 10002 and delegate to error. successDefault lets callers
 * omit the value, which then becomes an empty string.
 */
package app.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PluginResult {

    public PluginResult() {
    }

    public PluginResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class SuccessResult extends PluginResult {
        public final String value;

        public SuccessResult(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            this.value = value;
        }
        public final String getValue() {
            return this.value;
        }
    }

    public static final class ErrorResult extends PluginResult {
        public final String message;

        public ErrorResult(int code, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }
        public final String getMessage() {
            return this.message;
        }
    }

    public static final class ResultFactory {
        public ResultFactory() {
        }

        public ResultFactory(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * The bit 1 in mask means the caller left out value, which then becomes an empty string.
         */
        public static PluginResult successDefault(ResultFactory resultFactory, String value, int mask, Object obj) {
            // Example: handlers call successDefault(factory, null, 1, null); bit 1 is set, so the
            // null is replaced with "" before success checks the value for null.
            if ((mask & 1) != 0) {
                value = "";
            }
            return resultFactory.success(value);
        }
        public final PluginResult success(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            return new SuccessResult(value);
        }

        public final PluginResult fail(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            // Generic failure code 1.
            return error(1, message);
        }
        public final PluginResult invalid(String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            // Code 10002 marks invalid or missing input, as when the webview type parameter is
            // absent.
            return error(10002, message);
        }

        public final PluginResult error(int code, String message) {
            Intrinsics.checkNotNullParameter(message, "message");
            return new ErrorResult(code, message);
        }
    }

    /**
     * Single shared factory that the handlers in this package use to build their results.
     */
    public static final ResultFactory factory = new ResultFactory(null);
}
