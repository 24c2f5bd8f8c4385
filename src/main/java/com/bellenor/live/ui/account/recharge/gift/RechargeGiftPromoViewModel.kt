/*
 * Holds the state of the recharge gift promo and ticks its countdown once a second for as long as
 * the view model's scope lives. The reducer given to the base class handles only ToggleChecked,
 * copying the flag into State. onAction turns the two click actions into one-shot effects and
 * passes the rest, ToggleChecked included, to the base class.
 */
package com.bellenor.live.ui.account.recharge.gift

import com.bellenor.live.model.AlteRiaModel
import com.bellenor.live.newcore.base.BaseMviViewModel
import kotlinx.coroutines.delay
import java.util.Calendar
import java.util.Locale

/**
 * The recharge gift promo of one tier: the rewards it offers, the time left today (the offer is
 * per day), and the "don't show again today" choice. Deposit opens the recharge page, close
 * dismisses.
 */
class RechargeGiftPromoViewModel(
    val rechargeTimes: Int,
    items: List<AlteRiaModel.RewardItem>,
) : BaseMviViewModel<RechargeGiftPromoViewModel.State, RechargeGiftPromoViewModel.Action, RechargeGiftPromoViewModel.Effect>(
    State(rewardItems = items),
    { state, action -> if (action is Action.ToggleChecked) state.copy(checked = action.checked) else state }
) {
    data class State(
        val checked: Boolean = false,
        val countdownText: String = "",
        val rewardItems: List<AlteRiaModel.RewardItem> = emptyList(),
    )

    sealed class Action {
        data class ToggleChecked(val checked: Boolean) : Action()
        object ConfirmClick : Action()
        object CancelClick : Action()
    }

    sealed class Effect {
        object OpenRecharge : Effect()
        object Dismiss : Effect()
    }

    init {
        launch {
            // The loop ends only when the launching scope is cancelled. Each pass recomputes the
            // text from the clock, so the countdown keeps no state of its own and delay drift
            // never adds up.
            while (true) {
                setState { it.copy(countdownText = timeLeftToday(System.currentTimeMillis())) }
                delay(1000L)
            }
        }
    }

    override fun onAction(intent: Action) {
        when (intent) {
            Action.ConfirmClick -> postEffect(Effect.Dismiss)
            Action.CancelClick -> postEffect(Effect.OpenRecharge)
            else -> super.onAction(intent)
        }
    }

    companion object {
        /** "HH:mm:ss" from the given time to the next local midnight. */
        fun timeLeftToday(nowMillis: Long): String {
            // Adding a day before zeroing the time gives the next midnight. For example, 23:59 on
            // the 31st rolls over to the 1st of the next month and is then set to 00:00:00.000.
            val midnight = Calendar.getInstance().apply {
                timeInMillis = nowMillis
                add(Calendar.DAY_OF_MONTH, 1)
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
            // Whole seconds, rounded down: at 22:14:30.600 the gap is 6329.4 s, so 6329 gives
            // 01:45:29.
            val seconds = (midnight - nowMillis) / 1000
            return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60)
        }
    }
}
