/*
 * One-off events: showing a toast message, or opening a user's home page by id.
 */
package com.bellenor.live.newcore.ui.overlay.contributionrank

sealed class ContributionRankEffect {
    data class ShowToast(val message: String) : ContributionRankEffect()
    data class OpenUserHome(val userId: String) : ContributionRankEffect()
}
