/*
 * Bundles one room's id, event bus, host coroutine scope, initial auth string and gift animation
 * parts into a single value handed to modules.
 */
package com.bellenor.live.newcore.base

import com.bellenor.live.newcore.domain.RoomEventBus
import com.bellenor.live.newcore.domain.RoomSession
import com.bellenor.live.newcore.gift.animation.GiftAnimDispatcher
import com.bellenor.live.newcore.gift.animation.GiftAnimSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * 模块运行时上下文。
 */
data class ModuleRuntime(
    val roomId: String,
    val roomEventBus: RoomEventBus,
    val hostScope: CoroutineScope,
    val initialRoomAuth: String = "",
    val giftAnimDispatcher: GiftAnimDispatcher,
    val giftAnimSource: GiftAnimSource,
) {
    /**
     * This is read from the bus on each access and is not stored, so it takes no part in the data
     * class's equals, hashCode or copy.
     */
    val roomSession: StateFlow<RoomSession>
        get() = roomEventBus.roomSession
}
