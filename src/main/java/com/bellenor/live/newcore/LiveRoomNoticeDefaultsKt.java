/*
 * Static helpers that choose the welcome or chat-topic text for a live room. They trim
 * server-supplied words and fall back to the localized default string resource when nothing is
 * left.
 */
package com.bellenor.live.newcore;

import com.teamgame.top.R;

import app.util.AppUtils;

import kotlin.text.StringsKt;

/** 返回房间欢迎语默认文案（Kotlin 顶层函数等价类）。 */
public final class LiveRoomNoticeDefaultsKt {

    public static final String liveRoomWelcomeDefault() {
        return AppUtils.getStringById(R.string.live_room_welcome_default);
    }

    /**
     * Null, empty and whitespace-only input all yield the default text; for example "  hi "
     * becomes "hi".
     */
    public static final String normalizedLiveRoomNoticeWord(String serverWord) {
        String word = serverWord != null ? StringsKt.trim(serverWord).toString() : null;
        if (word == null) {
            word = "";
        }
        if (word.length() == 0) {
            return liveRoomWelcomeDefault();
        }
        return word;
    }

    /**
     * The service topic wins if it is non-blank after trimming, then the trimmed hn topic, then
     * the default. So a topic of " " is treated the same as null.
     */
    public static final String resolvePublicChatTopicWord(String servicePublicChatTopic, String hnChatTopicWord) {
        String service = servicePublicChatTopic != null ? StringsKt.trim(servicePublicChatTopic).toString() : null;
        if (service == null) {
            service = "";
        }
        if (service.length() > 0) {
            return service;
        }
        String hn = hnChatTopicWord != null ? StringsKt.trim(hnChatTopicWord).toString() : null;
        if (hn == null) {
            hn = "";
        }
        if (hn.length() > 0) {
            return hn;
        }
        return liveRoomWelcomeDefault();
    }
}
