/*
 * Models the outcome of an invite or device-activation step as one of three variants. Success
 * holds a non-null invite code and source, Failed holds a numeric code and an optional message,
 * and Idle holds nothing and offers one shared instance. Success and Failed compare, hash and
 * print by their fields, so two results with the same contents are interchangeable, while Idle
 * keeps identity equality.
 */
package app.login2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class InviteResult {
    public InviteResult() {
    }

    /**
     * The marker argument is ignored; each nested variant calls this form with null, and it simply
     * runs the no-argument constructor.
     */
    public InviteResult(DefaultConstructorMarker marker) {
        this();
    }

    public static final class Success extends InviteResult {
        public final String inviteCode;
        public final String source;

        public Success(String inviteCode, String source) {
            super(null);
            // Both values are checked before any field is assigned, and a null for either throws,
            // so a Success that has been built never holds nulls.
            Intrinsics.checkNotNullParameter(inviteCode, "inviteCode");
            Intrinsics.checkNotNullParameter(source, "source");
            this.inviteCode = inviteCode;
            this.source = source;
        }

        public final String getInviteCode() {
            return this.inviteCode;
        }

        public final String getSource() {
            return this.source;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Success)) {
                return false;
            }
            Success success = (Success) other;
            if (!Intrinsics.areEqual(this.inviteCode, success.inviteCode)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.source, success.source)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            // No null checks are needed because the constructor rejects nulls; for example, field
            // hashes 10 and 3 give 10*31+3 = 313.
            return (this.inviteCode.hashCode() * 31) + this.source.hashCode();
        }

        public String toString() {
            return "Success(inviteCode=" + this.inviteCode + ", source=" + this.source + ")";
        }
    }

    public static final class Failed extends InviteResult {
        public final int code;
        public final String msg;

        /**
         * Neither argument is checked, so code can be any int and msg may be null; equals,
         * hashCode and toString all accept a null msg.
         */
        public Failed(int code, String msg) {
            super(null);
            this.code = code;
            this.msg = msg;
        }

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
            if (!(other instanceof Failed)) {
                return false;
            }
            Failed failed = (Failed) other;
            if (this.code != failed.code) {
                return false;
            }
            if (!Intrinsics.areEqual(this.msg, failed.msg)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int result = this.code * 31;
            String message = this.msg;
            // A null msg adds 0, so Failed(3, null) hashes to 93.
            return result + (message == null ? 0 : message.hashCode());
        }

        public String toString() {
            return "Failed(code=" + this.code + ", msg=" + this.msg + ")";
        }
    }

    public static final class Idle extends InviteResult {
        /**
         * Idle has no equals override, so two Idle objects match only when they are the same
         * object; INSTANCE gives callers one shared value to compare against.
         */
        public static final Idle INSTANCE = new Idle();

        public Idle() {
            super(null);
        }
    }
}
