package com.bellenor.live.newcore.ui.overlay.hotrank

import com.seldarel.model.HnLiveRoomHotRankModel

/** 热力榜模块 UI 状态（纯数据）。 */
data class HotRankState(
    val roomId: String = "",
    val nowRank: Boolean = true,
    val loading: Boolean = false,
    val loadingMore: Boolean = false,
    val errorMsg: String = "",
    val rangeText: String = "",
    val titleText: String = "",
    val toggleText: String = "",
    val page: Int = 1,
    val hasMore: Boolean = true,
    val items: List<HnLiveRoomHotRankModel.DBean.ListBean> = emptyList(),
    val rules: List<HnLiveRoomHotRankModel.DBean.RuleBean> = emptyList()
)
