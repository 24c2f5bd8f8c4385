/*
 * Delivers an online-user list parsed as TtRoomOnlineUserModel under RoomOnlineUser. The
 * HnRoomOnlineUser callbacks use the same tag with HnRoomOnlineUserModel, so a listener handling
 * that tag has to check which model type it received.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.TtRoomOnlineUserModel;

class RoomOnlineUserCallback extends JsonCallback<TtRoomOnlineUserModel> {
	public final HnRoomBiz biz;

	public RoomOnlineUserCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomOnlineUser", i, s);
		}
	}

	@Override
	public void onRequestSuccess(TtRoomOnlineUserModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomOnlineUser", "", data);
		}
	}
}
