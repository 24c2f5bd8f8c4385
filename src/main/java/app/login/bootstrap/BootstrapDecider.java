/*
 * Contract that maps bootstrap outcomes to a BootstrapAction. DefaultBootstrapDecider returns null
 * where no action is needed.
 */
package app.login.bootstrap;

import app.login2.RedeemResult;

import session.AccountKind;
import session.AuthReason;
import session.SessionSnapshot;

public interface BootstrapDecider {

    BootstrapAction resolveResult(RedeemResult result, AccountKind prevKind);

    BootstrapAction resolveLogout();

    BootstrapAction resolveReason(AuthReason reason, String toast);

    BootstrapAction resolveNetworkError(String message);

    BootstrapAction resolveSnapshot(SessionSnapshot snapshot);
}
