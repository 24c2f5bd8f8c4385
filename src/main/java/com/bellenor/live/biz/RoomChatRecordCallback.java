/*
 * Forwards a chat-record reply parsed as HnRoomChatRecordModel to the owning HnRoomBiz listener
 * under RoomChatRecord. Success passes an empty second argument, and failures pass the code and
 * message through unchanged.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomChatRecordModel;

class RoomChatRecordCallback extends JsonCallback<HnRoomChatRecordModel> {
	public final HnRoomBiz biz;

	public RoomChatRecordCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomChatRecord", i, s);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomChatRecordModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomChatRecord", "", data);
		}
	}
}
