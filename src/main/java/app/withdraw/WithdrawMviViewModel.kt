/*
 * Runs the withdrawal screen as an MVI view model. Intents go through onAction: loading,
 * submitting, confirming and refreshing start coroutines on a private scope, and the rest go to
 * reduceState through MviDelegate. Every network result is written back as a ReplaceState built
 * from delegate.currentState. A submit checks the bank fields, fetches the service charge, stores
 * a PendingWithdraw and sends it at once. A successful withdrawal clears the pending request and
 * reloads the index while keeping the current amount selection.
 */
package app.withdraw

import androidx.lifecycle.ViewModel
import app.util.HnUiUtils
import com.hn.library.control.HnUserControl
import com.seldarel.model.HnWithdrawIndexModel
import com.teamgame.top.R
import com.bellenor.live.newcore.base.Mvi
import com.bellenor.live.newcore.base.MviDelegate
import com.bellenor.live.ui.account.withdraw.RealWithdrawRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import user.coin.CoinEvents
import java.util.Locale

/**
 * 提现：MVI 逻辑。
 * 网络协程使用 [scope]，在 [onCleared] 中 cancel。
 */
class WithdrawMviViewModel(
    private val repository: WithdrawApi = RealWithdrawRepository(),
) : ViewModel(), Mvi<WithdrawMviViewModel.State, WithdrawMviViewModel.Intent, WithdrawMviViewModel.Effect> {

    /**
     * Set only after a non-null service charge comes back, and cleared only when the withdrawal
     * succeeds. After a failed submit it is kept, so a later Confirm sends the same request again.
     */
    private var pendingWithdraw: PendingWithdraw? = null

    /**
     * LoadPage, Submit, Confirm and Refresh are handled by onAction itself, while SelectAmount,
     * SyncBalance and ReplaceState reach reduceState.
     */
    sealed class Intent {
        data class LoadPage(val maxMoney: String, val category: String) : Intent()
        data class SelectAmount(val index: Int) : Intent()
        object Submit : Intent()
        object Confirm : Intent()
        object Refresh : Intent()
        object SyncBalance : Intent()
        data class ReplaceState(val state: State) : Intent()
    }

    /**
     * selectedAmountIndex starts at 0, but applyIndexBean sets it to -1 when the server returns no
     * combos.
     */
    data class State(
        val loading: Boolean = false,
        val category: String = "",
        val maxWithdrawMoney: String = "",
        val withdrawCombos: List<HnWithdrawIndexModel.WithdrawComboBean> = emptyList(),
        val selectedAmountIndex: Int = 0,
        val hasServerBinding: Boolean = false,
        val bankAccount: String = "",
        val ifscCode: String = "",
        val holderName: String = "",
        val remainingWithdrawLimit: String = "",
        val nobleDailyWithdrawLimit: String = "",
        val nobleDailyWithdrawTimes: String = "",
    ) {
        /** 是否已绑定银行卡，同 [hasServerBinding]。 */
        val isBankBound: Boolean
            get() = hasServerBinding
    }

    sealed class Effect {
        data class Toast(val message: String) : Effect()
        object Success : Effect()
        data class ShowErrorDialog(val message: String) : Effect()
    }

    data class PendingWithdraw(
        val amountStr: String,
        val category: String,
        val bankAccount: String,
        val ifsc: String,
        val holder: String,
        val comboId: String,
    )

    /**
     * Main dispatcher, so state writes run on the UI thread; SupervisorJob keeps one failed
     * request from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    private val delegate = MviDelegate<State, Intent, Effect>(State(), ::reduceState)

    /**
     * Returns null for every intent it does not handle itself.
     */
    private fun reduceState(state: State, intent: Intent): State? {
        return when (intent) {
            is Intent.ReplaceState -> intent.state
            Intent.SyncBalance -> {
                val control = HnUserControl.getInstance()
                // The categories "dot" and "dot_to_technician" read the dot balance; any other
                // category reads the coin balance.
                val balance = when (state.category.trim()) {
                    "dot", "dot_to_technician" -> control.dot ?: ""
                    else -> control.coin ?: ""
                }
                // 避免用 "0" 覆盖已有的非 0 maxWithdrawMoney
                if (balance.isBlank() || (balance == "0" && state.maxWithdrawMoney.isNotBlank() && state.maxWithdrawMoney != "0")) state else state.copy(maxWithdrawMoney = balance)
            }
            is Intent.SelectAmount -> {
                // An index outside the list leaves the state as it is: with 2 combos, index 3
                // changes nothing.
                if (intent.index in state.withdrawCombos.indices) {
                    state.copy(selectedAmountIndex = intent.index)
                } else {
                    state
                }
            }
            else -> null
        }
    }

    override val uiState: StateFlow<State> = delegate.uiState
    override val effect: Flow<Effect> = delegate.effect

    fun dispatch(intent: Intent) = onAction(intent)

    /** 等价于 [dispatch]。 */
    override fun onAction(action: Intent) {
        // LoadPage, Submit, Confirm and Refresh start side effects here; every other intent goes
        // to the delegate and so to reduceState.
        when (action) {
            is Intent.LoadPage -> loadPage(action.category, action.maxMoney)
            Intent.Submit -> prepareWithdraw()
            Intent.Confirm -> finalizeWithdraw()
            Intent.Refresh -> reloadIndex()
            else -> delegate.onAction(action)
        }
    }

    override fun onCleared() {
        // Cancelling the scope stops pending requests and effect emissions before the ViewModel is
        // torn down.
        scope.cancel()
        super.onCleared()
    }

    private fun emitEffect(e: Effect) {
        // Effects are sent from a new coroutine, so none is delivered once the scope has been
        // cancelled.
        scope.launch { delegate.emitEffect(e) }
    }

    private fun loadPage(category: String, maxWithdrawMoney: String) {
        // Replaces the whole state, so combos, bank data and limits from an earlier page are
        // cleared before the new fetch.
        delegate.onAction(
            Intent.ReplaceState(State(loading = true, category = category, maxWithdrawMoney = maxWithdrawMoney))
        )
        fetchIndex(category)
    }

    private fun fetchIndex(category: String) {
        scope.launch {
            // The balance sync finishes before the index request starts, because both run in order
            // in one coroutine.
            syncBalanceFromServer(category)
            repository.fetchWithdrawIndex(category)
                .onSuccess { applyIndexBean(it) }
                .onFailure { e ->
                    delegate.onAction(Intent.ReplaceState(delegate.currentState.copy(loading = false)))
                    emitEffect(Effect.Toast(e.message ?: HnUiUtils.getString(R.string.withdraw_mvi_load_failed)))
                }
        }
    }

    private fun prepareWithdraw() {
        val state = delegate.currentState
        // The checks run in a fixed order, and only the first failing one shows a toast.
        if (!state.hasServerBinding) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.withdraw_mvi_bind_required)))
            return
        }
        if (state.withdrawCombos.isEmpty() || state.selectedAmountIndex !in state.withdrawCombos.indices) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.withdraw_mvi_select_amount)))
            return
        }
        val combo = state.withdrawCombos[state.selectedAmountIndex]
        val bankAccount = state.bankAccount.trim()
        val ifsc = state.ifscCode.trim()
        val holder = state.holderName.trim()
        if (bankAccount.isBlank() || ifsc.isBlank() || holder.isBlank()) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.withdraw_mvi_fill_bank)))
            return
        }
        if (!isValidIfsc(ifsc)) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.withdraw_mvi_invalid_ifsc)))
            return
        }
        // The amount is taken from consume, or from coin when consume is null or blank after
        // trimming.
        val amount = combo.consume?.trim().orEmpty().ifEmpty { combo.coin?.trim().orEmpty() }
        if (amount.isBlank()) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.withdraw_mvi_select_amount)))
            return
        }
        // Uses the combo's own category when it has one; otherwise it uses the page category.
        val category = combo.category?.trim()?.takeIf { it.isNotEmpty() } ?: state.category
        scope.launch {
            repository.fetchServiceCharge(amount, category)
                .onSuccess { charge ->
                    if (charge == null) {
                        emitEffect(Effect.Toast(HnUiUtils.getString(R.string.withdraw_mvi_no_data)))
                    } else {
                        // A blank combo_id is stored as "" and later sent as null.
                        pendingWithdraw = PendingWithdraw(amount, category, bankAccount, ifsc, holder, combo.combo_id ?: "")
                        // The request is sent right away after the charge check; Confirm only
                        // sends the stored request again.
                        finalizeWithdraw()
                    }
                }
                .onFailure { e ->
                    emitEffect(Effect.Toast(e.message ?: HnUiUtils.getString(R.string.withdraw_mvi_request_failed)))
                }
        }
    }

    private fun finalizeWithdraw() {
        val pending = pendingWithdraw ?: return
        scope.launch {
            repository.submitWithdraw(
                money = pending.amountStr,
                category = pending.category,
                vcode = "",
                accountNumber = pending.bankAccount,
                accountName = pending.holder,
                ifscCode = pending.ifsc,
                isReSubmit = false,
                comboId = pending.comboId.ifBlank { null },
            ).onSuccess { bean ->
                bean?.let {
                    // Only a returned user_coin updates maxWithdrawMoney; dot and cash are saved
                    // to HnUserControl without changing the screen state.
                    it.user_coin?.let { coin ->
                        HnUserControl.getInstance().setUserCoin(coin)
                        delegate.onAction(Intent.ReplaceState(delegate.currentState.copy(maxWithdrawMoney = coin)))
                        CoinEvents.postCoinUpdated()
                    }
                    it.user_dot?.let { dot ->
                        HnUserControl.getInstance().setUserDot(dot)
                    }
                    it.user_cash?.let { cash ->
                        HnUserControl.getInstance().setUserCash(cash)
                    }
                }
                // Runs even when the response bean is null, so any success ends the pending
                // request.
                pendingWithdraw = null
                // showLoading = false means keepSelection = true, so the chosen amount survives
                // the reload.
                reloadIndex(showLoading = false)
                emitEffect(Effect.Success)
            }.onFailure { e ->
                emitEffect(Effect.ShowErrorDialog(e.message ?: HnUiUtils.getString(R.string.withdraw_mvi_failed)))
            }
        }
    }

    /**
     * Turns a withdraw-index response into screen state; a null bean gives an empty list and no
     * bank binding.
     */
    private fun applyIndexBean(bean: HnWithdrawIndexModel.DBean?, keepSelection: Boolean = false) {
        val combos = bean?.list.orEmpty()
        val ui = bean?.user_bank_info
        val bankAccount = ui?.user_bank_number.orEmpty()
        val bankName = ui?.user_bank_name.orEmpty()
        val ifscCode = ui?.user_bank_ifsc.orEmpty()
        // Binding needs both the bank number and the bank name; the IFSC code is not part of this
        // check.
        val hasServerBinding = bankAccount.isNotBlank() && bankName.isNotBlank()
        val prevSelection = if (keepSelection) delegate.currentState.selectedAmountIndex else -1
        val nextIndex = when {
            combos.isEmpty() -> -1
            // With keepSelection, a previous index of 2 stays when 3 combos come back but becomes
            // 0 when only 2 come back. Without keepSelection, prevSelection is -1, so the index is
            // 0, or -1 if the list is empty.
            prevSelection in combos.indices -> prevSelection
            else -> 0
        }
        delegate.onAction(
            Intent.ReplaceState(
                delegate.currentState.copy(
                    loading = false,
                    withdrawCombos = combos,
                    selectedAmountIndex = nextIndex,
                    hasServerBinding = hasServerBinding,
                    bankAccount = bankAccount,
                    ifscCode = ifscCode,
                    holderName = bankName,
                    remainingWithdrawLimit = bean?.remaining_withdraw_limit.orEmpty().ifEmpty { bean?.normal_withdraw_limit.orEmpty() },
                    nobleDailyWithdrawLimit = bean?.noble_daily_withdraw_limit.orEmpty().ifEmpty { bean?.vip_withdraw_limit.orEmpty() },
                    nobleDailyWithdrawTimes = bean?.noble_daily_withdraw_times.orEmpty(),
                ),
            )
        )
    }

    /**
     * Refresh uses the default showLoading = true, which shows the spinner and resets the
     * selection to the first combo.
     */
    private fun reloadIndex(showLoading: Boolean = true) {
        val category = delegate.currentState.category
        // Does nothing before LoadPage has set a category.
        if (category.isBlank()) return
        scope.launch {
            if (showLoading) {
                delegate.onAction(Intent.ReplaceState(delegate.currentState.copy(loading = true)))
            }
            syncBalanceFromServer(category)
            repository.fetchWithdrawIndex(category)
                .onSuccess { applyIndexBean(it, keepSelection = !showLoading) }
                .onFailure { e ->
                    delegate.onAction(Intent.ReplaceState(delegate.currentState.copy(loading = false)))
                    emitEffect(Effect.Toast(e.message ?: HnUiUtils.getString(R.string.withdraw_mvi_load_failed)))
                }
        }
    }

    private suspend fun syncBalanceFromServer(category: String) {
        repository.fetchAccountInfo(category)
            .onSuccess { moneyRaw ->
                val money = moneyRaw?.trim().orEmpty()
                // A failed call or a blank value leaves both the stored balance and
                // maxWithdrawMoney as they are.
                if (money.isBlank()) return@onSuccess
                val control = HnUserControl.getInstance()
                // Same category split as SyncBalance; only the coin branch posts CoinEvents.
                when (category.trim()) {
                    "dot", "dot_to_technician" -> control.setUserDot(money)
                    else -> {
                        control.setUserCoin(money)
                        CoinEvents.postCoinUpdated()
                    }
                }
                delegate.onAction(Intent.ReplaceState(delegate.currentState.copy(maxWithdrawMoney = money)))
            }
    }

    /**
     * Only the length is checked: an 11-character trimmed code passes and a 10-character one
     * fails; the uppercase step does not change the length.
     */
    private fun isValidIfsc(ifsc: String): Boolean = ifsc.trim().uppercase(Locale.ROOT).length == 11
}
