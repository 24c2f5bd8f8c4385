/*
 * Pairs a numeric code with a message, and neither changes after construction. Code 0 means
 * success, and RESULT_CODE_SUCCESS is the shared value sent with normal state changes.
 */
package com.bellenor.live.room.music.util;

/**
 *  Result Code
 *
 */
public final class ZegoResultCode {

    public static final ZegoResultCode RESULT_CODE_SUCCESS = new ZegoResultCode(0, "success");

    private int mCode;
    private String mMsg;

    public ZegoResultCode(int code, String msg) {
        mCode = code;
        mMsg = msg;
    }

    public int getCode() {
        return mCode;
    }

    public String getMsg() {
        return mMsg;
    }

    public boolean isSuccess() {
        return mCode == 0;
    }

    @Override
    public String toString() {
        return "ZegoResultCode{" +
                "mCode=" + mCode +
                ", mMsg='" + mMsg + '\'' +
                '}';
    }
}
