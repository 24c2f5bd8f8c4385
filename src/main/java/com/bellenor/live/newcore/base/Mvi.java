/*
 * Contract for a UI state holder: observable state, an action entry point and an effect stream.
 */
package com.bellenor.live.newcore.base;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public interface Mvi<State, Action, Effect> {
    /** 当前 UI 状态 */
    StateFlow<State> getUiState();
    
    /** UI 操作处理 */
    void onAction(Action action);
    
    /** 副作用处理 */
    Flow<Effect> getEffect();
}
