/*
 * Builds the set-login-password dialog from four input rows and one Confirm button, and ties it to
 * a view model in a one-way loop. Every edit and click becomes an action passed to
 * viewModel.onAction. The view model answers with states, which applyState writes back onto the
 * row views, and with one-off effects (a toast or closing), which handleEffect carries out. The
 * string keys given to the rows link all three paths, so each key must be spelled the same in
 * getItems, onFieldChanged and applyState.
 */
package app.team.dialog

import androidx.lifecycle.ViewModelProvider
import app.util.ToastUtils
import com.bellenor.live.widget.CommonInputRowView
import com.bellenor.live.widget.PhoneInputRowView
import com.teamgame.top.R

/**
 * 设置登录密码: the phone (fixed to the bound one when the account has a phone), the SMS code,
 * and the new password twice; Confirm sets it through TeamSetLoginPasswordViewModel.
 */
class SetLoginPasswordDialog : ContentDialogFragment() {

    /**
     * Created on first use without locking, so it is to be touched from the main thread only; the
     * provider is scoped to this fragment.
     */
    private val viewModel: TeamSetLoginPasswordViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelProvider(this, TeamSetLoginPasswordViewModel.TeamSetLoginPasswordViewModelFactory())[TeamSetLoginPasswordViewModel::class.java]
    }

    override fun getTitle(): CharSequence = "Set Login Password"

    override fun getItems(): List<DialogRow> = listOf(
        DialogRow.PhoneInputRow(
            "phone", R.drawable.icon_sidemenu_phone, "+91", "Enter your phone number", "Send",
            { viewModel.onAction(TeamSetLoginPasswordViewModel.TeamSetLoginPasswordAction.SendCodeClickedAction) }, 0
        ),
        DialogRow.InputRow("verifyCode", R.drawable.icon_sidemenu_verification_code, "Enter the received verification code", false, true, 8, 10),
        DialogRow.InputRow("password", R.drawable.icon_sidemenu_verification_code, "Enter new password", true, false, 20, 10),
        DialogRow.InputRow("passwordAgain", R.drawable.icon_sidemenu_verification_code, "Enter new password again", true, false, 20, 10)
    )

    /**
     * Confirm starts with both flags false; applyState later replaces them with canSubmit and
     * submitting.
     */
    override fun defaultButtonState(): DialogButtons = DialogButtons.SingleButton(DialogButtonState("Confirm", false, false)) {
        viewModel.onAction(TeamSetLoginPasswordViewModel.TeamSetLoginPasswordAction.SubmitClickedAction)
    }

    override fun onFieldChanged(key: String, value: String) {
        // A key that is not one of the four rows returns here without sending anything.
        val action = when (key) {
            "phone" -> TeamSetLoginPasswordViewModel.TeamSetLoginPasswordAction.PhoneChanged(value)
            "verifyCode" -> TeamSetLoginPasswordViewModel.TeamSetLoginPasswordAction.VerifyCodeChanged(value)
            "password" -> TeamSetLoginPasswordViewModel.TeamSetLoginPasswordAction.PasswordChanged(value)
            "passwordAgain" -> TeamSetLoginPasswordViewModel.TeamSetLoginPasswordAction.PasswordAgainChanged(value)
            else -> return
        }
        viewModel.onAction(action)
    }

    override fun observeData() {
        observeMvi(viewModel, ::applyState, ::handleEffect)
    }

    fun applyState(state: TeamSetLoginPasswordViewModel.State) {
        (findNamedView("phone") as? PhoneInputRowView)?.apply {
            // The bound phone is written and the row locked only in this direction; a later state
            // with the input enabled does not unlock the row.
            if (!state.phoneInputEnabled) {
                setPhone(state.boundPhone)
                setReadOnly(true)
            }
            setSendText(state.sendButtonText)
            setSendEnabled(state.canSendCode)
            setErrorTip(state.phoneError)
        }
        (findNamedView("verifyCode") as? CommonInputRowView)?.setErrorTip(state.verifyCodeError)
        (findNamedView("password") as? CommonInputRowView)?.setErrorTip(state.passwordError)
        (findNamedView("passwordAgain") as? CommonInputRowView)?.setErrorTip(state.passwordAgainError)
        applyButtonState(rightButton = DialogButtonState("Confirm", state.canSubmit, state.submitting))
        // The dialog can't be closed by hand while a submit is in flight.
        binding.closeButton.isEnabled = !state.submitting
    }

    fun handleEffect(effect: TeamSetLoginPasswordViewModel.TeamSetLoginPasswordEffect) {
        when (effect) {
            is TeamSetLoginPasswordViewModel.TeamSetLoginPasswordEffect.Toast -> ToastUtils.displayToast(effect.message)
            // Allows state loss so the close still goes through when the effect arrives after the
            // fragment's state is saved.
            TeamSetLoginPasswordViewModel.TeamSetLoginPasswordEffect.CloseEffect -> dismissAllowingStateLoss()
        }
    }
}
