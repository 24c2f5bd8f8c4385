/*
 * Represents the result of fetching the user profile as one of three variants. Success pairs a
 * non-null uid with its login model, and TokenInvalid and Error each carry a numeric code and an
 * optional message. All three compare, hash and print by their fields. The two failure variants
 * have the same shape and differ only in type, so a caller tells them apart by class.
 */
package app.login2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.seldarel.model.HnLoginModel;

public abstract class RedeemResult {
    public RedeemResult() {
    }

    /**
     * The marker is ignored; each variant passes null here, and this form just runs the
     * no-argument constructor.
     */
    public RedeemResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success extends RedeemResult {
        public final HnLoginModel model;
        public final String uid;

        public Success(String uid, HnLoginModel model) {
            super(null);
            // A null uid or model throws before either field is set, so neither field is ever null
            // afterwards.
            Intrinsics.checkNotNullParameter(uid, "uid");
            Intrinsics.checkNotNullParameter(model, "model");
            this.uid = uid;
            this.model = model;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (!Intrinsics.areEqual(this.uid, success.uid)) {
                return false;
            }
            // Model equality rests on the login model's own equals, so two Success values built
            // from separate model objects match only if that class compares by value.
            if (!Intrinsics.areEqual(this.model, success.model)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            return (this.uid.hashCode() * 31) + this.model.hashCode();
        }

        public String toString() {
            return "Success(uid=" + this.uid + ", model=" + this.model + ")";
        }
    }

    public static final class TokenInvalid extends RedeemResult {
        public final int code;
        public final String msg;

        /**
         * Nothing is checked: code can be any int and msg may be null.
         */
        public TokenInvalid(int code, String msg) {
            super(null);
            this.code = code;
            this.msg = msg;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof TokenInvalid)) {
                return false;
            }
            TokenInvalid tokenInvalid = (TokenInvalid) other;
            // Code is compared as a plain int first, and then msg with a null-tolerant comparison,
            // so two TokenInvalid values with the same code and null messages are equal.
            if (this.code != tokenInvalid.code) {
                return false;
            }
            if (!Intrinsics.areEqual(this.msg, tokenInvalid.msg)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int result = this.code * 31;
            String message = this.msg;
            // A null msg contributes 0, so TokenInvalid(5, null) hashes to 155.
            return result + (message == null ? 0 : message.hashCode());
        }

        public String toString() {
            return "TokenInvalid(code=" + this.code + ", msg=" + this.msg + ")";
        }
    }

    public static final class Error extends RedeemResult {
        public final int code;
        public final String msg;

        public Error(int code, String msg) {
            super(null);
            this.code = code;
            this.msg = msg;
        }

        /**
         * Only Error has getters; the fields of Success and TokenInvalid are read directly as
         * public fields.
         */
        public final int getCode() {
            return this.code;
        }

        public final String getMsg() {
            return this.msg;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Error)) {
                return false;
            }
            Error error = (Error) other;
            if (this.code != error.code) {
                return false;
            }
            if (!Intrinsics.areEqual(this.msg, error.msg)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int result = this.code * 31;
            String message = this.msg;
            // This is the same scheme as TokenInvalid, so Error(5, null) and TokenInvalid(5, null)
            // share hash 155 yet are unequal, because equals checks the class first.
            return result + (message == null ? 0 : message.hashCode());
        }

        public String toString() {
            return "Error(code=" + this.code + ", msg=" + this.msg + ")";
        }
    }
}
