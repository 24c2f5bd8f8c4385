/*
 * Backs a gift-code redemption screen with an MVI flow: the UI sends Intents through onAction or
 * dispatch, which either run a handler here or go to MviDelegate's reducer to produce a new State.
 * Loading share links and redeeming a code run in coroutines on the main dispatcher. Their results
 * are written back by dispatching ReplaceState built from the delegate's current state. One-off
 * outcomes go out as Effects: toasts, links to open, and reward dialogs. The scope is cancelled in
 * onCleared, so repository calls still in flight are abandoned.
 */
package braderia

import androidx.lifecycle.ViewModel
import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.newcore.base.Mvi
import com.bellenor.live.newcore.base.MviDelegate
import com.bellenor.live.ui.braderia.BradeRiaRewardUiModel
import com.bellenor.live.ui.braderia.RealBradeRiaRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.util.HnUiUtils

class BradeRiaViewModel(
    private val repository: BradeRiaRepository = RealBradeRiaRepository(),
) : ViewModel(), Mvi<BradeRiaViewModel.State, BradeRiaViewModel.Intent, BradeRiaViewModel.Effect> {

    data class State(
        val loading: Boolean = true,
        val submitting: Boolean = false,
        val codeText: String = "",
        val telegramChannelUrl: String = "",
        val telegramGroupUrl: String = "",
        val rules: List<String> = emptyList(),
    )

    sealed class Intent {
        object LoadShareLinks : Intent()
        object CopyChannelUrl : Intent()
        object CopyGroupUrl : Intent()
        data class InputChanged(val text: String) : Intent()
        object Redeem : Intent()
        data class ReplaceState(val state: State) : Intent()
    }

    sealed class Effect {
        data class Toast(val message: String) : Effect()
        data class OpenUrl(val url: String) : Effect()
        data class ShowRewardDialog(
            val message: String,
            val rewards: List<BradeRiaRewardUiModel>,
        ) : Effect()
    }

    /**
     * SupervisorJob keeps one failed launch from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The initial State already has loading true and the rules read from resources, so the rules
     * can be shown before any links arrive.
     */
    private val delegate = MviDelegate<State, Intent, Effect>(
        State(rules = loadRules()),
        ::reduceState
    )

    override val uiState: StateFlow<State> = delegate.uiState
    override val effect: Flow<Effect> = delegate.effect

    /**
     * LoadShareLinks, both copy intents and Redeem run handlers here and never reach the reducer.
     * InputChanged and ReplaceState fall through to the delegate.
     */
    override fun onAction(action: Intent) {
        when (action) {
            Intent.LoadShareLinks -> loadShareLinks()
            Intent.CopyChannelUrl -> copyChannelUrl()
            Intent.CopyGroupUrl -> copyGroupUrl()
            Intent.Redeem -> redeem()
            else -> delegate.onAction(action)
        }
    }

    // Intents the reducer does not handle yield null.
    private fun reduceState(state: State, intent: Intent): State? = when (intent) {
        is Intent.ReplaceState -> intent.state
        is Intent.InputChanged -> state.copy(codeText = intent.text)
        else -> null
    }

    /**
     * The resource is split into one rule per line, trimmed, and stripped of blank lines, so
     * "A\n\n B " becomes ["A", "B"].
     */
    private fun loadRules(): List<String> {
        return HnUiUtils.getString(R.string.gift_redemption_rules_default)
            .split("\n")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
    }

    fun dispatch(intent: Intent) = onAction(intent)

    /**
     * Each effect is emitted in its own coroutine, so callers never suspend.
     */
    private fun emitEffect(effect: Effect) {
        scope.launch { delegate.emitEffect(effect) }
    }

    private fun loadShareLinks() {
        // Loading is set before the request starts, so a reload shows loading again.
        dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = true)))
        scope.launch {
            repository.getShareLinks().onSuccess { links ->
                dispatch(
                    Intent.ReplaceState(
                        delegate.currentState.copy(
                            loading = false,
                            telegramChannelUrl = links.telegramChannelUrl,
                            telegramGroupUrl = links.telegramGroupUrl,
                            rules = loadRules(),
                        )
                    )
                )
            }.onFailure {
                // On failure, any earlier links are kept; only the loading flag and the rules are
                // refreshed.
                dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = false, rules = loadRules())))
            }
        }
    }

    private fun copyChannelUrl() {
        // A URL made only of whitespace counts as missing and shows a toast instead.
        val value = delegate.currentState.telegramChannelUrl.trim()
        if (value.isEmpty()) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.gift_redemption_link_unavailable)))
            return
        }
        emitEffect(Effect.OpenUrl(value))
    }

    private fun copyGroupUrl() {
        val value = delegate.currentState.telegramGroupUrl.trim()
        if (value.isEmpty()) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.gift_redemption_link_unavailable)))
            return
        }
        emitEffect(Effect.OpenUrl(value))
    }

    private fun redeem() {
        // Ignores Redeem while a request is in flight.
        if (delegate.currentState.submitting) return
        val code = delegate.currentState.codeText.trim()
        if (code.isEmpty()) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.gift_redemption_code_empty)))
            return
        }
        // Submitting is set synchronously before the launch, so a second Redeem that arrives
        // before the response is rejected by the guard above.
        dispatch(Intent.ReplaceState(delegate.currentState.copy(submitting = true)))
        scope.launch {
            repository.redeemGift(code).onSuccess { model ->
                dispatch(Intent.ReplaceState(delegate.currentState.copy(codeText = "", submitting = false)))
                val redeemData = model.d
                // The stored balance is updated only when the response carries a non-blank value.
                val balance = redeemData?.user_coin.orEmpty()
                if (balance.isNotBlank()) {
                    HnUserControl.getInstance().setUserCoin(balance)
                }
                // The top-level message wins when it is non-blank after trimming. For example, m =
                // " " with data message "Done" displays "Done".
                val displayMessage = model.m.trim().ifEmpty { redeemData?.message.orEmpty().trim() }
                val rewards = (redeemData?.list ?: emptyList()).map { BradeRiaRewardUiModel.companion.fromRewardItem(it) }
                // A non-empty reward list opens the dialog. Otherwise a toast shows the message,
                // or the default success text if the message is empty.
                if (rewards.isNotEmpty()) {
                    emitEffect(Effect.ShowRewardDialog(displayMessage, rewards))
                } else {
                    emitEffect(
                        Effect.Toast(
                            displayMessage.ifEmpty {
                                HnUiUtils.getString(R.string.gift_redemption_success)
                            }
                        )
                    )
                }
            }.onFailure { error ->
                dispatch(Intent.ReplaceState(delegate.currentState.copy(submitting = false)))
                // The error's own message is preferred over the generic failure text.
                emitEffect(Effect.Toast(error.message ?: HnUiUtils.getString(R.string.gift_redemption_failed)))
            }
        }
    }

    override fun onCleared() {
        // Cancels pending work before the ViewModel finishes clearing.
        scope.cancel()
        super.onCleared()
    }
}
