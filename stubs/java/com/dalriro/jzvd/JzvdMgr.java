// Stand-in for the video player's (com.dalriro.jzvd) player registry: the player that plays now.
package com.dalriro.jzvd;

public final class JzvdMgr {
    static Jzvd current;

    private JzvdMgr() {
    }

    public static Jzvd getCurrentJzvd() {
        return current;
    }
}
