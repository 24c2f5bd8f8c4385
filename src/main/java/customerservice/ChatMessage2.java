/*
 * Defines the chat row kinds that ChatAdapter displays. FaqList and Fallback hold no data and are
 * used through their INSTANCE singletons, while UserText carries the message text and compares by
 * value. Each subclass calls the marker constructor, which only delegates to the no-argument one.
 */
package customerservice;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class ChatMessage2 {
    public static final class FaqList extends ChatMessage2 {

        /**
         * Rows need this INSTANCE: FaqList inherits identity equals, so a new FaqList() never
         * matches it and ChatAdapter throws for that row.
         */
        public static final ChatMessage2.FaqList INSTANCE = new ChatMessage2.FaqList();

        public FaqList() {
            super(null);
        }
    }

    public static final class UserText extends ChatMessage2 {
        public final String content;

        public UserText(String content) {
            super(null);
            Intrinsics.checkNotNullParameter(content, "content");
            this.content = content;
        }

        public final String getContent() {
            return content;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof ChatMessage2.UserText)) return false;
            ChatMessage2.UserText other = (ChatMessage2.UserText) o;
            // Two UserText rows with equal content are equal, and hashCode uses the same content,
            // so they also hash alike.
            if (!Intrinsics.areEqual(this.content, other.content)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            return this.content.hashCode();
        }

        @Override
        public String toString() {
            return "UserText(content=" + this.content + ")";
        }
    }

    public static final class Fallback extends ChatMessage2 {

        public static final ChatMessage2.Fallback INSTANCE = new ChatMessage2.Fallback();

        public Fallback() {
            super(null);
        }
    }

    public ChatMessage2() {
    }

    public ChatMessage2(DefaultConstructorMarker marker) {
        this();
    }
}
