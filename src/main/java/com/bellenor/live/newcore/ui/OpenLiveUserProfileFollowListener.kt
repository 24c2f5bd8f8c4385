/*
 * Follow listener for the user message dialog that ignores both outcomes, because fail and success
 * each return Unit.
 */
package com.bellenor.live.newcore.ui

import com.bellenor.live.live.dialog.HnLiveRoomUserMsgDialog

class OpenLiveUserProfileFollowListener : HnLiveRoomUserMsgDialog.OnFollowListener {
    override fun fail() = Unit
    override fun success(flg: String) = Unit
}
