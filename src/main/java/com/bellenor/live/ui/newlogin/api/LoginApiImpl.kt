/*
 * Wraps the app's login network calls so that callers can await them. Each request is an OkGo
 * callback request placed inside suspendCancellableCoroutine, and its success or failure callback
 * resumes the waiting coroutine. Guest login collects share attribution and device ids, then hands
 * off to postLogin, which throws LoginException on failure. The profile fetch and device
 * activation return sealed result values instead of throwing. A successful profile fetch stores
 * the user in HnUserControl, UserSession and SessionManager. Device activation is guarded by the
 * ACTIVITY_DEVICE preference, which it sets before the request and clears again if the request
 * fails.
 */
package com.bellenor.live.ui.newlogin.api

import android.app.Activity
import android.content.Context
import com.hn.library.device.AppContextHolder
import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.event.EventBusBean
import com.seldarel.model.HnLoginModel
import com.teamgame.top.R
import device.DeviceChecker
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine
import app.login.LoginLogger
import app.login2.InviteResult
import app.login2.LoginApi
import app.login2.LoginException
import app.login2.LoginMessage
import app.login2.RedeemResult
import org.greenrobot.eventbus.EventBus
import session.SessionManager
import app.session.UserSession
import app.util.AuthErrorCodes
import app.util.ConfigPrefs
import app.util.HnUiUtils
import app.util.ShareAttributionReader

/**
 * Implementation of [LoginApi] backed by OkGo requests.
 *
 * Device activation is performed at most once (see [activateDevice]).
 */
class LoginApiImpl(
    private val context: Context = AppContextHolder.getContext()
) : LoginApi {

    /**
     * Both callbacks resume with Unit, so a server error never reaches the caller as an exception,
     * and logApiOk is written even when the request failed.
     */
    override suspend fun serverLogout() {
        LoginLogger.logApi("serverLogout", "start")
        suspendCancellableCoroutine<Unit> { cont ->
            OkGo.post<com.seldarel.model.BaseResponseModel>(NetConstant.setHttpUrl("/account/logout/index"))
                .execute(object : JsonCallback<com.seldarel.model.BaseResponseModel>() {
                    override fun onRequestSuccess(model: com.seldarel.model.BaseResponseModel?, result: String?) {
                        cont.resume(Unit)
                    }

                    override fun onRequestFailure(code: Int, message: String?) {
                        cont.resume(Unit)
                    }
                })
        }
        LoginLogger.logApiOk("serverLogout")
    }

    /**
     * Attribution is read from the activity when one is given, and from the held context
     * otherwise.
     */
    override suspend fun guestLogin(activity: Activity?, forceAndroidFetch: Boolean): HnLoginModel {
        val params = HnHashMap()
        val attribution = ShareAttributionReader.getAttribution(activity ?: context)
        // A null or blank invite code or source key is left out of the request rather than sent as
        // an empty value.
        attribution.inviteCode?.let { if (it.isNotBlank()) params.put("invite_code", it) }
        attribution.sourceKey?.let { if (it.isNotBlank()) params.put("source_key", it) }
        LoginLogger.logApi(
            "guestLogin",
            " inviteCode=" + (attribution.inviteCode ?: "none") +
                " sourceKey=" + (attribution.sourceKey ?: "none")
        )
        // This class only ever sets the flag to true, and nothing here clears it.
        if (DeviceChecker.getInstance().isNotRealDevice(context)) {
            ConfigPrefs.putBoolean("DEVICE_NOT_REAL", true)
        }
        // The same device id is sent twice, under device_no and under device_id.
        params.put("device_no", AppContextHolder.getDeviceId())
        params.put("gender", "unset")
        params.put("device_id", AppContextHolder.getDeviceId())

        // postLogin throws LoginException on any failure, so the success log below runs only for a
        // model with a non-blank user id.
        val model = postLogin("/account/register/index", params)
        LoginLogger.logApiOk("guestLogin")
        return model
    }

    override suspend fun getUserProfile(): RedeemResult {
        LoginLogger.logApi("getUserProfile", "start")
        // No server outcome throws here; each ends as Success, TokenInvalid or Error.
        val result = suspendCancellableCoroutine<RedeemResult> { cont ->
            OkGo.post<HnLoginModel>(NetConstant.setHttpUrl("/user/profile/index"))
                .params(
                    hashMapOf(
                        "special_channel" to (HnUiUtils.getAppMetaData() ?: "")
                    )
                )
                .execute(object : JsonCallback<HnLoginModel>() {
                    override fun onRequestSuccess(model: HnLoginModel?, result: String?) {
                        val uid = model?.d?.user_id
                        // A missing model or a blank user_id counts as an error, and the code
                        // falls back to -1 when the model itself is null.
                        if (model == null || uid == null || uid.isBlank()) {
                            cont.resume(RedeemResult.Error(model?.c ?: -1, model?.m))
                            return
                        }
                        // The user is stored in all three places before resuming, so the caller
                        // sees the logged-in state as soon as it receives Success.
                        HnUserControl.getInstance().setUserInfo(model.d)
                        UserSession.saveUserSession(model)
                        SessionManager.markLoggedIn()
                        cont.resume(RedeemResult.Success(uid, model))
                    }

                    override fun onRequestFailure(code: Int, message: String?) {
                        // Auth errors are broadcast before resuming.
                        if (AuthErrorCodes.isAuthErrorCode(code)) {
                            EventBus.getDefault().post(EventBusBean(0, "LoginFailure", message))
                            // TokenInvalid lets the caller tell an auth failure apart from a
                            // network or server failure, which arrives as Error.
                            cont.resume(RedeemResult.TokenInvalid(code, message))
                        } else {
                            cont.resume(RedeemResult.Error(code, message))
                        }
                    }
                })
        }
        // Only the result's simple class name is logged, for example "result=Success".
        LoginLogger.logApi("getUserProfile", "result=" + result::class.simpleName)
        return result
    }

    override suspend fun activateDevice(activity: Activity): InviteResult {
        // While the flag is true, calls return Idle with no request. The flag goes back to false
        // only when an activation request fails.
        if (ConfigPrefs.getBoolean("ACTIVITY_DEVICE", false)) {
            LoginLogger.logApi("activateDevice", "skip already=true")
            return InviteResult.Idle.INSTANCE
        }
        LoginLogger.logApi("activateDevice", "start")

        ConfigPrefs.putBoolean("ACTIVITY_DEVICE", true) // flip first to prevent re-entry
        // Attribution is read once, before the request, so the same values go into the request and
        // into the Success result.
        val attribution = ShareAttributionReader.getAttribution(activity)

        val result = suspendCancellableCoroutine<InviteResult> { cont ->
            val params = HnHashMap()
            attribution.inviteCode?.let { if (it.isNotBlank()) params.put("invite_code", it) }
            attribution.sourceKey?.let { if (it.isNotBlank()) params.put("source_key", it) }
            params.put("device_id", AppContextHolder.getDeviceId())
            OkGo.post<com.seldarel.model.BaseResponseModel>(NetConstant.setHttpUrl("/app/basic/activeDevice"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<com.seldarel.model.BaseResponseModel>() {
                    override fun onRequestSuccess(model: com.seldarel.model.BaseResponseModel?, result: String?) {
                        // The flag is already true from before the request, so this write repeats
                        // the same value.
                        ConfigPrefs.putBoolean("ACTIVITY_DEVICE", true)
                        // If the coroutine was cancelled, the callback still updates the flag but
                        // does not resume.
                        if (cont.isActive) {
                            // A null invite code or source key becomes an empty string in Success.
                            cont.resume(InviteResult.Success(attribution.inviteCode ?: "", attribution.sourceKey ?: ""))
                        }
                    }

                    override fun onRequestFailure(code: Int, message: String?) {
                        // Roll back the flag and report the failure.
                        ConfigPrefs.putBoolean("ACTIVITY_DEVICE", false)
                        if (cont.isActive) {
                            cont.resume(InviteResult.Failed(code, message))
                        }
                    }
                })
        }
        LoginLogger.logApi("activateDevice", "result=" + result::class.simpleName)
        return result
    }

    /**
     * Saves synchronously through SessionManager.saveSession only. Unlike getUserProfile, it does
     * not update HnUserControl or call markLoggedIn.
     */
    override fun persistGuest(model: HnLoginModel) {
        LoginLogger.logApi("persistGuest", "uid=" + model.d?.user_id)
        SessionManager.saveSession(model)
        LoginLogger.logApiOk("persistGuest")
    }

    /**
     * Returns the server message when it has text. Otherwise, for code 500 with a null message, it
     * returns the nl_network_error string formatted with 500.
     */
    private fun errorMessage(code: Int, message: String?): String {
        if (!message.isNullOrBlank()) return message
        return context.getString(R.string.nl_network_error, code)
    }

    /**
     * Sends a multipart POST. resumeWithException makes the awaiting caller throw LoginException:
     * a rejected body gives ServerMessage, and a failed request gives ToastMessage.
     */
    private suspend fun postLogin(url: String, params: HnHashMap): HnLoginModel {
        return suspendCancellableCoroutine<HnLoginModel> { cont ->
            OkGo.post<HnLoginModel>(NetConstant.setHttpUrl(url))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnLoginModel>() {
                    override fun onRequestSuccess(model: HnLoginModel?, result: String?) {
                        val uid = model?.d?.user_id
                        if (model == null || uid == null || uid.isBlank()) {
                            // The message falls back to "empty user" when the model or its m is
                            // null.
                            cont.resumeWithException(
                                LoginException(LoginMessage.ServerMessage(model?.m ?: "empty user"))
                            )
                        } else {
                            cont.resume(model)
                        }
                    }

                    override fun onRequestFailure(code: Int, message: String?) {
                        cont.resumeWithException(
                            LoginException(LoginMessage.ToastMessage(errorMessage(code, message)))
                        )
                    }
                })
        }
    }
}
