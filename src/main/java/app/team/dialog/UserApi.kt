/*
 * Declares the suspend account calls behind the side menu dialogs, each reporting success or
 * failure as a Result. The last four members have default bodies that only forward to the first
 * six. An implementation therefore needs just the six abstract calls, and each pair of names
 * reaches the same request.
 */
package app.team.dialog

import com.seldarel.model.HnAboutUsModel

/**
 * The account calls of the side menu's dialogs (bind phone, set login password, invite code, about
 * us). The view models call them under their own names, which hand on to the repository's.
 */
interface UserApi {
    suspend fun sendSetPasswordVerifyCode(phone: String?): Result<Unit>

    suspend fun sendBindPhoneVerifyCode(phone: String): Result<Unit>

    suspend fun bindPhone(phone: String, code: String): Result<Unit>

    suspend fun fetchAboutUs(): Result<HnAboutUsModel.DBean>

    suspend fun bindInviteCode(inviteCode: String): Result<String>

    suspend fun setLoginPassword(newPassword: String, code: String, phone: String?): Result<Unit>

    /**
     * Sends the bind-phone code, not the set-password one.
     */
    suspend fun sendVerifyCode(phone: String): Result<Unit> = sendBindPhoneVerifyCode(phone)

    suspend fun sendSmsCode(phone: String?): Result<Unit> = sendSetPasswordVerifyCode(phone)

    suspend fun bindInvitationCode(code: String): Result<String> = bindInviteCode(code)

    suspend fun resetPassword(newPassword: String, smsCode: String, phone: String?): Result<Unit> =
        setLoginPassword(newPassword, smsCode, phone)
}
