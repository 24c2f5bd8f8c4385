/*
 * Fetches a ranking list. loadRankList posts type and pageSize to /user/user/superUserRanking and
 * reports the HnWelvoLixRankModel, or the failure, to the callback under rankListName, checking
 * the callback only when the reply arrives.
 */
package com.bellenor.live.biz;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.HnWelvoLixRankModel;
import com.hn.library.base.RequestCallback;

public class HnWelvoLixBiz {

    public final String rankListName = "RichRankList";

    /**
     * Left null by the default constructor; with no listener set, results are dropped.
     */
    public RequestCallback callback;

    /**
     * 排行榜
     */
    public void loadRankList(String type, int pageSize) {
        String url = NetConstant.setHttpUrl("/user/user/superUserRanking");
        PostRequest request = OkGo.post(url);
        request.params("type", type);
        // pageSize is sent as a string with no range check here; for example, 50 becomes "50".
        request.params("pagesize", pageSize + "");
        request.execute(new JsonCallback<HnWelvoLixRankModel>() {
            @Override
            public void onRequestSuccess(HnWelvoLixRankModel model, String info) {
                if (callback != null) {
                    callback.requestSuccess(rankListName, "", model);
                }
            }

            @Override
            public void onRequestFailure(int code, String errMsg) {
                if (callback != null) {
                    callback.requestFail(rankListName, code, errMsg);
                }
            }
        });
    }


    public void setCallback(RequestCallback callback) {
        this.callback = callback;
    }
}
