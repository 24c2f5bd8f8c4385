/*
 * Turns two callback-based APIs into suspend functions through suspendCancellableCoroutine.
 * Redemption POSTs the code as a multipart form to /app/basic/redeemCode, and RedeemCodeCallback
 * resolves the result. Share links come straight from the cached app config when it has them.
 * Otherwise a config fetch is resolved by FetchAppConfigCallback.
 */
package com.bellenor.live.ui.braderia

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.HnHashMap
import com.lzy.okgo.OkGo
import com.seldarel.model.HnBradeRiaRedeemModel
import config.AppConfigManager
import braderia.BradeRiaRepository
import braderia.BradeRiaShareLinks
import kotlinx.coroutines.suspendCancellableCoroutine

class RealBradeRiaRepository : BradeRiaRepository {

    /**
     * 请求礼物兑现码接口。
     */
    override suspend fun redeemGift(code: String): Result<HnBradeRiaRedeemModel> = suspendCancellableCoroutine { continuation ->
        val params = HnHashMap()
        params.put("code", code)
        OkGo.post<HnBradeRiaRedeemModel>(NetConstant.setHttpUrl("/app/basic/redeemCode"))
            .params(params)
            .isMultipart(true)
            .execute(RedeemCodeCallback(continuation))
    }

    /**
     * 获取分享链接，优先使用缓存，否则拉取配置。
     */
    override suspend fun getShareLinks(): Result<BradeRiaShareLinks> {
        val cached = AppConfigManager.currentConfig()
        // Cached links return at once with no network call; the group URL comes first, then the
        // channel URL.
        if (cached.hasShareLinks()) {
            return Result.success(BradeRiaShareLinks(cached.groupUrl, cached.channelUrl))
        }
        return fetchAppConfig()
    }

    /**
     * 拉取应用配置后返回分享链接。
     */
    private suspend fun fetchAppConfig(): Result<BradeRiaShareLinks> = suspendCancellableCoroutine { continuation ->
        AppConfigManager.fetchConfig(FetchAppConfigCallback(continuation))
    }

}
