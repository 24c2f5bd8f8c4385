/*
 * Reports a room exit parsed as HnRoomExitModel under RoomLeaveRoom, the tag HnRoomBiz.leaveRoom
 * also uses. It reports to the RequestCallback given at construction rather than the biz listener,
 * so a later setListener call does not redirect it.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRoomExitModel;

import com.hn.library.base.RequestCallback;

class RoomLeaveRoomListenerCallback extends JsonCallback<HnRoomExitModel> {
	public final HnRoomBiz biz;
	public final RequestCallback listener;

	public RoomLeaveRoomListenerCallback(HnRoomBiz hnRoomBiz, RequestCallback listener) {
		this.biz = hnRoomBiz;
		this.listener = listener;
	}

	@Override
	public void onRequestFailure(int errorCode, String error) {
		if (this.listener != null) {
			this.listener.requestFail("RoomLeaveRoom", errorCode, error);
		}
	}

	@Override
	public void onRequestSuccess(HnRoomExitModel data, String s) {
		if (this.listener != null) {
			this.listener.requestSuccess("RoomLeaveRoom", "", data);
		}
	}
}
