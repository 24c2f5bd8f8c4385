/*
 * Checked exception that carries a LoginMessage and uses that message's text as its own message.
 */
package app.login2;

import kotlin.jvm.internal.Intrinsics;

public final class LoginException extends Exception {
    public final LoginMessage error;

    public LoginException(LoginMessage error) {
        super(error.getText());
        Intrinsics.checkNotNullParameter(error, "error");
        this.error = error;
    }

    public final LoginMessage getError() {
        return this.error;
    }
}
