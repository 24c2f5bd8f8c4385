/*
 * Sealed set of one-off outcomes for the stranger-message overlay: a toast, opening a chat dialog
 * with room and home-page flags, opening a user's home, or refresh done.
 */
package com.bellenor.live.newcore.ui.overlay.strangermsg

import com.seldarel.bean.HnChatFriendMsgBean

sealed class StrangerMsgEffect {
    data class ShowToast(val message: String) : StrangerMsgEffect()

    data class OpenChatDialog(
        val bean: HnChatFriendMsgBean,
        val userShowNew: Boolean,
        val roomId: String,
        val canLookHome: Boolean,
    ) : StrangerMsgEffect()

    data class OpenUserHome(val userId: String) : StrangerMsgEffect()

    object RefreshComplete : StrangerMsgEffect();
}
