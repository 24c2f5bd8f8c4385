/*
 * Handles the server's reply to an app login. A failure is logged and passed to the listener of
 * the given HnLoginBiz, tagged "LoginApp". A success with an account list goes back to the
 * listener. Any other success stores the user globally and in UserSession before it is reported.
 * The listener is fetched through HnLoginBiz.getListener on each use, so whichever listener is set
 * when the reply arrives gets the call.
 */
package com.bellenor.live.biz;

import com.hn.library.control.HnUserControl;
import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnLoginModel;

import app.log.FileLogger;
import app.session.UserSession;

class AppLoginCallback extends JsonCallback<HnLoginModel> {

	/**
	 * The request's account and code or open id are copied into the payload only when the reply
	 * carries an account list, so the listener receives them along with the choices.
	 */
	private final String account;

	private final String codeOrOpenid;

	private final String type;

	private final HnLoginBiz outer;

	AppLoginCallback(HnLoginBiz outer, String type, String account, String codeOrOpenid) {
		this.outer = outer;
		this.type = type;
		this.account = account;
		this.codeOrOpenid = codeOrOpenid;
	}

	@Override
	public void onRequestFailure(int code, String msg) {
		// 【日志 - 登录失败】

		FileLogger.log("登录Failure", "code="+code+",msg="+msg, null);

		if (HnLoginBiz.getListener(outer) != null) {
			HnLoginBiz.getListener(outer).requestFail("LoginApp", code, msg);
		}
	}

	@Override
	public void onRequestSuccess(HnLoginModel model, String msg) {
		// A null model or null payload ends here without any listener call.
		if (null != model && null != model.getD()) {

			// 【多账号检查】
			if (null != model.getD().getAccount_list()
					&& !model.getD().getAccount_list()
					.isEmpty()) {

				// 【多账号处理】

				if (HnLoginBiz.getListener(outer) != null) {
					model.getD().setUser_account(account);
					model.getD().setUser_pwd(codeOrOpenid);
					HnLoginBiz.getListener(outer).requestSuccess("LoginApp",type, model);
				}
			} else {

				// 【不用进行多账号处理】

				HnUserControl.getInstance().setUserInfo(model.getD());
				FileLogger.log("登录Success", "uid="+HnUserControl.getInstance().getUserId(), null);

				if (null != model.getD()) {

					// A null user id skips the session save and reports the server's code and
					// message as a failure.
					if (null != model.getD().getUser_id()) {

						// 【保存UserSession】
						UserSession.saveUserSession(model);

						if (HnLoginBiz.getListener(outer) != null) {

							HnLoginBiz.getListener(outer).requestSuccess("LoginApp",type,model);
						}

					}else {

						if (HnLoginBiz.getListener(outer) != null) {
							HnLoginBiz.getListener(outer).requestFail("LoginApp",model.getC(),model.getM());
						}
					}
				} else {
					if (HnLoginBiz.getListener(outer) != null) {
						HnLoginBiz.getListener(outer).requestFail("LoginApp", model.getC(), model.getM());
					}
				}

			}
		}
	}
}
