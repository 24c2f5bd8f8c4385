/*
 * Drives a recharge screen by loading payment combos and their channels from a repository,
 * tracking the selected combo and placing an order that returns a payment web URL. State is held
 * by an MviDelegate whose reducer is reduceState. onAction handles LoadData, Refresh, Submit and
 * ConfirmChannel itself and passes every other intent on to the delegate. Async results are
 * written back by dispatching ReplaceState, built from the state current at that moment. The
 * expected call order is Submit, which validates and emits Confirm, then ConfirmChannel, which
 * emits Submitting, then OpenPayWeb or Toast, and finally Idle.
 */
package recharge

import androidx.lifecycle.ViewModel

import app.log.LogFacade
import app.util.AppUtils

import com.hn.library.control.HnUserControl
import com.seldarel.model.HnRechargeModel
import com.teamgame.top.R
import com.bellenor.live.newcore.base.Mvi
import com.bellenor.live.newcore.base.MviDelegate
import com.bellenor.live.ui.account.recharge.RealRechargeRepository

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 充值 MVI：组合选中与支付提交逻辑收拢在 Action 内。
 */
class RechargeMviViewModel(
    private val repository: RechargeRepository = RealRechargeRepository()
) : ViewModel(), Mvi<RechargeMviViewModel.State, RechargeMviViewModel.Intent, RechargeMviViewModel.Effect> {

    /**
     * The channels list always mirrors payment_channels of the combo at selectedIndex. After a
     * load that returns no combos, selectedIndex is -1.
     */
    data class State(
        /** 加载中 */
        val loading: Boolean = true,
        /** 是否已成功拉过一次接口 */
        val hasLoadedOnce: Boolean = false,
        val rechargeData: HnRechargeModel.DBean? = null,
        val combos: List<HnRechargeModel.DBean.RechargeComboBean> = emptyList(),
        val channels: List<HnRechargeModel.DBean.RechargePaymentChannelBean> = emptyList(),
        val selectedIndex: Int = 0
    )

    /**
     * Only ReplaceState, SyncCoin and SelectCombo reach reduceState. The other intents start side
     * effects in onAction.
     */
    sealed class Intent {
        data class ReplaceState(val state: State) : Intent()
        data class LoadData(
            /** null：仅在尚无成功加载记录时展示骨架；true/false：强制指定 */
            val showSkeleton: Boolean? = null,
            /** 刷新时保留当前选中档位，越界时回到第一档 */
            val preserveSelection: Boolean = false
        ) : Intent()
        object SyncCoin : Intent()
        object Refresh : Intent()
        data class SelectCombo(val index: Int) : Intent()
        object Submit : Intent()
        /** 选中支付渠道后下单并打开 H5 */
        data class ConfirmChannel(val channel: HnRechargeModel.DBean.RechargePaymentChannelBean) : Intent()
    }

    sealed class Effect {
        data class Toast(val message: String) : Effect()
        /** 金额与渠道校验通过 */
        object Confirm : Effect()
        /** 提交下单中 */
        object Submitting : Effect()
        data class OpenPayWeb(val url: String) : Effect()
        /** 提交流结束（成功/失败） */
        object Idle : Effect()
        object Dismiss : Effect()
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the others. onCleared cancels
     * the whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val delegate = MviDelegate<State, Intent, Effect>(State(), ::reduceState)
    override val uiState: StateFlow<State> = delegate.uiState
    override val effect: Flow<Effect> = delegate.effect
    /**
     * Each effect is sent from its own coroutine, so callers return without suspending.
     */
    private fun emitEffect(effect: Effect) {
        scope.launch { delegate.emitEffect(effect) }
    }

    /**
     * Blocks a second order while one is in flight. It is set in submitRecharge and cleared in
     * that method's finally block.
     */
    private var submitting = false

    override fun onAction(action: Intent) {
        when (action) {
            is Intent.ConfirmChannel -> submitRecharge(action.channel)
            Intent.Submit -> {
                val snapshot = delegate.currentState
                val count = snapshot.combos.size
                // Guards against an empty list and a stale index. For example, with 3 combos and
                // selectedIndex -1 or 3, the user gets the select-amount toast instead of Confirm.
                if (count <= 0 || snapshot.selectedIndex !in 0 until count) {
                    emitEffect(Effect.Toast(AppUtils.getStringById(R.string.recharge_mvi_select_amount)))
                } else if (snapshot.channels.isEmpty()) {
                    emitEffect(Effect.Toast(AppUtils.getStringById(R.string.recharge_mvi_no_payment_channel)))
                } else {
                    emitEffect(Effect.Confirm)
                }
            }
            is Intent.LoadData -> loadData(action.showSkeleton, action.preserveSelection)
            Intent.Refresh -> refresh()
            else -> delegate.onAction(action)
        }
    }

    fun dispatch(intent: Intent) {
        onAction(intent)
    }

    /**
     * Returns null for intents this reducer does not handle.
     */
    private fun reduceState(state: State, action: Intent): State? = when (action) {
        is Intent.ReplaceState -> action.state
        is Intent.SyncCoin -> syncUserCoin(state)
        is Intent.SelectCombo -> reduceSelectCombo(state, action.index)
        else -> null
    }

    private fun channelsOf(
        combo: HnRechargeModel.DBean.RechargeComboBean?
    ): List<HnRechargeModel.DBean.RechargePaymentChannelBean> = combo?.payment_channels ?: emptyList()

    fun refresh() {
        dispatch(Intent.SyncCoin)
        // The coin is synced first, then data is reloaded without a skeleton so the current
        // content stays on screen and the chosen combo is kept.
        loadData(showSkeleton = false, preserveSelection = true)
    }

    fun loadData(showSkeleton: Boolean?, preserveSelection: Boolean) {
        // With showSkeleton null, the skeleton shows only before the first successful load. For
        // example, hasLoadedOnce false gives true.
        val useSkeleton = showSkeleton ?: (!delegate.currentState.hasLoadedOnce)
        // -1 is never a valid index, so a load without preservation falls to the first combo at
        // the index check below.
        val startingSelectedIndex =
            if (preserveSelection) delegate.currentState.selectedIndex else -1
        if (useSkeleton) {
            dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = true)))
        }
        scope.launch {
            repository.loadPaymentOptions()
                .onSuccess { recharge ->
                    val combos = recharge?.recharge_combo ?: emptyList()
                    // Example: a preserved index 4 against a new list of 3 combos resets to 0, and
                    // an empty list gives -1 with empty channels.
                    val selectedIndex = when {
                        combos.isEmpty() -> -1
                        startingSelectedIndex !in combos.indices -> 0
                        else -> startingSelectedIndex
                    }
                    val selectedCombo = combos.getOrNull(selectedIndex)
                    // Copies the state current when the load finishes, not a copy taken before it
                    // started. Changes made during the request survive except for the fields
                    // overwritten here.
                    dispatch(
                        Intent.ReplaceState(
                            delegate.currentState.copy(
                                loading = false,
                                hasLoadedOnce = true,
                                rechargeData = recharge,
                                combos = combos,
                                selectedIndex = selectedIndex,
                                channels = channelsOf(selectedCombo)
                            )
                        )
                    )
                }
                .onFailure { throwable ->
                    if (useSkeleton) {
                        // Clears loading only when this call set it. The earlier data and
                        // hasLoadedOnce are left as they were.
                        dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = false)))
                    }
                    emitEffect(
                        Effect.Toast(throwable.message ?: AppUtils.getStringById(R.string.recharge_mvi_load_failed))
                    )
                }
        }
    }

    private fun reduceSelectCombo(state: State, index: Int): State {
        // An out-of-range index returns the state unchanged, so the selection and channels stay
        // consistent.
        if (index !in state.combos.indices) return state
        return state.copy(
            selectedIndex = index,
            channels = channelsOf(state.combos[index])
        )
    }

    fun submitRecharge(channel: HnRechargeModel.DBean.RechargePaymentChannelBean) {
        // A call while an order is pending is ignored silently, with no toast.
        if (submitting) return
        val snapshot = delegate.currentState
        // The combo is read from the state at call time. A missing selection stops the submit
        // before any flag is set.
        val combo =
            snapshot.combos.getOrNull(snapshot.selectedIndex) ?: run {
                emitEffect(Effect.Toast(AppUtils.getStringById(R.string.recharge_mvi_select_amount)))
                return
            }
        val channelId = channel.payment_channel_id.orEmpty()
        if (channelId.isBlank()) {
            emitEffect(Effect.Toast(AppUtils.getStringById(R.string.recharge_mvi_channel_unavailable)))
            return
        }

        // Set before the coroutine starts, so a repeated tap before createOrder runs is already
        // rejected.
        submitting = true
        emitEffect(Effect.Submitting)
        LogFacade.logInfo(
            "[Pay]-flow",
            "submit comboId=${combo.recharge_combo_id} channelId=$channelId coin=${combo.recharge_combo_coin}"
        )
        scope.launch {
            try {
                repository.createOrder(combo.recharge_combo_id, channelId)
                    .onSuccess { webUrl ->
                        LogFacade.logInfo("[Pay]-flow", "openPayWeb urlLen=${webUrl.length}")
                        emitEffect(Effect.OpenPayWeb(webUrl))
                    }
                    .onFailure { throwable ->
                        LogFacade.logDebug("[Pay]-flow", "submit fail ${throwable.message}")
                        emitEffect(Effect.Toast(throwable.message ?: AppUtils.getStringById(R.string.recharge_mvi_pay_failed)))
                    }
            } finally {
                // Runs after success, after failure, and if createOrder throws, so the guard is
                // always released and Idle follows the earlier Submitting.
                submitting = false
                emitEffect(Effect.Idle)
            }
        }
    }

    /**
     * Writes the coin into the existing user object of rechargeData in place, then returns a copy
     * that points to the same object. A blank coin or missing data leaves the state unchanged.
     */
    fun syncUserCoin(state: State): State {
        val coin = HnUserControl.getInstance().coin.orEmpty()
        if (coin.isBlank()) return state

        val recharge = state.rechargeData ?: return state
        recharge.user?.user_coin = coin
        return state.copy(rechargeData = recharge)
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }

    companion object {
        /** 默认渠道：优先 is_default，其次 is_recommended，再取 sort 最小者，最后取第一个 */
        fun pickDefaultChannel(
            channels: List<HnRechargeModel.DBean.RechargePaymentChannelBean>
        ): HnRechargeModel.DBean.RechargePaymentChannelBean? {
            if (channels.isEmpty()) return null
            // The flags are checked in order: the first default channel wins, then the first
            // recommended one, then the lowest sort. For example, with sorts 3, 1 and 2 and no
            // flags, the channel with sort 1 is chosen.
            return channels.firstOrNull { it.isIs_default }
                ?: channels.firstOrNull { it.isIs_recommended }
                ?: channels.minByOrNull { it.sort }
                ?: channels.first()
        }
    }
}
