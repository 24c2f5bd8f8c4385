/*
 * Like SkillFunCallback, passes skill fun replies on under "Home_Skill_Fun", but forwards
 * successes only when shouldCallBack was true at construction.
 */
package com.bellenor.live.biz;

import com.hn.library.base.RequestCallback;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnHomeSkillFunModel;

class SkillFunConditionalCallback extends JsonCallback<HnHomeSkillFunModel> {

    private final HnHomeBiz homeBiz;
    private final boolean shouldCallBack;

    public SkillFunConditionalCallback(HnHomeBiz homeBiz, boolean shouldCallBack) {
        this.homeBiz = homeBiz;
        this.shouldCallBack = shouldCallBack;
    }

    @Override
    public void onRequestSuccess(HnHomeSkillFunModel model, String message) {
        // With shouldCallBack false a successful reply is dropped entirely, but a failure still
        // reaches the listener. For example, false plus a network error still calls requestFail.
        if (shouldCallBack) {
            RequestCallback listener = HnHomeBiz.getListener(this.homeBiz);
            if (listener != null) {
                listener.requestSuccess("Home_Skill_Fun", "", model);
            }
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
