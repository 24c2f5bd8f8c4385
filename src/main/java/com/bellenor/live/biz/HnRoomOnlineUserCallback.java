/*
 * Reports an online-user query parsed as HnRoomOnlineUserModel to the owning HnRoomBiz listener
 * under RoomOnlineUser, with an empty second argument on success. HnRoomOnlineUserSecondCallback
 * behaves identically, so a listener cannot tell which of the two produced a result.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.HnRoomOnlineUserModel;

class HnRoomOnlineUserCallback extends JsonCallback<HnRoomOnlineUserModel> {
	public final HnRoomBiz biz;

	public HnRoomOnlineUserCallback(HnRoomBiz hnRoomBiz) {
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
