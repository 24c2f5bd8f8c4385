/*
 * Reports a request answered with a BaseResponseModel under RoomSendSuspendNotify to the
 * RequestCallback captured at construction rather than the biz listener. Success passes an empty
 * second argument and the response, and failure passes the code and message.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

import com.hn.library.base.RequestCallback;

class RoomSendSuspendNotifyCallback extends JsonCallback<BaseResponseModel> {
	public final HnRoomBiz biz;
	public final RequestCallback listener;

	public RoomSendSuspendNotifyCallback(HnRoomBiz hnRoomBiz, RequestCallback listener) {
		this.biz = hnRoomBiz;
		this.listener = listener;
	}

	@Override
	public void onRequestFailure(int i, String s) {
		if (this.listener != null) {
			this.listener.requestFail("RoomSendSuspendNotify", i, s);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel data, String s) {
		if (this.listener != null) {
			this.listener.requestSuccess("RoomSendSuspendNotify", "", data);
		}
	}
}
