/*
 * Holds the three game entry values from the app config. Its companion holds the process-wide
 * cached instance, the data source and the callback lists. fetch runs at most one request at a
 * time; callers who arrive during a request join the waiting list and hear the same result. Each
 * url getter and its flag getter return the same field, so a switch check and a url load read one
 * value.
 */
package appconfig

import com.hn.library.newconfig.data.OkGoAppConfigRemoteDataSource
import com.seldarel.model.HnConfigModel
import gameconfig.GameUrlConfig
import gameswitch.GameSwitches

/**
 * The game entries of the app config (/app/basic/config, its top_category): each is a url, or "0"
 * / empty when the entry is off. The last fetched config is kept for the whole process.
 */
class AppConfig(
    private val friendsGameUrl: String?,
    private val wheatUrl: String?,
    private val earnUrl: String?
) : GameUrlConfig, GameSwitches {

    override fun getFriendsGameUrl(): String? = friendsGameUrl
    override fun getWheatUrl(): String? = wheatUrl
    override fun getEarnUrl(): String? = earnUrl
    override fun getGameFlag(): String? = friendsGameUrl
    override fun getWheatFlag(): String? = wheatUrl
    override fun getEarnFlag(): String? = earnUrl

    fun getUrl(key: AppConfigKey): String? = when (key) {
        AppConfigKey.FRIENDS_GAME -> friendsGameUrl
        AppConfigKey.WHEAT -> wheatUrl
        AppConfigKey.EARN -> earnUrl
    }

    enum class AppConfigKey { FRIENDS_GAME, WHEAT, EARN }

    interface ConfigCallback {
        fun onSuccess()
        fun onError(code: Int, msg: String?)
    }

    companion object {
        private var dataSource: AppConfigDataSource = OkGoAppConfigRemoteDataSource()
        private var current: AppConfig? = null
        /**
         * Every callback in this list hears each finished fetch; those also in oneShot are dropped
         * after the first.
         */
        private val listeners = ArrayList<ConfigCallback>()
        private val oneShot = ArrayList<ConfigCallback>()
        /**
         * True while a request is out, so overlapping fetch calls don't start a second one.
         */
        private var fetching = false

        /** The last fetched config, or one with every entry off before the first fetch. */
        @JvmStatic
        fun current(): AppConfig = current ?: AppConfig(null, null, null)

        @JvmStatic
        fun isLoaded(): Boolean = current != null

        @JvmStatic
        fun getSwitches(): GameSwitches = current()

        @JvmStatic
        fun getUrl(type: GameSwitches.GameType): String? = when (type) {
            GameSwitches.GameType.FRIENDS_GAME -> current().friendsGameUrl
            GameSwitches.GameType.WHEAT -> current().wheatUrl
            GameSwitches.GameType.EARN -> current().earnUrl
        }

        /** Calls back on each fetch from now on; a config already fetched is reported at once. */
        @JvmStatic
        fun register(callback: ConfigCallback) {
            listeners.add(callback)
            // Before the first config arrives this starts a fetch, which the new callback hears as
            // a listener.
            if (current != null) callback.onSuccess() else fetch(null)
        }

        /** Fetches the config again; the callback and every registered one hear the outcome. */
        @JvmStatic
        fun fetch(callback: ConfigCallback?) {
            // A callback that is already registered stays permanent; only a new one is marked for
            // removal after this fetch.
            if (callback != null && callback !in listeners) {
                listeners.add(callback)
                oneShot.add(callback)
            }
            if (fetching) return
            fetching = true
            dataSource.fetch { result ->
                fetching = false
                // The snapshot is taken before the one-shot callbacks are removed, so they still
                // hear this result.
                val waiting = ArrayList(listeners)
                listeners.removeAll(oneShot)
                oneShot.clear()
                result.onSuccess { d: HnConfigModel.DBean ->
                    val top = d.topCategory
                    // A missing topCategory stores a config with every entry null, which still
                    // counts as loaded. On failure the previous config stays, and every waiting
                    // callback gets code -1.
                    current = AppConfig(top?.friends_game, top?.wheat_url, top?.earn_url)
                    waiting.forEach { it.onSuccess() }
                }.onFailure { e ->
                    waiting.forEach { it.onError(-1, e.message) }
                }
            }
        }
    }
}
