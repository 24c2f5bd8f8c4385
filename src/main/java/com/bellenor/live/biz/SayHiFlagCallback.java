/*
 * Forwards a say-hi switch update's outcome to HnEditBiz's current callback, echoing the flag
 * under EditSayHiFlg with the returned model.
 */
package com.bellenor.live.biz;

import com.seldarel.model.HnUserInfoEditModel;

class SayHiFlagCallback extends com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel> {

    public final HnEditBiz editBiz;
    public final String flg;

    public SayHiFlagCallback(HnEditBiz editBiz, String say_hi_open_flg) {
        super();
        this.editBiz = editBiz;
        this.flg = say_hi_open_flg;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        if (editBiz.callback != null) {
            // editSayHiOpenFlag reports the same kind of update under EditSayHelloFlg, so a
            // listener must match both tags to see both paths.
            editBiz.callback.requestFail("EditSayHiFlg", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
        if (editBiz.callback != null) {
            editBiz.callback.requestSuccess("EditSayHiFlg", flg, result);
        }
    }
}
