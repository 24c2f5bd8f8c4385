/*
 * Turns a play-error reason into a ZegoResultCode that keeps the reason as its code. The message
 * is a fixed Chinese text for 0 and for -1 through -5, and any other value gets "undefined error".
 */
package com.bellenor.live.room.music.util;

public final class ZegoMusicPlayErrorHelper {



    /**
     * 播放错误码。
     */
    private static final int PLAY_ERROR_FILE = -1;
    private static final int PLAY_ERROR_PATH = -2;
    private static final int PLAY_ERROR_CODEC = -3;
    private static final int PLAY_ERROR_NO_SUPPORT_STREAM = -4;
    private static final int PLAY_ERROR_DEMUX = -5;

    /**
     * Example: -3 gives code -3 with the cannot-decode text, and 7 gives code 7 with "undefined
     * error"; isSuccess on the result is true only for 0.
     */
    public static ZegoResultCode createResultCodeByMediaPlayerReason(int reason){

        String msg = "undefined error";

        if (reason == 0){
            msg = "播放成功";
        }else if (reason == PLAY_ERROR_FILE){
            msg = "文件格式不支持";
        }else if (reason == PLAY_ERROR_PATH){
            msg = "路径不存在";
        }else if (reason == PLAY_ERROR_CODEC){
            msg = "文件无法解码";
        } else if (reason == PLAY_ERROR_NO_SUPPORT_STREAM){
            msg = "文件中没有可播放的音视频流";
        }else if (reason == PLAY_ERROR_DEMUX){
            msg = "文件解析过程中出现错误";
        }

        return new ZegoResultCode(reason, msg);
    }

}
