/*
 * Loads a dated list of recharge or withdrawal records for one channel and period, and exposes it
 * as an MVI state stream plus one-shot toast effects. Every state change copies the current state
 * and dispatches a ReplaceState intent, which the delegate's reducer adopts as the new state. The
 * refresh and load-more intents are caught in onAction and start loadData instead. loadData marks
 * the state busy and fetches the period on a main-thread coroutine scope, then its success or
 * failure path writes the final state. That scope is cancelled when the view model is cleared.
 */
package app.accounthistory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.accounthistory.AccountHistoryUtilsKt.formatAmount
import com.seldarel.model.HnWithDrawLogModel
import com.seldarel.model.RechargeLogApiModel
import com.bellenor.live.newcore.base.Mvi
import com.bellenor.live.newcore.base.MviDelegate
import com.bellenor.live.ui.account.history.AccountHistoryType
import com.bellenor.live.ui.account.history.HistoryPeriod
import com.bellenor.live.ui.account.history.RealAccountHistoryRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AccountHistoryPeriodViewModel(
    private val channel: AccountHistoryType,
    private val period: HistoryPeriod,
    private val repository: HistoryRepository = RealAccountHistoryRepository(),
) : ViewModel(),
    Mvi<AccountHistoryPeriodViewModel.State, AccountHistoryPeriodViewModel.Intent, AccountHistoryPeriodViewModel.AccountHistoryPeriodEffect> {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others, and the Main
     * dispatcher means the result callbacks copy and replace state on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /**
     * Both date labels start as empty strings; the reducer is the only place a new state is
     * produced.
     */
    private val delegate = MviDelegate<State, Intent, AccountHistoryPeriodEffect>(
        initialState = State(
            dateStartLabel = defaultStartLabel(),
            dateEndLabel = defaultEndLabel(),
        ),
        reducer = ::reduceState,
    )

    override val uiState: StateFlow<State> = delegate.uiState
    override val effect: Flow<AccountHistoryPeriodEffect> = delegate.effect

    fun dispatch(intent: Intent) {
        onAction(intent)
    }

    override fun onAction(action: Intent) {
        // Only the two load intents are handled here; ReplaceState goes on to the delegate and its
        // reducer.
        when (action) {
            Intent.RefreshIntent -> {
                // Loads only when nothing has been loaded for the current channel yet.
                if (isCurrentListEmpty() && !delegate.currentState.loading) {
                    loadData(refresh = false)
                }
            }

            Intent.LoadMoreIntent -> {
                // Reloads the same whole period with refreshing set instead of loading; no paging
                // position is passed.
                loadData(refresh = true)
            }

            else -> delegate.onAction(action)
        }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    fun loadData(refresh: Boolean) {
        // Returns early while loading is set; only loadData(false) sets that flag.
        if (delegate.currentState.loading) return

        // With refresh=false this sets loading, and with refresh=true it sets refreshing. The
        // previous error is cleared either way, and the lists stay as they are until the result
        // arrives.
        dispatch(
            Intent.ReplaceState(
                delegate.currentState.copy(
                    loading = !refresh,
                    refreshing = refresh,
                    errorMessage = null,
                )
            )
        )
        scope.launch {
            // The range is computed when the coroutine runs, from the current clock, so each
            // reload covers the period as of that moment, given as start and end seconds.
            val range = PeriodRangeHelper.INSTANCE.rangeFor(period, System.currentTimeMillis())
            // Channels other than CASH and WITHDRAW fetch nothing.
            when (channel) {
                AccountHistoryType.CASH -> repository.fetchRechargeLogs(range.startSec, range.endSec)
                    .onSuccess(::updateRechargeState)
                    .onFailure(::showError)

                AccountHistoryType.WITHDRAW -> repository.fetchWithdrawLogs(range.startSec, range.endSec)
                    .onSuccess(::updateWithdrawState)
                    .onFailure(::showError)

                else -> Unit
            }
        }
    }

    private fun updateWithdrawState(data: HnWithDrawLogModel.DBean?) {
        // Null data yields empty lists and labels and a null total, which normalizeText turns into
        // an empty string. The recharge list is cleared.
        updateState(
            withdrawItems = data?.list ?: emptyList(),
            rechargeItems = emptyList(),
            dateStartLabel = data?.showStartTime ?: "",
            dateEndLabel = data?.showEndTime ?: "",
            totalAmountLabel = data?.withdrawTotal?.toString(),
        )
    }

    private fun updateRechargeState(data: RechargeLogApiModel.DBean?) {
        updateState(
            withdrawItems = emptyList(),
            rechargeItems = data?.list ?: emptyList(),
            dateStartLabel = data?.showStartTime ?: "",
            dateEndLabel = data?.showEndTime ?: "",
            totalAmountLabel = data?.rechargeTotal,
        )
    }

    private fun updateState(
        withdrawItems: List<HnWithDrawLogModel.DBean.ListBean>,
        rechargeItems: List<RechargeLogApiModel.ItemBean>,
        dateStartLabel: String,
        dateEndLabel: String,
        totalAmountLabel: String?,
    ) {
        // Emptiness follows the list of the active channel; every non-CASH channel counts the
        // withdrawal list.
        val isEmpty = if (channel == AccountHistoryType.CASH) rechargeItems.isEmpty() else withdrawItems.isEmpty()
        dispatch(
            Intent.ReplaceState(
                delegate.currentState.copy(
                    loading = false,
                    refreshing = false,
                    withdrawItems = withdrawItems,
                    rechargeItems = rechargeItems,
                    dateStartLabel = dateStartLabel,
                    dateEndLabel = dateEndLabel,
                    totalAmountLabel = normalizeText(totalAmountLabel),
                    empty = isEmpty,
                )
            )
        )
    }

    /**
     * Keeps the lists already in state, so a failed reload leaves earlier data on screen, with
     * empty recomputed from it. errorMessage is null when the throwable has no message.
     */
    private fun showError(throwable: Throwable) {
        dispatch(
            Intent.ReplaceState(
                delegate.currentState.copy(
                    loading = false,
                    refreshing = false,
                    empty = isCurrentListEmpty(),
                    errorMessage = throwable.message,
                )
            )
        )
        // The toast falls back to a fixed text when the throwable has no message.
        emitEffect(
            AccountHistoryPeriodEffect.Toast(throwable.message ?: "加载失败")
        )
    }

    private fun emitEffect(effect: AccountHistoryPeriodEffect) {
        // Effects are sent from a coroutine on the view model's scope, so none are delivered once
        // onCleared has cancelled it.
        scope.launch {
            delegate.emitEffect(effect)
        }
    }

    fun isCurrentListEmpty(): Boolean {
        return if (channel == AccountHistoryType.CASH) {
            delegate.currentState.rechargeItems.isEmpty()
        } else {
            delegate.currentState.withdrawItems.isEmpty()
        }
    }

    private fun normalizeText(value: String?): String {
        // Null or blank totals become an empty string, for example " " gives "". Anything else
        // goes through formatAmount.
        return value?.takeIf { it.isNotBlank() }?.let(::formatAmount).orEmpty()
    }

    private fun defaultEndLabel(): String {
        return ""
    }

    private fun defaultStartLabel(): String {
        return ""
    }

    // Only ReplaceState carries a new state; the other intents are handled in onAction.
    private fun reduceState(
        state: State,
        action: Intent,
    ): State? {
        return when (action) {
            is Intent.ReplaceState -> action.state
            Intent.RefreshIntent -> null
            Intent.LoadMoreIntent -> null
        }
    }

    /**
     * loading and refreshing tell first loads from load-more reloads. empty is set by updateState
     * and showError, not derived from the lists on each read.
     */
    data class State(
        val loading: Boolean = false,
        val refreshing: Boolean = false,
        val withdrawItems: List<HnWithDrawLogModel.DBean.ListBean> = emptyList(),
        val rechargeItems: List<RechargeLogApiModel.ItemBean> = emptyList(),
        val dateStartLabel: String = "",
        val dateEndLabel: String = "",
        val totalAmountLabel: String = "",
        val empty: Boolean = false,
        val errorMessage: String? = null,
    )

    class ChannelViewModelFactory(
        private val channel: AccountHistoryType,
        private val period: HistoryPeriod,
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // modelClass is not checked; the new view model is cast unchecked to T.
            return AccountHistoryPeriodViewModel(channel, period) as T
        }
    }

    sealed class Intent {
        object LoadMoreIntent : Intent()
        object RefreshIntent : Intent()
        data class ReplaceState(val state: State) : Intent()
    }

    sealed class AccountHistoryPeriodEffect {
        data class Toast(val message: String) : AccountHistoryPeriodEffect()
    }

}
