/*
 * Holds MAX_LINES, 80, the cap BarrageModuleStore writes as its own literal.
 */
package com.bellenor.live.newcore.ui.module.barrage;

public final class BarrageStoreKt {
    private static final int MAX_LINES = 80;
}
