/*
 * Sends voice-related POST requests through OkGo and reports every outcome to a single
 * RequestCallback. Each request first calls requesting() and then requestSuccess or requestFail
 * with its own tag string, which is how one listener tells the results apart. Call setListener
 * before a request, or its requesting notice and result are dropped. HnVoiceBiz$1 to $3 read the
 * listener through the static getListener.
 */
package com.bellenor.live.biz;

import android.text.TextUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnVoiceRecodContentModel;

import com.hn.library.base.RequestCallback;

public class HnVoiceBiz {

    /**
     * One listener serves every request; results are told apart by tag, for example
     * "VoiceRecodContent" or "VoiceRecodPublish".
     */
    public RequestCallback listener;


    public HnVoiceBiz(BaseActivity activity) {

    }

    /**
     * Static accessor so the separate callback classes HnVoiceBiz$1 to $3 can reach the listener
     * at completion time.
     */
    public static RequestCallback getListener(HnVoiceBiz biz) {
        return biz.listener;
    }

    /**
     * 获取语音录制的内容
     */
    public void requestRecordContent() {

        if (listener != null) {
            listener.requesting();
        }

        // This request sends no parameters; the parsed HnVoiceRecodContentModel is passed to the
        // listener unchanged.
        OkGo.<HnVoiceRecodContentModel>post(NetConstant.setHttpUrl("/user/voice/addInfo"))

                .execute(new JsonCallback<HnVoiceRecodContentModel>() {
                    @Override
                    public void onRequestSuccess(HnVoiceRecodContentModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess("VoiceRecodContent", null, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("VoiceRecodContent", code, msg);
                        }
                    }
                });
    }

    /**
     * 将语音信息提交到服务器
     */
    public void publishVoice(String voice_word_id, String topicId, String path, long duration) {

        if (listener != null) {
            listener.requesting();
        }

        // voice_word_id and topic_id are optional: a null or empty value leaves the key out of the
        // request, while voice_url and voice_duration are always sent.
        HnHashMap params = new HnHashMap();
        if (!TextUtils.isEmpty(voice_word_id)) {
            params.put("voice_word_id", voice_word_id);
        }

        if (!TextUtils.isEmpty(topicId)) {
            params.put("topic_id", topicId);
        }

        params.put("voice_url", path);
        // The duration is sent as its decimal text, for example 15000 becomes "15000", and no unit
        // conversion is done here.
        params.put("voice_duration", duration + "");


        // The request is sent as multipart form data with the parameters built above.
        OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/voice/add"))
                .params(params).isMultipart(true)
                .execute(new JsonCallback<BaseResponseModel>() {
                    @Override
                    public void onRequestSuccess(BaseResponseModel model, String msg) {
                        if (listener != null) {
                            listener.requestSuccess("VoiceRecodPublish", null, model);
                        }
                    }

                    @Override
                    public void onRequestFailure(int code, String msg) {
                        if (listener != null) {
                            listener.requestFail("VoiceRecodPublish", code, msg);
                        }
                    }
                });
    }


    /**
     * 语音相关的网络请求结果回调
     */
    public void setListener(RequestCallback listener) {
        // The callbacks read this field when each response arrives, so replacing or clearing the
        // listener also changes where requests already in flight report.
        this.listener = listener;
    }

}
