/*
 * Builds a new RechargeGiftRewardAdapter on each invoke. RechargeGiftPromoDialog hands the shared
 * INSTANCE to LazyKt.lazy, so the dialog's adapter is built once, on the first getAdapter call.
 */
package com.bellenor.live.ui.account.recharge.gift;

import kotlin.jvm.internal.Lambda;

import app.alteria.RechargeGiftRewardAdapter;

import kotlin.jvm.functions.Function0;

public final class GiftAdapterFactory extends Lambda<RechargeGiftRewardAdapter> implements Function0<RechargeGiftRewardAdapter> {
    public static final GiftAdapterFactory INSTANCE = new GiftAdapterFactory();

    public GiftAdapterFactory() {
        super(0);
    }

    @Override
    public final RechargeGiftRewardAdapter invoke() {
        return new RechargeGiftRewardAdapter();
    }
}
