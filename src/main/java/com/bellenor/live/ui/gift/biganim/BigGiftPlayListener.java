/*
 * Callbacks BigGiftChannel fires: onPlayBegin before rendering, onPlayFInish from finishPlay.
 */
package com.bellenor.live.ui.gift.biganim;

public interface BigGiftPlayListener {
    void onPlayFInish();  //播放完成

    void onPlayBegin(); //开始播放
}
