/*
 * Adapts a user's CustomConversationFilter for the native layer by wrapping each EMAConversation
 * in a Conversation before the owner decides.
 */
package io.agora.chat.adapter;

import io.agora.chat.Conversation;
import io.agora.chat.CustomConversationFilter;

public class EMACustomConversationFilter {

    private CustomConversationFilter owner;

    public EMACustomConversationFilter(CustomConversationFilter owner) {
        this.owner = owner;
    }

    public boolean filter(EMAConversation conversation) {
        if(owner != null) {
            return owner.filter(new Conversation(conversation));
        }
        // A null owner lets every conversation pass.
        return true;
    }
}
