/*
 * Inputs to the contribution-rank screen. They cover both user actions and the load outcomes that
 * report a fetch starting, a rank list arriving for a tab, or a failure message.
 */
package com.bellenor.live.newcore.ui.overlay.contributionrank

import com.seldarel.model.HnRankModel

sealed class ContributionRankIntent {
    data class Init(val roomId: String, val isHost: Boolean) : ContributionRankIntent()
    data class SwitchTab(val tab: ContributionTab) : ContributionRankIntent()
    object Refresh : ContributionRankIntent()
    object Retry : ContributionRankIntent()

    data class LoadStarted(val refresh: Boolean) : ContributionRankIntent()
    /**
     * Carries the tab that the list belongs to.
     */
    data class LoadSuccess(val tab: ContributionTab, val list: List<HnRankModel.DBean.RankBean>) : ContributionRankIntent()
    data class LoadFailed(val message: String) : ContributionRankIntent()
}
