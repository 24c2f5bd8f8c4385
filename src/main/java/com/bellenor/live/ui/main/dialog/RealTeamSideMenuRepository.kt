/*
 * Turns the callback-based OkGo HTTP calls behind UserApi into suspending functions that each
 * return a Kotlin Result. Each method builds a POST against NetConstant.setHttpUrl, runs it with a
 * JsonCallback, and bridges the callback through suspendCancellableCoroutine, so the caller stays
 * suspended until the success or failure callback resumes it. The success paths of bindPhone,
 * bindInviteCode and setLoginPassword also update the cached HnUserControl user state or local
 * preferences before the caller gets the result. The two verify-code and bind-phone calls that
 * need no response data go through postEmpty.
 */
package com.bellenor.live.ui.main.dialog

import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.AESCBCUtil
import com.lzy.okgo.OkGo
import com.seldarel.event.EventBusBean
import com.seldarel.model.BaseResponseModel
import com.seldarel.model.HnAboutUsModel
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import app.login.LoginFacade
import org.greenrobot.eventbus.EventBus
import app.util.ConfigPrefs
import app.team.dialog.UserApi

class RealTeamSideMenuRepository : UserApi {

    override suspend fun sendSetPasswordVerifyCode(phone: String?): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val request = OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/account/verifycode/settingPassword"))
            // The phone param is added only when it is non-blank, so a null, empty or
            // whitespace-only phone sends the request with no parameters at all.
            if (!phone.isNullOrBlank()) {
                request.params("phone", phone)
            }
            request.execute(object : JsonCallback<BaseResponseModel?>() {
                override fun onRequestSuccess(model: BaseResponseModel?, msg: String?) {
                    // Resuming is skipped if the coroutine was cancelled before the response
                    // arrived, so a late callback has no effect.
                    if (continuation.isActive) {
                        continuation.resume(Result.success(Unit))
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    if (continuation.isActive) {
                        // A null server message falls back to a fixed text, so the failure always
                        // carries a non-null message.
                        continuation.resume(Result.failure(IllegalStateException(msg ?: "Send code failed")))
                    }
                }
            })
        }

    /**
     * Sent as a multipart form, unlike sendSetPasswordVerifyCode, which uses the default encoding.
     */
    override suspend fun sendBindPhoneVerifyCode(phone: String): Result<Unit> {
        return postEmpty(
            url = "/account/verifycode/bindPhone",
            params = HnHashMap().apply { put("phone", phone) },
            isMultipart = true
        )
    }

    override suspend fun bindPhone(phone: String, code: String): Result<Unit> {
        return postEmpty(
            url = "/user/bind/phone",
            params = HnHashMap().apply {
                put("phone", phone)
                put("code", code)
            },
            isMultipart = true
        ).onSuccess {
            // This block runs only when postEmpty returned success. It clears the account
            // login-method flag, writes the new phone into the cached user info and LoginFacade,
            // then posts EventBusBean 998 to EventBus subscribers.
            HnUserControl.getInstance().setAccountLoginMethod(false)
            HnUserControl.getInstance().loadUserInfo().user_phone = phone
            LoginFacade.saveUserPhone(phone)
            EventBus.getDefault().post(EventBusBean(998, "998", null))
        }
    }

    override suspend fun fetchAboutUs(): Result<HnAboutUsModel.DBean> =
        suspendCancellableCoroutine { continuation ->
            val request = OkGo.post<HnAboutUsModel>(NetConstant.setHttpUrl("/app/basic/aboutUs"))
            request.execute(object : JsonCallback<HnAboutUsModel?>() {
                override fun onRequestSuccess(model: HnAboutUsModel?, msg: String?) {
                    // A successful request with no d payload is still reported as a failure with
                    // the message "No data".
                    val body = model?.d
                    if (continuation.isActive) {
                        if (body != null) {
                            continuation.resume(Result.success(body))
                        } else {
                            continuation.resume(Result.failure(IllegalStateException("No data")))
                        }
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    if (continuation.isActive) {
                        continuation.resume(Result.failure(IllegalStateException(msg ?: "Request failed")))
                    }
                }
            })
        }

    override suspend fun bindInviteCode(inviteCode: String): Result<String> =
        suspendCancellableCoroutine { continuation ->
            OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/user/bind/inviteBind"))
                .params("invite_code", inviteCode)
                .execute(object : JsonCallback<BaseResponseModel>() {
                    override fun onRequestSuccess(model: BaseResponseModel?, msg: String?) {
                        if (continuation.isActive) {
                            // These side effects sit inside the isActive check, so they are
                            // skipped when the caller was cancelled before the response arrived.
                            // In that case the server binding may have happened while the local
                            // flags stay unchanged.
                            ConfigPrefs.putBoolean("ACTIVITY_DEVICE", true)
                            HnUserControl.getInstance().loadUserInfo()?.user_register_invite_code = inviteCode
                            val message = model?.m ?: ""
                            // The server message is trimmed and replaced with "success" when it is
                            // empty. For example, a null m becomes "" and then "success", "  "
                            // becomes "success", and " Bound " becomes "Bound".
                            continuation.resume(Result.success(message.trim().ifEmpty { "success" }))
                        }
                    }

                    override fun onRequestFailure(code: Int, msg: String?) {
                        if (continuation.isActive) {
                            continuation.resume(Result.failure(IllegalStateException(msg ?: "Bind invite failed")))
                        }
                    }
                })
        }

    /**
     * The new password is encrypted with AESCBCUtil.encryptPwd before it is sent, and code is sent
     * unchanged. As in sendSetPasswordVerifyCode, phone is added only when it is not blank.
     */
    override suspend fun setLoginPassword(newPassword: String, code: String, phone: String?): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val request = OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl("/user/profile/settingPassword"))
                .params("new_password", AESCBCUtil.encryptPwd(newPassword))
                .params("code", code)
            if (!phone.isNullOrBlank()) {
                request.params("phone", phone)
            }
            request.execute(object : JsonCallback<BaseResponseModel?>() {
                override fun onRequestSuccess(model: BaseResponseModel?, msg: String?) {
                    if (continuation.isActive) {
                        // Marks the cached user as having a password before resuming, so code that
                        // runs after the await already sees "Y".
                        HnUserControl.getInstance().setHasPassword("Y")
                        continuation.resume(Result.success(Unit))
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    if (continuation.isActive) {
                        continuation.resume(Result.failure(IllegalStateException(msg ?: "Set password failed")))
                    }
                }
            })
        }

    // Posts the params and reports only success or failure, ignoring the response body.
    private suspend fun postEmpty(url: String, params: HnHashMap, isMultipart: Boolean): Result<Unit> =
        suspendCancellableCoroutine { continuation ->
            val request = OkGo.post<BaseResponseModel>(NetConstant.setHttpUrl(url)).params(params)
            // Multipart encoding is opt-in, and both shown callers pass true.
            if (isMultipart) {
                request.isMultipart(true)
            }
            request.execute(object : JsonCallback<BaseResponseModel?>() {
                override fun onRequestSuccess(model: BaseResponseModel?, msg: String?) {
                    if (continuation.isActive) {
                        continuation.resume(Result.success(Unit))
                    }
                }

                override fun onRequestFailure(code: Int, msg: String?) {
                    if (continuation.isActive) {
                        // Any failure code is reduced to an IllegalStateException carrying only
                        // the message, so callers cannot tell one server error code from another.
                        continuation.resume(Result.failure(IllegalStateException(msg ?: "Request failed")))
                    }
                }
            })
        }
}
