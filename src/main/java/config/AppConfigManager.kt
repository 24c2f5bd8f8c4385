/*
 * Keeps the share links from the app config in a volatile ShareConfig that any thread can read
 * through currentConfig(). fetchConfig posts the config request. On success it replaces the whole
 * ShareConfig, with a blank standing in for each missing link. On failure it keeps the previous
 * links. Until a fetch succeeds with data, both links are empty and hasShareLinks() is false.
 */
package config

import com.hn.library.config.NetConstant
import com.hn.library.okgocallback.JsonCallback
import com.lzy.okgo.OkGo
import com.seldarel.model.HnConfigModel

/**
 * The share links of the app config (/app/basic/config): the Telegram channel and group that the
 * gift redemption screen offers. The last fetched links are kept for the whole process.
 */
object AppConfigManager {
    class ShareConfig(val channelUrl: String, val groupUrl: String) {
        /**
         * True if either link is present; both are needed only to show both options.
         */
        fun hasShareLinks(): Boolean = channelUrl.isNotBlank() || groupUrl.isNotBlank()
    }

    @Volatile
    private var current = ShareConfig("", "")

    @JvmStatic
    fun currentConfig(): ShareConfig = current

    /** Fetches the config again; the callback hears whether the fetch went through. */
    @JvmStatic
    fun fetchConfig(callback: (Result<Unit>) -> Unit) {
        OkGo.post<HnConfigModel>(NetConstant.setHttpUrl("/app/basic/config"))
            .execute(object : JsonCallback<HnConfigModel>() {
                override fun onRequestSuccess(model: HnConfigModel?, message: String?) {
                    val d = model?.d
                    // A success with no data still reports success, but keeps the previous links.
                    if (d != null) {
                        current = ShareConfig(d.telegram_channel_url.orEmpty(), d.telegram_group_url.orEmpty())
                    }
                    callback(Result.success(Unit))
                }

                override fun onRequestFailure(code: Int, message: String?) {
                    callback(Result.failure(IllegalStateException(message ?: "config error")))
                }
            })
    }
}
