/*
 * Room looper view for DanmakuMessage items; its period stays 1500.
 */
package com.hn.library.anim.danmaku;

import anim.DanmakuMessage;

public class RoomPopMsgView extends RoomLooperMainView<DanmakuMessage> {

    @Override
    public long getLooperPeriod() {
        return 1500;
    }


}
