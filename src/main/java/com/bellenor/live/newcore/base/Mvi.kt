package com.bellenor.live.newcore.base

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Contract for a view model: a state flow, an action entry point and an effect flow.
 */
interface Mvi<State, Action, Effect> {
    /** 当前 UI 状态 */
    val uiState: StateFlow<State>

    /** UI 操作处理 */
    fun onAction(action: Action)

    /** 副作用处理 */
    val effect: Flow<Effect>
}
