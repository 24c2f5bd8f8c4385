/*
 * Behaves the same as HnRoomOnlineUserCallback, with the same model, RoomOnlineUser tag and empty
 * second argument. RoomOnlineUserCallback also uses that tag but delivers a TtRoomOnlineUserModel,
 * so the listener must check the data type.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.HnRoomOnlineUserModel;

class HnRoomOnlineUserSecondCallback extends JsonCallback<HnRoomOnlineUserModel> {
	public final HnRoomBiz biz;

	public HnRoomOnlineUserSecondCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomOnlineUser", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomOnlineUserModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomOnlineUser", "", data);
		}
	}
}
