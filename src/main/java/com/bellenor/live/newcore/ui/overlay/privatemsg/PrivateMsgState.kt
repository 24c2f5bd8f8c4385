/*
 * Holds the private message overlay's screen state as one immutable value. The defaults describe a
 * fresh screen that is still loading and has no data, and updates are made by copy.
 */
package com.bellenor.live.newcore.ui.overlay.privatemsg

import com.seldarel.model.HnMessageListDataModel
import com.seldarel.model.HnPublicChatTopModel
import com.bellenor.live.ui.chat.model.HnMostRichModel

data class PrivateMsgState(
    val roomId: String = "",
    val canLookUserHome: Boolean = true,
    val dialogs: List<HnMessageListDataModel.DBean.UserDialogBean> = emptyList(),
    val topMsgBean: HnPublicChatTopModel.DBean.TopMsgBean? = null,
    val richModel: HnMostRichModel? = null,
    val loading: Boolean = true
)
