package com.bellenor.live.ui.invite.share

import android.net.Uri
import androidx.lifecycle.ViewModel
import com.hn.library.control.HnUserControl
import com.seldarel.model.HnInviteInfoModel
import com.bellenor.live.newcore.base.Mvi
import com.bellenor.live.newcore.base.MviDelegate
import app.util.HnUiUtils
import ui.InviteShareRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class InviteShareMviViewModel(
    private val repository: InviteShareRepository = RealInviteShareRepository()
) : Mvi<InviteShareMviViewModel.State, InviteShareMviViewModel.Intent, InviteShareMviViewModel.Effect>,
    ViewModel() {

    data class State(
        val loading: Boolean = true,
        val brandTitle: String = "",
        val brandSubtitle: String = "",
        val heroImageUrl: String = "",
        val shareUrl: String = "",
        val inviteCode: String = "",
        val userNickname: String = "",
        val userAvatarUrl: String = "",
    )

    sealed class Intent {
        object LoadIntent : Intent()
        object DismissIntent : Intent()
        object TelegramClickIntent : Intent()
        object WhatsAppClickIntent : Intent()
        object CopyLinkClickIntent : Intent()
        object CloseClickIntent : Intent()
        data class ReplaceState(val state: State) : Intent()
    }

    enum class ShareTarget {
        Telegram,
        WhatsApp,
    }

    sealed class Effect {
        object DismissEffect : Effect()
        data class Toast(val message: String) : Effect()
        data class LaunchTextShare(
            val target: ShareTarget,
            val text: String,
        ) : Effect()
        data class CopyLink(val text: String) : Effect()
        object CloseEffect : Effect()
    }

    /**
     * SupervisorJob keeps one failed child from cancelling the others; the scope is cancelled in
     * onCleared.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val delegate = MviDelegate<State, Intent, Effect>(State(), reducer = ::reduceState)

    override val uiState: StateFlow<State> = delegate.uiState
    override val effect: kotlinx.coroutines.flow.Flow<Effect> = delegate.effect

    override fun onAction(action: Intent) {
        when (action) {
            Intent.LoadIntent -> load()
            Intent.DismissIntent -> sendEffect(Effect.DismissEffect)
            Intent.TelegramClickIntent -> shareVia(ShareTarget.Telegram)
            Intent.WhatsAppClickIntent -> shareVia(ShareTarget.WhatsApp)
            Intent.CopyLinkClickIntent -> copyShareLink()
            Intent.CloseClickIntent -> requestClose()
            else -> delegate.onAction(action)
        }
    }

    /**
     * Loads the invite info and writes it into `uiState`.
     *
     * Output: eventual [State] update built from the repository result.
     * Error path: repository failure clears the loading flag and shows a toast.
     */
    private fun load() {
        // Sets loading before the launch so a close request made while the fetch is in flight is
        // ignored by requestClose until a result arrives.
        dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = true)))
        scope.launch {
            val result = repository.loadInviteInfo()
            result.onSuccess { info ->
                val newState = withContext(Dispatchers.Default) {
                    toState(info)
                }
                dispatch(Intent.ReplaceState(newState))
            }.onFailure { error ->
                dispatch(Intent.ReplaceState(delegate.currentState.copy(loading = false)))
                // The error's own message is preferred; the resource string is used only when the
                // throwable has no message.
                sendEffect(Effect.Toast(error.message ?: HnUiUtils.getString(com.teamgame.top.R.string.invite_share_load_failed)))
            }
        }
    }

    /**
     * Normalizes the backend invite payload into stable Compose-facing state.
     *
     * Input: nullable invite info.
     * Output: [State] with ready strings for title, subtitle, URL, invite code, nickname and avatar.
     * Error path: none; upstream failures are handled by [load].
     */
    private fun toState(info: HnInviteInfoModel.DBean?): State {
        val shareBean = info?.share
        val shareUrl = shareBean?.url.orEmpty()
        val useControl = HnUserControl.getInstance()
        return State(
            loading = false,
            brandTitle = shareBean?.title.orEmpty().ifEmpty { HnUiUtils.getString(io.agora.rtc.R.string.app_name) },
            brandSubtitle = shareBean?.content.orEmpty(),
            heroImageUrl = shareBean?.image.orEmpty(),
            shareUrl = shareUrl,
            inviteCode = extractInviteCode(shareUrl),
            userNickname = useControl.nickname.orEmpty(),
            userAvatarUrl = useControl.avatar.orEmpty(),
        )
    }

    /**
     * Performs the mechanical state replacement used by the reducer.
     *
     * Input: current state and [Intent.ReplaceState].
     * Output: replacement state when that intent is present; otherwise null.
     * Error path: none.
     */
    private fun reduceState(state: State, intent: Intent): State? {
        // Returning null for every other intent leaves the state unchanged; only ReplaceState
        // alters it.
        return when (intent) {
            is Intent.ReplaceState -> intent.state
            else -> null
        }
    }

    /**
     * Prepares one external share route for the current invite text.
     *
     * Input: [target] platform selected from UI plus the latest built share text.
     * Output: [Effect.LaunchTextShare] when the text is not blank.
     * Error path: sends a toast when the share text is blank.
     */
    private fun shareVia(target: ShareTarget) {
        val text = buildShareText()
        if (text.isBlank()) {
            sendEffect(Effect.Toast(HnUiUtils.getString(com.teamgame.top.R.string.invite_share_no_link)))
            return
        }
        sendEffect(Effect.LaunchTextShare(target, text))
    }

    /**
     * Prepares clipboard content for the dialog copy action.
     *
     * Input: no extra payload; clipboard text is derived from the current state.
     * Output: [Effect.CopyLink] when the share text is not blank.
     * Error path: sends a toast when the share text is blank.
     */
    private fun copyShareLink() {
        val text = buildShareText()
        if (text.isBlank()) {
            sendEffect(Effect.Toast(HnUiUtils.getString(com.teamgame.top.R.string.invite_share_no_link)))
            return
        }
        sendEffect(Effect.CopyLink(text))
    }

    /**
     * Asks the dialog surface to close immediately.
     *
     * Output: [Effect.CloseEffect] when no invite load is still in progress.
     * Error path: none.
     */
    private fun requestClose() {
        // While loading is true the close request is dropped silently, with no effect and no
        // toast.
        if (delegate.currentState.loading) {
            return
        }
        sendEffect(Effect.CloseEffect)
    }

    /**
     * Builds the plain-text share payload used by WhatsApp, Telegram and clipboard.
     *
     * Input: current [State] created by [toState].
     * Output: newline-joined title, subtitle and URL, skipping blank parts.
     * Error path: returns empty text when all parts are blank; callers must guard it.
     */
    private fun buildShareText(): String {
        // Reads the live state at click time, so before a successful load all three parts are
        // empty strings and the result is "", which the callers turn into a toast.
        return listOf(
            delegate.currentState.brandTitle,
            delegate.currentState.brandSubtitle,
            delegate.currentState.shareUrl,
        ).filter {
            // Dropping blank parts keeps the text free of empty lines; for example a blank
            // subtitle gives "title\nurl".
            it.isNotBlank()
        }.joinToString("\n")
    }

    /**
     * Routes one [Intent] value through [onAction].
     */
    fun dispatch(intent: Intent) = onAction(intent)

    /**
     * Emits one side effect on the viewmodel coroutine scope.
     */
    private fun sendEffect(effect: Effect) {
        // Each effect is emitted in its own coroutine, so sendEffect never blocks the caller even
        // if emitting suspends.
        scope.launch {
            delegate.emitEffect(effect)
        }
    }

    /**
     * Reads the invite code from the `a` query parameter of the share URL.
     *
     * @param shareUrl Backend-provided share URL.
     * @return Parsed invite code, or an empty string when the URL is blank, has no code or cannot be parsed.
     */
    private fun extractInviteCode(shareUrl: String): String {
        if (shareUrl.isBlank()) {
            return ""
        }
        return try {
            // A URL without an "a" parameter yields null, turned into "" here.
            Uri.parse(shareUrl).getQueryParameter("a").orEmpty()
        } catch (e: Exception) {
            ""
        }
    }

    /**
     * Cancelling first stops pending loads and effect emissions from touching the delegate after
     * the ViewModel is cleared.
     */
    override fun onCleared() {
        scope.cancel()
        super.onCleared()
    }
}
