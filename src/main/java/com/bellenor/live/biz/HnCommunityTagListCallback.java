/*
 * Turns a tag-list reply into listener calls on an HnCommunityBiz under "Commnunity_Tag_List".
 * Failures and parsed replies with a non-zero status go to requestFail; status 0 goes to
 * requestSuccess with an empty key. The listener is read through getListener at each check, so a
 * null listener drops the result.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnCommunityTagModel;

class HnCommunityTagListCallback extends JsonCallback<HnCommunityTagModel> {
    final HnCommunityBiz biz;

    public HnCommunityTagListCallback(HnCommunityBiz biz) {
        this.biz = biz;
    }

    @Override
    public void onRequestFailure(int code, String msg) {
        if (HnCommunityBiz.getListener(this.biz) != null) {
            HnCommunityBiz.getListener(this.biz).requestFail("Commnunity_Tag_List", code, msg);
        }
    }

    @Override
    public void onRequestSuccess(HnCommunityTagModel model, String message) {
        if (model.getC() == 0) {
            if (HnCommunityBiz.getListener(this.biz) != null) {
                HnCommunityBiz.getListener(this.biz).requestSuccess("Commnunity_Tag_List", "", model);
            }
        } else if (HnCommunityBiz.getListener(this.biz) != null) {
            HnCommunityBiz.getListener(this.biz).requestFail("Commnunity_Tag_List", model.getC(), model.getM());
        }
    }
}
