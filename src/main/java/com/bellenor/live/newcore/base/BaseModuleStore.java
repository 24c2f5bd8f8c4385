package com.bellenor.live.newcore.base;

/**
 * 模块级 Store 基类。
 *
 * <p>与 [BaseStore] 唯一的差别是命名语义。
 */
public abstract class BaseModuleStore<I, S, E> extends BaseStore<I, S, E> {
    /**
     * Only forwards the initial state to BaseStore; all state and effect handling lives there.
     */
    public BaseModuleStore(S initialState) {
        super(initialState);
    }
}
