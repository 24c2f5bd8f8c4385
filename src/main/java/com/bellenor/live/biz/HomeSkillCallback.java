/*
 * Passes the home skill page reply, tagged "HomeSkill", to the listener the HnHomeBiz holds when
 * the reply arrives.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeSkillPageModel;

class HomeSkillCallback extends JsonCallback<HnHomeSkillPageModel> {

    private final HnHomeBiz homeBiz;

    public HomeSkillCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeSkillPageModel model, String message) {
        // With no listener set at that moment the result is discarded. Nothing is kept for a later
        // listener.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("HomeSkill", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("HomeSkill", code, "");
        }
    }
}
