/*
 * Abstract base with no members; its public constructor just runs the private one.
 */
package com.bellenor.live.newcore.ui.module.barrage;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BarrageEffect {
    private BarrageEffect() {
    }

    public BarrageEffect(DefaultConstructorMarker marker) {
        this();
    }
}
