package com.bellenor.live.newcore.base;

import kotlinx.coroutines.flow.SharedFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * 纯 MVI Store 契约：以 `intent` 驱动 reducer、以 [StateFlow] 持有状态、
 * 以 [SharedFlow] 暴露一次性副作用。
 */
public interface Store<I, S, E> {
    /**
     * Every state change is driven by an intent passed here.
     */
    void reduce(I intent);

    StateFlow<S> getState();
    SharedFlow<E> getEffect();
}
