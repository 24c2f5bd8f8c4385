/*
 * Two-method contract that BigGiftChannel only stores and returns, never calls.
 */
package com.bellenor.live.ui.gift.biganim;

public interface BigGiftActionInter {
    public void addDanmu(Object Object) ;
    public void pollDanmu();
}
