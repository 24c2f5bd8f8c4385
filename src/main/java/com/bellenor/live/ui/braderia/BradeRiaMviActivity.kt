/*
 * Runs the gift-code redemption screen, where user actions become intents sent to the view model
 * and its output flows drive the UI. Button taps, text edits and the initial share-link request
 * are dispatched from initUI(). observe() collects the state flow into render() and the one-off
 * effect flow into handleEffect(). Because render() writes the state's code text back into the
 * same field whose TextWatcher dispatches InputChanged, it only rewrites that field when the texts
 * differ, which keeps the loop from repeating.
 */
package com.bellenor.live.ui.braderia

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.UnderlineSpan
import android.view.View
import app.ui.binding.BradeRiaBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseMviActivity
import braderia.BradeRiaRewardDialog
import braderia.BradeRiaViewModel
import kotlinx.coroutines.launch
import app.util.ToastUtils

@Route(group = "app", path = "/main/BradeRiaMviActivity")
class BradeRiaMviActivity :
    BaseMviActivity<BradeRiaBinding, BradeRiaViewModel>(ViewModelInitializer) {

    companion object {
        /**
         * 打开礼物兑换码页。
         * 参数：activity 当前页面。
         */
        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, BradeRiaMviActivity::class.java))
        }
    }

    /**
     * 呈现礼物兑现码页面状态。
     * 参数：state 页面状态。
     */
    private fun render(state: BradeRiaViewModel.State) {
        binding.tvRules.text = formatRules(state.rules)
        // While a redemption is submitting, the confirm button is disabled and dimmed to 0.6, so
        // repeated taps cannot dispatch Redeem again.
        binding.btnConfirm.isEnabled = !state.submitting
        binding.btnConfirm.alpha = if (state.submitting) 0.6f else 1f

        // A blank or empty URL disables its Telegram button and dims it to 0.5; any non-blank URL
        // enables it at full opacity.
        val channelReady = !state.telegramChannelUrl.isBlank()
        val groupReady = !state.telegramGroupUrl.isBlank()
        binding.btnTelegramChannel.isEnabled = channelReady
        binding.btnTelegramChannel.alpha = if (channelReady) 1f else 0.5f
        binding.btnTelegramGroup.isEnabled = groupReady
        binding.btnTelegramGroup.alpha = if (groupReady) 1f else 0.5f

        // setText fires the TextWatcher, which dispatches InputChanged again, so the field is only
        // rewritten when the state differs from what is shown; otherwise every render would reset
        // the cursor and re-dispatch.
        if (binding.etGiftCode.text?.toString() != state.codeText) {
            binding.etGiftCode.setText(state.codeText)
            // Moves the cursor to the end after the text is replaced in code, so typing continues
            // after the new text.
            binding.etGiftCode.setSelection(state.codeText.length)
        }
    }

    /**
     * 初始化静态交互。
     */
    override fun initUI() {
        binding.ivBack.setOnClickListener { finish() }
        binding.btnConfirm.setOnClickListener { viewModel.dispatch(BradeRiaViewModel.Intent.Redeem) }
        binding.btnTelegramChannel.setOnClickListener { viewModel.dispatch(BradeRiaViewModel.Intent.CopyChannelUrl) }
        binding.btnTelegramGroup.setOnClickListener { viewModel.dispatch(BradeRiaViewModel.Intent.CopyGroupUrl) }
        binding.etGiftCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is sent as an empty string, so the view model always receives a
                // non-null code.
                viewModel.dispatch(BradeRiaViewModel.Intent.InputChanged(s?.toString().orEmpty()))
            }
        })

        // Share links are requested once here; the Telegram buttons stay disabled until the state
        // carries non-blank URLs.
        viewModel.dispatch(BradeRiaViewModel.Intent.LoadShareLinks)
    }

    /**
     * 订阅状态变化。
     */
    override fun observe() {
        // Each collect suspends while its flow is active, so state and effects are collected in
        // separate coroutines to be read side by side.
        getActivityScope().launch {
            viewModel.uiState.collect { render(it) }
        }
        getActivityScope().launch {
            viewModel.effect.collect { handleEffect(it) }
        }
    }

    /**
     * 返回需要沉浸式顶边的视图。
     */
    override fun statusBarInsetTargetView(): View? = binding.titleLayout

    /**
     * 初始化 ViewBinding。
     */
    override fun initBinding(): BradeRiaBinding = BradeRiaBinding.inflate(layoutInflater)

    /**
     * 开启状态栏沉浸式。
     */
    override fun enableEdgeToEdge(): Boolean = true

    /**
     * 格式化顶部兑换规则。
     * 参数：rules 原始规则列表。
     */
    private fun formatRules(rules: List<String>): CharSequence {
        // An empty list yields plain empty text, with no span to set.
        if (rules.isEmpty()) {
            return ""
        }
        // Rules are numbered from 1 and put one per line; for example, ["A", "B"] becomes "1.
        // A\n2. B", and the whole string is underlined.
        val text = rules.mapIndexed { index, rule ->
            "${index + 1}. $rule"
        }.joinToString("\n")
        return SpannableString(text).apply {
            setSpan(UnderlineSpan(), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 处理一次性副作用。
     * 参数：effect 副作用事件。
     */
    private fun handleEffect(effect: BradeRiaViewModel.Effect) {
        when (effect) {
            is BradeRiaViewModel.Effect.Toast -> ToastUtils.showToastText(effect.message)
            is BradeRiaViewModel.Effect.OpenUrl -> openLink(effect.url)
            is BradeRiaViewModel.Effect.ShowRewardDialog -> {
                // The dialog is added under a fixed tag in the activity's fragment manager.
                BradeRiaRewardDialog.companion.newInstance(
                    effect.rewards,
                    effect.message,
                ).show(supportFragmentManager, "BradeRiaRewardDialog")
            }
        }
    }

    /**
     * 打开外部链接。
     * 参数：url 目标链接。
     */
    private fun openLink(url: String) {
        // Surrounding whitespace is trimmed, and a blank link is ignored with no message.
        val targetUrl = url.trim()
        if (targetUrl.isBlank()) {
            return
        }
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)))
        } catch (e: ActivityNotFoundException) {
            ToastUtils.showToastText(getString(R.string.gift_redemption_link_unavailable))
        }
    }
}
