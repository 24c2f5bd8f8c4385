/*
 * Forwards the third-party registration reply to the listener of the given HnLoginBiz, tagged
 * "ThirdPartyRegister", with an empty second argument on success. When no listener is set, the
 * reply is dropped.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class ThirdPartyRegisterCallback extends JsonCallback<BaseResponseModel> {

	private final HnLoginBiz biz;

	ThirdPartyRegisterCallback(HnLoginBiz biz) {
		this.biz = biz;
	}

	@Override
	public void onRequestFailure(final int code, final String msg) {
		if (HnLoginBiz.getListener(this.biz) != null) {

			HnLoginBiz.getListener(this.biz).requestFail("ThirdPartyRegister", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel model, String msg) {


		if (HnLoginBiz.getListener(this.biz) != null) {
			HnLoginBiz.getListener(this.biz).requestSuccess("ThirdPartyRegister","", model);
		}
	}
}
