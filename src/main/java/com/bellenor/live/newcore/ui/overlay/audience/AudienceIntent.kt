/*
 * The audience list's inputs: user actions (init, tab switch, refresh, retry, paging) and load
 * results (loading, success, failure).
 */
package com.bellenor.live.newcore.ui.overlay.audience

import com.bellenor.live.room.model.HnRoomOnlineUserModel

sealed class AudienceIntent {

    data class Init(
        val roomId: String,
        val userRole: String,
        val hostUserId: String = ""
    ) : AudienceIntent()

    data class SwitchTab(val tab: AudienceTab) : AudienceIntent()
    object Refresh : AudienceIntent()
    object Retry : AudienceIntent()
    object LoadMore : AudienceIntent()

    /**
     * firstPage and pullToRefresh tell an initial or pulled load apart from paging; pullToRefresh
     * defaults to false.
     */
    data class LoadingState(
        val firstPage: Boolean,
        val loading: Boolean,
        val pullToRefresh: Boolean = false
    ) : AudienceIntent()

    /**
     * Carries one page of users for a tab; roomOnlineCount is nullable, so a result can lack the
     * count.
     */
    data class LoadSuccess(
        val tab: AudienceTab,
        val page: Int,
        val users: List<HnRoomOnlineUserModel.DBean.ListBean>,
        val hasMore: Boolean,
        val roomOnlineCount: Int?
    ) : AudienceIntent()

    data class LoadFailed(val message: String) : AudienceIntent()
}
