/*
 * Relays the outcome of an avatar-frame update to the listener held in HnEditBiz's callback field
 * at that moment, tagging it EditAvatarFrame and echoing the frame string along with the returned
 * model.
 */
package com.bellenor.live.biz;

import com.seldarel.model.HnUserInfoEditModel;

class AvatarFrameCallback extends com.hn.library.okgocallback.JsonCallback<HnUserInfoEditModel> {
    public final HnEditBiz editBiz;
    public final String frame;

    public AvatarFrameCallback(HnEditBiz editBiz, String avatarFrame) {
        super();
        this.editBiz = editBiz;
        this.frame = avatarFrame;
    }

    @Override
    public void onRequestFailure(int code, String message) {
        // The listener is read when the response arrives, so a null callback at that point drops
        // the result.
        if (editBiz.callback != null) {
            editBiz.callback.requestFail("EditAvatarFrame", code, message);
        }
    }

    @Override
    public void onRequestSuccess(HnUserInfoEditModel result, String statusMsg) {
        if (editBiz.callback != null) {
            editBiz.callback.requestSuccess("EditAvatarFrame", frame, result);
        }
    }
}
