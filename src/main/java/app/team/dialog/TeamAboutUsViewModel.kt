/*
 * Fetches the team "about us" data from the repository when the view model is created and again on
 * each retry action, and publishes the cleaned service list and slogan as screen state. While a
 * load is in flight, the screen shows skeleton rows. Their count comes from the service count that
 * ConfigPrefs saved after the last successful load, so the placeholder roughly matches the real
 * list. A failure only clears the loading flag, keeping any earlier slogan and services, and emits
 * a toast effect.
 */
package app.team.dialog

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.bellenor.live.newcore.base.BaseMviViewModel
import com.bellenor.live.ui.main.dialog.RealTeamSideMenuRepository
import app.util.ConfigPrefs

class TeamAboutUsViewModel(
    private val repository: UserApi
) : BaseMviViewModel<TeamAboutUsViewModel.State, TeamAboutUsViewModel.Action, TeamAboutUsViewModel.Effect>(
    initialState = State(),
    reducer = { _, _ -> null }
) {
    data class ServiceItem(
        val name: String,
        val iconUrl: String?,
        val value: String?,
    )

    // Loading starts true, so the first state already shows skeletons; the default row count is
    // read from ConfigPrefs each time a State is built with defaults.
    data class State(
        @get:JvmName("isLoading") val loading: Boolean = true,
        val skeletonRowCount: Int = serviceCount,
        val slogan: String = "",
        val services: List<ServiceItem> = emptyList()
    )

    sealed class Action {
        object RetryAction : Action()
    }

    sealed class Effect {
        data class Toast(val message: String) : Effect()
    }

    // The fetch starts on construction, so no action is needed for the first load.
    init {
        load()
    }

    private fun load() {
        launch {
            // Needed on retry, since an earlier load left loading false.
            setState { it.copy(loading = true) }
            val result = repository.fetchAboutUs()
            result.onSuccess { data ->
                val services = data.service_list.orEmpty().mapNotNull { item ->
                    val name = item.name.orEmpty().trim()
                    if (name.isEmpty()) {
                        null
                    } else {
                        ServiceItem(
                            name = name,
                            iconUrl = item.icon_url?.trim()?.takeIf { it.isNotEmpty() },
                            value = item.value?.trim()?.takeIf { it.isNotEmpty() },
                        )
                    }
                }
                // Saves the count of kept entries, not of the raw list, so the next screen's
                // skeleton matches what was actually shown.
                storeServiceCount(services.size)
                setState {
                    it.copy(
                        loading = false,
                        skeletonRowCount = services.size.coerceAtLeast(1),
                        slogan = data.slogan.orEmpty(),
                        services = services
                    )
                }
            }.onFailure { throwable ->
                setState { it.copy(loading = false) }
                // A null or empty error message falls back to "Load failed".
                emitEffect(Effect.Toast(throwable.message.orEmpty().ifEmpty { "Load failed" }))
            }
        }
    }

    override fun onAction(action: Action) {
        when (action) {
            // Retry reruns the whole load, including showing the skeleton again.
            Action.RetryAction -> load()
            else -> super.onAction(action)
        }
    }

    class Factory(
        private val repository: UserApi = RealTeamSideMenuRepository(),
    ) : ViewModelProvider.Factory {
        /**
         * Only builds TeamAboutUsViewModel or a supertype of it; any other class throws.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            if (modelClass.isAssignableFrom(TeamAboutUsViewModel::class.java)) {
                return TeamAboutUsViewModel(repository) as T
            }
            throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }

    companion object {
        private const val KEY_SERVICE_COUNT = "team_about_us_service_count"
        /**
         * The getter below clamps the stored value to 1..12, so a stored 20 gives 12 rows and a
         * stored 0 gives 1.
         */
        private const val DEFAULT_SERVICE_COUNT = 3

        // Number of service rows from the last successful load, used as the skeleton row count
        val serviceCount: Int
            get() = ConfigPrefs.getInt(KEY_SERVICE_COUNT, DEFAULT_SERVICE_COUNT).coerceIn(1, 12)

        /**
         * An empty list is stored as 1.
         */
        private fun storeServiceCount(count: Int) {
            ConfigPrefs.putInt(KEY_SERVICE_COUNT, count.coerceAtLeast(1))
        }
    }
}
