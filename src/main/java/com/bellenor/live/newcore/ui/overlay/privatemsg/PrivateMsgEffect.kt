/*
 * Defines a closed set of four private message effects: two are singletons with no data, and two
 * carry a failure message or an unread flag.
 */
package com.bellenor.live.newcore.ui.overlay.privatemsg

sealed class PrivateMsgEffect {
    /** 刷新完成 */
    object RefreshComplete : PrivateMsgEffect()

    /** 显示失败提示 */
    data class ShowFailTip(val msg: String) : PrivateMsgEffect()

    /** 滚动到列表顶部 */
    object ScrollTop : PrivateMsgEffect()

    /** 私信未读状态变化 */
    data class PrivateMsgUnreadChanged(val hasUnread: Boolean) : PrivateMsgEffect()
}
