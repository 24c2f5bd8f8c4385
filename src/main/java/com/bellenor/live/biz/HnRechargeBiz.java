/*
 * Posts coin log list and detail requests through OkGo and reports each outcome to one shared
 * RequestCallback set with setListener. For both calls, isPerson chooses between the user endpoint
 * and the technician endpoint. The callbacks read the listener when the reply arrives, so it has
 * to be set before replies come back; if it is null, results are dropped.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.HnBillDetailModel;
import com.seldarel.model.HnBillModel;

import com.hn.library.base.RequestCallback;

/**
 * 充值中心业务类
 */
public class HnRechargeBiz {

	public RequestCallback listener;
	public HnRechargeBiz(BaseActivity activity) {
	}

	/**
	 * Static accessor that lets the separate callback classes read the listener of a given
	 * instance at reply time.
	 */
	public static RequestCallback getListener(HnRechargeBiz biz) {
		return biz.listener;
	}

	/**
	 * Sends type as the page number and maxId as the category, with a fixed page size; for
	 * example, type 2 posts page "2" and pagesize "20".
	 */
	public void loadCoinBills(final int type, String maxId, boolean isPerson) {
		HnHashMap map = new HnHashMap();
		map.put("category", maxId);
		map.put("page", type + "");
		map.put("pagesize", "20");

		PostRequest<HnBillModel> request = OkGo.<HnBillModel>post(NetConstant.setHttpUrl(isPerson ? "/user/profile/coinLog" : "/user/profile/technicianCoinLog")).params(map).isMultipart(true);
		request.execute(new JsonCallback<HnBillModel>() {

			@Override
			public void onRequestSuccess(HnBillModel t, String msg) {
				if (listener != null) {
					// Every response is tagged "VelraLor" so one listener can tell this result
					// apart from the others this class reports.
					listener.requestSuccess("VelraLor", "", t);
				}
			}

			@Override
			public void onRequestFailure(int errCode, String errMsg) {
				if (listener != null) {
					listener.requestFail("VelraLor", errCode, errMsg);
				}
			}
		});
	}

	/**
	 * The pos argument is not sent to the server; the callback captures it and returns it only
	 * with a successful result.
	 */
	public void loadVelraLorDetail(String logId, boolean isPerson, final int pos) {
		HnHashMap map = new HnHashMap();
		map.put("log_id", logId);

		PostRequest<HnBillDetailModel> request = OkGo.<HnBillDetailModel>post(NetConstant.setHttpUrl(isPerson ? "/user/profile/coinLogDetail" : "/user/profile/technicianCoinLogDetail")).params(map).isMultipart(true);
		request.execute(new JsonCallback<HnBillDetailModel>() {

			@Override
			public void onRequestSuccess(HnBillDetailModel t, String msg) {
				if (listener != null) {
					// A pos of 3 arrives as the second argument "3" with tag "VelraLorDetail".
					listener.requestSuccess("VelraLorDetail", "" + pos, t);
				}
			}

			@Override
			public void onRequestFailure(int errCode, final String errMsg) {
				if (listener != null) {
					listener.requestFail("VelraLorDetail", errCode, errMsg);
				}
			}
		});
	}
	
	public void setListener(RequestCallback listener) {
		this.listener = listener;
	}

}
