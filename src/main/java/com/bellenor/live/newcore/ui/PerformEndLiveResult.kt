/*
 * Ends the live broadcast through a new TopBarRepository. A successful Result may still hold a
 * null DBean.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.live.bean.HnLiveRoomEndModel
import com.bellenor.live.newcore.ui.module.topbar.TopBarRepository

internal suspend fun performEndLiveResult(): Result<HnLiveRoomEndModel.DBean?> = TopBarRepository().endLive()
