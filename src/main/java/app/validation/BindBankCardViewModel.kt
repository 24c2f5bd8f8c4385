/*
 * On a save intent this checks the bank-card form and, when every field passes, sends the trimmed
 * holder, the account and the normalized IFSC through the repository. Screen state lives in
 * uiState, which holds one error text per field and the saving flag. One-time outcomes (saved, or
 * a failure toast) go out through the effect channel, and each is delivered to a single collector.
 * dispatchIntent is the only entry point: save runs its checks on the caller's thread, and only
 * the repository call and the effect sends run in the class's own main-dispatcher scope.
 */
package app.validation

import androidx.lifecycle.ViewModel
import app.util.AppUtils
import com.bellenor.live.ui.account.bank.RealBindBankRepository
import com.teamgame.top.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

/**
 * Bind bank card: checks the holder name, account number and IFSC the user typed, then saves them
 * (/user/withdraw/saveBankAccount). The IFSC counts after normalizing and must have 11 characters,
 * as the withdraw page checks it.
 */
class BindBankCardViewModel(
    private val repository: StringRepository = RealBindBankRepository()
) : ViewModel() {

    data class BindBankCardState(
        val holderError: String? = null,
        val accountError: String? = null,
        val ifscError: String? = null,
        val isSaving: Boolean = false,
    )

    sealed class IntentBindBankCard {
        data class InitPrefillIntent(val holderName: String, val accountNumber: String, val ifsc: String) : IntentBindBankCard()
        object ClearErrorsIntent : IntentBindBankCard()
        data class ClickSaveIntent(val holderName: String, val accountNumber: String, val bankIfsc: String) : IntentBindBankCard()
    }

    sealed class BindBankCardEffect {
        data class ToastEffect(val message: String) : BindBankCardEffect()
        object SavedEffect : BindBankCardEffect()
    }

    /**
     * SupervisorJob keeps one failing coroutine from cancelling the others; onCleared cancels the
     * whole scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val _uiState = MutableStateFlow(BindBankCardState())
    val uiState: StateFlow<BindBankCardState> = _uiState.asStateFlow()
    /**
     * Buffered, so effects sent while nobody collects wait for the next collector instead of being
     * lost.
     */
    private val _effect = Channel<BindBankCardEffect>(Channel.BUFFERED)
    val effect: Flow<BindBankCardEffect> = _effect.receiveAsFlow()

    fun dispatchIntent(intent: IntentBindBankCard) {
        when (intent) {
            // The fields already show the saved card; the check runs on what is in them at save.
            is IntentBindBankCard.InitPrefillIntent -> Unit
            IntentBindBankCard.ClearErrorsIntent ->
                _uiState.value = _uiState.value.copy(holderError = null, accountError = null, ifscError = null)
            is IntentBindBankCard.ClickSaveIntent -> save(intent)
        }
    }

    private fun save(intent: IntentBindBankCard.ClickSaveIntent) {
        // Drops a second save while one is in flight, so repeated taps send a single request.
        if (_uiState.value.isSaving) return
        val holder = intent.holderName.trim()
        val account = intent.accountNumber.trim()
        val ifsc = NameValidator.instance.normalize(intent.bankIfsc.trim())
        // Built fresh, so a failed check also clears errors left from an earlier attempt and keeps
        // isSaving false. Only an IFSC of exactly 11 characters after normalizing passes; 10 or 12
        // characters set ifscError and nothing is sent.
        val checked = BindBankCardState(
            holderError = if (holder.isBlank()) AppUtils.getStringById(R.string.bind_bank_holder_required) else null,
            accountError = if (account.isBlank()) AppUtils.getStringById(R.string.bind_bank_account_required) else null,
            ifscError = if (ifsc.length != 11) AppUtils.getStringById(R.string.withdraw_mvi_invalid_ifsc) else null,
        )
        if (checked.holderError != null || checked.accountError != null || checked.ifscError != null) {
            _uiState.value = checked
            return
        }
        // checked holds no errors here. isSaving is set before the launch so the guard above
        // already sees it.
        _uiState.value = checked.copy(isSaving = true)
        scope.launch {
            repository.bindBankCard(holder, account, ifsc)
                .onSuccess {
                    _uiState.value = _uiState.value.copy(isSaving = false)
                    emit(BindBankCardEffect.SavedEffect)
                }
                .onFailure { e ->
                    _uiState.value = _uiState.value.copy(isSaving = false)
                    // Shows the exception's own message when it has one, else the generic
                    // save-failed text.
                    emit(BindBankCardEffect.ToastEffect(e.message ?: AppUtils.getStringById(R.string.bind_bank_save_failed)))
                }
        }
    }

    private fun emit(effect: BindBankCardEffect) {
        scope.launch { _effect.send(effect) }
    }

    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
