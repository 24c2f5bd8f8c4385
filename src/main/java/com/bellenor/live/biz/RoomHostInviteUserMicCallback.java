/*
 * Reports a host's invite-to-mic request under RoomHostInviteUserMic. On success it ignores the
 * BaseResponseModel and passes the userId and postion captured at construction, so the listener
 * receives which user and position the call was for. A failure reports only the code and message.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class RoomHostInviteUserMicCallback extends JsonCallback<BaseResponseModel> {
	public final HnRoomBiz biz;
	public final String userId;
	public final int postion;

	public RoomHostInviteUserMicCallback(HnRoomBiz hnRoomBiz, String userId, int postion) {
		this.biz = hnRoomBiz;
		this.userId = userId;
		this.postion = postion;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomHostInviteUserMic", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel res, String resultString) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomHostInviteUserMic", this.userId,
			        this.postion);
		}
	}
}
