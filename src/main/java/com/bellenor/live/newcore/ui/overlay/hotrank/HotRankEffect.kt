package com.bellenor.live.newcore.ui.overlay.hotrank

import com.seldarel.model.HnLiveRoomHotRankModel

/**
 * HotRankEffect：Hot Rank store 的一次性副作用定义。
 * 作用：承接提示、跳转和规则弹层这类不应持久化进 state 的瞬时事件。
 */
sealed class HotRankEffect {
    /**
     * ShowToast：承接当前链路需要向用户展示的提示文案。
     */
    data class ShowToast(val message: String) : HotRankEffect()

    /**
     * ShowRule：展示Hot Rank的规则弹窗。
     */
    data class ShowRule(val rules: ArrayList<HnLiveRoomHotRankModel.DBean.RuleBean>) : HotRankEffect()

    /**
     * EnterOtherRoom：进入榜单中的其他直播间。
     */
    data class EnterOtherRoom(val roomId: String) : HotRankEffect()
}
