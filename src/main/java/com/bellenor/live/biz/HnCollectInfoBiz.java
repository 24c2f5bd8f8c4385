/*
 * Loads collect-info categories and, for a chosen category, the matching listing. Results go to
 * one RequestCallback under the tags collect_info_category and collect_info_list. Both loaders
 * call requesting() on the callback before sending, so a listener sees a start signal followed
 * later by the success or failure.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnCollectInfoCategoryModel;
import com.seldarel.model.HnCollectInfoListModel;
import com.hn.library.base.RequestCallback;

/**
 * 征集信息
 */
public class HnCollectInfoBiz {

    /**
     * Read once before sending for requesting() and again when the response arrives. A callback
     * set in between therefore receives the outcome but not the start signal.
     */
    public RequestCallback callback;

    public HnCollectInfoBiz(BaseActivity context) {
    }

    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }

    /**
     * Takes no input, and requesting() fires only if a callback is already set at call time.
     */
    public void loadCollectInfoCategories() {
        if (callback != null) {
            callback.requesting();
        }
        OkGo.<HnCollectInfoCategoryModel>post(NetConstant.setHttpUrl("/app/basic/collectInfoCategory")).isMultipart(true)
                .execute(new JsonCallback<HnCollectInfoCategoryModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (HnCollectInfoBiz.getCallback(HnCollectInfoBiz.this) != null) {
                            HnCollectInfoBiz.getCallback(HnCollectInfoBiz.this).requestFail("collect_info_category", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnCollectInfoCategoryModel object, String msg) {
                        if (HnCollectInfoBiz.getCallback(HnCollectInfoBiz.this) != null) {
                            HnCollectInfoBiz.getCallback(HnCollectInfoBiz.this).requestSuccess("collect_info_category", "", object);
                        }
                    }
                });
    }

    /**
     * categoeyId is put unconditionally. last_id is sent under the key time_range and is omitted
     * when null or empty. For example, last_id "5" sends category_id plus time_range=5.
     */
    public void loadCollectInfoList(String categoeyId, String last_id) {
        if (callback != null) {
            callback.requesting();
        }
        HnHashMap params = new HnHashMap();
        params.put("category_id", categoeyId);
        if (!TextUtils.isEmpty(last_id)) {
            params.put("time_range", last_id);
        }
        OkGo.<HnCollectInfoListModel>post(NetConstant.setHttpUrl("/app/basic/collectInfoListing")).params(params).isMultipart(true)
                .execute(new JsonCallback<HnCollectInfoListModel>() {
                    @Override
                    public void onRequestFailure(int code, String message) {
                        if (HnCollectInfoBiz.getCallback(HnCollectInfoBiz.this) != null) {
                            HnCollectInfoBiz.getCallback(HnCollectInfoBiz.this).requestFail("collect_info_list", code, message);
                        }
                    }

                    @Override
                    public void onRequestSuccess(HnCollectInfoListModel object, String msg) {
                        if (HnCollectInfoBiz.getCallback(HnCollectInfoBiz.this) != null) {
                            HnCollectInfoBiz.getCallback(HnCollectInfoBiz.this).requestSuccess("collect_info_list", "", object);
                        }
                    }
                });
    }

    /**
     * Static accessor the anonymous handlers use to reach the current callback. It may return
     * null.
     */
    public static RequestCallback getCallback(HnCollectInfoBiz biz) {
        return biz.callback;
    }
}
