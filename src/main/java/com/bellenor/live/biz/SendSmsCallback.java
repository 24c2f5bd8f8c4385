/*
 * Reports the outcome of sending a login SMS to the listener of the given HnLoginBiz, tagged
 * "LoginSendSms". On success the phone number given at construction is passed as the second
 * argument, which ties the result to that number.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class SendSmsCallback extends JsonCallback<BaseResponseModel> {

	private final HnLoginBiz biz;

	private final String phone;

	SendSmsCallback(HnLoginBiz biz, String phone) {
		this.biz = biz;
		this.phone = phone;
	}

	@Override
	public void onRequestFailure(final int code, final String msg) {
		if (HnLoginBiz.getListener(this.biz) != null) {

			HnLoginBiz.getListener(this.biz).requestFail("LoginSendSms", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(BaseResponseModel model, String msg) {


		if (HnLoginBiz.getListener(this.biz) != null) {
			HnLoginBiz.getListener(this.biz).requestSuccess("LoginSendSms",phone, model);
		}
	}
}
