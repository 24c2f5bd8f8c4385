/*
 * Same shape as RoomHostInviteUserMicCallback under the RoomHostLeaveUserMic tag. The response
 * body is dropped and the captured userId and postion are returned on success, while a failure
 * reports only the code and message, without naming the user.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class RoomHostLeaveUserMicCallback extends JsonCallback<BaseResponseModel> {
	public final HnRoomBiz biz;
	public final String userId;
	public final int postion;

	public RoomHostLeaveUserMicCallback(HnRoomBiz hnRoomBiz, String userId, int postion) {
		this.biz = hnRoomBiz;
		this.userId = userId;
		this.postion = postion;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("RoomHostLeaveUserMic", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel res, String resultString) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("RoomHostLeaveUserMic", this.userId,
			        this.postion);
		}
	}
}
