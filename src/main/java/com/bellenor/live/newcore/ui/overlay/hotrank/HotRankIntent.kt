package com.bellenor.live.newcore.ui.overlay.hotrank

import com.seldarel.model.HnLiveRoomHotRankModel

/**
 * HotRankIntent：Hot Rank store 的统一入口意图定义。
 * 作用：把Hot Rank中初始化、分页、切榜和用户操作归口成统一 Intent。
 */
sealed class HotRankIntent {
    /**
     * Init：初始化时把直播间上下文交给 HotRankStore。
     */
    data class Init(val roomId: String) : HotRankIntent()

    /**
     * SwitchRange：承接Hot Rank中切榜事件。
     */
    object SwitchRange : HotRankIntent()


    /**
     * Refresh：承接榜单刷新事件，并驱动对应数据区域重新加载。
     */
    object Refresh : HotRankIntent()

    /**
     * LoadMore：承接加载更多事件，并驱动对应数据区域重新加载。
     */
    object LoadMore : HotRankIntent()


    /**
     * LoadSuccess：承接加载成功事件，携带页码、榜单数据与规则。
     */
    data class LoadSuccess(
        val page: Int,
        val nowRank: Boolean,
        val range: String,
        val list: List<HnLiveRoomHotRankModel.DBean.ListBean>,
        val rules: List<HnLiveRoomHotRankModel.DBean.RuleBean>
    ) : HotRankIntent()

    /**
     * LoadFailed：承接加载失败事件，携带失败提示文案。
     */
    data class LoadFailed(val message: String) : HotRankIntent()

    /**
     * LoadingState：承接加载状态事件，再统一交给对应状态链路处理。
     */
    data class LoadingState(val firstPage: Boolean, val loading: Boolean) : HotRankIntent()

    /**
     * ClickRule：承接点击规则事件。
     */
    object ClickRule : HotRankIntent()


    /**
     * ClickRoom：承接榜单中点击直播间的行为。
     */
    data class ClickRoom(val roomId: String) : HotRankIntent()
}
