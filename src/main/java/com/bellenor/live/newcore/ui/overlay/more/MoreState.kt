/*
 * Immutable state for the more overlay: an optional config, top and bottom setting items, sound
 * effect items with panel visibility, selection and loading flags, and room notice and Telegram
 * texts.
 */
package com.bellenor.live.newcore.ui.overlay.more

import com.seldarel.bean.HnRoomSetBean
import com.seldarel.model.HnRoomSoundEffectModel

/**
 * Defaults give no config, empty lists, a hidden panel and a selectedSoundPos of -1, which is
 * below every valid list index.
 */
data class MoreState(
    val config: MoreOverlayConfig? = null,
    val topItems: List<HnRoomSetBean> = emptyList(),
    val bottomItems: List<HnRoomSetBean> = emptyList(),
    val soundItems: List<HnRoomSoundEffectModel.DBean.ListBean> = emptyList(),
    val soundPanelVisible: Boolean = false,
    val selectedSoundPos: Int = -1,
    val loadingSound: Boolean = false,
    val roomNoticeWord: String = "",          // 房间公告文字
    val roomTelegramUrl: String = "",         // Telegram 链接
)
