/*
 * Drives a dialog that binds a phone number to the account by sending an SMS code and then
 * submitting it. Text edits go to the base class with the Reducer passed to its constructor, while
 * the send and submit clicks are handled here. Each click validates the trimmed phone, then runs a
 * repository call in a coroutine with a loading flag set around it, and reports the result as
 * Toast or Dismiss effects. A successful send starts a 60-second countdown that blocks resending
 * through canSendCode.
 */
package app.team.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import app.util.PhoneNumberValidator
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviViewModel
import com.bellenor.live.ui.main.dialog.RealTeamSideMenuRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

class TeamBindPhoneViewModel(
    private val repository: UserApi
) : BaseMviViewModel<TeamBindPhoneViewModel.State, TeamBindPhoneViewModel.Action, TeamBindPhoneViewModel.Effect>(State(), Reducer) {

    data class State(
        val phone: String = "",
        val verifyCode: String = "",
        val phoneError: String? = null,
        val verifyCodeError: String? = null,
        @get:JvmName("isSubmitting") val submitting: Boolean = false,
        val sendLoading: Boolean = false,
        val sendCountdownSec: Int = 0
    ) {
        /**
         * Both lengths count digits only, since the Reducer strips everything else; e.g. phone
         * "12345" with code "1234" gives false until a sixth digit is typed.
         */
        @get:JvmName("canSubmit") val canSubmit: Boolean
            get() = phone.length >= 6 &&
                verifyCode.length >= 4 &&
                !submitting &&
                !sendLoading

        /**
         * Stays false for the whole countdown, so a second send is blocked for 60 seconds after a
         * successful one.
         */
        @get:JvmName("canSendCode") val canSendCode: Boolean
            get() = phone.length >= 6 && sendCountdownSec <= 0 && !sendLoading && !submitting

        /**
         * Shows the remaining seconds, e.g. "42s", while counting down, and "Send" once the count
         * reaches 0.
         */
        val sendButtonText: String
            get() = if (sendCountdownSec > 0) "${sendCountdownSec}s" else "Send"
    }

    sealed class Action {
        data class PhoneChanged(val value: String) : Action()
        data class VerifyCodeChanged(val value: String) : Action()
        object SendCodeClicked : Action()
        object SubmitClicked : Action()
    }

    sealed class Effect {
        data class Toast(val message: String) : Effect()
        object Dismiss : Effect()
    }

    /**
     * Holds the running countdown so a new one can cancel it; null until the first successful
     * send.
     */
    private var countdownJob: Job? = null

    /**
     * Edit actions fall through to the base class, which was given the Reducer.
     */
    override fun onAction(action: Action) {
        when (action) {
            Action.SendCodeClicked -> sendCode()
            Action.SubmitClicked -> submit()
            else -> super.onAction(action)
        }
    }

    // Keeps only the digits of the edited field and clears that field's error
    private object Reducer : (State, Action) -> State? {
        /**
         * Returns null for the click actions, which onAction handles instead.
         */
        override fun invoke(state: State, action: Action): State? {
            return when (action) {
                is Action.PhoneChanged -> state.copy(phone = action.value.filter(Char::isDigit), phoneError = null)
                is Action.VerifyCodeChanged -> state.copy(verifyCode = action.value.filter(Char::isDigit), verifyCodeError = null)
                else -> null
            }
        }
    }

    /**
     * Checks run in order: empty phone, then format via both validators. Each failure sets
     * phoneError and stops before any request, and a valid phone still does nothing while
     * canSendCode is false.
     */
    fun sendCode() {
        val current = currentState
        val phone = current.phone.trim()
        if (phone.isEmpty()) {
            setState { it.copy(phoneError = AppUtils.getStringById(R.string.phone_account)) }
            return
        }

        if (!(PhoneNumberValidator.isValidPhoneNumber(phone) && AppUtils.accept(phone))) {
            setState { it.copy(phoneError = AppUtils.getStringById(R.string.phone_account_true)) }
            return
        }

        if (!current.canSendCode) {
            return
        }

        launch {
            setState { it.copy(sendLoading = true) }
            val result = repository.sendVerifyCode(phone)
            if (result.isSuccess) {
                emitEffect(Effect.Toast(AppUtils.getStringById(R.string.send_sms_success_notice_receive)))
                // The countdown starts only on success, so a failed send can be retried at once.
                startCountdown()
            } else {
                val msg = result.exceptionOrNull()?.message ?: "Send code failed"
                emitEffect(Effect.Toast(msg))
            }
            // Cleared on both branches so a later send or submit is not blocked.
            setState { it.copy(sendLoading = false) }
        }
    }

    fun startCountdown() {
        // Cancelling first keeps two loops from writing sendCountdownSec at once.
        countdownJob?.cancel()
        countdownJob = launch {
            var sec = 60
            // Publishes 60 down to 1, one second apart, so the text reads "60s" first and "1s"
            // last.
            while (sec > 0) {
                setState { it.copy(sendCountdownSec = sec) }
                delay(1000)
                sec -= 1
            }
            // Resets to 0 after the loop so canSendCode can become true again.
            setState { it.copy(sendCountdownSec = 0) }
        }
    }

    /**
     * Runs the same phone checks as sendCode, then needs a code of at least 4 digits; empty and
     * short codes get the same error.
     */
    fun submit() {
        val current = currentState
        val phone = current.phone.trim()

        if (phone.isEmpty()) {
            setState { it.copy(phoneError = AppUtils.getStringById(R.string.phone_account)) }
            return
        }

        if (!(PhoneNumberValidator.isValidPhoneNumber(phone) && AppUtils.accept(phone))) {
            setState { it.copy(phoneError = AppUtils.getStringById(R.string.phone_account_true)) }
            return
        }

        if (current.verifyCode.isEmpty()) {
            setState { it.copy(verifyCodeError = AppUtils.getStringById(R.string.log_input_ver_zy)) }
            return
        }

        if (current.verifyCode.length < 4) {
            setState { it.copy(verifyCodeError = AppUtils.getStringById(R.string.log_input_ver_zy)) }
            return
        }

        launch {
            setState { it.copy(submitting = true) }
            // Uses the code captured when submit was called, not any later edit.
            val result = repository.bindPhone(phone, current.verifyCode)
            if (result.isSuccess) {
                emitEffect(Effect.Toast(AppUtils.getStringById(R.string.bind_phone_success)))
                // Dismiss follows the success toast, so only a successful bind closes the dialog.
                emitEffect(Effect.Dismiss)
            } else {
                val msg = result.exceptionOrNull()?.message ?: "Bind phone failed"
                emitEffect(Effect.Toast(msg))
            }
            setState { it.copy(submitting = false) }
        }
    }

    // Factory with default real repository impl
    class Factory(
        private val repository: UserApi = RealTeamSideMenuRepository()
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // Any other requested class throws.
            if (modelClass.isAssignableFrom(TeamBindPhoneViewModel::class.java)) {
                return TeamBindPhoneViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
