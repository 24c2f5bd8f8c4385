/*
 * Shows a form for a bank account holder name, account number and IFSC code, prefilled from launch
 * extras, and forwards user actions to BindBankCardViewModel as intents. Every edit in any field
 * dispatches ClearErrorsIntent, and Save sends the three current texts in a ClickSaveIntent. Each
 * emitted state shows or hides the per-field error texts and locks the Save button while saving,
 * and each effect either shows a toast or finishes the screen with RESULT_OK. The IFSC field is
 * guarded twice: an input filter rejects disallowed characters, and a watcher rewrites the text
 * through NameValidator, capped at 11 characters.
 */
package com.bellenor.live.ui.account.bank

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import app.ui.binding.BindBankCardBinding
import app.util.ToastUtils
import app.validation.BindBankCardViewModel
import app.validation.NameValidator
import com.alibaba.android.arouter.facade.annotation.Route
import com.bellenor.live.newcore.base.BaseMviActivity
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

@Route(path = "/main/BindBankCardMviActivity", group = "app")
class BindBankCardMviActivity :
    BaseMviActivity<BindBankCardBinding, BindBankCardViewModel>({ BindBankCardViewModel() }) {

    override fun bottomInsetTargetView(): View? = binding.bottomSavePanel

    override fun statusBarInsetTargetView(): View? = binding.titleLayout

    override fun enableEdgeToEdge(): Boolean = true

    companion object {
        /**
         * Matches any run, including an empty one, of ASCII letters, digits, whitespace and
         * hyphens; the IFSC input filter tests each inserted chunk against it as a whole.
         */
        private val ALLOWED = Regex("[A-Za-z0-9\\s-]*")

        /**
         * The extra keys holder, account and ifsc must match the ones initUI reads, and omitted
         * values travel as empty strings.
         */
        fun createIntent(
            context: Context,
            holderName: String = "",
            accountNumber: String = "",
            ifsc: String = "",
        ): Intent {
            return Intent(context, BindBankCardMviActivity::class.java)
                .putExtra("holder", holderName)
                .putExtra("account", accountNumber)
                .putExtra("ifsc", ifsc)
        }
    }

    override fun initBinding(): BindBankCardBinding {
        return BindBankCardBinding.inflate(layoutInflater)
    }

    override fun initUI() {
        binding.ivBack.setOnClickListener { onBackClick() }

        // Missing extras become empty strings, so neither the fields nor the prefill intent ever
        // see null.
        val holder = intent.getStringExtra("holder").orEmpty()
        val account = intent.getStringExtra("account").orEmpty()
        val ifsc = intent.getStringExtra("ifsc").orEmpty()
        binding.etHolderName.setText(holder)
        binding.etAccountNumber.setText(account)
        // The IFSC field shows the normalized text cut to 11 characters, while the prefill intent
        // below gets the raw extra. These setText calls run before the filter and watchers are
        // attached, so prefilled text is not filtered and does not dispatch ClearErrorsIntent.
        binding.etIfsc.setText(NameValidator.instance.normalize(ifsc).take(11))

        viewModel.dispatchIntent(BindBankCardViewModel.IntentBindBankCard.InitPrefillIntent(holder, account, ifsc))

        // Attached after prefill, so only later input is checked against ALLOWED.
        binding.etIfsc.filters = arrayOf(createIfscFilter(ALLOWED))

        val clearErrors = { viewModel.dispatchIntent(BindBankCardViewModel.IntentBindBankCard.ClearErrorsIntent) }

        binding.etHolderName.addTextChangedListener(AfterTextChangedWatcher { clearErrors() })

        binding.etAccountNumber.addTextChangedListener(AfterTextChangedWatcher { clearErrors() })

        binding.etIfsc.addTextChangedListener(IfscTextWatcher { clearErrors() })

        binding.btnSave.setOnClickListener { onSaveClick() }
    }

    override fun observe() {
        // collect suspends until its flow ends, so state and effects each get their own coroutine
        // and one stream cannot hold up the other.
        activityScope.launch {
            viewModel.uiState.collect { state ->
                renderState(state)
            }
        }
        activityScope.launch {
            viewModel.effect.collect { effect ->
                handleEffect(effect)
            }
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onSaveClick() {
        // Null editable text becomes an empty string; checking the values is left to the
        // ViewModel.
        viewModel.dispatchIntent(
            BindBankCardViewModel.IntentBindBankCard.ClickSaveIntent(
                holderName = binding.etHolderName.text?.toString().orEmpty(),
                accountNumber = binding.etAccountNumber.text?.toString().orEmpty(),
                bankIfsc = binding.etIfsc.text?.toString().orEmpty(),
            )
        )
    }

    // Rejects any inserted chunk that does not fully match the pattern
    private fun createIfscFilter(pattern: Regex): InputFilter =
        InputFilter { source, start, end, _, _, _ ->
            val input = source.subSequence(start, end).toString()
            // Returning null keeps the chunk as typed, while returning an empty string drops all
            // of it; for example, pasting AB-12 is accepted, but pasting AB$12 inserts nothing at
            // all rather than AB12.
            if (input.matches(pattern)) null else ""
        }

    private fun renderState(state: BindBankCardViewModel.BindBankCardState) {
        // A null error hides its label and clears its text; any non-null message, even an empty
        // one, makes the label visible.
        binding.tvErrHolder.visibility = if (state.holderError != null) View.VISIBLE else View.GONE
        binding.tvErrHolder.text = state.holderError.orEmpty()

        binding.tvErrAccount.visibility = if (state.accountError != null) View.VISIBLE else View.GONE
        binding.tvErrAccount.text = state.accountError.orEmpty()

        binding.tvErrIfsc.visibility = if (state.ifscError != null) View.VISIBLE else View.GONE
        binding.tvErrIfsc.text = state.ifscError.orEmpty()

        // While saving, the button is disabled, so it takes no further clicks, and it is dimmed to
        // 55% opacity.
        binding.btnSave.isEnabled = !state.isSaving
        binding.btnSave.alpha = if (state.isSaving) 0.55f else 1f
    }

    private fun handleEffect(effect: BindBankCardViewModel.BindBankCardEffect) {
        when (effect) {
            is BindBankCardViewModel.BindBankCardEffect.ToastEffect -> {
                ToastUtils.showToastText(effect.message)
            }

            // A completed save reports RESULT_OK to the caller and closes the screen.
            BindBankCardViewModel.BindBankCardEffect.SavedEffect -> {
                setResult(RESULT_OK)
                finish()
            }
        }
    }

    // Normalizes the IFSC while typing, capped at 11 characters, then notifies
    class IfscTextWatcher(private val onChanged: () -> Unit) : TextWatcher {
        /**
         * Set while this watcher rewrites the text itself, because replace fires afterTextChanged
         * again; the nested call returns early, so onChanged runs once per edit.
         */
        private var updating = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (updating || s == null) return
            val normalized = NameValidator.instance.normalize(s.toString()).take(11)
            // Rewrites only when normalization or the 11-character cap changed the text; for
            // example, 12 normalized characters are cut to the first 11.
            if (normalized != s.toString()) {
                updating = true
                s.replace(0, s.length, normalized)
                updating = false
            }
            // Runs on every outer pass, whether or not the text was rewritten.
            onChanged()
        }
    }

    // Calls block after every change to the field, whatever changed; the holder and account fields
    // use it to clear errors.
    class AfterTextChangedWatcher(private val block: () -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            block()
        }
    }
}
