/*
 * Chooses how a gift resource is rendered and keeps, per gift id, a record of MP4 playback
 * failures in process-wide concurrent maps. An MP4 source wins unless that gift was marked
 * incompatible. In that case SVGA is preferred, and devices where isMtk() is true fall back to the
 * small fly animation.
 */
package com.bellenor.live.newcore.ui.module.gift

import android.os.Build
import java.util.concurrent.ConcurrentHashMap

object GiftPlayPolicy {
    private val mp4Incompatible = ConcurrentHashMap<String, String>()
    private val degradeHitCounter = ConcurrentHashMap<String, Int>()

    fun resolveRenderKind(resource: GiftResourceMeta, device: DeviceCaps = currentDeviceCaps()): GiftRenderKind {
        val mp4Source = resource.mp4Source.trim()
        val svgaSource = resource.svgaSource.trim()
        val hasMp4 = mp4Source.endsWith(".mp4", ignoreCase = true)
        val hasSvga = svgaSource.endsWith(".svga", ignoreCase = true)
        val incompatible = mp4Incompatible[resource.giftId]

        if (hasMp4 && incompatible == null) {
            return GiftRenderKind.BIG_MP4
        }

        if (hasSvga) {
            return GiftRenderKind.BIG_SVGA
        }

        if (hasMp4 && device.isMtk()) {
            return GiftRenderKind.SMALL_FLY
        }

        // Reached with an incompatible MP4 and no SVGA on a device where isMtk() is false, which
        // still gets BIG_MP4. For example, a marked gift with only a .mp4 source plays as MP4
        // again.
        return if (hasMp4) GiftRenderKind.BIG_MP4 else GiftRenderKind.SMALL_FLY
    }

    fun currentDeviceCaps(): DeviceCaps {
        return DeviceCaps(
            Build.MANUFACTURER.orEmpty(),
            Build.MODEL.orEmpty(),
            Build.HARDWARE.orEmpty()
        )
    }

    fun markMp4Incompatible(giftId: String, reason: String) {
        // Blank ids are never recorded, so lookups for a blank id find no reason and report 0
        // hits.
        if (giftId.isBlank()) return
        mp4Incompatible[giftId] = reason
        // The hit count grows on every mark, while the stored reason is overwritten by the latest
        // one.
        degradeHitCounter[giftId] = (degradeHitCounter[giftId] ?: 0) + 1
    }

    fun shouldDowngradeByCodecError(what: Int): Boolean {
        return what == 10002 || what == 10005
    }

    fun mp4IncompatibleReason(giftId: String): String? {
        return mp4Incompatible[giftId]
    }

    fun mp4IncompatibleHits(giftId: String): Int {
        return degradeHitCounter[giftId] ?: 0
    }
}
