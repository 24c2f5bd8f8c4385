/*
 * Loads invite info, with errors returned inside Result rather than thrown.
 */
package ui

import com.seldarel.model.HnInviteInfoModel

interface InviteShareRepository {
    suspend fun loadInviteInfo(): Result<HnInviteInfoModel.DBean?>
}
