/*
 * Adapts the deliver callback into a one-argument function: each call ignores its argument, runs
 * deliver once and returns Unit.
 */
package com.bellenor.live.newcore.ui.module.bottomcontrol;

import kotlin.jvm.internal.Lambda;

import kotlin.Result;
import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

final class BottomControlRepository$loadTopCategoryConfig$1 extends Lambda implements Function1 {

    public final Function0<Unit> deliver;

    public BottomControlRepository$loadTopCategoryConfig$1(Function0<Unit> deliver) {
        super(1);
        this.deliver = deliver;
    }

    @Override
    public Object invoke(Object obj) {
        handleResult(obj);
        return Unit.INSTANCE;
    }

    /**
     * raw is discarded, so success and failure values trigger the same delivery.
     */
    public final void handleResult(Object raw) {
        this.deliver.invoke();
    }
}
