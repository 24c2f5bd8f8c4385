/*
 * Runs a start-live screen that keeps two forms, personal and agency. It loads each form's config
 * from a repository, checks title and cover, uploads a cover image and submits the form to open a
 * room. Intents come in through onAction (or reduce). Loading, tab switches, uploads, submits and
 * preview checks are handled here and send one-off Effects. Field edits and ReplaceState pass to
 * the MviDelegate, whose reducer is reduceState. Most steps read the delegate's current state when
 * they write and push back a whole copied State. Coroutines run on a Main-dispatched scope that
 * onCleared cancels, and loadConfigJob holds the one config load in flight.
 */
package com.bellenor.live.newcore.ui.startlive

import androidx.lifecycle.ViewModel
import app.util.HnUiUtils
import com.hn.library.control.FileUploadUtil
import com.hn.library.control.HnUserControl
import com.teamgame.top.R
import com.bellenor.live.newcore.base.Mvi
import com.bellenor.live.newcore.base.MviDelegate
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The repository defaults to RealStartLiveRepository; a caller can pass another
 * StartLiveRepository through the constructor.
 */
class StartLiveViewModel(
    private val repository: StartLiveRepository = RealStartLiveRepository()
) : ViewModel(), Mvi<StartLiveViewModel.State, StartLiveViewModel.Intent, StartLiveViewModel.Effect> {

    /**
     * Picks which of State's two forms and two loaded flags are active.
     */
    enum class StartLiveMode {
        Personal,
        Agency
    }

    /**
     * Loading covers a running preload and Submitting covers a running submit; both block a tab
     * switch or a second submit. Error is set only when a config load fails.
     */
    enum class StartLivePhase {
        Loading,
        Ready,
        Submitting,
        Success,
        Error
    }

    data class CustomServiceAccount(
        val name: String,
        val account: String
    )

    /**
     * personalCheckStatus is compared only after normalizeCheckStatus, so any value other than Y
     * or C counts as N.
     */
    data class StartLiveForm(
        val mode: StartLiveMode = StartLiveMode.Personal,
        val title: String = "",
        val cover: String = "",
        val topic: String = "",
        val telegram: String = "",
        val personalCheckStatus: String = CHECK_STATUS_N,
        val customServiceAccounts: List<CustomServiceAccount> = emptyList()
    )

    /**
     * Holds both forms at once, so edits on one tab survive a switch to the other. previewHint's
     * default calls HnUiUtils.getString each time a State is built without it.
     */
    data class State(
        val phase: StartLivePhase = StartLivePhase.Loading,
        val activeMode: StartLiveMode = StartLiveMode.Personal,
        val personalForm: StartLiveForm = StartLiveForm(mode = StartLiveMode.Personal),
        val agencyForm: StartLiveForm = StartLiveForm(mode = StartLiveMode.Agency),
        val personalConfigLoaded: Boolean = false,
        val agencyConfigLoaded: Boolean = false,
        val submitEnabled: Boolean = false,
        val permissionTip: String = "",
        val errorTip: String = "",
        val previewReady: Boolean = false,
        val previewHint: String = HnUiUtils.getString(R.string.start_live_preview_hint)
    ) {
        fun formFor(mode: StartLiveMode): StartLiveForm {
            return when (mode) {
                StartLiveMode.Personal -> personalForm
                StartLiveMode.Agency -> agencyForm
            }
        }

        /**
         * Computed from activeMode rather than stored, so copying a new activeMode also changes
         * which form this returns.
         */
        val form: StartLiveForm
            get() = formFor(activeMode)

        /**
         * Set only by applyPreloadedForm once a repository preload for that mode has been stored.
         */
        fun isConfigLoaded(mode: StartLiveMode): Boolean {
            return when (mode) {
                StartLiveMode.Personal -> personalConfigLoaded
                StartLiveMode.Agency -> agencyConfigLoaded
            }
        }
    }

    sealed class Intent {
        data class LoadInitialConfig(val defaultMode: StartLiveMode) : Intent()
        object RequestPreviewCheck : Intent()
        object FlipCameraClicked : Intent()
        object CoverClicked : Intent()
        data class CoverPicked(val path: String) : Intent()
        data class SwitchMode(val mode: StartLiveMode) : Intent()
        data class UpdateTitle(val value: String) : Intent()
        data class UpdateBasicInfo(val title: String, val topic: String, val telegram: String) : Intent()
        data class UpdateCover(val value: String) : Intent()
        data class UpdateTopic(val value: String) : Intent()
        data class UpdateTelegram(val value: String) : Intent()
        object PreviewStarted : Intent()
        data class PreviewPermissionDenied(val message: String) : Intent()
        data class PreviewFailed(val message: String) : Intent()
        object Submit : Intent()
        /**
         * Swaps in a whole new State; reduceState returns it unchanged, and the view model uses it
         * for every multi-field change.
         */
        data class ReplaceState(val state: State) : Intent()
    }

    sealed class Effect {
        object RequestPreview : Effect()
        object SwitchCamera : Effect()
        object RequestCoverPicker : Effect()
        data class Toast(val message: String) : Effect()
        object OpenGuildApplyPage : Effect()
        data class LaunchRoom(val roomId: String) : Effect()
    }

    /**
     * Check status codes; C blocks a personal submit.
     */
    companion object {
        const val CHECK_STATUS_Y = "Y"
        const val CHECK_STATUS_N = "N"
        const val CHECK_STATUS_C = "C"
    }

    /**
     * A separate scope from viewModelScope, so onCleared must cancel it. SupervisorJob keeps one
     * failed child from cancelling the others.
     */
    private val vmScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Only config loads started by loadModeConfig are kept here, so a newer load or a switch to a
     * loaded tab can cancel the older one. The PendingReview reload inside submit is not tracked.
     */
    private var loadConfigJob: Job? = null
    private val mvi = MviDelegate<State, Intent, Effect>(
        initialState = State(),
        reducer = ::reduceState
    )
    override val uiState: StateFlow<State> = mvi.uiState
    override val effect: Flow<Effect> = mvi.effect

    /**
     * Same as onAction; it gives callers a second entry point.
     */
    fun reduce(intent: Intent) {
        onAction(intent)
    }

    /**
     * Intents with side effects are handled here. Every other intent goes to the delegate, and
     * reduceState applies it.
     */
    override fun onAction(intent: Intent) {
        when (intent) {
            is Intent.LoadInitialConfig -> onInit(intent.defaultMode)
            Intent.RequestPreviewCheck -> emitEffect(Effect.RequestPreview)
            Intent.FlipCameraClicked -> {
                // previewReady becomes true only through PreviewStarted and false through
                // PreviewPermissionDenied or PreviewFailed.
                if (getCurrentState().previewReady) {
                    emitEffect(Effect.SwitchCamera)
                } else {
                    emitEffect(Effect.Toast(HnUiUtils.getString(R.string.start_live_camera_preview_not_ready)))
                }
            }
            Intent.CoverClicked -> emitEffect(Effect.RequestCoverPicker)
            is Intent.CoverPicked -> {
                // A blank path sends a toast and starts no upload.
                if (intent.path.isBlank()) {
                    emitEffect(Effect.Toast(HnUiUtils.getString(R.string.start_live_cover_pick_failed)))
                } else {
                    uploadCover(intent.path)
                }
            }
            Intent.Submit -> submit()
            is Intent.SwitchMode -> onSwitchMode(intent.mode)
            else -> mvi.onAction(intent)
        }
    }

    private fun onInit(mode: StartLiveMode) {
        loadModeConfig(mode)
    }

    /**
     * Guards run in order. Any switch is ignored while Submitting. A repeat switch to the tab that
     * is already loading is ignored. A loaded active tab in Ready is ignored, but the same tab in
     * Error or Success is redrawn as Ready.
     */
    private fun onSwitchMode(mode: StartLiveMode) {
        val currentState = getCurrentState()
        if (currentState.phase == StartLivePhase.Submitting) return
        if (currentState.phase == StartLivePhase.Loading && currentState.activeMode == mode) return
        if (currentState.activeMode == mode &&
            currentState.isConfigLoaded(mode) &&
            currentState.phase == StartLivePhase.Ready
        ) return
        // For example, on Personal while Agency loads, switching back to a loaded Personal cancels
        // the Agency load and shows Personal at once. Without the cancel, the late Agency result
        // would make Agency active again.
        if (currentState.isConfigLoaded(mode)) {
            loadConfigJob?.cancel()
            showLoadedMode(mode)
        } else {
            loadModeConfig(mode)
        }
    }

    /**
     * Shows a form that is already loaded without a repository call. submitEnabled and the
     * permission tip are recomputed because the form or the organization flag may have changed
     * since.
     */
    private fun showLoadedMode(mode: StartLiveMode) {
        val form = getCurrentState().formFor(mode)
        mvi.onAction(
            Intent.ReplaceState(
                getCurrentState().copy(
                    phase = StartLivePhase.Ready,
                    activeMode = mode,
                    submitEnabled = validate(form).isEmpty(),
                    permissionTip = buildPermissionTip(mode),
                    errorTip = ""
                )
            )
        )
    }

    /**
     * Cancels any earlier load before the new one starts, so only the last requested mode can
     * write its result.
     */
    private fun loadModeConfig(mode: StartLiveMode) {
        loadConfigJob?.cancel()
        mvi.onAction(
            Intent.ReplaceState(
                getCurrentState().copy(
                    phase = StartLivePhase.Loading,
                    activeMode = mode,
                    errorTip = ""
                )
            )
        )
        // The new Job is stored before the coroutine body runs, so a later switch can cancel it.
        loadConfigJob = vmScope.launch {
            runCatching {
                repository.preload(mode)
            }.onSuccess { preloaded ->
                applyPreloadedForm(preloaded)
            }.onFailure { throwable ->
                // A load cancelled by a later tab switch leaves the state to that switch.
                if (throwable is CancellationException) return@onFailure
                // The repository's exception message is shown when it has one; otherwise a generic
                // load-failed string is used.
                mvi.onAction(
                    Intent.ReplaceState(
                        getCurrentState().copy(
                            phase = StartLivePhase.Error,
                            errorTip = throwable.message
                                ?: HnUiUtils.getString(R.string.start_live_config_load_failed)
                        )
                    )
                )
            }
        }
    }

    /**
     * The slot is chosen by the preloaded form's own mode, not by the mode that was requested, and
     * that mode becomes active. From the PendingReview path this moves the screen to the Personal
     * tab.
     */
    private fun applyPreloadedForm(form: StartLiveForm) {
        val currentState = getCurrentState()
        var newState = when (form.mode) {
            StartLiveMode.Personal -> currentState.copy(personalForm = form, personalConfigLoaded = true)
            StartLiveMode.Agency -> currentState.copy(agencyForm = form, agencyConfigLoaded = true)
        }
        newState = newState.copy(
            phase = StartLivePhase.Ready,
            activeMode = form.mode,
            submitEnabled = validate(form).isEmpty(),
            permissionTip = buildPermissionTip(form.mode),
            errorTip = ""
        )
        mvi.onAction(Intent.ReplaceState(newState))
    }

    /**
     * Only the agency tab can carry a tip, and only when the user has no organization; personal
     * always gets an empty string.
     */
    private fun buildPermissionTip(mode: StartLiveMode): String {
        return when (mode) {
            StartLiveMode.Personal -> ""
            StartLiveMode.Agency -> {
                if (HnUserControl.getInstance().hasOrganization()) {
                    ""
                } else {
                    HnUiUtils.getString(R.string.start_live_guild_no_permission_tip)
                }
            }
        }
    }

    /**
     * Checks run in this order: phase, personal review status, agency permission, field
     * validation. Only then is the submit sent.
     */
    private fun submit() {
        val currentState = getCurrentState()
        // Ready, Error and Success all go on to submit.
        when (currentState.phase) {
            StartLivePhase.Loading -> {
                emitEffect(Effect.Toast(HnUiUtils.getString(R.string.start_live_config_loading)))
                return
            }
            StartLivePhase.Submitting -> return
            else -> Unit
        }

        // This snapshot is what gets sent, so edits made after this point, while Submitting, are
        // not part of the payload.
        val form = currentState.form
        // A normalized C means the personal application is under review, so no submit is
        // attempted.
        if (currentState.activeMode == StartLiveMode.Personal && form.personalCheckStatus.normalizeCheckStatus() == CHECK_STATUS_C) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.start_live_under_review_try_later)))
            return
        }
        // An agency submit without an organization shows a toast and then asks the UI to open the
        // guild apply page.
        if (currentState.activeMode == StartLiveMode.Agency && !HnUserControl.getInstance().hasOrganization()) {
            emitEffect(Effect.Toast(HnUiUtils.getString(R.string.start_live_guild_no_permission_toast)))
            emitEffect(Effect.OpenGuildApplyPage)
            return
        }
        // A failed check turns submit off and shows the message both as a toast and as errorTip.
        // The phase is left as it was.
        val errorMessage = validate(form)
        if (errorMessage.isNotEmpty()) {
            emitEffect(Effect.Toast(errorMessage))
            mvi.onAction(
                Intent.ReplaceState(
                    getCurrentState().copy(
                        submitEnabled = false,
                        errorTip = errorMessage
                    )
                )
            )
            return
        }
        // Submitting is set synchronously before the launch, so a second Submit arriving before
        // the request ends returns at the phase check.
        mvi.onAction(
            Intent.ReplaceState(
                getCurrentState().copy(
                    phase = StartLivePhase.Submitting,
                    submitEnabled = false,
                    errorTip = ""
                )
            )
        )
        vmScope.launch {
            val payload = StartLiveSubmitPayload(
                mode = getCurrentState().activeMode,
                title = form.title.trim(),
                cover = form.cover.trim(),
                topic = form.topic.trim(),
                telegram = form.telegram.trim(),
                checkTelegramId = "",
                targetUserId = ""
            )
            // Each result branch writes a state first and then sends its toast or room effect.
            when (val result = repository.submit(payload)) {
                is StartLiveSubmitResult.LaunchRoom -> {
                    // The phase stays Success with submit still enabled, and the room is launched
                    // through an effect.
                    mvi.onAction(
                        Intent.ReplaceState(
                            getCurrentState().copy(
                                phase = StartLivePhase.Success,
                                submitEnabled = true
                            )
                        )
                    )
                    emitEffect(Effect.LaunchRoom(result.roomId))
                }
                is StartLiveSubmitResult.NeedApply -> {
                    // The personal check status is reset to N and the form is written back through
                    // withActiveForm.
                    val updated = withActiveForm(
                        getCurrentState(),
                        getCurrentState().personalForm.copy(personalCheckStatus = CHECK_STATUS_N)
                    )
                    mvi.onAction(
                        Intent.ReplaceState(
                            updated.copy(
                                phase = StartLivePhase.Ready,
                                submitEnabled = true,
                                errorTip = ""
                            )
                        )
                    )
                    emitEffect(Effect.Toast(result.message))
                }
                is StartLiveSubmitResult.PendingReview -> {
                    // The personal config is reloaded to get the new status. If that fails, the
                    // current personal form is marked C locally, so a later personal submit is
                    // blocked at the review check.
                    runCatching {
                        repository.preload(StartLiveMode.Personal)
                    }.onSuccess { preloaded ->
                        applyPreloadedForm(preloaded)
                    }.onFailure {
                        applyPreloadedForm(
                            getCurrentState().personalForm.copy(personalCheckStatus = CHECK_STATUS_C)
                        )
                    }
                    emitEffect(Effect.Toast(result.message))
                }
                is StartLiveSubmitResult.Fail -> {
                    // The server message is kept in errorTip and the form stays editable and
                    // submittable.
                    mvi.onAction(
                        Intent.ReplaceState(
                            getCurrentState().copy(
                                phase = StartLivePhase.Ready,
                                submitEnabled = true,
                                errorTip = result.message
                            )
                        )
                    )
                    emitEffect(Effect.Toast(result.message))
                }
            }
        }
    }

    /**
     * A toast is shown first. The listener is set on FileUploadUtil after the upload call, and
     * success or failure comes back only through it.
     */
    private fun uploadCover(path: String) {
        emitEffect(Effect.Toast(HnUiUtils.getString(R.string.start_live_cover_uploading)))
        FileUploadUtil.uploadChecked(path, 1)
        FileUploadUtil.setListener(object : FileUploadUtil.UploadListener {
            override fun uploadSuccess(filePath: String?, rawData: Any?, storeType: Int) {
                // A null or blank returned path is treated as a failed upload.
                val url = filePath ?: ""
                if (url.isBlank()) {
                    emitEffect(Effect.Toast(HnUiUtils.getString(R.string.start_live_cover_upload_failed)))
                    return
                }
                // The cover goes to whichever tab is active when the callback runs, not
                // necessarily the tab that started the upload.
                mvi.onAction(Intent.UpdateCover(url))
                emitEffect(Effect.Toast(HnUiUtils.getString(R.string.start_live_cover_upload_success)))
            }

            override fun uploadError(errorCode: Int, errorMessage: String?) {
                emitEffect(
                    Effect.Toast(
                        errorMessage ?: HnUiUtils.getString(R.string.start_live_cover_upload_failed)
                    )
                )
            }

            override fun uploadProgress(progress: Int) = Unit
        })
    }

    /**
     * Returns null for the intents it does not handle.
     */
    private fun reduceState(current: State, intent: Intent): State? {
        return when (intent) {
            is Intent.UpdateTitle -> updateActiveForm(current) { it.copy(title = intent.value) }
            is Intent.UpdateBasicInfo -> updateActiveForm(current) {
                it.copy(
                    title = intent.title,
                    topic = intent.topic,
                    telegram = intent.telegram
                )
            }
            is Intent.UpdateCover -> updateActiveForm(current) { it.copy(cover = intent.value) }
            is Intent.UpdateTopic -> updateActiveForm(current) { it.copy(topic = intent.value) }
            is Intent.UpdateTelegram -> updateActiveForm(current) { it.copy(telegram = intent.value) }
            // A started preview clears the hint.
            Intent.PreviewStarted -> current.copy(previewReady = true, previewHint = "")
            is Intent.PreviewPermissionDenied -> current.copy(
                previewReady = false,
                previewHint = HnUiUtils.getString(R.string.start_live_camera_mic_permission_required)
            )
            is Intent.PreviewFailed -> current.copy(previewReady = false, previewHint = intent.message)
            is Intent.ReplaceState -> intent.state
            else -> null
        }
    }

    /**
     * Example: with title "  " and cover set, validate returns the name-required message, so
     * submitEnabled is false and the edit is still stored.
     */
    private fun updateActiveForm(
        current: State,
        transform: (StartLiveForm) -> StartLiveForm
    ): State {
        // Any field edit clears errorTip and moves phase to Ready, including from Error or Success;
        // a running submit stays Submitting with submit disabled.
        val updatedForm = transform(current.form)
        val submitting = current.phase == StartLivePhase.Submitting
        return withActiveForm(current, updatedForm).copy(
            phase = if (submitting) StartLivePhase.Submitting else StartLivePhase.Ready,
            submitEnabled = !submitting && validate(updatedForm).isEmpty(),
            permissionTip = buildPermissionTip(current.activeMode),
            errorTip = ""
        )
    }

    /**
     * Writes the form into the active mode's slot and leaves the other slot as it is.
     */
    private fun withActiveForm(current: State, form: StartLiveForm): State {
        return when (current.activeMode) {
            StartLiveMode.Personal -> current.copy(personalForm = form)
            StartLiveMode.Agency -> current.copy(agencyForm = form)
        }
    }

    /**
     * Returns the first failing message, title before cover, or an empty string when both pass.
     * Example: title "Live", cover "" gives the cover-required string. The title is trimmed before
     * the check; the cover is only checked for blank.
     */
    private fun validate(form: StartLiveForm): String {
        return when {
            form.title.trim().isEmpty() -> HnUiUtils.getString(R.string.start_live_name_required)
            form.cover.isBlank() -> HnUiUtils.getString(R.string.start_live_cover_required)
            else -> ""
        }
    }

    /**
     * Example: " c " becomes C, while "y" becomes Y, and null or any other text becomes N.
     */
    private fun String?.normalizeCheckStatus(): String {
        return when (this?.trim()?.uppercase()) {
            CHECK_STATUS_Y -> CHECK_STATUS_Y
            CHECK_STATUS_C -> CHECK_STATUS_C
            else -> CHECK_STATUS_N
        }
    }

    /**
     * 返回当前状态，并替换为指定 Tab 的模式与权限提示。
     */
    fun displayStateForTab(mode: StartLiveMode): State {
        // The copy is only returned and never pushed to the delegate. Because form follows
        // activeMode, it shows the tab's form while phase and the loaded flags stay as they are.
        return getCurrentState().copy(
            activeMode = mode,
            permissionTip = buildPermissionTip(mode)
        )
    }

    /**
     * Each effect is sent from its own coroutine on vmScope, so callers never suspend. Once the
     * scope is cancelled, nothing more is sent.
     */
    private fun emitEffect(effect: Effect) {
        vmScope.launch { mvi.emitEffect(effect) }
    }

    private fun getCurrentState(): State = mvi.currentState

    /**
     * The load job is cancelled, and then the whole scope, so no pending repository call writes
     * state after clearing.
     */
    override fun onCleared() {
        loadConfigJob?.cancel()
        vmScope.cancel()
        super.onCleared()
    }
}
