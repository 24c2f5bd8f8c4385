/*
 * Holds the hot-rank list state and turns intents into state changes and one-shot effects. Network
 * results never set state directly: fetch first reduces a LoadingState, then launches the request
 * on the main-thread scope. It feeds the outcome back through reduce as LoadSuccess or LoadFailed.
 * Init must come first, because fetch does nothing while roomId is blank. requestSeq lets only the
 * newest request's outcome apply.
 */
package com.bellenor.live.newcore.ui.overlay.hotrank

import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.HnUiUtils

/**
 * 直播间热力榜领域 Store（基于 BaseModuleStore<Intent, State, Effect>）。
 * 首次拉取 / 翻页 / 下拉刷新 / 切换榜单时段 / 点击榜单项；上下文由 Init 注入。
 */
class HotRankStore(
    private val repository: HotRankRepository = HotRankRepository()
) : BaseModuleStore<HotRankIntent, HotRankState, HotRankEffect>(HotRankState()) {
    // 副作用隔离的协程作用域。
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    // 单页拉取数量。
    private val pageSize = 20

    // 最近一次拉取的序号；只有最新一次请求的结果会被应用。
    private var requestSeq = 0

    // 按 range 拉取指定页；page==1 视为首屏/刷新，其余为下拉加载更多。
    // 翻页游标：page>1 取当前列表末项的 id 作为 last_log_id；首屏为空。
    private fun fetch(page: Int, nowRank: Boolean) {
        val roomId = getCurrentState().roomId
        if (roomId.isBlank()) return
        reduce(HotRankIntent.LoadingState(firstPage = page == 1, loading = true))
        // Paging uses the last loaded item's id as the cursor. For example, loading page 3 with 40
        // items sends the 40th item's id. An empty list or a null id gives an empty cursor, which
        // the repository omits.
        val lastLogId = if (page > 1) getCurrentState().items.lastOrNull()?.id.orEmpty() else ""
        // The counter is incremented before launch, so any request still in flight becomes stale.
        val seq = ++requestSeq
        scope.launch {
            val result = repository.fetchHotRank(roomId, page, pageSize, lastLogId, nowRank)
            // A stale result is dropped without touching the loading flags, because the newer
            // request owns them. For example, if Refresh is followed quickly by SwitchRange, the
            // first result is discarded even when it arrives last.
            if (seq != requestSeq) return@launch
            result.fold(
                onSuccess = { data ->
                    reduce(HotRankIntent.LoadSuccess(
                        page = page,
                        nowRank = nowRank,
                        range = data.range.orEmpty(),
                        list = data.list.orEmpty(),
                        rules = data.rule.orEmpty()
                    ))
                },
                onFailure = { error ->
                    val msg = error.message ?: HnUiUtils.getString(R.string.newcore_hot_rank_load_failed)
                    reduce(HotRankIntent.LoadFailed(msg))
                }
            )
        }
    }

    // 根据 nowRank 推导当前榜单标题。
    private fun titleTextFor(nowRank: Boolean): String =
        HnUiUtils.getString(if (nowRank) R.string.newcore_hot_rank_title_live else R.string.newcore_hot_rank_title_last)

    // 根据 nowRank 推导切换按钮文案（显示"切换到另一榜单"）。
    private fun toggleTextFor(nowRank: Boolean): String =
        HnUiUtils.getString(if (nowRank) R.string.newcore_hot_rank_toggle_last else R.string.newcore_hot_rank_toggle_live)

    override fun reduce(intent: HotRankIntent) {
        when (intent) {
            is HotRankIntent.Init -> {
                val same = getCurrentState().roomId == intent.roomId
                // Re-initialising the same room with data already loaded is a no-op. The same room
                // with an empty list refetches, for example after a failed first load.
                if (same && getCurrentState().items.isNotEmpty()) return
                setState(getCurrentState().copy(roomId = intent.roomId))
                fetch(page = 1, nowRank = getCurrentState().nowRank)
            }
            HotRankIntent.SwitchRange -> {
                val next = !getCurrentState().nowRank
                // Clearing items hides the old range's rows while the new range loads. Resetting
                // page keeps the cursor empty.
                setState(getCurrentState().copy(nowRank = next, page = 1, hasMore = true, items = emptyList()))
                fetch(page = 1, nowRank = next)
            }
            // Refresh keeps the current items until page 1 arrives and then replaces them. It is
            // not gated by loading; the sequence check discards whichever request it supersedes.
            HotRankIntent.Refresh -> fetch(page = 1, nowRank = getCurrentState().nowRank)
            HotRankIntent.LoadMore -> {
                // Prevents overlapping loads, and stops paging once a short page has cleared
                // hasMore.
                if (getCurrentState().loading || getCurrentState().loadingMore || !getCurrentState().hasMore) return
                fetch(page = getCurrentState().page + 1, nowRank = getCurrentState().nowRank)
            }
            is HotRankIntent.LoadingState -> setState(
                getCurrentState().copy(
                    loading = intent.firstPage && intent.loading,
                    loadingMore = !intent.firstPage && intent.loading,
                    errorMsg = ""
                )
            )
            is HotRankIntent.LoadSuccess -> {
                // Page 1 replaces the list and later pages append to it. For example, 20 items
                // plus 20 items gives 40 items after page 2.
                val merged = if (intent.page == 1) intent.list
                else getCurrentState().items.plus(intent.list)
                // nowRank comes from the request, and the title and toggle text are derived only
                // here, so they stay empty until the first success.
                setState(
                    getCurrentState().copy(
                        loading = false,
                        loadingMore = false,
                        errorMsg = "",
                        nowRank = intent.nowRank,
                        rangeText = intent.range,
                        titleText = titleTextFor(intent.nowRank),
                        toggleText = toggleTextFor(intent.nowRank),
                        page = intent.page,
                        // 本页返回条数不足一页即视为到底。
                        hasMore = intent.list.size >= pageSize,
                        items = merged,
                        rules = intent.rules
                    )
                )
            }
            is HotRankIntent.LoadFailed -> {
                // A failure keeps items and page, so a failed LoadMore retries the same page next
                // time. The message goes both into state and into a toast effect.
                setState(getCurrentState().copy(loading = false, loadingMore = false, errorMsg = intent.message))
                emitEffect(HotRankEffect.ShowToast(intent.message))
            }
            HotRankIntent.ClickRule -> {
                if (getCurrentState().rules.isNotEmpty()) {
                    // The rules are passed to the effect as a fresh ArrayList copy of the current
                    // list.
                    emitEffect(HotRankEffect.ShowRule(ArrayList(getCurrentState().rules)))
                } else {
                    emitEffect(HotRankEffect.ShowToast(HnUiUtils.getString(R.string.newcore_hot_rank_no_rules)))
                }
            }
            is HotRankIntent.ClickRoom -> {
                // Clicking the current room, or an item with a blank room id, emits nothing.
                if (intent.roomId != getCurrentState().roomId && intent.roomId.isNotBlank()) {
                    // 发 Effect 通知上层切换直播间。
                    emitEffect(HotRankEffect.EnterOtherRoom(intent.roomId))
                }
            }
        }
    }
}
