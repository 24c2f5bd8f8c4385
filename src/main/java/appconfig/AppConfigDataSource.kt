/*
 * AppConfig's fetch passes a lambda here and expects it to be called once per request. The
 * companion helpers build success or failure values, typed as Any, for Java implementers.
 */
package appconfig

import com.hn.library.newconfig.data.OkGoAppConfigRemoteDataSource
import com.seldarel.model.HnConfigModel

/**
 * Where [AppConfig] gets the config from ([OkGoAppConfigRemoteDataSource]: /app/basic/config): one
 * fetch, answered once with the config or the failure.
 */
interface AppConfigDataSource {
    fun fetch(onResult: (Result<HnConfigModel.DBean>) -> Unit)

    companion object {
        /** The boxed kotlin.Result (Result.box-impl) that a Java data source hands to onResult. */
        @JvmStatic
        fun success(config: HnConfigModel.DBean): Any = Result.success(config)

        @JvmStatic
        fun failure(error: Throwable): Any = Result.failure<HnConfigModel.DBean>(error)
    }
}
