/*
 * Reports a settings reply parsed as HnRoomSetMessageModel under RoomUpdateMessage with null as
 * the second argument. HnRoomBiz.updateRoomSetting reports the same tag with data.getM() there, so
 * a listener must allow for both.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomSetMessageModel;

class RoomUpdateMessageCallback extends JsonCallback<HnRoomSetMessageModel> {
	public final HnRoomBiz biz;

	public RoomUpdateMessageCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomUpdateMessage", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomSetMessageModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomUpdateMessage", null, data);
		}
	}
}
