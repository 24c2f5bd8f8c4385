/*
 * Fetches the detail of one red packet by posting its id as "t_id" to the RedEnvelopeDetail
 * endpoint. The parsed LyRedpacketDetailModel, or the failure code and message, goes to the single
 * RequestCallback set through setListener, labelled with the tag "RedpacketDetail". The
 * constructor ignores its activity argument.
 */
package com.example.redpacketlibrary;

import com.hn.library.base.RequestCallback;

import com.example.redpacketlibrary.bean.LyRedpacketDetailModel;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;

/**
 * 红包详情数据隔离类
 */
public final class LyRedpacketBiz {

    public final String tag = "RedpacketDetail";
    /**
     * Only one listener is held, and a later setListener replaces it. If it is still null when the
     * response arrives, the result is dropped.
     */
    public RequestCallback listener;

    public LyRedpacketBiz(BaseActivity activity) {
    }

    public void requestDetail(String id) {
        PostRequest detailRequest = (PostRequest) OkGo.post(NetConstant.setHttpUrl("/live/redenvelopet/RedEnvelopeDetail"))
                .params("t_id", id, new boolean[0]);

        detailRequest.execute(new JsonCallback<LyRedpacketDetailModel>() {
            @Override
            public void onRequestFailure( int code, String msg) {
                // The listener is checked at response time, not at request time, so clearing it
                // before the reply arrives silences both outcomes.
                if (LyRedpacketBiz.this.listener != null) {
                    RequestCallback requestCallback = LyRedpacketBiz.this.listener;
                    requestCallback.requestFail(LyRedpacketBiz.this.getTag(), code, msg);
                }
            }

            @Override
            public void onRequestSuccess( LyRedpacketDetailModel data, String response) {
                if (LyRedpacketBiz.this.listener != null) {
                    RequestCallback requestCallback = LyRedpacketBiz.this.listener;
                    // Success passes an empty message string and the parsed model as data.
                    requestCallback.requestSuccess(LyRedpacketBiz.this.getTag(), "", data);
                }
            }
        });
    }

    public final String getTag() {
        return this.tag;
    }

    public final void setListener( RequestCallback listener) {
        this.listener = listener;
    }
}
