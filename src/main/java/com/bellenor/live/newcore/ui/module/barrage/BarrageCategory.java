/*
 * Kinds of chat line; BarrageRepository.formatLine picks one string template for each.
 */
package com.bellenor.live.newcore.ui.module.barrage;

public enum BarrageCategory {

    FLOAT,

    SYSTEM,

    BEHAVIOR,

    GIFT_ACTIVITY,

    STATE
}
