/*
 * Always returns the fragment it was built with. RechargeGiftPromoDialog passes itself here, so
 * the store behind its view model is the dialog's own.
 */
package com.bellenor.live.ui.account.recharge.gift;

import kotlin.jvm.internal.Lambda;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

public final class ParentFragmentProvider extends Lambda<Fragment> implements Function0<Fragment> {
    public final Fragment fragment;

    public ParentFragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Fragment invoke() {
        return this.fragment;
    }
}
