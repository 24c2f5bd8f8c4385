// Stand-in for VAP's (com.tencent.qgame.animplayer) AnimConfig: what the player read from the video file:
// its frame rate, frame count and size.
package com.tencent.qgame.animplayer;

public class AnimConfig {
    public int fps = 20;
    public int totalFrames;
    public int width;
    public int height;
    public int videoWidth;
    public int videoHeight;
}
