/*
 * Turns user-action intents for a room member's card sheet into state updates and one-off effects.
 * Init stores the room id, and Open loads the target user's card through the repository on an IO
 * coroutine, then works out role flags and whether the viewer may manage that user. The admin,
 * shut-up and black toggles send remove "Y" when the flag is already set and "N" otherwise. On
 * success each one flips its flag, emits ActionApplied and closes the sheet, while a failure only
 * shows a toast. Init must come before Open, because Open rejects a blank room id.
 */
package com.bellenor.live.newcore.ui.overlay.useraction

import com.seldarel.model.TtUserMessageDialogModel
import com.teamgame.top.R
import com.bellenor.live.newcore.base.BaseModuleStore
import com.bellenor.live.room.TtRoomConstans
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import app.util.HnUiUtils

internal class UserActionStore(
    private val repository: UserActionRepository = UserActionRepository(),
) : BaseModuleStore<UserActionIntent, UserActionState, UserActionEffect>(
    UserActionState(),
) {

    /**
     * SupervisorJob keeps one failed repository call from cancelling other launches in this scope,
     * and all network work here runs on Dispatchers.IO.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun reduce(intent: UserActionIntent) {
        when (intent) {
            is UserActionIntent.Init -> {
                setState(currentState.copy(roomId = intent.roomId))
            }

            is UserActionIntent.Open -> {
                // Both ids are needed before loading. Otherwise the user gets a toast and then the
                // sheet closes, so the card is never shown empty.
                if (intent.userId.isBlank() || currentState.roomId.isBlank()) {
                    emitEffect(
                        UserActionEffect.Toast(
                            HnUiUtils.getString(R.string.newcore_user_action_user_info_missing),
                        ),
                    )
                    emitEffect(UserActionEffect.CloseSheet)
                    return
                }
                loadUserCard(intent.userId)
            }

            UserActionIntent.ClickAdmin -> {
                // The state is read once before launching. The success handler flips this
                // snapshot's flag instead of reading state again after the call.
                val st = currentState
                if (st.targetUserId.isBlank() || st.roomId.isBlank()) return
                // 仅当可显示管理员入口时才允许执行
                if (!st.showAdminAction) return
                // 当前已是管理员时 remove=Y，否则 N
                val remove = if (st.targetIsAdmin) "Y" else "N"
                ioScope.launch {
                    repository.setAdmin(st.roomId, st.targetUserId, remove)
                        .onSuccess {
                            // Example: if targetIsAdmin was false, the request was sent with
                            // remove "N". On success the flag becomes true and targetRole becomes
                            // "admin". When it was true, remove is "Y" and the role falls back to
                            // "normal".
                            val nextTargetIsAdmin = !st.targetIsAdmin
                            setState(
                                currentState.copy(
                                    targetIsAdmin = nextTargetIsAdmin,
                                    targetRole = if (nextTargetIsAdmin) {
                                        "admin"
                                    } else {
                                        "normal"
                                    },
                                ),
                            )
                            emitEffect(
                                UserActionEffect.ActionApplied("admin", st.targetUserId, nextTargetIsAdmin),
                            )
                            emitEffect(UserActionEffect.CloseSheet)
                        }
                        .onFailure { e ->
                            emitEffect(
                                UserActionEffect.Toast(
                                    e.message ?: HnUiUtils.getString(R.string.newcore_user_action_operation_failed),
                                ),
                            )
                        }
                }
            }

            UserActionIntent.ClickShutUp -> {
                val st = currentState
                if (st.targetUserId.isBlank() || st.roomId.isBlank()) return
                // 当前已禁言时 remove=Y，否则 N
                val remove = if (st.targetIsShutUp) "Y" else "N"
                ioScope.launch {
                    repository.setShutUp(st.roomId, st.targetUserId, remove)
                        .onSuccess {
                            // Example: a shut-up user sends remove "Y", and on success
                            // targetIsShutUp becomes false. ActionApplied then reports false for
                            // "shutUp".
                            val nextShutUp = !st.targetIsShutUp
                            setState(currentState.copy(targetIsShutUp = nextShutUp))
                            emitEffect(
                                UserActionEffect.ActionApplied("shutUp", st.targetUserId, nextShutUp),
                            )
                            emitEffect(UserActionEffect.CloseSheet)
                        }
                        .onFailure { e ->
                            emitEffect(
                                UserActionEffect.Toast(
                                    e.message ?: HnUiUtils.getString(R.string.newcore_user_action_operation_failed),
                                ),
                            )
                        }
                }
            }

            // This branch only asks for confirmation. The request is sent when ConfirmKickOut
            // arrives, and that branch checks both ids again.
            UserActionIntent.ClickKickOut -> {
                if (currentState.targetUserId.isBlank() || currentState.roomId.isBlank()) return
                emitEffect(UserActionEffect.AskConfirmKickOut)
            }

            UserActionIntent.ConfirmKickOut -> {
                val st = currentState
                if (st.targetUserId.isBlank() || st.roomId.isBlank()) return
                ioScope.launch {
                    repository.kickOut(st.roomId, st.targetUserId)
                        .onSuccess {
                            // Kick-out has no state flag to flip, so ActionApplied always reports
                            // true here.
                            emitEffect(
                                UserActionEffect.ActionApplied("kickOut", st.targetUserId, true),
                            )
                            emitEffect(UserActionEffect.CloseSheet)
                        }
                        .onFailure { e ->
                            emitEffect(
                                UserActionEffect.Toast(
                                    e.message ?: HnUiUtils.getString(R.string.newcore_user_action_operation_failed),
                                ),
                            )
                        }
                }
            }

            // 未拉黑时先弹框确认；已拉黑则直接解除
            UserActionIntent.ClickBlack -> {
                // Removing an existing blacklist entry skips the confirmation. Only adding a user
                // to the blacklist waits for ConfirmBlack.
                if (currentState.targetUserId.isBlank() || currentState.roomId.isBlank()) return
                if (currentState.targetIsBlack) {
                    doBlackAction()
                } else {
                    emitEffect(UserActionEffect.AskConfirmBlack)
                }
            }

            UserActionIntent.ConfirmBlack -> {
                // Unlike the other confirm branch, this runs the request directly with whatever
                // ids the current state holds.
                doBlackAction()
            }
        }
    }

    private fun doBlackAction() {
        val st = currentState
        // The direction comes from the flag at call time. Black sends remove "Y" and on success
        // clears targetIsBlack; not-black sends "N" and sets it.
        val remove = if (st.targetIsBlack) "Y" else "N"
        ioScope.launch {
            repository.setBlack(st.roomId, st.targetUserId, remove)
                .onSuccess {
                    val nextBlack = !st.targetIsBlack
                    setState(currentState.copy(targetIsBlack = nextBlack))
                    emitEffect(
                        UserActionEffect.ActionApplied("black", st.targetUserId, nextBlack),
                    )
                    emitEffect(UserActionEffect.CloseSheet)
                }
                .onFailure { e ->
                    emitEffect(
                        UserActionEffect.Toast(
                            e.message ?: HnUiUtils.getString(R.string.newcore_user_action_operation_failed),
                        ),
                    )
                }
        }
    }

    private fun loadUserCard(userId: String) {
        ioScope.launch {
            // Loading and the target id are set inside the coroutine before the fetch. The room id
            // for the request is read from the state that Init stored.
            setState(currentState.copy(loading = true, targetUserId = userId))
            repository.fetchUserCard(currentState.roomId, userId)
                .onSuccess { data ->
                    applyRoleAndPerm(data)
                }
                .onFailure { e ->
                    setState(currentState.copy(loading = false))
                    // A load failure shows the exception message, or the load-failed string if
                    // there is none, and then closes the sheet.
                    emitEffect(
                        UserActionEffect.Toast(
                            e.message ?: HnUiUtils.getString(R.string.newcore_user_action_load_failed),
                        ),
                    )
                    emitEffect(UserActionEffect.CloseSheet)
                }
        }
    }

    private fun applyRoleAndPerm(data: TtUserMessageDialogModel.DBean) {
        // A missing role flag becomes an empty string, so the role checks never receive null.
        val ownerRole = data.owner_role_flg ?: ""
        val userRole = data.user_role_flg ?: ""
        val targetIsAdmin = TtRoomConstans.userIsAdmin(userRole)
        // Only an exact "Y" counts as set. Null or any other value leaves the user not shut up;
        // the same applies to the black flag below.
        val targetIsShutUp = "Y" == data.room_chat_forbidden_flg
        val targetIsBlack = "Y" == data.room_black_flg
        val isOwner = TtRoomConstans.userIsOwner(ownerRole)
        // 操作者角色是否高于目标用户，决定能否对其操作
        val canManage = when {
            // The viewer's role decides canManage. A super admin or an owner may manage any target
            // that is not super admin or owner. An admin may manage only targets that userIsManage
            // rejects. Any other viewer gets false.
            TtRoomConstans.userIsSuperAdmin(ownerRole) -> !TtRoomConstans.userIsSuperOrOwner(userRole)
            TtRoomConstans.userIsOwner(ownerRole) -> !TtRoomConstans.userIsSuperOrOwner(userRole)
            else -> TtRoomConstans.userIsAdmin(ownerRole) && !TtRoomConstans.userIsManage(userRole)
        }

        // The admin entry shows only when the viewer is the owner and can manage the target.
        // ClickAdmin checks this same flag before sending anything.
        setState(
            currentState.copy(
                loading = false,
                ownerRole = ownerRole,
                targetRole = userRole,
                targetIsAdmin = targetIsAdmin,
                targetIsShutUp = targetIsShutUp,
                targetIsBlack = targetIsBlack,
                showAdminAction = isOwner && canManage,
            ),
        )
        // State is stored first, then a viewer who cannot manage the target has the sheet closed
        // right away.
        if (!canManage) {
            emitEffect(UserActionEffect.CloseSheet)
        }
    }
}
