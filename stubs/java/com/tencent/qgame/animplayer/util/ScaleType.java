// Stand-in for VAP's (com.tencent.qgame.animplayer, Tencent's alpha-video animation player) util.ScaleType.
package com.tencent.qgame.animplayer.util;

public enum ScaleType {
    /**
     * Only CENTER_CROP exists here, while VAP also has FIT_XY and FIT_CENTER.
     */
    CENTER_CROP
}
