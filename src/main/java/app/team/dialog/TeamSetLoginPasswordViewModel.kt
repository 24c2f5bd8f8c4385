/*
 * Backs a dialog that sets a new login password using an SMS verification code. The reducer in the
 * constructor applies field edits to `State`, and `onAction` sends the send-code and submit clicks
 * to coroutines that call `UserApi` and report back through `Toast` and `CloseEffect` effects.
 * `State` flags such as `sendLoading`, `submitting` and `sendCountdownSec` gate the buttons while
 * work is running. If the user profile already holds a phone number, phone input is locked and the
 * API calls receive a null phone instead of a typed number.
 */
package app.team.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.AppUtils
import app.util.PhoneNumberValidator
import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviViewModel
import com.bellenor.live.ui.main.dialog.RealTeamSideMenuRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import login.LoginModeStore

/**
 * The reducer keeps only digits in phone and code input, so "138 0013-8000" becomes "13800138000".
 * Each edit clears that field's error. Phone edits yield null while `phoneInputEnabled` is false,
 * which keeps a bound number from being changed. The click actions also fall to `else` and yield
 * null here, since `onAction` handles them.
 */
class TeamSetLoginPasswordViewModel(
    private val repository: UserApi
) : BaseMviViewModel<
    TeamSetLoginPasswordViewModel.State,
    TeamSetLoginPasswordViewModel.TeamSetLoginPasswordAction,
    TeamSetLoginPasswordViewModel.TeamSetLoginPasswordEffect
>(
    initialState = createInitialState(),
    reducer = { state, action ->
        when (action) {
            is TeamSetLoginPasswordAction.PhoneChanged ->
                if (!state.phoneInputEnabled) null else state.copy(
                    phone = action.value.filter { it.isDigit() },
                    phoneError = null
                )
            is TeamSetLoginPasswordAction.VerifyCodeChanged ->
                state.copy(
                    verifyCode = action.value.filter { it.isDigit() },
                    verifyCodeError = null
                )
            is TeamSetLoginPasswordAction.PasswordChanged ->
                state.copy(password = action.value, passwordError = null)
            is TeamSetLoginPasswordAction.PasswordAgainChanged ->
                state.copy(passwordAgain = action.value, passwordAgainError = null)
            else -> null
        }
    }
) {

    // Holds the running countdown so that starting a new one can cancel the old one first.
    private var countdownJob: Job? = null

    // `phone` is the editable value and `boundPhone` is the number taken from the profile. Both
    // start equal, and `phoneInputEnabled` decides which one counts.
    data class State(
        val phone: String = "",
        val boundPhone: String = "",
        val verifyCode: String = "",
        val password: String = "",
        val passwordAgain: String = "",
        val phoneError: String? = null,
        val verifyCodeError: String? = null,
        val passwordError: String? = null,
        val passwordAgainError: String? = null,
        val submitting: Boolean = false,
        val sendLoading: Boolean = false,
        val sendCountdownSec: Int = 0,
        val phoneInputEnabled: Boolean = true
    ) {
        /**
         * Requires at least 6 characters in whichever phone source is active, no running countdown
         * and no send or submit in flight. While the countdown shows 42, this is false.
         */
        val canSendCode: Boolean
            get() {
                val phoneOk = if (phoneInputEnabled) {
                    phone.length >= 6
                } else {
                    boundPhone.length >= 6
                }
                return phoneOk && sendCountdownSec <= 0 && !sendLoading && !submitting
            }

        /**
         * Checks only that fields are present and long enough, not that the passwords match.
         * `submit()` does the full validation.
         */
        val canSubmit: Boolean
            get() {
                return verifyCode.isNotEmpty() &&
                    password.length >= 6 &&
                    passwordAgain.length >= 6 &&
                    !submitting && !sendLoading
            }

        /**
         * Shows the remaining seconds during the countdown, for example 42 gives "42s".
         */
        val sendButtonText: String
            get() = if (sendCountdownSec > 0) "${sendCountdownSec}s" else "Send"
    }

    sealed class TeamSetLoginPasswordAction {
        data class PhoneChanged(val value: String) : TeamSetLoginPasswordAction()
        data class VerifyCodeChanged(val value: String) : TeamSetLoginPasswordAction()
        data class PasswordChanged(val value: String) : TeamSetLoginPasswordAction()
        data class PasswordAgainChanged(val value: String) : TeamSetLoginPasswordAction()
        object SendCodeClickedAction : TeamSetLoginPasswordAction()
        object SubmitClickedAction : TeamSetLoginPasswordAction()
    }

    // One-shot outputs for the UI: a message to show, or a request to close the dialog.
    sealed class TeamSetLoginPasswordEffect {
        data class Toast(val message: String) : TeamSetLoginPasswordEffect()
        object CloseEffect : TeamSetLoginPasswordEffect()
    }

    // Only the two click actions start side effects here. Every other action is passed to the base
    // class.
    override fun onAction(action: TeamSetLoginPasswordAction) {
        when (action) {
            TeamSetLoginPasswordAction.SendCodeClickedAction -> sendCode()
            TeamSetLoginPasswordAction.SubmitClickedAction -> submit()
            else -> super.onAction(action)
        }
    }

    /** 已绑定手机时取 boundPhone，否则取去空格后的输入 */
    private fun effectivePhone(state: State): String =
        if (state.phoneInputEnabled) state.phone.trim() else state.boundPhone

    // The format checks run only for typed numbers, so a bound phone skips `PhoneNumberValidator`.
    // If `canSendCode` is false afterwards, the method returns without setting any error.
    fun sendCode() {
        val current = currentState
        if (current.phoneInputEnabled) {
            val p = effectivePhone(current)
            if (p.isEmpty()) {
                setState { it.copy(phoneError = AppUtils.getStringById(R.string.phone_account)) }
                return
            }
            if (!PhoneNumberValidator.isValidPhoneNumber(p)) {
                setState { it.copy(phoneError = AppUtils.getStringById(R.string.phone_account_true)) }
                return
            }
        }
        if (!current.canSendCode) return

        launch {
            // Setting `sendLoading` makes both `canSendCode` and `canSubmit` false until the
            // request finishes.
            setState { it.copy(sendLoading = true) }
            // Uses the snapshot taken before launch, so edits made during the request do not
            // change the number that is sent.
            val phoneForApi = if (current.phoneInputEnabled) effectivePhone(current) else null
            val result = repository.sendSmsCode(phoneForApi)
            if (result.isSuccess) {
                emitEffect(TeamSetLoginPasswordEffect.Toast(AppUtils.getStringById(R.string.send_sms_success_notice_receive)))
                startCountdown()
            } else {
                emitEffect(
                    TeamSetLoginPasswordEffect.Toast(
                        result.exceptionOrNull()?.message ?: "Send code failed"
                    )
                )
            }
            // Runs after both the success and failure branches, so the buttons unlock either way.
            setState { it.copy(sendLoading = false) }
        }
    }

    // Emits 60, 59, … 1, one per second, then 0. Calling it again cancels the previous countdown
    // so two loops never write the seconds at once.
    private fun startCountdown() {
        countdownJob?.cancel()
        countdownJob = launch {
            var sec = 60
            while (sec > 0) {
                setState { it.copy(sendCountdownSec = sec) }
                delay(1000)
                sec--
            }
            setState { it.copy(sendCountdownSec = 0) }
        }
    }

    // Checks run in order, and the first failure sets a single error and returns. Unlike
    // `sendCode`, a bound phone is also checked with `PhoneNumberValidator` here.
    fun submit() {
        val current = currentState
        val pForSubmit = effectivePhone(current)
        if (pForSubmit.isEmpty()) {
            setState { it.copy(phoneError = AppUtils.getStringById(R.string.phone_account)) }
            return
        }
        if (!PhoneNumberValidator.isValidPhoneNumber(pForSubmit)) {
            setState { it.copy(phoneError = AppUtils.getStringById(R.string.phone_account_true)) }
            return
        }
        if (current.verifyCode.isEmpty()) {
            setState { it.copy(verifyCodeError = AppUtils.getStringById(R.string.log_input_ver_zy)) }
            return
        }
        if (current.password.isEmpty()) {
            setState { it.copy(passwordError = "Enter new password") }
            return
        }
        if (current.passwordAgain.isEmpty()) {
            setState { it.copy(passwordAgainError = "Enter new password again") }
            return
        }
        // The error lands on the first password field even when only the repeated one is too
        // short.
        if (current.password.length < 6 || current.passwordAgain.length < 6) {
            setState { it.copy(passwordError = "Password must be at least 6 characters") }
            return
        }
        if (current.password != current.passwordAgain) {
            setState { it.copy(passwordAgainError = "Passwords do not match") }
            return
        }

        launch {
            setState { it.copy(submitting = true) }
            // A bound phone is sent as null, matching `sendCode`.
            val phoneForApi = if (current.phoneInputEnabled) pForSubmit else null
            val result = repository.resetPassword(
                newPassword = current.password,
                smsCode = current.verifyCode,
                phone = phoneForApi
            )
            if (result.isSuccess) {
                // Stores the effective number, bound or typed, only after the reset succeeds.
                LoginModeStore.cache.savePhone(pForSubmit)
                emitEffect(TeamSetLoginPasswordEffect.Toast("Password reset successfully"))
                emitEffect(TeamSetLoginPasswordEffect.CloseEffect)
            } else {
                emitEffect(
                    TeamSetLoginPasswordEffect.Toast(
                        result.exceptionOrNull()?.message ?: "Set password failed"
                    )
                )
            }
            // Clears `submitting` on both outcomes so the form becomes usable again.
            setState { it.copy(submitting = false) }
        }
    }

    // Creates the ViewModel with `RealTeamSideMenuRepository` unless another `UserApi` is passed
    // in. Any other requested class throws.
    class TeamSetLoginPasswordViewModelFactory(
        private val repository: UserApi = RealTeamSideMenuRepository()
    ) : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TeamSetLoginPasswordViewModel::class.java)) {
                @Suppress("UNCHECKED_CAST")
                return TeamSetLoginPasswordViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

    companion object {
        /**
         * Trims `user_phone` and keeps only its digits, so " +86 138" becomes "86138". Input stays
         * enabled only when the trimmed profile value is blank, which includes missing user info.
         */
        private fun createInitialState(): State {
            val phoneFromUser = HnUserControl.getInstance()
                .loadUserInfo()
                ?.user_phone
                ?.trim()
                .orEmpty()
            val cleaned = phoneFromUser.filter { it.isDigit() }
            return State(
                phone = cleaned,
                boundPhone = cleaned,
                phoneInputEnabled = phoneFromUser.isBlank()
            )
        }
    }
}
