/*
 * Message from a login step, held as one text string and sorted by kind into server, toast and
 * user variants. Each variant rejects a null string, but the base class stores whatever text it is
 * given.
 */
package app.login2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class LoginMessage {
    public final String text;

    public LoginMessage(String text) {
        this.text = text;
    }

    /**
     * The marker is ignored; the variants call this form, and it only stores the text.
     */
    public LoginMessage(String text, DefaultConstructorMarker marker) {
        this(text);
    }

    public final String getText() {
        return this.text;
    }

    public static final class ServerMessage extends LoginMessage {
        public ServerMessage(String msg) {
            super(msg, null);
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }

    public static final class ToastMessage extends LoginMessage {
        public ToastMessage(String msg) {
            super(msg, null);
            Intrinsics.checkNotNullParameter(msg, "msg");
        }
    }

    public static final class UserMessage extends LoginMessage {
        public UserMessage(String userMessage) {
            super(userMessage, null);
            Intrinsics.checkNotNullParameter(userMessage, "userMessage");
        }
    }
}
