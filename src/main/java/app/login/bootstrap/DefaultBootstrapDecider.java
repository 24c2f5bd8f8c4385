/*
 * Stateless singleton that turns bootstrap inputs into actions. Redeem results, logout, explicit
 * reasons, network errors and session snapshots each map to a GoLogin, an AskRetry or null. Blank
 * or null messages are replaced by localized fallback strings read through AppContextHolder's
 * context. None of these methods ever returns GoMain. A null return means the caller takes no
 * redirect.
 */
package app.login.bootstrap;

import com.hn.library.base.AppContextHolder;

import com.teamgame.top.R;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import app.login2.RedeemResult;

import session.AccountKind;
import session.AuthReason;
import session.SessionSnapshot;

import kotlin.text.StringsKt;

public final class DefaultBootstrapDecider implements BootstrapDecider {

    /**
     * Shared instance, created once in the static initializer. The class keeps no state.
     */
    public static final DefaultBootstrapDecider instance;

    static {
        instance = new DefaultBootstrapDecider();
    }

    public DefaultBootstrapDecider() {
    }

    @Override
    public BootstrapAction resolveResult(RedeemResult result, AccountKind prevKind) {
        Intrinsics.checkNotNullParameter(result, "result");
        Intrinsics.checkNotNullParameter(prevKind, "prevKind");
        boolean bl = result instanceof RedeemResult.Success;
        if (bl) {
            // A successful result yields no action.
            return null;
        }
        // An invalid token leads to login only when the previous account kind was REGISTERED. Any
        // other kind gets null.
        boolean bl2 = result instanceof RedeemResult.TokenInvalid;
        if (bl2) {
            if (prevKind == AccountKind.REGISTERED) {
                // Goes to login with TOKEN_EXPIRED, keeps the task (clearTask false) and has no
                // toast, because mask 4 defaults the toast to null.
                return new BootstrapAction.GoLogin(AuthReason.TOKEN_EXPIRED, false, null, 4, null);
            }
            return null;
        }

        if (result instanceof RedeemResult.Error) {
            // A null or blank message falls back to the localized profile-fetch error. For
            // example, "  " becomes that resource string, while "Timeout" is kept as-is.
            String msg = ((RedeemResult.Error) result).getMsg();
            String m = null;
            if (msg != null) {
                if (!StringsKt.isBlank(msg)) {
                    m = msg;
                }
                if (m == null) {
                    m = AppContextHolder.getContext().getString(R.string.bootstrap_fetch_profile_failed);
                    Intrinsics.checkNotNullExpressionValue(m, "getContext().getString(R\u2026rap_fetch_profile_failed)");
                }
            } else {
                m = AppContextHolder.getContext().getString(R.string.bootstrap_fetch_profile_failed);
                Intrinsics.checkNotNullExpressionValue(m, "getContext().getString(R\u2026rap_fetch_profile_failed)");
            }
            return new BootstrapAction.AskRetry(m);
        }
        // Any RedeemResult subtype other than Success, TokenInvalid or Error throws here.
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public BootstrapAction resolveLogout() {
        // Logout always clears the task and shows the localized logout-success toast.
        return new BootstrapAction.GoLogin(AuthReason.USER_LOGOUT, true, AppContextHolder.getContext().getString(R.string.bootstrap_logout_success));
    }

    @Override
    public BootstrapAction resolveReason(AuthReason reason, String toast) {
        Intrinsics.checkNotNullParameter(reason, "reason");
        // Passes the reason through with clearTask true. The toast may be null.
        return new BootstrapAction.GoLogin(reason, true, toast);
    }

    @Override
    public BootstrapAction resolveNetworkError(String message) {
        // Same fallback rule as the Error branch above: a null or blank message is replaced by the
        // localized network-retry string.
        String text = message;
        if (text != null) {
            if (StringsKt.isBlank(text)) {
                text = null;
            }
            if (text == null) {
                text = AppContextHolder.getContext().getString(R.string.bootstrap_network_error_retry);
                Intrinsics.checkNotNullExpressionValue(text, "getContext().getString(R\u2026trap_network_error_retry)");
            }
        } else {
            text = AppContextHolder.getContext().getString(R.string.bootstrap_network_error_retry);
            Intrinsics.checkNotNullExpressionValue(text, "getContext().getString(R\u2026trap_network_error_retry)");
        }
        return new BootstrapAction.AskRetry(text);
    }

    @Override
    public BootstrapAction resolveSnapshot(SessionSnapshot snapshot) {
        Intrinsics.checkNotNullParameter(snapshot, "snapshot");
        // When login is not required, no action is returned.
        if (!snapshot.isLoginRequired()) {
            return null;
        }
        AuthReason reason = snapshot.getReason();
        if (reason == null) {
            // A snapshot with no reason defaults to TOKEN_EXPIRED. The task is kept and no toast
            // is shown.
            reason = AuthReason.TOKEN_EXPIRED;
        }
        return new BootstrapAction.GoLogin(reason, false, null, 4, null);
    }
}
