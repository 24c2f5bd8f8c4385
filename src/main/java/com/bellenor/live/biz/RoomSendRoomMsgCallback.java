/*
 * Reports a room message send parsed as TtRoomSendMessageModel under RoomSendRoomMsg to the
 * RequestCallback captured at construction, not to the HnRoomBiz listener. Results therefore still
 * reach that caller even if the biz listener is replaced or cleared.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.bellenor.live.room.model.TtRoomSendMessageModel;

import com.hn.library.base.RequestCallback;

class RoomSendRoomMsgCallback extends JsonCallback<TtRoomSendMessageModel> {
	public final HnRoomBiz biz;
	public final RequestCallback listener;

	public RoomSendRoomMsgCallback(HnRoomBiz hnRoomBiz, RequestCallback listener) {
		this.biz = hnRoomBiz;
		this.listener = listener;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (this.listener != null) {
			this.listener.requestFail("RoomSendRoomMsg", i, s);
		}
	}

	@Override
	public void onRequestSuccess(TtRoomSendMessageModel data, String s) {
		if (this.listener != null) {
			this.listener.requestSuccess("RoomSendRoomMsg", "", data);
		}
	}
}
