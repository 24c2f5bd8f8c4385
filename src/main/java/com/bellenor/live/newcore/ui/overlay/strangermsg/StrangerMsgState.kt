/*
 * Immutable snapshot of the stranger-message overlay. Its defaults mean an empty first page: page
 * 1, hasMore true, no items, nothing loading and no error.
 */
package com.bellenor.live.newcore.ui.overlay.strangermsg

import com.seldarel.model.HnMessageListDataModel

data class StrangerMsgState(
    val roomId: String = "",
    val canLookUserHome: Boolean = true,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val page: Int = 1,
    val hasMore: Boolean = true,
    val items: List<HnMessageListDataModel.DBean.UserDialogBean> = emptyList(),
    val unreadTotal: Int = 0,
    val errorMsg: String = "",
)
