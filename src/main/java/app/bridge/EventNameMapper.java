/*
 * Translates internal "plugin.method" event names into public bridge names through a fixed table,
 * and returns any name not in the table unchanged.
 */
package app.bridge;

import java.util.Map;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

/** 内部事件名 → 公共桥接事件名映射，未映射的事件名原样返回 */
public final class EventNameMapper {

    public static final EventNameMapper INSTANCE = new EventNameMapper();

    public static final Map<String, String> eventMap = MapsKt.mapOf(
        TuplesKt.to("router.openNative", "navigateToPage"),
        TuplesKt.to("router.openUrl", "openUrl"),
        TuplesKt.to("album.saveImage", "setSaveScreenshot"),
        TuplesKt.to("share.share", "setShareNative"),
        TuplesKt.to("voice.startVoiceRecord", "startRecord"),
        TuplesKt.to("voice.stopVoiceRecord", "stopAndSend"),
        TuplesKt.to("voice.playVoice", "playNativeVoice")
    );

    public final String mapEvent(String internalEventType) {
        String mapped = eventMap.get(internalEventType);
        // For example "album.saveImage" becomes "setSaveScreenshot", while an unlisted "exit.back"
        // comes back as "exit.back".
        return mapped != null ? mapped : internalEventType;
    }
}
