/*
 * Signs a user in with an SMS code or a password, sends SMS codes and refreshes the profile,
 * turning OkGo callbacks into suspend functions with suspendCancellableCoroutine. Both sign-in
 * paths share one flow: buildLoginParams adds attribution and device fields, postLogin posts them
 * and checks the reply through checkLoginResponse, and saveSessionAndImLogin then stores the
 * session and waits for IM login. Every failure reaches the caller as an exception. It is a
 * LoginException carrying a phone number for error_code 10082, or a LoginFailedException carrying
 * a user-facing message. The order is fixed: the session is saved before IM login starts, so a
 * later IM failure still throws after the session was stored.
 */
package com.bellenor.live.ui.newlogin.ui

import android.app.Activity
import android.content.Context
import android.util.Log
import com.hn.library.device.AppContextHolder
import app.session.UserSession
import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.hn.library.utils.AESCBCUtil
import com.lzy.okgo.OkGo
import com.seldarel.model.BaseResponseModel
import com.seldarel.model.HnLoginModel
import com.teamgame.top.R
import device.DeviceChecker
import app.im.login.ChatLoginHelper
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import newlogin.LoginException
import newlogin.LoginFailedException
import session.SessionManager
import app.util.AppUtils
import app.util.AuthErrorCodes
import app.util.ConfigPrefs
import app.util.ShareAttributionReader

/**
 * 登录数据层：登录接口成功后保存会话，再完成 IM 登录（connectIm + loginBeforeNavigate）。
 */
class LoginRepository(
    private val context: Context = AppContextHolder.getContext()
) {

    /**
     * Only success or failure matters here; the reply body is discarded by postEmpty, and a
     * failure throws LoginFailedException with the server message or a network-error text that
     * includes the status code.
     */
    suspend fun sendSms(phone: String) {
        logInfo("sendSms phone=$phone")
        val params = HnHashMap().apply { put("phone", phone) }
        postEmpty(NetConstant.setHttpUrl("/account/verifycode/register"), params)
        logInfo("sendSms OK")
    }

    suspend fun signInSms(activity: Activity?, phone: String, code: String) {
        logInfo("signInSms start phone=$phone")
        // The shared params come first and phone and code are added to them, so a key of the same
        // name would overwrite any value that buildLoginParams had put there.
        val map = buildLoginParams(activity).apply {
            put("phone", phone)
            put("code", code)
        }
        // Throws when checkLoginResponse rejects the reply, so saveSessionAndImLogin runs only for
        // a reply with a non-blank user_id.
        val model = postLogin("/account/login/index", map)
        logInfo("signInSms login OK uid=${model.d?.user_id}")
        saveSessionAndImLogin(activity, phone, model)
        logInfo("signInSms complete")
    }

    suspend fun signInPassword(activity: Activity?, account: String, password: String) {
        logInfo("signInPassword start account=$account keepSessionUntilSuccess=true")
        val map = buildLoginParams(activity).apply {
            put("account", account)
            // The password is sent only after AESCBCUtil.encryptPwd has encrypted it; the plain
            // account string is what gets saved with the session.
            put("password", AESCBCUtil.encryptPwd(password))
        }
        val model = postLogin("/account/Login/accountLogin", map)
        logInfo("signInPassword login OK uid=${model.d?.user_id}")
        saveSessionAndImLogin(activity, account, model)
        logInfo("signInPassword complete")
    }

    /** 刷新 profile，以获取 IM 登录所需的 chat_token */
    suspend fun refreshProfileForIm() {
        // A missing channel id is still sent, as an empty special_channel value.
        val special = AppUtils.getChannelId().orEmpty()
        val params = hashMapOf("special_channel" to special)
        suspendCancellableCoroutine<Unit> { cont ->
            OkGo.post<HnLoginModel>(NetConstant.setHttpUrl("/user/profile/index"))
                .params(params)
                .execute(object : JsonCallback<HnLoginModel>() {
                    override fun onRequestSuccess(model: HnLoginModel?, postResponse: String?) {
                        // Success needs a non-blank user_id; a null model, null d or blank id
                        // resumes with the server message m, or "empty user" when m is null.
                        if (model?.d?.user_id?.isNotBlank() == true) {
                            // User info is set, persisted and the session refreshed before
                            // resuming, so code after this suspend call sees the refreshed user.
                            HnUserControl.getInstance().setUserInfo(model!!.d)
                            UserSession.saveUserSession(model)
                            SessionManager.refreshSession()
                            cont.resume(Unit)
                        } else {
                            cont.resumeWithException(
                                LoginFailedException(model?.m ?: "empty user")
                            )
                        }
                    }

                    override fun onRequestFailure(statusCode: Int, msg: String?) {
                        // Auth error codes replace any server message with the session-expired
                        // text, and the return stops a second resume of the same continuation.
                        if (AuthErrorCodes.isAuthErrorCode(statusCode)) {
                            cont.resumeWithException(
                                LoginFailedException(
                                    AppContextHolder.getContext()
                                        .getString(R.string.nl_login_session_expired)
                                )
                            )
                            return
                        }
                        val userMsg = if (msg.isNullOrBlank()) {
                            context.getString(R.string.nl_network_error, statusCode)
                        } else {
                            msg
                        }
                        cont.resumeWithException(LoginFailedException(userMsg))
                    }
                })
        }
    }

    /**
     * 等待 IM 登录回调，失败时抛出异常
     */
    private suspend fun imLogin(activity: Activity?) {
        // 没有可用的 user sig 时，先刷新 profile 拿到 chat_token
        if (!ChatLoginHelper.isUserSigAvailable()) {
            // Runs only when ChatLoginHelper has no usable user sig; any failure here ends imLogin
            // before ensureLogin is reached.
            logInfo("connectIm refresh profile for chat_token")
            refreshProfileForIm()
        }
        // Read after the optional refresh, so the logged uid matches the user that is logging in
        // to IM.
        val uid = HnUserControl.getInstance().userId
        logInfo("connectIm loginBeforeNavigate uid=$uid")
        // The success Runnable resumes with Unit, and the failure callback resumes with an
        // exception whose text is the IM message or a generic retry string when that message is
        // blank.
        suspendCancellableCoroutine<Unit> { cont ->
            ChatLoginHelper.ensureLogin(
                activity,
                Runnable {
                    logInfo("connectIm OK")
                    cont.resume(Unit)
                },
                ChatLoginHelper.LoginFailureCallback { code, msg ->
                    logWarn("connectIm FAIL code=$code msg=$msg")
                    val userMsg = if (msg.isNullOrBlank()) {
                        AppContextHolder.getContext().getString(R.string.im_login_error_again)
                    } else {
                        msg
                    }
                    cont.resumeWithException(LoginFailedException(userMsg))
                }
            )
        }
    }

    /**
     * 登录接口成功 → 保存会话 → IM 登录；IM 登录失败则登录失败
     */
    private suspend fun saveSessionAndImLogin(
        activity: Activity?,
        account: String,
        model: HnLoginModel
    ) {
        SessionManager.logEvent("before_login_success")
        logInfo("connectIm cleared previous session")

        // Saved before imLogin, so an IM failure still leaves this session stored while the
        // exception goes on to the sign-in caller.
        SessionManager.saveLoginModel(model, account)
        logInfo("connectIm session saved mode=${SessionManager.getMode()}")

        imLogin(activity)

    }

    /**
     * The url is used as given, so callers pass it already resolved through
     * NetConstant.setHttpUrl; postLogin instead resolves a relative path itself.
     */
    private suspend fun postEmpty(url: String, params: HnHashMap) {
        suspendCancellableCoroutine<Unit> { cont ->
            OkGo.post<BaseResponseModel>(url)
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<BaseResponseModel>() {
                    // Any reply that OkGo counts as a success resumes normally, whatever its
                    // content.
                    override fun onRequestSuccess(model: BaseResponseModel?, postResponse: String?) {
                        cont.resume(Unit)
                    }

                    override fun onRequestFailure(statusCode: Int, msg: String?) {
                        val userMsg = if (msg.isNullOrBlank()) {
                            context.getString(R.string.nl_network_error, statusCode)
                        } else {
                            msg
                        }
                        cont.resumeWithException(LoginFailedException(userMsg))
                    }
                })
        }
    }

    private suspend fun postLogin(url: String, params: HnHashMap): HnLoginModel {
        return suspendCancellableCoroutine { cont ->
            OkGo.post<HnLoginModel>(NetConstant.setHttpUrl(url))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnLoginModel>() {
                    override fun onRequestSuccess(model: HnLoginModel?, postResponse: String?) {
                        val d = model?.d
                        logInfo(
                            "postLogin response c=${model?.c} " +
                                "error_code=${d?.error_code} uid=${d?.user_id} phone=${d?.user_phone}"
                        )
                        // checkLoginResponse throws for rejected replies; catching here sends that
                        // exception into the coroutine instead of letting it escape the callback.
                        try {
                            cont.resume(checkLoginResponse(model))
                        } catch (e: Exception) {
                            cont.resumeWithException(e)
                        }
                    }

                    override fun onRequestFailure(statusCode: Int, msg: String?) {
                        val userMsg = if (msg.isNullOrBlank()) {
                            context.getString(R.string.nl_network_error, statusCode)
                        } else {
                            msg
                        }
                        cont.resumeWithException(LoginFailedException(userMsg))
                    }
                })
        }
    }

    /**
     * Attribution is read from the activity when one is given, otherwise from the stored context;
     * blank invite_code or source_key values are left out.
     */
    private fun buildLoginParams(activity: Activity?): HnHashMap {
        val params = HnHashMap()
        val attribution = ShareAttributionReader.getAttribution(activity ?: context)
        attribution.inviteCode?.takeIf { it.isNotBlank() }?.let {
            params.put("invite_code", it)
        }
        attribution.sourceKey?.takeIf { it.isNotBlank() }?.let {
            params.put("source_key", it)
        }
        // The device check only records a flag in ConfigPrefs and adds nothing to the request
        // params.
        if (DeviceChecker.getInstance().isNotRealDevice(context)) {
            ConfigPrefs.putBoolean("DEVICE_NOT_REAL", true)
        }
        // The same device id is sent under both device_no and device_id.
        params.put("device_no", AppContextHolder.getDeviceId())
        params.put("device_id", AppContextHolder.getDeviceId())
        return params
    }

    companion object {
        /**
         * Both helpers log under one tag, "NewLogin-Repo", so all repository logs can be filtered
         * together.
         */
        private fun logInfo(msg: String): Int = Log.i("NewLogin-Repo", msg)

        private fun logWarn(msg: String): Int = Log.w("NewLogin-Repo", msg)

        @Throws(Exception::class)
        fun checkLoginResponse(model: HnLoginModel?): HnLoginModel {
            val data = model?.d
            if (data != null && "10082" == data.error_code) {
                logInfo(
                    "postLogin changeDeviceRequired error_code=10082 " +
                        "phone=${data.user_phone} sessionPreserved=true"
                )
                val phone = data.user_phone?.trim().orEmpty()
                if (phone.isNotBlank()) {
                    throw LoginException(phone)
                }
                throw LoginFailedException(
                    AppContextHolder.getContext().getString(R.string.nl_change_device_phone_empty)
                )
            }
            // Only a non-null, non-blank user_id counts as success, and the model returned is the
            // same one that was passed in.
            if (data?.user_id != null && data.user_id.isNotBlank()) {
                return model!!
            }
            // The server message m is used unless it is null, blank or equal to "success" ignoring
            // case; so m = "Success" with no user_id gives "empty user".
            throw LoginFailedException(
                model?.m?.takeIf {
                    it.isNotBlank() && !it.equals("success", true)
                } ?: "empty user"
            )
        }
    }
}
