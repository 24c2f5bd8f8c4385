/*
 * Passes the skill fun reply, tagged "Home_Skill_Fun", to the HnHomeBiz's current listener, if it
 * has one.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeSkillFunModel;

class SkillFunCallback extends JsonCallback<HnHomeSkillFunModel> {

    private final HnHomeBiz homeBiz;

    public SkillFunCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeSkillFunModel model, String message) {
        // SkillFunConditionalCallback reports under the same tag with the same model type, so the
        // listener cannot tell which callback produced a result.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("Home_Skill_Fun", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("Home_Skill_Fun", code, message);
        }
    }
}
