/*
 * Fetches the current user's rich and charm level data by POSTing with no parameters through OkGo,
 * with JsonCallback parsing both replies into HnRichLevelModel. Results go to the listener field
 * under the tags "RichLevel" and "CharmLevel" with a null second argument. Unlike the guild
 * requests, requesting() is never called before sending.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnRichLevelModel;

/**
 * 功能：等级的各项协议
 */

public class HnLevelBiz {

    public RequestCallback listener;

    /**
     * The activity argument is accepted but not stored or used.
     */
    public HnLevelBiz(BaseActivity activity) {

    }

    /**
     * 获取富豪等级
     */
    public void requestRichLevel() {
        // If the listener is null when the reply arrives, the result is discarded without notice.
        OkGo.<HnRichLevelModel>post(NetConstant.setHttpUrl("/user/profile/richLevel")).execute(new JsonCallback<HnRichLevelModel>() {
            @Override
            public void onRequestSuccess(HnRichLevelModel response, String msg) {
                if (listener != null)
                    listener.requestSuccess("RichLevel", null, response);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (listener != null)
                    listener.requestFail("RichLevel", code, msg);
            }
        });
    }

    /**
     * 获取魅力等级
     */
    public void loadCharmLevel() {
        OkGo.<HnRichLevelModel>post(NetConstant.setHttpUrl("/user/profile/charmLevel")).execute(new JsonCallback<HnRichLevelModel>() {
            @Override
            public void onRequestSuccess(HnRichLevelModel response, String msg) {
                if (listener != null)
                    listener.requestSuccess("CharmLevel", null, response);
            }

            @Override
            public void onRequestFailure(int code, String msg) {
                if (listener != null)
                    listener.requestFail("CharmLevel", code, msg);
            }
        });
    }

    /**
     * Sets the listener read by both level requests when their replies arrive.
     */
    public void setListener(RequestCallback listener) {
        this.listener = listener;
    }

    public void setRequestCallback(RequestCallback listener) {
        setListener(listener);
    }
}
