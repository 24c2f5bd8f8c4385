/*
 * Keeps the contribution rank state for one room, with separate day and week lists, and turns
 * intents into state changes and one-off effects. Init resets both lists and loads the selected
 * tab. SwitchTab loads a tab only if it has not been loaded yet, and Refresh and Retry reload the
 * current tab. loadCurrent first reduces LoadStarted, then fetches in a coroutine and feeds the
 * result back into reduce as LoadSuccess or LoadFailed, so every state change goes through reduce.
 */
package com.bellenor.live.newcore.ui.overlay.contributionrank

import com.seldarel.model.HnRankModel
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.HnUiUtils

/**
 * 贡献榜 Store。
 *
 * 说明：
 * 1. Store 只负责状态收口，不直接持有 Activity/Adapter；
 * 2. 日榜、周榜各自记录是否已加载，切换 Tab 时只加载尚未加载过的榜单。
 */
internal class ContributionRankStore(
    private val repository: ContributionRankRepository = ContributionRankRepository()
) : BaseModuleStore<ContributionRankIntent, ContributionRankState, ContributionRankEffect>(
    ContributionRankState()
) {
    /**
     * SupervisorJob keeps a failed fetch from cancelling the scope for later launches, and
     * Dispatchers.Main makes the callbacks run reduce on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    override fun reduce(intent: ContributionRankIntent) {
        when (intent) {
            is ContributionRankIntent.Init -> {
                // Repeating Init with the same room and host role after either tab has loaded does
                // nothing, so reopening the overlay keeps its data instead of fetching again.
                if (currentState.roomId == intent.roomId && currentState.isHost == intent.isHost && (currentState.dayLoaded || currentState.weekLoaded)) {
                    return
                }
                setState(
                    currentState.copy(
                        roomId = intent.roomId,
                        isHost = intent.isHost,
                        dayList = ContributionRankState().dayList,
                        weekList = ContributionRankState().weekList,
                        dayLoaded = false,
                        weekLoaded = false
                    )
                )
                // Init does not change the tab, so this loads whichever tab was selected last, day
                // or week.
                loadCurrent(refresh = false, force = true)
            }

            is ContributionRankIntent.SwitchTab -> {
                // The tab must be stored before loading, because loadCurrent reads
                // currentState.tab to choose which list to fetch.
                setState(currentState.copy(tab = intent.tab, errorMsg = ""))
                val loaded = when (intent.tab) {
                    ContributionTab.Day -> currentState.dayLoaded
                    ContributionTab.Week -> currentState.weekLoaded
                }
                if (!loaded) {
                    loadCurrent(refresh = false, force = true)
                }
            }

            ContributionRankIntent.Refresh -> {
                loadCurrent(refresh = true, force = true)
            }

            ContributionRankIntent.Retry -> {
                loadCurrent(refresh = false, force = true)
            }

            is ContributionRankIntent.LoadStarted -> {
                // loading and refreshing exclude each other: a refresh sets only refreshing, so a
                // full-page loading view is not shown over the list.
                setState(
                    currentState.copy(
                        loading = !intent.refresh,
                        refreshing = intent.refresh,
                        errorMsg = ""
                    )
                )
            }

            is ContributionRankIntent.LoadSuccess -> {
                // intent.tab is the tab captured when the request started, so a late day result
                // still fills dayList even if the user has switched to week.
                val state = when (intent.tab) {
                    ContributionTab.Day -> currentState.copy(
                        dayList = intent.list,
                        dayLoaded = true
                    )

                    ContributionTab.Week -> currentState.copy(
                        weekList = intent.list,
                        weekLoaded = true
                    )
                }
                setState(
                    state.copy(
                        loading = false,
                        refreshing = false,
                        errorMsg = ""
                    )
                )
            }

            is ContributionRankIntent.LoadFailed -> {
                // The lists and loaded flags stay as they were, so data already shown remains
                // after a failed reload.
                setState(
                    currentState.copy(
                        loading = false,
                        refreshing = false,
                        errorMsg = intent.message
                    )
                )
                emitEffect(ContributionRankEffect.ShowToast(intent.message))
            }
        }
    }

    fun onRankItemClick(item: HnRankModel.DBean.RankBean) {
        // Hosts never open user pages, and neither do rows whose user_id is "-999" or whose
        // user_rank_show_flg is "N".
        if (currentState.isHost) return
        if ("-999" == item.user_id) return
        if ("N" == item.user_rank_show_flg) return

        // A null user_id becomes an empty string, and a blank id emits no effect.
        val userId = item.user_id.orEmpty()
        if (!userId.isBlank()) {
            emitEffect(ContributionRankEffect.OpenUserHome(userId))
        }
    }

    private fun loadCurrent(refresh: Boolean, force: Boolean) {
        val roomId = currentState.roomId
        // With no room id, nothing is fetched and LoadStarted is not sent, so the loading flags
        // stay unchanged.
        if (roomId.isBlank()) return

        val currentTab = currentState.tab
        val loaded = when (currentTab) {
            ContributionTab.Day -> currentState.dayLoaded
            ContributionTab.Week -> currentState.weekLoaded
        }
        if (!force && loaded) return

        reduce(ContributionRankIntent.LoadStarted(refresh))
        scope.launch {
            // roomId and currentTab are read before the launch, so the request and the LoadSuccess
            // tab stay matched even if the state changes while it runs.
            repository.fetchRank(roomId, currentTab.apiValue)
                .onSuccess { list ->
                    reduce(ContributionRankIntent.LoadSuccess(currentTab, list))
                }
                .onFailure { error ->
                    reduce(
                        ContributionRankIntent.LoadFailed(
                            error.message ?: HnUiUtils.getStringById(R.string.newcore_contribution_rank_load_failed)
                        )
                    )
                }
        }
    }
}
