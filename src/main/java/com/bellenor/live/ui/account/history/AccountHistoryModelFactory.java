/*
 * Creates a new HistoryViewModel on every invoke. AccountHistoryMviActivity passes the shared
 * INSTANCE to its base constructor as the producer of its view model.
 */
package com.bellenor.live.ui.account.history;

import kotlin.jvm.internal.Lambda;

import app.accounthistory.HistoryViewModel;

import kotlin.jvm.functions.Function0;

public final class AccountHistoryModelFactory extends Lambda<HistoryViewModel> implements Function0<HistoryViewModel> {
    public static final AccountHistoryModelFactory INSTANCE = new AccountHistoryModelFactory();

    public AccountHistoryModelFactory() {
        // Arity 0 matches the Function0 contract of a producer that takes no arguments.
        super(0);
    }

    @Override
    public final HistoryViewModel invoke() {
        return new HistoryViewModel();
    }
}
