/*
 * Immutable screen state holding the selected tab, the loading, refreshing and error fields, and a
 * separately cached list and loaded flag for each of the day and week tabs.
 */
package com.bellenor.live.newcore.ui.overlay.contributionrank

import com.seldarel.model.HnRankModel

data class ContributionRankState(
    val roomId: String = "",
    val isHost: Boolean = false,
    val tab: ContributionTab = ContributionTab.Day,
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val errorMsg: String = "",

    val dayList: List<HnRankModel.DBean.RankBean> = emptyList(),
    val weekList: List<HnRankModel.DBean.RankBean> = emptyList(),
    val dayLoaded: Boolean = false,
    val weekLoaded: Boolean = false,
) {
    /**
     * Any tab other than Day reads the week list.
     */
    val currentList: List<HnRankModel.DBean.RankBean>
        get() = if (tab == ContributionTab.Day) dayList else weekList
}
