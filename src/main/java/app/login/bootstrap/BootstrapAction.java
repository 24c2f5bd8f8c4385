/*
 * Immutable value types that the bootstrap deciders return. GoLogin holds a required AuthReason, a
 * clearTask flag and an optional toast. GoMain holds one pending flag, and AskRetry holds a
 * required message. Each subtype defines equals, hashCode and toString over all of its fields, so
 * two actions with the same fields compare equal. DefaultBootstrapDecider builds GoLogin and
 * AskRetry values and returns null when no action is needed.
 */
package app.login.bootstrap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import session.AuthReason;

public abstract class BootstrapAction {
    public BootstrapAction() {
    }

    /**
     * Marker-only constructor that the subtypes reach through super(null). It ignores its argument
     * and delegates to the no-arg constructor.
     */
    public /* synthetic */ BootstrapAction(DefaultConstructorMarker defaultConstructorMarker) {
        this();
    }

    public static final class GoLogin extends BootstrapAction {
        public final AuthReason reason;
        public final boolean clearTask;
        public final String toast;

        /**
         * A null reason makes checkNotNullParameter throw. A null toast is allowed and means no
         * toast.
         */
        public GoLogin(AuthReason reason, boolean clearTask, String toast) {
            super(null);
            Intrinsics.checkNotNullParameter(reason, "reason");
            this.reason = reason;
            this.clearTask = clearTask;
            this.toast = toast;
        }

        public /* synthetic */ GoLogin(AuthReason authReason, boolean clearTask, String toast, int mask, DefaultConstructorMarker defaultConstructorMarker) {
            // Defaults path: when bit value 4 of mask is set, toast becomes null whatever was
            // passed. For example, DefaultBootstrapDecider passes mask 4, which yields toast null.
            this(authReason, clearTask, (mask &= 4) != 0 ? null : toast);
        }

        public final AuthReason getReason() {
            return this.reason;
        }

        public final boolean getClearTask() {
            return this.clearTask;
        }

        public final String getToast() {
            return this.toast;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GoLogin)) {
                return false;
            }
            GoLogin goLogin = (GoLogin) other;
            // Reasons are compared by reference, so equal reasons must be the same instance.
            if (this.reason != goLogin.reason) {
                return false;
            }
            if (this.clearTask != goLogin.clearTask) {
                return false;
            }
            // Toasts are compared null-safely, so two null toasts count as equal.
            if (!Intrinsics.areEqual(this.toast, goLogin.toast)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Standard 31-multiplier hash over all three fields, with int overflow wrapping. For
            // reason hash h, clearTask true and toast null, the result is (h*31+1)*31.
            int n = (this.reason.hashCode() * 31);
            n += this.clearTask ? 1 : 0;
            n = (n * 31);
            java.lang.String str = this.toast;
            if (str == null) {
                n += 0;
            } else {
                n += str.hashCode();
            }
            return n;
        }

        @Override
        public String toString() {
            return new StringBuilder()
                    .append("GoLogin(")
                    .append("reason=")
                    .append(this.reason)
                    .append(", ")
                    .append("clearTask=")
                    .append(this.clearTask)
                    .append(", ")
                    .append("toast=")
                    .append(this.toast)
                    .append(')')
                    .toString();
        }
    }

    public static final class GoMain extends BootstrapAction {
        public final boolean imPending;

        public GoMain(boolean imPending) {
            super(null);
            this.imPending = imPending;
        }

        public /* synthetic */ GoMain(boolean bl, int n, DefaultConstructorMarker defaultConstructorMarker) {
            // Defaults path: bit 1 of n forces imPending to false.
            this((n & 1) != 0 ? false : bl);
        }

        public final boolean getImPending() {
            return this.imPending;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof GoMain)) {
                return false;
            }
            GoMain goMain = (GoMain) other;
            if (this.imPending != goMain.imPending) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // The hash is 1 or 0, which matches equals on the single flag.
            return this.imPending ? 1 : 0;
        }

        @Override
        public String toString() {
            return new StringBuilder()
                    .append("GoMain(")
                    .append("imPending=")
                    .append(this.imPending)
                    .append(')')
                    .toString();
        }

        /**
         * Goes through the defaults path with mask 1, so imPending is false.
         */
        public GoMain() {
            this(false, 1, null);
        }
    }

    public static final class AskRetry extends BootstrapAction {
        public final String message;

        public final String getMessage() {
            return this.message;
        }

        /**
         * The message must be non-null, and hashCode relies on that.
         */
        public AskRetry(String message) {
            super(null);
            Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof AskRetry)) {
                return false;
            }
            AskRetry askRetry = (AskRetry) other;
            if (!Intrinsics.areEqual(this.message, askRetry.message)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            // Cannot throw on null, because the constructor rejects a null message.
            return this.message.hashCode();
        }

        @Override
        public String toString() {
            return new StringBuilder()
                    .append("AskRetry(")
                    .append("message=")
                    .append(this.message)
                    .append(')')
                    .toString();
        }
    }
}
