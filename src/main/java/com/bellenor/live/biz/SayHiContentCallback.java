/*
 * Forwards the result of a say-hi content update to the listener in HnEditBiz's callback field,
 * echoing the content under EditSayHiContent with the returned model.
 */
package com.bellenor.live.biz;

import com.seldarel.model.HnUserInfoEditModel;

class SayHiContentCallback extends com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel> {
    public final HnEditBiz editBiz;
    public final String sayHiContent;

    public SayHiContentCallback(HnEditBiz editBiz, String content) {
        super();
        this.editBiz = editBiz;
        this.sayHiContent = content;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        // The listener is read when the response arrives, not at construction, so a setCallback
        // made in between takes effect.
        if (editBiz.callback != null) {
            editBiz.callback.requestFail("EditSayHiContent", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
        if (editBiz.callback != null) {
            editBiz.callback.requestSuccess("EditSayHiContent", sayHiContent, result);
        }
    }
}
