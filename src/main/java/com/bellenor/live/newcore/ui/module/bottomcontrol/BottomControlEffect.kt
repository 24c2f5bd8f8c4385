/*
 * Effects for the bottom control bar; its only subtype carries toast message text.
 */
package com.bellenor.live.newcore.ui.module.bottomcontrol

sealed class BottomControlEffect {
    data class Toast(val message: String) : BottomControlEffect()
}
