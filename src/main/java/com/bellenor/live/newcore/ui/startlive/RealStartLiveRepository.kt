/*
 * Loads the start-live form settings from the server and submits the start request, in two modes:
 * personal and agency. preload for a mode must run before submit for that mode, because preload
 * saves the chosen background, category, notice word and the agency room parameters in private
 * fields that submit reads back. If submit runs first, those fields still hold their initial
 * values. Each network call wraps an OkGo callback in suspendCancellableCoroutine and turns it
 * into a small result object. The mode methods then map that object to a StartLiveForm or a
 * StartLiveSubmitResult. Preload failures throw IllegalStateException, while submit failures
 * return Fail.
 */
package com.bellenor.live.newcore.ui.startlive

import com.hn.library.config.NetConstant
import com.hn.library.control.HnUserControl
import com.hn.library.okgocallback.HnHashMap
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnRoomSetMessageModel
import com.teamgame.top.R
import com.bellenor.live.live.bean.HnLiveRoomSetModel
import com.bellenor.live.live.bean.HnLiveRoomStartModel
import kotlinx.coroutines.suspendCancellableCoroutine
import app.util.AppUtils
import kotlin.coroutines.resume

/**
 * StartLive 页面默认仓库实现。
 *
 * 初始数据、返回值解析、状态码映射全部在这里收口，页面层只消费统一结果。
 */
class RealStartLiveRepository : StartLiveRepository {

    /**
     * Set by preloadPersonal and empty until then. submitPersonal sends "1" in its place while it
     * is blank.
     */
    private var selectedRoomBackgroundId: String = ""
    /**
     * The first live category id from the personal settings. It stays empty when the list is null
     * or empty, and it is sent as-is with no fallback.
     */
    private var selectedCategoryId: String = ""
    /**
     * Fills the form topic on preload. It is also the topic that submitPersonal sends when the
     * user leaves the topic blank.
     */
    private var defaultNoticeWord: String = ""
    /**
     * Empty until preloadAgency stores the server's room_id. requestRoomSetAgency adds room_id
     * only when this is non-blank, so the first agency preload is sent without it and later ones
     * reuse the stored id.
     */
    private var agencyRoomId: String = ""
    /**
     * These initial values match the ifBlank fallbacks in preloadAgency. A blank or missing server
     * value and an agency submit made without any preload therefore send the same parameters.
     */
    private var agencyRoomLiveModel: String = "auth"
    private var agencyRoomOpenFlg: String = "Y"
    private var agencyRoomCategory: String = "normal"
    private var agencyRoomHeartOpenFlg: String = "Y"
    private var agencyRoomOfflineModeFlg: String = "0"
    private var agencyRoomBackgroundId: String = "1"

    /**
     * The when covers both modes, so adding a mode here means adding a preload branch.
     */
    override suspend fun preload(mode: StartLiveViewModel.StartLiveMode): StartLiveViewModel.StartLiveForm {
        return when (mode) {
            StartLiveViewModel.StartLiveMode.Personal -> preloadPersonal()
            StartLiveViewModel.StartLiveMode.Agency -> preloadAgency()
        }
    }

    /**
     * 个人开播初始化，请求 `/live/room/setting`。
     * 这里直接收口默认背景、默认分类、默认告示词，避免页面自己拼接默认值。
     */
    private suspend fun preloadPersonal(): StartLiveViewModel.StartLiveForm {
        val result = requestRoomSetLive()
        // A result counts only when the request succeeded and returned d. Otherwise the server
        // message is used, or the string resource if that message is blank (a successful response
        // with null d carries m, which may be empty).
        val model = if (result.success) result.model else null
        val d = model?.d ?: throw IllegalStateException(
            result.message.ifBlank { AppUtils.getStringById(R.string.start_live_config_load_failed) },
        )
        // A background marked selected == "Y" wins, and otherwise the first entry is used. For
        // [A(N), B(Y)] this gives B, for [A(N), B(N)] it gives A, and an empty list leaves the id
        // as "".
        val defaultBackground = d.room_background_list.firstOrNull { it.selected == "Y" }
            ?: d.room_background_list.firstOrNull()
        selectedRoomBackgroundId = defaultBackground?.room_background_id.orEmpty()
        selectedCategoryId = d.live_category?.firstOrNull()?.category_id.orEmpty()
        defaultNoticeWord = d.room_notice_word.orEmpty()
        // The form shows room_cover only when room_cover_check_status is exactly "Y", and
        // room_cover_check_image otherwise, including when the status is null.
        return StartLiveViewModel.StartLiveForm(
            mode = StartLiveViewModel.StartLiveMode.Personal,
            title = d.room_name.orEmpty(),
            cover = if (d.room_cover_check_status == "Y") d.room_cover.orEmpty() else d.room_cover_check_image.orEmpty(),
            topic = defaultNoticeWord,
            telegram = d.room_telegram_url.orEmpty(),
            personalCheckStatus = d.room_live_check_status.normalizeCheckStatus(),
            customServiceAccounts = d.room_custom_sevice_accout.mapCustomServiceAccounts(),
        )
    }

    /**
     * 公会开播初始化，请求 `/live/room/setting`。
     * 与个人开播不同，公会链路额外维护房间模式、分类、热度显示、离线模式、背景等发起参数。
     */
    private suspend fun preloadAgency(): StartLiveViewModel.StartLiveForm {
        val result = requestRoomSetAgency()
        val model = if (result.success) result.model else null
        val d = model?.d ?: throw IllegalStateException(
            result.message.ifBlank { AppUtils.getStringById(R.string.start_live_agency_config_load_failed) },
        )
        // Every agency field is overwritten on each preload, so values from an earlier preload
        // never carry over into the next submit.
        agencyRoomId = d.room_id.orEmpty()
        agencyRoomLiveModel = d.room_live_model.orEmpty().ifBlank { "auth" }
        agencyRoomOpenFlg = d.room_open_flg.orEmpty().ifBlank { "Y" }
        agencyRoomCategory = d.room_category.orEmpty().ifBlank { "normal" }
        agencyRoomHeartOpenFlg = d.room_heart_stat_open_flg.orEmpty().ifBlank { "Y" }
        agencyRoomOfflineModeFlg = d.room_offline_mode_flg.orEmpty().ifBlank { "0" }
        val defaultBackground = d.room_background_list?.firstOrNull { it.selected == "Y" }
            ?: d.room_background_list?.firstOrNull()
        // The fallback chain is: the selected background, then the first background, then
        // d.room_background as a string, then "1" when each earlier step is blank.
        agencyRoomBackgroundId = defaultBackground?.room_background_id
            .orEmpty()
            .ifBlank { d.room_background.toString() }
            .ifBlank { "1" }
        // The agency form has no topic, no review contacts and a fixed "N" check status. Agency
        // submit never reads those, so only the title, cover and telegram carry over.
        return StartLiveViewModel.StartLiveForm(
            mode = StartLiveViewModel.StartLiveMode.Agency,
            title = d.room_name.orEmpty(),
            cover = if (d.room_cover_check_status == "Y") d.room_cover.orEmpty() else d.room_cover_check_image.orEmpty(),
            topic = "",
            telegram = d.room_telegram_url.orEmpty(),
            personalCheckStatus = "N",
            customServiceAccounts = emptyList(),
        )
    }

    /**
     * The choice follows payload.mode, which should match the mode last preloaded, since each
     * branch reads that mode's saved fields.
     */
    override suspend fun submit(payload: StartLiveSubmitPayload): StartLiveSubmitResult {
        return when (payload.mode) {
            StartLiveViewModel.StartLiveMode.Personal -> submitPersonal(payload)
            StartLiveViewModel.StartLiveMode.Agency -> submitAgency(payload)
        }
    }

    /**
     * 个人开播提交：
     * 1. 10096 视为待审核
     * 2. 成功且 room_id 为空时进一步区分待审核与去申请
     * 3. 成功且 room_id 有值时返回进房参数
     */
    private suspend fun submitPersonal(payload: StartLiveSubmitPayload): StartLiveSubmitResult {
        // The background and category come from the saved preload state, not the payload, and only
        // the topic falls back to the server's default notice word.
        val result = requestStartLive(
            title = payload.title,
            cover = payload.cover,
            background = selectedRoomBackgroundId.ifBlank { "1" },
            category = selectedCategoryId,
            topic = payload.topic.ifBlank { defaultNoticeWord },
            telegram = payload.telegram,
        )
        // This check runs before the success check. Code 10096 from either callback, whether the
        // failure code or model.c, becomes PendingReview even if d is present.
        if (result.errorCode == ERR_ROOM_LIVE_PENDING_REVIEW) {
            return StartLiveSubmitResult.PendingReview(
                result.message.ifBlank { AppUtils.getStringById(R.string.start_live_pending_review) },
            )
        }
        // Any path that is not a success with d, and not 10096, falls through to Fail.
        if (result.success && result.model?.d != null) {
            val roomId = result.model?.d?.room_id.orEmpty()
            // A success without a room id does not open a room. The normalized check status
            // decides the outcome: "C" gives PendingReview, while "Y", "N", null or unknown values
            // give NeedApply.
            if (roomId.isBlank()) {
                val checkStatus = result.model?.d?.room_live_check_status.normalizeCheckStatus()
                return if (checkStatus == "C") {
                    StartLiveSubmitResult.PendingReview(
                        result.message.ifBlank { AppUtils.getStringById(R.string.start_live_pending_review) },
                    )
                } else {
                    StartLiveSubmitResult.NeedApply(
                        result.message.ifBlank { AppUtils.getStringById(R.string.start_live_apply_required) },
                    )
                }
            }
            // Unlike the agency path, the personal path does not record the room id through
            // setOwnRoomId.
            return StartLiveSubmitResult.LaunchRoom(roomId)
        }
        return StartLiveSubmitResult.Fail(
            result.message.ifBlank { AppUtils.getStringById(R.string.newcore_live_core_start_live_failed) },
        )
    }

    /**
     * 公会开播提交：
     * 1. 未加入公会直接失败
     * 2. 成功时要求必须能取到房间号后，统一走进房
     */
    private suspend fun submitAgency(payload: StartLiveSubmitPayload): StartLiveSubmitResult {
        // The organization check runs before any request, so a user with no organization sends
        // nothing to the server.
        if (!HnUserControl.getInstance().hasOrganization()) {
            return StartLiveSubmitResult.Fail(AppUtils.getStringById(R.string.start_live_agency_not_joined))
        }
        // The room is always sent with room_auth_flg "N" and an empty password, so
        // requestAgencyStart leaves out room_auth_pass.
        val result = requestAgencyStart(
            roomId = agencyRoomId,
            roomName = payload.title,
            roomCover = payload.cover,
            roomBackground = agencyRoomBackgroundId,
            roomAuthFlg = "N",
            roomAuthPass = "",
            roomLiveModel = agencyRoomLiveModel,
            roomOpenFlg = agencyRoomOpenFlg,
            roomCategory = agencyRoomCategory,
            roomHeartStatOpenFlg = agencyRoomHeartOpenFlg,
            roomOfflineModeFlg = agencyRoomOfflineModeFlg,
            roomTelegramUrl = payload.telegram,
        )
        if (result.success && result.model?.d != null) {
            val roomId = result.model?.d?.room_id.orEmpty()
            // On the agency side a success without a room id is a failure, not a review state as
            // it is for personal mode.
            if (roomId.isBlank()) {
                return StartLiveSubmitResult.Fail(
                    AppUtils.getStringById(R.string.start_live_agency_missing_room_id),
                )
            }
            // The room id is stored on the user before LaunchRoom is returned, and only when it is
            // non-blank.
            HnUserControl.getInstance().setOwnRoomId(roomId)
            return StartLiveSubmitResult.LaunchRoom(roomId)
        }
        return StartLiveSubmitResult.Fail(
            result.message.ifBlank { AppUtils.getStringById(R.string.start_live_agency_start_failed) },
        )
    }

    /** 公会开播初始化请求 `/live/room/setting`。 */
    private suspend fun requestRoomSetAgency(): AgencyRoomSetResult {
        // Suspends until one of the JsonCallback methods resumes the continuation with an
        // AgencyRoomSetResult. Network failures become result values here, not exceptions.
        return suspendCancellableCoroutine { continuation ->
            val params = HnHashMap()
            if (agencyRoomId.isNotBlank()) {
                params.put("room_id", agencyRoomId)
            }
            // room_background is sent as "Y" by both setting requests, personal and agency.
            params.put("room_background", "Y")
            OkGo.post<HnRoomSetMessageModel>(NetConstant.setHttpUrl("/live/room/setting"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnRoomSetMessageModel>() {
                    // The failure code is dropped here. Only requestStartLive keeps it, because
                    // only the personal submit branches on it.
                    override fun onRequestFailure(code: Int, msg: String?) {
                        continuation.resume(
                            AgencyRoomSetResult(
                                success = false,
                                message = msg ?: AppUtils.getStringById(R.string.start_live_agency_config_load_failed),
                                model = null,
                            ),
                        )
                    }

                    // success depends on d being non-null, not only on the callback that ran. The
                    // message is the server's m, which may be empty, and the caller then uses its
                    // own resource.
                    override fun onRequestSuccess(model: HnRoomSetMessageModel?, msg: String?) {
                        continuation.resume(
                            AgencyRoomSetResult(
                                success = model?.d != null,
                                message = model?.m.orEmpty(),
                                model = model,
                            ),
                        )
                    }
                })
        }
    }

    /** 公会开播发起请求 `/live/room/updateSetting`。 */
    private suspend fun requestAgencyStart(
        roomId: String,
        roomName: String,
        roomCover: String,
        roomBackground: String,
        roomAuthFlg: String,
        roomAuthPass: String,
        roomLiveModel: String,
        roomOpenFlg: String,
        roomCategory: String,
        roomHeartStatOpenFlg: String,
        roomOfflineModeFlg: String,
        roomTelegramUrl: String,
    ): AgencyStartResult {
        return suspendCancellableCoroutine { continuation ->
            val params = HnHashMap()
            params.put("room_id", roomId)
            params.put("room_name", roomName)
            params.put("room_cover", roomCover)
            // room_background_image is always sent empty, and only the background id from
            // roomBackground carries a value.
            params.put("room_background_image", "")
            params.put("room_background", roomBackground)
            params.put("room_auth_flg", roomAuthFlg)
            // The password key is added only when the password is non-empty. The one caller passes
            // "", so the key is never present today.
            if (roomAuthPass.isNotEmpty()) {
                params.put("room_auth_pass", roomAuthPass)
            }
            params.put("room_live_model", roomLiveModel)
            params.put("room_open_flg", roomOpenFlg)
            params.put("room_category", roomCategory)
            params.put("room_heart_stat_open_flg", roomHeartStatOpenFlg)
            params.put("room_offline_mode_flg", roomOfflineModeFlg)
            params.put("room_telegram_url", roomTelegramUrl)
            OkGo.post<HnRoomSetMessageModel>(NetConstant.setHttpUrl("/live/room/updateSetting"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnRoomSetMessageModel>() {
                    override fun onRequestFailure(code: Int, msg: String?) {
                        continuation.resume(
                            AgencyStartResult(
                                success = false,
                                message = msg ?: AppUtils.getStringById(R.string.start_live_agency_start_failed),
                                model = null,
                            ),
                        )
                    }

                    override fun onRequestSuccess(model: HnRoomSetMessageModel?, msg: String?) {
                        continuation.resume(
                            AgencyStartResult(
                                success = model?.d != null,
                                message = model?.m.orEmpty(),
                                model = model,
                            ),
                        )
                    }
                })
        }
    }

    /** 个人开播初始化请求 `/live/room/setting`。 */
    private suspend fun requestRoomSetLive(): RoomSetResult {
        return suspendCancellableCoroutine { continuation ->
            val params = HnHashMap()
            // The personal settings request adds category "live" and no room_id, unlike the agency
            // one.
            params.put("category", "live")
            params.put("room_background", "Y")
            OkGo.post<HnLiveRoomSetModel>(NetConstant.setHttpUrl("/live/room/setting"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnLiveRoomSetModel>() {
                    override fun onRequestFailure(code: Int, msg: String?) {
                        continuation.resume(
                            RoomSetResult(
                                success = false,
                                message = msg ?: AppUtils.getStringById(R.string.start_live_config_load_failed),
                                model = null,
                            ),
                        )
                    }

                    override fun onRequestSuccess(model: HnLiveRoomSetModel?, msg: String?) {
                        continuation.resume(
                            RoomSetResult(
                                success = model?.d != null,
                                message = model?.m.orEmpty(),
                                model = model,
                            ),
                        )
                    }
                })
        }
    }

    /** 个人开播发起请求 `/room/live/start`。 */
    private suspend fun requestStartLive(
        title: String,
        cover: String,
        background: String,
        category: String,
        topic: String,
        telegram: String,
    ): StartLiveHttpResult {
        return suspendCancellableCoroutine { continuation ->
            val params = HnHashMap()
            params.put("room_name", title)
            params.put("room_cover", cover)
            params.put("room_background", background)
            params.put("room_live_category_id", category)
            params.put("room_notice_word", topic)
            params.put("room_telegram_url", telegram)
            OkGo.post<HnLiveRoomStartModel>(NetConstant.setHttpUrl("/room/live/start"))
                .params(params)
                .isMultipart(true)
                .execute(object : JsonCallback<HnLiveRoomStartModel>() {
                    // The HTTP failure code is kept as errorCode so submitPersonal can spot 10096
                    // even when the request fails.
                    override fun onRequestFailure(code: Int, msg: String?) {
                        continuation.resume(
                            StartLiveHttpResult(
                                success = false,
                                errorCode = code,
                                message = msg ?: AppUtils.getStringById(R.string.newcore_live_core_start_live_failed),
                                model = null,
                            ),
                        )
                    }

                    // errorCode comes from model.c and is 0 when the model or c is null. So 10096
                    // can also arrive on the success path.
                    override fun onRequestSuccess(model: HnLiveRoomStartModel?, msg: String?) {
                        continuation.resume(
                            StartLiveHttpResult(
                                success = model?.d != null,
                                errorCode = model?.c ?: 0,
                                message = model?.m.orEmpty(),
                                model = model,
                            ),
                        )
                    }
                })
        }
    }

    /** Null, blank or unknown statuses become "N", as the view model reads them. */
    private fun String?.normalizeCheckStatus(): String {
        // The value is trimmed and uppercased before matching, so " c " maps to C and "y" maps to
        // Y.
        return when (this?.trim()?.uppercase()) {
            StartLiveViewModel.CHECK_STATUS_Y -> StartLiveViewModel.CHECK_STATUS_Y
            StartLiveViewModel.CHECK_STATUS_C -> StartLiveViewModel.CHECK_STATUS_C
            else -> StartLiveViewModel.CHECK_STATUS_N
        }
    }

    /** The review contacts that the form lists, as the server sends them. */
    private fun List<HnLiveRoomSetModel.DBean.RoomCustomServiceAccountBean>?.mapCustomServiceAccounts():
        List<StartLiveViewModel.CustomServiceAccount> =
        orEmpty().map { StartLiveViewModel.CustomServiceAccount(it.name.orEmpty(), it.account.orEmpty()) }

    /**
     * ERR_ROOM_LIVE_PENDING_REVIEW is compared only in submitPersonal, against the errorCode
     * filled by either callback of requestStartLive.
     */
    companion object {
        private const val ERR_ROOM_LIVE_PENDING_REVIEW = 10096
    }
}
