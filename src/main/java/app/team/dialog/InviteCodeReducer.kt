/*
 * Reducer for the invite-code dialog: on InviteCodeChanged it stores the trimmed text and clears
 * any error, and for every other action it returns null.
 */
package app.team.dialog

internal object InviteCodeReducer :
    (TeamBindInvitationViewModel.State, TeamBindInvitationViewModel.Action) -> TeamBindInvitationViewModel.State? {
    override fun invoke(state: TeamBindInvitationViewModel.State, action: TeamBindInvitationViewModel.Action): TeamBindInvitationViewModel.State? {
        if (action !is TeamBindInvitationViewModel.Action.InviteCodeChanged) {
            return null
        }
        return state.copy(inviteCode = action.value.trim(), inviteCodeError = null)
    }
}
