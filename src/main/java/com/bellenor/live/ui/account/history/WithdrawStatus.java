/*
 * Names five withdrawal states as plain constants with no fields or behaviour.
 */
package com.bellenor.live.ui.account.history;

public enum WithdrawStatus {
    PENDING,
    SUCCESS,
    FAILED,
    REVIEWING,
    REJECTED
}
