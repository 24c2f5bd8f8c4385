/*
 * Fetches the cash earnings log page by page through OkGo and hands the parsed model or the
 * failure to whichever RequestCallback is set, under the tag "CashEarningLog". The callback is
 * read when the response arrives, not when the request is sent. The Withdraw*Callback classes in
 * this package report through the same field via getCallback.
 */
package com.bellenor.live.biz;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnDotEaringLogModel;
import com.hn.library.base.RequestCallback;

/**
 * 我的收益Biz层
 */
public class HnAccountBiz {

    public RequestCallback callback;

    /**
     * The activity argument is not kept.
     */
    public HnAccountBiz(BaseActivity context) {
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }


    /**
     * position is sent as the page number, with category "all" and a fixed page size of 20. For
     * example, position 2 posts page=2 and pagesize=20.
     */
    public void loadCashEarningLog(int position) {
        HnHashMap params = new HnHashMap();
        params.put("category", "all");
        params.put("page", position + "");
        params.put("pagesize", "20");
        OkGo.<HnDotEaringLogModel>post(NetConstant.setHttpUrl("/user/profile/cashLog")).params(params).isMultipart(true)
                .execute(new JsonCallback<HnDotEaringLogModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (HnAccountBiz.getCallback(HnAccountBiz.this) != null) {
                            HnAccountBiz.getCallback(HnAccountBiz.this).requestFail("CashEarningLog", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnDotEaringLogModel object, String msg) {
                        if (HnAccountBiz.getCallback(HnAccountBiz.this) != null) {
                            HnAccountBiz.getCallback(HnAccountBiz.this).requestSuccess("CashEarningLog", "", object);
                        }
                    }
                });
    }

    /**
     * Static accessor the anonymous and separate callback classes use to read the current receiver
     * at delivery time. It may return null.
     */
    public static RequestCallback getCallback(HnAccountBiz biz) {
        return biz.callback;
    }
}
