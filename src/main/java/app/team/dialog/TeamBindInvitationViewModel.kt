/*
 * Drives the bind-invitation dialog. InviteCodeChanged actions go through the base class to
 * InviteCodeReducer, while SubmitClicked is caught in onAction and runs submit. submit checks the
 * stored code, calls the repository in a coroutine and reports the outcome as Toast and Dismiss
 * effects, with submitting set around the call. Factory supplies the repository, which defaults to
 * RealTeamSideMenuRepository.
 */
package app.team.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bellenor.live.newcore.base.BaseMviViewModel
import com.bellenor.live.ui.main.dialog.RealTeamSideMenuRepository

/**
 * 绑定邀请码 ViewModel。
 */
class TeamBindInvitationViewModel(
    private val repository: UserApi
) : BaseMviViewModel<TeamBindInvitationViewModel.State, TeamBindInvitationViewModel.Action, TeamBindInvitationViewModel.Effect>(
    initialState = State(),
    reducer = InviteCodeReducer
) {

    data class State(
        val inviteCode: String = "",
        val inviteCodeError: String? = null,
        @get:JvmName("isSubmitting") val submitting: Boolean = false
    ) {
        /**
         * This checks the code after the reducer has trimmed it, so " ab12 " becomes "ab12", which
         * has length 4 and is submittable when no request is in flight.
         */
        val isSubmittable: Boolean
            get() = inviteCode.length >= 4 && !submitting
    }

    sealed class Action {
        data class InviteCodeChanged(val value: String) : Action()
        object SubmitClicked : Action()
    }

    sealed class Effect {
        data class Toast(val message: String) : Effect()
        object Dismiss : Effect()
    }

    override fun onAction(action: Action) {
        when (action) {
            is Action.SubmitClicked -> submit()
            else -> super.onAction(action)
        }
    }

    fun submit() {
        val code = currentState.inviteCode
        // This is the same four-character minimum as isSubmittable; a short code only sets the
        // error and makes no network call.
        if (code.length < 4) {
            setState { it.copy(inviteCodeError = "Please enter invitation code") }
            return
        }
        launch {
            setState { it.copy(submitting = true) }
            val result = repository.bindInvitationCode(code)
            if (result.isSuccess) {
                emitEffect(Effect.Toast(result.getOrThrow()))
                // Dismiss follows the success toast; on failure only a toast is sent and the
                // dialog stays open.
                emitEffect(Effect.Dismiss)
            } else {
                emitEffect(Effect.Toast(result.exceptionOrNull()?.message ?: "Bind failed"))
            }
            setState { it.copy(submitting = false) }
        }
    }

    class Factory(
        private val repository: UserApi = RealTeamSideMenuRepository()
    ) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TeamBindInvitationViewModel::class.java)) {
                return TeamBindInvitationViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
