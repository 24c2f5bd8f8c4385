/*
 * Fixes the looper to a new RepeatTimer; subclasses choose only the element type.
 */
package com.hn.library.anim.danmaku;

import app.ui.anim.RepeatTimer;
import app.ui.anim.Stoppable;

public abstract class RoomLooperMainView<T> extends RoomLooperView<T> {

    @Override
    public final Stoppable createLooper() {
        return new RepeatTimer();
    }

}
