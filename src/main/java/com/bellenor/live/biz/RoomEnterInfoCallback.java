/*
 * Hands a room-entry reply parsed as HnRoomEnterInfoModel to the owning HnRoomBiz listener under
 * RoomEnterInfo, with an empty second argument. When no listener is set at reply time, both
 * outcomes are dropped.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.HnRoomEnterInfoModel;

class RoomEnterInfoCallback extends JsonCallback<HnRoomEnterInfoModel> {
	public final HnRoomBiz biz;

	public RoomEnterInfoCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomEnterInfo", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomEnterInfoModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomEnterInfo", "", data);
		}
	}
}
