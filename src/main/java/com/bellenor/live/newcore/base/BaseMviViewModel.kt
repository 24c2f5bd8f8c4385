/*
 * Provides a ViewModel base that hands state, intents and effects to an MviDelegate and exposes
 * its flows. It adds helpers for starting coroutines in viewModelScope.
 */
package com.bellenor.live.newcore.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * MVI ViewModel基类
 *
 * - 简化的协程启动
 * - 自定义 reduce 逻辑
 */
abstract class BaseMviViewModel<State, Intent, Effect>(
    initialState: State,
    reducer: (State, Intent) -> State?
) : ViewModel(), Mvi<State, Intent, Effect> {

    /**
     * All state is held in the delegate; uiState and effect below read from it once at
     * construction.
     */
    private val mvi = MviDelegate<State, Intent, Effect>(initialState, reducer)
    override val uiState: StateFlow<State> = mvi.uiState
    override val effect: Flow<Effect> = mvi.effect

    override fun onAction(intent: Intent) {
        mvi.onAction(intent)
    }

    /**
     * 修改状态
     */
    fun setState(transform: (State) -> State) {
        mvi.setState(transform)
    }

    /**
     * 发送副作用
     */
    suspend fun emitEffect(effect: Effect) {
        mvi.emitEffect(effect)
    }

    /**
     * 在协程中发送副作用
     */
    fun postEffect(effect: Effect) {
        // Returns without waiting; the emission is cancelled if the ViewModel is cleared before it
        // completes.
        launch {
            mvi.emitEffect(effect)
        }
    }

    val currentState: State
        get() = mvi.currentState

    /**
     * 简化的协程启动
     */
    fun launch(block: suspend CoroutineScope.() -> Unit): Job {
        // Jobs started here are cancelled when the ViewModel is cleared.
        return viewModelScope.launch(block = block)
    }
}
