/*
 * Models the login state as one of three subclasses. Idle and Active carry no data and each has a
 * shared INSTANCE. AuthInvalid carries why authentication failed and an optional message, and
 * compares and hashes by both, so two instances with the same reason and message are equal.
 */
package app.login;

import kotlin.jvm.internal.Intrinsics;

import session.AuthReason;

/**
 * 登录状态。
 */
public abstract class LoginState {
    public LoginState() {
    }

    public static final class Idle extends LoginState {
        public static final Idle INSTANCE = new Idle();

        public Idle() {
        }
    }

    public static final class Active extends LoginState {
        public static final Active INSTANCE = new Active();

        public Active() {
        }
    }

    public static final class AuthInvalid extends LoginState {
        public final AuthReason reason;
        public final String message;

        public AuthInvalid(AuthReason reason, String message) {
            // The reason must be non-null, while message may be null.
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
            this.message = message;
        }

        public final AuthReason getReason() {
            return reason;
        }

        public final String getMessage() {
            return message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AuthInvalid)) {
                return false;
            }
            AuthInvalid that = (AuthInvalid) other;
            // Reasons are compared by reference; messages are compared null-safely.
            if (this.reason != that.reason) {
                return false;
            }
            if (!Intrinsics.areEqual(this.message, that.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // A null message contributes 0, so the hash is then just 31 times the reason's hash.
            return (this.reason.hashCode() * 31) + (this.message == null ? 0 : this.message.hashCode());
        }

        @Override
        public String toString() {
            return "AuthInvalid(reason=" + this.reason + ", message=" + this.message + ")";
        }
    }
}
