/*
 * Flags MTK devices by searching the manufacturer, model and hardware strings together.
 */
package com.bellenor.live.newcore.ui.module.gift

/**
 * 设备信息，用于判断是否联发科（MTK）机型。
 */
data class DeviceCaps(
    val manufacturer: String,
    val model: String,
    val hardware: String
) {
    /**
     * 是否联发科（MTK）机型。
     */
    fun isMtk(): Boolean {
        // Lowercasing the joined fields makes the match case-insensitive, so "MediaTek" also
        // matches.
        val blob = "${manufacturer} ${model} ${hardware}".lowercase()
        return blob.contains("mtk") ||
            blob.contains("mediatek")
    }
}
