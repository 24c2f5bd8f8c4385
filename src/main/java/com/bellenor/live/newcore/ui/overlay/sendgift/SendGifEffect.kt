/*
 * Closed set of effects: a toast carrying a message, or a dismiss request.
 */
package com.bellenor.live.newcore.ui.overlay.sendgift

sealed class SendGifEffect {
    /** 弹出 Toast 提示 */
    data class Toast(val message: String) : SendGifEffect()
    /** 请求关闭弹窗 */
    object Dismiss : SendGifEffect()
}
