package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnCommunityTagModel;

/**
 * Reports the tag-list outcome under "Commnunity_Tag_List", reading the listener through
 * HnCommunityBiz.getListener each time.
 */
class HnCommunityTagListCallback extends JsonCallback<HnCommunityTagModel> {
    final HnCommunityBiz biz;

    public HnCommunityTagListCallback(HnCommunityBiz share) {
        this.biz = share;
    }

    @Override
    public void onRequestFailure(int c, String m) {
        if (HnCommunityBiz.getListener(this.biz) != null) {
            HnCommunityBiz.getListener(this.biz).requestFail("Commnunity_Tag_List", c, m);
        }
    }

    @Override
    public void onRequestSuccess(HnCommunityTagModel model, String message) {
        // A nonzero body code goes to requestFail. The listener is fetched again for each use, so
        // a change in between is observed.
        if (model.getC() == 0) {
            if (HnCommunityBiz.getListener(this.biz) != null) {
                HnCommunityBiz.getListener(this.biz).requestSuccess("Commnunity_Tag_List", "", model);
            }
        } else if (HnCommunityBiz.getListener(this.biz) != null) {
            HnCommunityBiz.getListener(this.biz).requestFail("Commnunity_Tag_List", model.getC(), model.getM());
        }
    }
}
