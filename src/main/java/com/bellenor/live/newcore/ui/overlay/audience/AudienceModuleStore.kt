/*
 * Holds the audience overlay's state for one room: a normal and a VIP paged list, the visible tab,
 * loading flags, and the viewer's role and host id. Every intent goes through reduce. fetchCurrent
 * sends a LoadingState intent, runs the repository call on an IO coroutine, and feeds LoadSuccess
 * or LoadFailed back into reduce. Each tab keeps its own page, hasMore and loaded flag, so
 * returning to a loaded tab shows its cached list. Row, avatar and follow clicks read the visible
 * tab's currentUsers by index and answer with effects.
 */
package com.bellenor.live.newcore.ui.overlay.audience

import app.util.AppUtils
import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.room.TtRoomConstans
import com.bellenor.live.room.model.HnRoomOnlineUserModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AudienceModuleStore(
    private val roomIdSeed: String,
    private val repository: AudienceRepository = AudienceRepository(),
) : BaseModuleStore<AudienceIntent, AudienceState, AudienceEffect>(
    AudienceState(
        roomId = roomIdSeed
    )
) {
    /**
     * SupervisorJob means one failed fetch does not cancel the other launched fetches. reduce and
     * setState are then called from this IO coroutine.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun reduce(intent: AudienceIntent) {
        when (intent) {
            is AudienceIntent.Init -> {
                // A blank room id never counts as the same room, so Init with a blank id always
                // clears both tabs' lists.
                val sameRoom = currentState.roomId == intent.roomId && intent.roomId.isNotBlank()
                val sameRole = currentState.userRole == intent.userRole
                val sameHost = currentState.hostUserId == intent.hostUserId
                val hasCachedList = currentState.normalLoaded || currentState.vipLoaded
                // A different room drops both tabs' cached pages so neither shows the old audience.
                val fresh = AudienceState(roomId = intent.roomId)
                val base = if (sameRoom) currentState else currentState.copy(
                    normalUsers = fresh.normalUsers,
                    normalPage = fresh.normalPage,
                    normalHasMore = fresh.normalHasMore,
                    normalLoaded = false,
                    vipUsers = fresh.vipUsers,
                    vipPage = fresh.vipPage,
                    vipHasMore = fresh.vipHasMore,
                    vipLoaded = false,
                )
                setState(
                    base.copy(
                        roomId = intent.roomId,
                        userRole = intent.userRole,
                        hostUserId = intent.hostUserId,
                    )
                )
                if (sameRoom && sameRole && sameHost && hasCachedList) return
                if (!sameRoom || !sameRole || !hasCachedList) {
                    fetchCurrent(firstPage = true)
                }
            }

            is AudienceIntent.SwitchTab -> {
                // Only a tab that has never loaded is fetched. A tab that loaded before keeps its
                // list and page until Refresh or Retry.
                val wasNormalCached = currentState.normalLoaded
                val wasVipCached = currentState.vipLoaded
                setState(
                    currentState.copy(
                        tab = intent.tab,
                        errorMsg = ""
                    )
                )
                val needFetch = when (intent.tab) {
                    AudienceTab.Normal -> !wasNormalCached
                    AudienceTab.Vip -> !wasVipCached
                }
                if (needFetch) {
                    fetchCurrent(firstPage = true)
                }
            }

            // Refresh always reloads page 1. The pullToRefresh flag makes LoadingState set
            // refreshing instead of loading.
            AudienceIntent.Refresh -> fetchCurrent(
                firstPage = true,
                isPullToRefresh = true,
            )

            AudienceIntent.Retry -> fetchCurrent(firstPage = true)
            AudienceIntent.LoadMore -> {
                // Skips the request while a first-page load or another page load is running, so
                // the same next page is not requested twice.
                if (currentState.loading || currentState.loadingMore) return
                val hasMore = when (currentState.tab) {
                    AudienceTab.Normal -> currentState.normalHasMore
                    AudienceTab.Vip -> currentState.vipHasMore
                }
                if (!hasMore) return
                fetchCurrent(firstPage = false)
            }
            is AudienceIntent.LoadingState -> setState(
                currentState.copy(
                    loading = intent.loading && intent.firstPage && !intent.pullToRefresh,
                    refreshing = intent.loading && intent.firstPage && intent.pullToRefresh,
                    loadingMore = intent.loading && !intent.firstPage,
                    errorMsg = "",
                )
            )
            is AudienceIntent.LoadSuccess -> {
                val updatedState = when (intent.tab) {
                    AudienceTab.Normal -> {
                        // Page 1 replaces the list and later pages append to it. Example: with 40
                        // users from pages 1–2, a page 3 of 20 gives 60 users and normalPage 3.
                        val users = if (intent.page == 1) {
                            intent.users
                        } else {
                            currentState.normalUsers + intent.users
                        }
                        currentState.copy(
                            normalPage = intent.page,
                            normalHasMore = intent.hasMore,
                            normalUsers = users,
                            normalLoaded = true,
                        )
                    }

                    AudienceTab.Vip -> {
                        val users = if (intent.page == 1) {
                            intent.users
                        } else {
                            currentState.vipUsers + intent.users
                        }
                        currentState.copy(
                            vipPage = intent.page,
                            vipHasMore = intent.hasMore,
                            vipUsers = users,
                            vipLoaded = true,
                        )
                    }
                }
                // A page without an online count keeps the previous roomOnlineCount. All three
                // loading flags are cleared whichever tab loaded.
                setState(
                    updatedState.copy(
                        loading = false,
                        refreshing = false,
                        loadingMore = false,
                        roomOnlineCount = intent.roomOnlineCount
                            ?: updatedState.roomOnlineCount,
                        errorMsg = "",
                    )
                )
            }

            is AudienceIntent.LoadFailed -> {
                setState(
                    currentState.copy(
                        loading = false,
                        refreshing = false,
                        loadingMore = false,
                        errorMsg = intent.message
                    )
                )
                // A failure sets errorMsg in state and also emits a one-off toast with the same
                // text.
                emitEffect(AudienceEffect.Toast(intent.message))
            }
        }
    }

    /**
     * Opens the admin sheet for a row only when the row is not the viewer, not the host, and its
     * role is one the viewer may manage.
     */
    fun onRowClick(index: Int) {
        val item = currentState.currentUsers.getOrNull(index) ?: return
        val userId = item.user_id.orEmpty()
        if (userId.isBlank()) return
        if (HnUserControl.getInstance().isSelf(userId)) return
        if (userId == currentState.hostUserId.trim()) return

        val currentRole = currentState.userRole
        val targetRole = item.user_role_flg.orEmpty()
        // Super admins may manage anyone. Owners may manage anyone but super admins. Admins may
        // manage anyone but owners and super admins. Every other role may manage no one.
        val canManage = when {
            TtRoomConstans.userIsSuperAdmin(currentRole) -> true
            TtRoomConstans.userIsOwner(currentRole) -> !TtRoomConstans.userIsSuperAdmin(targetRole)
            TtRoomConstans.userIsAdmin(currentRole) -> {
                !TtRoomConstans.userIsOwner(targetRole) && !TtRoomConstans.userIsSuperAdmin(
                    targetRole
                )
            }

            else -> false
        }
        if (canManage) {
            emitEffect(AudienceEffect.OpenUserAdminSheet(userId))
        }
    }

    fun onAvatarClick(index: Int) {
        val item = currentState.currentUsers.getOrNull(index) ?: return
        val userId = item.user_id.orEmpty()
        if (userId.isBlank()) return
        emitEffect(AudienceEffect.OpenUserProfile(userId))
    }

    fun onFollowClick(index: Int) {
        val item = currentState.currentUsers.getOrNull(index) ?: return
        val userId = item.user_id.orEmpty()
        // A follow_flg of -1 skips the request. Flag 0 sends "N" and any other value sends "Y". On
        // success, "Y" stores 0 and anything else stores 1.
        if (userId.isBlank() || item.follow_flg == -1) return
        val targetIsFollow = if (item.follow_flg == 0) "N" else "Y"
        HnUserControl.getInstance().setFollow(
            userId,
            targetIsFollow,
            object : HnUserControl.UserOperationListener {
                override fun onSuccess(uid: String, isfollow: String, resp: Any?) {
                    // The row is looked up again by index because the list may have changed while
                    // the request ran. The item is changed in place rather than through setState,
                    // so FollowStateChanged is what tells the view to redraw that row.
                    val latest = currentState.currentUsers.getOrNull(index) ?: return
                    latest.follow_flg = if (isfollow == "Y") 0 else 1
                    emitEffect(AudienceEffect.FollowStateChanged(index))
                }

                override fun onError(code: Int, msg: String) {
                    emitEffect(AudienceEffect.Toast(msg))
                }
            }
        )
    }

    /**
     * roomId and tab are read before launching, so the result is applied to the tab that asked for
     * it even if the user switches tabs meanwhile. With a blank room id nothing happens and no
     * loading flag is set.
     */
    private fun fetchCurrent(firstPage: Boolean, isPullToRefresh: Boolean = false) {
        val roomId = currentState.roomId
        val tab = currentState.tab
        if (roomId.isBlank()) return

        // The next page is the tab's stored page plus one. Example: vipPage 2 gives targetPage 3.
        val targetPage = if (firstPage) 1 else (
                when (tab) {
                    AudienceTab.Normal -> currentState.normalPage
                    AudienceTab.Vip -> currentState.vipPage
                } + 1
                )
        // The loading flags are set synchronously, before the coroutine starts. This is what
        // LoadMore's guard reads to block a second request.
        reduce(
            AudienceIntent.LoadingState(
                firstPage = firstPage,
                loading = true,
                pullToRefresh = isPullToRefresh,
            )
        )
        ioScope.launch {
            val result = when (tab) {
                AudienceTab.Normal -> repository.fetchNormalUsers(roomId, targetPage)
                AudienceTab.Vip -> repository.fetchVipUsers(roomId, targetPage)
            }
            result.onSuccess { pageResult ->
                // A result for a room that is no longer current is dropped.
                if (currentState.roomId != roomId) return@onSuccess
                reduce(
                    AudienceIntent.LoadSuccess(
                        tab = tab,
                        page = targetPage,
                        users = pageResult.users,
                        hasMore = pageResult.hasMore,
                        roomOnlineCount = pageResult.roomOnlineCount,
                    )
                )
            }.onFailure { error ->
                val message = error.message ?: AppUtils.getStringById(R.string.newcore_audience_refresh_failed)
                // When the exception has no message, the string resource is used as the error
                // text.
                reduce(AudienceIntent.LoadFailed(message))
            }
        }
    }
}
