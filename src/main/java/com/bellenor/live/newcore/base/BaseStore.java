/*
 * Keeps a store's state in a MutableStateFlow seeded by the constructor and its one-off effects in
 * a MutableSharedFlow, handing out read-only views of both. Subclasses implement reduce and call
 * setState and emitEffect from it.
 */
package com.bellenor.live.newcore.base;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * 通用 Store 抽象基类。子类声明 `Intent / State / Effect`，
 * 持有 [StateFlow] 形式的 State 与 [SharedFlow] 形式的 [Effect]。
 */
public abstract class BaseStore<I, S, E> implements Store<I, S, E> {

    private final MutableStateFlow<S> _state;
    /**
     * No replay and a buffer of 64. emitEffect uses tryEmit, so an effect is lost when no
     * collector is subscribed or the buffer is full.
     */
    private final MutableSharedFlow<E> _effect = SharedFlowKt.MutableSharedFlow(0, 64,
            BufferOverflow.SUSPEND);

    private final StateFlow<S> state;
    private final SharedFlow<E> effect;
    
    public BaseStore(S initialState) {
        this._state = StateFlowKt.MutableStateFlow(initialState);
        
        // 初始化衍生字段
        this.state = FlowKt.asStateFlow(this._state);
        // Read-only views, so callers of getState and getEffect cannot emit.
        this.effect = FlowKt.asSharedFlow(this._effect);
    }
    public abstract void reduce(I intent);

    @Override public StateFlow<S> getState() { return state; }
    @Override public SharedFlow<E> getEffect() { return effect; }

    public final S getCurrentState() { return _state.getValue(); }
    /**
     * StateFlow skips values equal to the current one, so setting an equal state notifies no
     * collector.
     */
    public final void setState(S state) { _state.setValue(state); }
    public final void emitEffect(E e) { _effect.tryEmit(e); }
}
