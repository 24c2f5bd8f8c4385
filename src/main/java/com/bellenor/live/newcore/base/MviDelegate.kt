/*
 * Holds screen state in a StateFlow and one-off effects in a buffered channel. onAction passes the
 * current value to the reducer and publishes any non-null result, while setState applies a direct
 * transform instead.
 */
package com.bellenor.live.newcore.base

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow

class MviDelegate<State, Action, Effect>(
    initialState: State,
    private val reducer: (State, Action) -> State?,
    private val effectHandler: suspend (Effect) -> Unit = {}
) : Mvi<State, Action, Effect> {

    private val _uiState = MutableStateFlow(initialState)
    override val uiState: StateFlow<State> = _uiState.asStateFlow()

    // The channel is exposed through receiveAsFlow, so each effect reaches only one collector.
    // BUFFERED lets send return before anyone collects, until the buffer fills.
    private val _effect = Channel<Effect>(Channel.BUFFERED)
    override val effect: Flow<Effect> = _effect.receiveAsFlow()

    val currentState: State
        get() = _uiState.value

    suspend fun emitEffect(effect: Effect) {
        // send suspends while the buffer is full, so effectHandler runs only after the effect is
        // queued.
        _effect.send(effect)
        effectHandler(effect)
    }

    override fun onAction(action: Action) {
        // A null from the reducer leaves the state unchanged. StateFlow also skips emitting a
        // value equal to the current one.
        reducer(_uiState.value, action)?.let { _uiState.value = it }
    }

    fun setState(transform: State.() -> State) {
        _uiState.value = _uiState.value.transform()
    }
}
