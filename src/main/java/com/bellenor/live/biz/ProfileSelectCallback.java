/*
 * Forwards a profile-option response to a listener given at construction, not to HnEditBiz's
 * callback field, echoing the type as the success value along with the model.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;
import com.seldarel.model.HnProfileSelectModel;

class ProfileSelectCallback extends com.hn.library.okgocallback.JsonCallback<HnProfileSelectModel> {

    public final HnEditBiz editBiz;
    public final RequestCallback callback;
    public final String type;

    public ProfileSelectCallback(HnEditBiz editBiz, RequestCallback callback, String type) {
        super();
        this.editBiz = editBiz;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (callback != null) {
            // Both paths use a blank tag and a listener captured up front, so a later setCallback
            // has no effect here and the result is told apart by type and model.
            callback.requestFail("", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnProfileSelectModel result, String statusMsg) {
        if (callback != null) {
            callback.requestSuccess("", type, result);
        }
    }
}
