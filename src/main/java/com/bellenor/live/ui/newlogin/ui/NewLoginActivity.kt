/*
 * Runs a phone login screen with SMS-code, password and change-device verification modes on top of
 * an MVI view model. Clicks and text changes are checked locally, then sent to the view model as
 * intents. The view model's state flow is drawn back into view visibility, enabled flags and a
 * loading dialog. Its effect flow triggers one-off actions such as starting the send-code
 * countdown or opening the main screen. The last drawn mode is kept so that a mode switch clears
 * the input of the mode just left.
 */
package com.bellenor.live.ui.newlogin.ui

import android.app.Dialog
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import androidx.activity.addCallback
import app.ui.binding.AuthLoginBinding
import app.util.AppUtils
import app.util.DensityUtils
import app.util.ToastUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.teamgame.top.R
import com.bellenor.live.HnMainActivity
import com.bellenor.live.newcore.base.BaseMviActivity
import com.bellenor.live.ui.setting.activity.HnUserSettingPwdForgetActivity
import kotlinx.coroutines.launch
import loginconfig.LoginActivityRegistry
import login.LoginModeStore.LoginMode
import newlogin.NewLoginViewModel
import com.bellenor.live.ui.login.activity.HnVerifyCodeActivity
import app.util.StatusBarHelper

@Route(group = "app", name = "NewLoginActivity", path = "/main/HnLoginActivity")
class NewLoginActivity : BaseMviActivity<AuthLoginBinding, NewLoginViewModel>(
    { NewLoginViewModel() }
) {

    // Stays null until the first state is drawn, so that first draw never clears any input; after
    // that, only a change of mode calls clearInputForMode.
    private var lastMode: LoginType? = null
    // Read from the "nl_show_back" extra; it decides whether back closes only this screen or the
    // whole task through finishAffinity.
    private var showBackButton: Boolean = false
    // Created on the first loading state, then dismissed and set to null when loading ends, so
    // each loading period gets a new dialog.
    private var loadingDialog: Dialog? = null

    override fun initBinding(): AuthLoginBinding = AuthLoginBinding.inflate(layoutInflater)

    // Accepts exactly ten digits: "9876543210" passes, while "+919876543210" fails on length and
    // "98765 4321" fails on the space; the "+91" prefix is shown in a separate view.
    private fun isValidPhone(phone: String): Boolean = phone.length == 10 && phone.all { it.isDigit() }

    private fun openForgetPassword() {
        val phone = binding.etPhone.text?.toString()?.trim().orEmpty()
        // An empty field is let through so the forgot-password screen opens blank; only a filled
        // but malformed number is rejected.
        if (phone.isNotEmpty() && !isValidPhone(phone)) {
            ToastUtils.showToastText(AppUtils.getStringById(R.string.auth_phone_length_hint))
            return
        }
        HnUserSettingPwdForgetActivity.Companion().startFromLogin(this, phone)
    }

    private fun renderState(state: NewLoginViewModel.State) {
        applyUiState(state)
        // fill the phone when the input is empty or the phone is fixed by the device change
        if (state.phone.isNotBlank()) {
            // In change-device mode the state's phone replaces whatever is typed; in other modes
            // only an empty field is filled, so the user's typing is not overwritten on every
            // state emission.
            val shouldFill = state.screenMode == LoginType.CHANGE_DEVICE || binding.etPhone.text.isNullOrBlank()
            // Skipping setText when the text already matches keeps the TextWatcher from firing
            // again and leaves the cursor where it is.
            if (shouldFill && (binding.etPhone.text?.toString() ?: "") != state.phone) {
                binding.etPhone.setText(state.phone)
            }
        }

        // The dialog is shown at most once while loading stays true across several emissions.
        if (state.loading) {
            if (loadingDialog == null) {
                loadingDialog = DensityUtils.createLoadingDialog(this, "", null)
            }
            if (loadingDialog?.isShowing != true) {
                loadingDialog?.show()
            }
        } else {
            loadingDialog?.dismiss()
            loadingDialog = null
        }
    }

    private fun getPhoneInput(): String {
        val state = viewModel.uiState.value
        // In change-device mode the field is locked and the number comes from state, so the
        // state's phone is used instead of the field text.
        return if (state.screenMode == LoginType.CHANGE_DEVICE && state.phone.isNotBlank()) {
            state.phone.trim()
        } else {
            binding.etPhone.text?.toString()?.trim().orEmpty()
        }
    }

    private fun togglePasswordVisibility() {
        // A selected eye icon means the password is currently visible, so a tap masks it, and the
        // other way round.
        val isVisible = binding.ivPasswordEye.isSelected
        binding.etPassword.transformationMethod =
            if (isVisible) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        binding.ivPasswordEye.isSelected = !isVisible
        // Puts the cursor after the last character once the display changes.
        binding.etPassword.setSelection(binding.etPassword.length())
    }

    private fun bindClickListeners() {
        binding.tvSwitchMode.setOnClickListener {
            val st = viewModel.uiState.value
            // The switch label is disabled in this mode and shows the masked target number; this
            // guard also ignores any click that still arrives.
            if (st.screenMode == LoginType.CHANGE_DEVICE) {
                return@setOnClickListener
            }
            viewModel.onAction(NewLoginViewModel.Intent.ToggleUiMode)
        }
        binding.tvSignIn.setOnClickListener { submitLogin() }
        binding.btnSendCode.setOnClickListener { sendVerifyCode() }
        binding.ivPasswordEye.setOnClickListener { togglePasswordVisibility() }
        binding.tvForgotPassword.setOnClickListener { openForgetPassword() }
        binding.etPhone.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence?,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                // In change-device mode the phone field is locked; leave the send button alone.
                if (viewModel.uiState.value.screenMode == LoginType.CHANGE_DEVICE) {
                    return
                }
                // Enables sending as soon as the trimmed text is non-empty; the ten-digit check
                // only runs when the button is pressed.
                binding.btnSendCode.setEnble(!TextUtils.isEmpty(s?.toString()?.trim()))
            }
        })
    }

    override fun initUI() {
        StatusBarHelper.setStatusBar(this, true)
        showBackButton = intent.getBooleanExtra("nl_show_back", false)

        binding.ivBack.visibility = if (showBackButton) View.VISIBLE else View.GONE
        binding.ivBack.setOnClickListener { finish() }
        // Back follows the same rule as the back icon when it is shown; otherwise it closes every
        // activity in the task.
        onBackPressedDispatcher.addCallback(this) {
            if (showBackButton) finish() else finishAffinity()
        }
        binding.tvForgotPassword.paintFlags =
            binding.tvForgotPassword.paintFlags or android.graphics.Paint.UNDERLINE_TEXT_FLAG
        binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
        binding.ivPasswordEye.isSelected = false
        binding.tvCountryCode.text = "+91"
        bindClickListeners()
        loadInitialIntent()
    }

    override fun observe() {
        activityScope.launch {
            viewModel.uiState.collect { state -> renderState(state) }
        }
        activityScope.launch {
            viewModel.effect.collect { effect -> handleEffect(effect) }
        }
    }

    private fun applyUiState(state: NewLoginViewModel.State) {
        val mode = state.screenMode
        lastMode?.let { previous ->
            if (previous != mode) {
                clearInputForMode(mode)
            }
        }
        lastMode = mode

        // SMS and change-device share the code-input group; the password group appears only in
        // password mode.
        binding.groupSms.visibility = if (mode == LoginType.SMS || mode == LoginType.CHANGE_DEVICE) View.VISIBLE else View.GONE
        binding.groupPassword.visibility = if (mode == LoginType.PASSWORD) View.VISIBLE else View.GONE
        // The forgot-password link is shown only in password mode.
        binding.tvForgotPassword.visibility = if (mode == LoginType.PASSWORD) View.VISIBLE else View.GONE

        val changeDevice = mode == LoginType.CHANGE_DEVICE
        // All three flags are cleared together so the locked phone field can be neither edited nor
        // focused.
        binding.etPhone.isEnabled = !changeDevice
        binding.etPhone.isFocusable = !changeDevice
        binding.etPhone.isFocusableInTouchMode = !changeDevice

        when (mode) {
            LoginType.CHANGE_DEVICE -> {
                binding.tvSwitchMode.visibility = View.VISIBLE
                binding.tvSwitchMode.isEnabled = false
                binding.tvSwitchMode.text = getString(R.string.verify_code_sent_to,
                    HnVerifyCodeActivity.Companion().maskPhoneNumber(state.phone)
                )
            }

            LoginType.SMS -> {
                binding.tvSwitchMode.visibility = View.VISIBLE
                binding.tvSwitchMode.isEnabled = true
                binding.tvSwitchMode.setText(R.string.auth_switch_to_password)
            }

            LoginType.PASSWORD -> {
                binding.tvSwitchMode.visibility = View.VISIBLE
                binding.tvSwitchMode.isEnabled = true
                binding.tvSwitchMode.setText(R.string.auth_switch_to_sms)
            }

            else -> {}
        }
    }

    // Clears only what the new mode hides. Entering SMS or change-device wipes the password and
    // resets the eye to masked; entering password wipes the code. The phone field is kept.
    private fun clearInputForMode(mode: LoginType) {
        when (mode) {
            LoginType.CHANGE_DEVICE,LoginType.SMS -> {
                binding.etPassword.setText("")
                binding.etPassword.transformationMethod = PasswordTransformationMethod.getInstance()
                binding.ivPasswordEye.isSelected = false
            }
            LoginType.PASSWORD -> {
                binding.etCode.setText("")
            }
            else -> Unit
        }
    }

    private fun loadInitialIntent() {
        val preferredMode = intent.getStringExtra("nl_ui_mode")

        // Any other extra value gives SMS, including a missing one; the comparison is
        // case-sensitive, so "PASSWORD" picks password but "password" falls back to SMS.
        val defaultMode = if (preferredMode == LoginMode.PASSWORD.name) {
            LoginMode.PASSWORD
        } else {
            LoginMode.SMS
        }
        val phone = intent.getStringExtra("nl_prefill_phone")
        // "nl_msg" takes precedence; "msg" is read only when it is absent.
        val msg = intent.getStringExtra("nl_msg") ?: intent.getStringExtra("msg")
        viewModel.onAction(NewLoginViewModel.Intent.Init(defaultMode, phone, msg))
    }

    private fun sendVerifyCode() {
        val phone = getPhoneInput()
        if (!isValidPhone(phone)) {
            ToastUtils.showToastText(AppUtils.getStringById(R.string.auth_phone_length_hint))
            return
        }
        // While isStart is set on the send button, further taps send nothing.
        if (binding.btnSendCode.isStart) {
            return
        }
        // Disabled before the request; the SmsSent effect turns it back on.
        binding.btnSendCode.setEnble(false)
        viewModel.onAction(NewLoginViewModel.Intent.SendSms(phone))
    }

    private fun submitLogin() {
        when (viewModel.uiState.value.screenMode) {
            LoginType.CHANGE_DEVICE,LoginType.SMS -> {
                val phone = getPhoneInput()
                val code = binding.etCode.text?.toString()?.trim().orEmpty()
                // Phone is checked before code, so a bad number is reported even when the code is
                // empty.
                if (!isValidPhone(phone)) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.auth_phone_length_hint))
                    return
                }
                if (code.isEmpty()) {
                    ToastUtils.displayToast(AppUtils.getStringById(R.string.log_input_yzm))
                    return
                }
                viewModel.onAction(NewLoginViewModel.Intent.LoginSms(this,phone, code))
            }

            LoginType.PASSWORD -> {
                // Password login takes the raw field text as the account with no ten-digit check;
                // only emptiness is rejected.
                val account = binding.etPhone.text?.toString()?.trim().orEmpty()
                val password = binding.etPassword.text?.toString()?.trim().orEmpty()
                if (account.isEmpty()) {
                    ToastUtils.showToast(AppUtils.getStringById(R.string.auth_input_account))
                    return
                }
                if (password.isEmpty()) {
                    ToastUtils.showToast(AppUtils.getStringById(R.string.auth_input_password))
                    return
                }
                viewModel.onAction(NewLoginViewModel.Intent.LoginPassword(this,account, password))
            }

            else -> Unit
        }
    }

    private fun handleEffect(effect: NewLoginViewModel.Effect) {
        // Handled before the when, so every Toast effect ends here whatever its message.
        if (effect is NewLoginViewModel.Effect.Toast) {
            ToastUtils.showToastText(effect.message)
            return
        }

        when (effect) {
            NewLoginViewModel.Effect.SmsSent -> {
                // Both isEnabled and setEnble are set to true before the countdown starts.
                binding.btnSendCode.isEnabled = true
                binding.btnSendCode.setEnble(true)
                binding.btnSendCode.startCountDown()
                ToastUtils.displayToast(AppUtils.getStringById(R.string.send_sms_success_notice_receive))
            }

            NewLoginViewModel.Effect.LoginSucceeded -> {
                // The main screen is started and the registry is called before this activity
                // finishes.
                startActivity(Intent(this, HnMainActivity::class.java))
                LoginActivityRegistry.registerActivities()
                finish()
            }

            is NewLoginViewModel.Effect.EnterChangeDeviceVerify -> {
                // The old code is cleared. Then a copy of the current state, carrying the effect's
                // phone, is drawn directly, so the screen mode stays the same and the view model's
                // own state is not changed.
                binding.etCode.setText("")
                // Re-apply the current state with the phone carried by the effect.
                applyUiState(viewModel.uiState.value.copy(phone = effect.phone))
            }

            else -> Unit
        }
    }

    companion object
}
