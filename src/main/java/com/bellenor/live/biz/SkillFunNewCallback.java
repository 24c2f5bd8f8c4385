/*
 * Passes the HnHomeSkillFunNewModel reply, tagged "Home_Skill_Fun_NEW", to the HnHomeBiz's current
 * listener, if it has one.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeSkillFunNewModel;

class SkillFunNewCallback extends JsonCallback<HnHomeSkillFunNewModel> {

    private final HnHomeBiz homeBiz;

    public SkillFunNewCallback(HnHomeBiz homeBiz) {
        this.homeBiz = homeBiz;
    }

    @Override
    public void onRequestSuccess(HnHomeSkillFunNewModel model, String message) {
        // This tag differs from the "Home_Skill_Fun" tag used by the other two skill fun
        // callbacks, so listeners route this model type separately.
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestSuccess("Home_Skill_Fun_NEW", "", model);
        }
    }

    @Override
    public void onRequestFailure(int code, String message) {
        RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
        if (listener != null) {
            listener.requestFail("Home_Skill_Fun_NEW", code, message);
        }
    }
}
