/*
 * Outcome returned by Navigator.navigate: either the shared Success instance or a Failure carrying
 * a numeric code and a message. RouterPlugin forwards a Failure's code and message unchanged to
 * the JavaScript side. Failure compares by value, so two failures with equal code and message are
 * equal and hash alike.
 */
package app.bridge;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

// Generic result type
public abstract class Result {

    // Represents successful completion of an operation.
    public static final class Success extends Result {
        public static final Success INSTANCE = new Success();

        public Success() {
            // super(null) selects the marker constructor, which only delegates to the no-argument
            // one.
            super(null);
        }
    }

    // Represents failed completion of an operation.
    public static final class Failure extends Result {
        public final int code;
        public final String message;

        public Failure(int code, String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.code = code;
            this.message = message;
        }

        public final int getCode() {
            return this.code;
        }

        public final String getMessage() {
            return this.message;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Failure)) {
                return false;
            }
            Failure failure = (Failure) o;
            return this.code == failure.code && Intrinsics.areEqual(this.message, failure.message);
        }

        @Override
        public int hashCode() {
            // For code 2 and message "x": 2 * 31 + 120 = 182.
            return (this.code * 31) + this.message.hashCode();
        }

        @Override
        public String toString() {
            return "Failure(code=" + this.code + ", message=" + this.message + ")";
        }
    }

    public Result() {
    }

    public /* synthetic */ Result(DefaultConstructorMarker marker) {
        this();
    }
}
