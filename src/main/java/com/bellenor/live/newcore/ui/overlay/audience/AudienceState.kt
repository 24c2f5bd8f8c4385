package com.bellenor.live.newcore.ui.overlay.audience

import com.bellenor.live.room.model.HnRoomOnlineUserModel

/**
 * 观众列表面板的完整状态对象。
 *
 * 管理两套独立的数据集（普通观众 / VIP 观众），各自拥有独立的分页状态和加载标志。
 * [currentUsers] 属性根据 [tab] 动态返回当前 Tab 对应的用户列表。
 *
 * 字段分组说明：
 * - 配置类：[roomId]、[userRole]、[hostUserId]。
 * - 交互状态：[tab]。
 * - 加载状态：[loading]、[refreshing]、[loadingMore]。
 * - 统计类：[roomOnlineCount]（房间在线人数）。
 * - 分页状态：[normalPage] / [vipPage]（页码，默认为 1）、[normalHasMore] / [vipHasMore]（是否还有下一页）、[normalLoaded] / [vipLoaded]。
 * - 数据缓存：[normalUsers] / [vipUsers]（各自 Tab 的用户列表）。
 */
data class AudienceState(
    // 传入配置
    val roomId: String = "",
    val userRole: String = "",
    val hostUserId: String = "",
    // 交互状态
    val tab: AudienceTab = AudienceTab.Normal,
    // 加载状态
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val loadingMore: Boolean = false,
    val errorMsg: String = "",
    // 统计
    val roomOnlineCount: Int = 0,
    // 分页状态
    val normalPage: Int = 1,
    val vipPage: Int = 1,
    val normalHasMore: Boolean = true,
    val vipHasMore: Boolean = true,
    val normalLoaded: Boolean = false,
    val vipLoaded: Boolean = false,
    // 用户列表
    val normalUsers: List<HnRoomOnlineUserModel.DBean.ListBean> = emptyList(),
    val vipUsers: List<HnRoomOnlineUserModel.DBean.ListBean> = emptyList()
) {
    /**
     * Any tab other than Normal reads vipUsers, so adding a third tab needs a change here.
     * Loading, refreshing and loadingMore are shared by both tabs, while page, hasMore and loaded
     * are kept per tab.
     */
    val currentUsers: List<HnRoomOnlineUserModel.DBean.ListBean>
        get() = if (tab == AudienceTab.Normal) normalUsers else vipUsers
}
