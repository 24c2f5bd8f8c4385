/*
 * Loads invite info by posting to the inviteInfo endpoint, then suspends until InviteInfoCallback
 * resumes the coroutine.
 */
package com.bellenor.live.ui.invite.share

import com.hn.library.config.NetConstant
import com.lzy.okgo.OkGo
import com.seldarel.model.HnInviteInfoModel
import kotlinx.coroutines.suspendCancellableCoroutine
import ui.InviteShareRepository

class RealInviteShareRepository : InviteShareRepository {
    override suspend fun loadInviteInfo(): Result<HnInviteInfoModel.DBean?> =
        suspendCancellableCoroutine { continuation ->
            OkGo.post<HnInviteInfoModel>(NetConstant.setHttpUrl("/user/profile/inviteInfo"))
                .execute(InviteInfoCallback(continuation))
        }
}
