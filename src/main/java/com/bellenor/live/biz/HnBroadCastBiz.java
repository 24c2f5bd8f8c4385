/*
 * Wraps four platform-wide broadcast calls: loading the broadcast configuration, paging the
 * broadcast list, fetching the broadcast currently shown, and sending a new broadcast with a coin
 * amount. Each method posts a multipart request through OkGo. When the request answers, the
 * handler reads the shared callback field through getCallback and reports under its own tag:
 * BroadCastConfig, BroadCastList, BroadCastCurrent or BroadCastSend. The field is read at delivery
 * time, so results are dropped silently if no callback is set by then. Every success in this class
 * passes null as the second argument.
 */
package com.bellenor.live.biz;

import android.app.Activity;
import android.text.TextUtils;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnBroadCastConfigModel;
import com.seldarel.model.HnBroadCastCurrentModel;
import com.seldarel.model.HnBroadCastListModel;
import com.hn.library.base.RequestCallback;

/**
 * 广播层
 */
public class HnBroadCastBiz {

    /**
     * One receiver is shared by all four requests, so a single listener must tell results apart by
     * the tag string.
     */
    public RequestCallback callback;

    /**
     * The activity argument is not kept.
     */
    public HnBroadCastBiz(Activity context) {
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }


    /**
     * No parameters are sent, and the whole configuration comes back as one
     * HnBroadCastConfigModel.
     */
    public void loadBroadCastConfig() {
        OkGo.<HnBroadCastConfigModel>post(NetConstant.setHttpUrl("/live/publicchat/getAllPlatformBroadcastConfig")).isMultipart(true)
                .execute(new JsonCallback<HnBroadCastConfigModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (HnBroadCastBiz.getCallback(HnBroadCastBiz.this) != null) {
                            HnBroadCastBiz.getCallback(HnBroadCastBiz.this).requestFail("BroadCastConfig", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnBroadCastConfigModel object, String msg) {
                        if (HnBroadCastBiz.getCallback(HnBroadCastBiz.this) != null) {
                            HnBroadCastBiz.getCallback(HnBroadCastBiz.this).requestSuccess("BroadCastConfig", null, object);
                        }
                    }
                });
    }

    /**
     * Pages the broadcast list twenty entries at a time. When last_log_id is non-empty, it is
     * added alongside page. A null or empty id leaves the key out rather than sending an empty
     * value.
     */
    public void loadBroadCastList(int position, String last_log_id) {
        HnHashMap params = new HnHashMap();
        if (!TextUtils.isEmpty(last_log_id)) {
            params.put("last_log_id", last_log_id);
        }
        params.put("page", position + "");
        params.put("pagesize", "20");
        OkGo.<HnBroadCastListModel>post(NetConstant.setHttpUrl("/live/publicchat/allPlatformBroadcastList")).params(params)
                .isMultipart(true).execute(new JsonCallback<HnBroadCastListModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (HnBroadCastBiz.getCallback(HnBroadCastBiz.this) != null) {
                            HnBroadCastBiz.getCallback(HnBroadCastBiz.this).requestFail("BroadCastList", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnBroadCastListModel object, String msg) {
                        if (HnBroadCastBiz.getCallback(HnBroadCastBiz.this) != null) {
                            HnBroadCastBiz.getCallback(HnBroadCastBiz.this).requestSuccess("BroadCastList", null, object);
                        }
                    }
                });
    }

    /**
     * Takes no input and returns whatever the server reports as the broadcast currently shown.
     */
    public void loadCurrentBroadCast() {
        OkGo.<HnBroadCastCurrentModel>post(NetConstant.setHttpUrl("/live/publicchat/getCurrentShowBroadcast")).isMultipart(true)
                .execute(new JsonCallback<HnBroadCastCurrentModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (HnBroadCastBiz.getCallback(HnBroadCastBiz.this) != null) {
                            HnBroadCastBiz.getCallback(HnBroadCastBiz.this).requestFail("BroadCastCurrent", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnBroadCastCurrentModel object, String msg) {
                        if (HnBroadCastBiz.getCallback(HnBroadCastBiz.this) != null) {
                            HnBroadCastBiz.getCallback(HnBroadCastBiz.this).requestSuccess("BroadCastCurrent", null, object);
                        }
                    }
                });
    }

    /**
     * All values are sent as given, with no checks in this method. useCoupon is encoded as "Y" or
     * "N", so true gives use_coupon=Y. payCoin is a string, which leaves its format to the caller.
     */
    public void sendBroadCast(String content, String payCoin, String roomId, boolean useCoupon) {
        HnHashMap params = new HnHashMap();
        params.put("content", content);
        params.put("pay_coin", payCoin);
        params.put("room_id", roomId);
        params.put("use_coupon", useCoupon ? "Y" : "N");
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/live/publicchat/sendAllPlatformBroadcast")).params(params)
                .isMultipart(true).execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (HnBroadCastBiz.getCallback(HnBroadCastBiz.this) != null) {
                            HnBroadCastBiz.getCallback(HnBroadCastBiz.this).requestFail("BroadCastSend", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(BaseResponseModel object, String msg) {
                        if (HnBroadCastBiz.getCallback(HnBroadCastBiz.this) != null) {
                            HnBroadCastBiz.getCallback(HnBroadCastBiz.this).requestSuccess("BroadCastSend", null, object);
                        }
                    }
                });
    }

    /**
     * Lets the anonymous handlers reach the current receiver when a response arrives.
     */
    public static RequestCallback getCallback(HnBroadCastBiz biz) {
        return biz.callback;
    }
}
