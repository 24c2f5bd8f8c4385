/*
 * Forwards a reply parsed as TtRoomSendMessageModel to the owning HnRoomBiz listener under
 * RoomRejectHostInvite, with an empty second argument on success. Failures pass the code and
 * message, and the listener is looked up again for each reply.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.TtRoomSendMessageModel;

class RoomRejectHostInviteCallback extends JsonCallback<TtRoomSendMessageModel> {
	public final HnRoomBiz biz;

	public RoomRejectHostInviteCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomRejectHostInvite", i, s);
		}
	}

	@Override
	public void onRequestSuccess(TtRoomSendMessageModel data, String s) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomRejectHostInvite", "", data);
		}
	}
}
