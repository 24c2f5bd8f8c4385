/*
 * Passes the outcome of a request answered with a plain BaseResponseModel to the owning HnRoomBiz
 * listener under MusicExitGameRoom. The listener is looked up on each reply, so nothing is
 * reported when it is null at that moment.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class MusicExitGameRoomCallback extends JsonCallback<BaseResponseModel> {
	public final HnRoomBiz biz;

	public MusicExitGameRoomCallback(HnRoomBiz hnRoomBiz) {
		this.biz = hnRoomBiz;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestFail("MusicExitGameRoom", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel res, String resultString) {
		if (HnRoomBiz.getListener(this.biz) != null) {
			HnRoomBiz.getListener(this.biz).requestSuccess("MusicExitGameRoom", "", res);
		}
	}
}
