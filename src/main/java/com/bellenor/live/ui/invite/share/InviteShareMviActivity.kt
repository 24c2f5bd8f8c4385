/*
 * Runs the invite card in one direction: each button click becomes an Intent object dispatched to
 * InviteShareMviViewModel. The view model's uiState feeds render, and its effect stream feeds
 * handleEffect. initUI dispatches LoadIntent only after all listeners are attached. observe starts
 * two coroutines in activityScope that keep collecting for as long as that scope lives.
 */
package com.bellenor.live.ui.invite.share

import android.app.Activity
import android.content.Intent
import app.image.FrescoLoader
import app.ui.binding.InviteShareBinding
import app.util.ClipboardUtils
import app.util.ToastUtils
import com.bellenor.live.newcore.base.BaseMviActivity
import kotlinx.coroutines.launch

/**
 * The invite card: loads the user's share link and invite code, and hands the share text to
 * Telegram, WhatsApp or the clipboard.
 */
class InviteShareMviActivity :
    BaseMviActivity<InviteShareBinding, InviteShareMviViewModel>({ InviteShareMviViewModel() }) {

    companion object {
        /**
         * Share targets mapped to the package of the app that should receive the text. A target
         * missing here looks up null, and setPackage(null) leaves the send unrestricted.
         */
        private val SHARE_PACKAGES = mapOf(
            InviteShareMviViewModel.ShareTarget.Telegram to "org.telegram.messenger",
            InviteShareMviViewModel.ShareTarget.WhatsApp to "com.whatsapp",
        )

        @JvmStatic
        fun launch(activity: Activity) {
            activity.startActivity(Intent(activity, InviteShareMviActivity::class.java))
        }
    }

    override fun initBinding(): InviteShareBinding = InviteShareBinding.inflate(layoutInflater)

    override fun initUI() {
        binding.ivClose.setOnClickListener { viewModel.dispatch(InviteShareMviViewModel.Intent.CloseClickIntent) }
        binding.actionTelegram.setOnClickListener { viewModel.dispatch(InviteShareMviViewModel.Intent.TelegramClickIntent) }
        binding.actionWhatsApp.setOnClickListener { viewModel.dispatch(InviteShareMviViewModel.Intent.WhatsAppClickIntent) }
        binding.actionCopy.setOnClickListener { viewModel.dispatch(InviteShareMviViewModel.Intent.CopyLinkClickIntent) }
        viewModel.dispatch(InviteShareMviViewModel.Intent.LoadIntent)
    }

    override fun observe() {
        // Two separate launches are needed because collect suspends for as long as the flow runs.
        // One coroutine collecting both in turn would never reach the effect stream.
        activityScope.launch { viewModel.uiState.collect { render(it) } }
        activityScope.launch { viewModel.effect.collect { handleEffect(it) } }
    }

    private fun render(state: InviteShareMviViewModel.State) {
        binding.tvBrandTitle.text = state.brandTitle
        binding.tvBrandSubtitle.text = state.brandSubtitle
        binding.tvInviteCode.text = state.inviteCode
        binding.tvUserName.text = state.userNickname
        // An empty avatar URL skips loading and leaves the view's current image.
        if (state.userAvatarUrl.isNotEmpty()) {
            FrescoLoader.loadUrlNoAnim(binding.ivAvatar, state.userAvatarUrl)
        }
    }

    private fun handleEffect(effect: InviteShareMviViewModel.Effect) {
        when (effect) {
            is InviteShareMviViewModel.Effect.Toast -> ToastUtils.showToastText(effect.message)
            is InviteShareMviViewModel.Effect.CopyLink -> ClipboardUtils.copyToClipboard(this, effect.text)
            is InviteShareMviViewModel.Effect.LaunchTextShare -> {
                // A plain-text send aimed at one app by package; resolveActivity below checks
                // whether that app can take it.
                val send = Intent(Intent.ACTION_SEND).setType("text/plain")
                    .putExtra(Intent.EXTRA_TEXT, effect.text)
                    .setPackage(SHARE_PACKAGES[effect.target])
                // Without the app installed, the system chooser offers whatever can take the text.
                startActivity(if (send.resolveActivity(packageManager) != null) send
                    else Intent.createChooser(send.setPackage(null), null))
            }
            // Both dismissal effects end the screen the same way.
            InviteShareMviViewModel.Effect.DismissEffect, InviteShareMviViewModel.Effect.CloseEffect -> finish()
        }
    }
}
