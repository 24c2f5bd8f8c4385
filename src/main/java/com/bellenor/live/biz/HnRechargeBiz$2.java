/*
 * Callback for a request answered by a base response model; both handlers are empty, so neither
 * outcome reaches the HnRechargeBiz listener.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.BaseResponseModel;

class HnRechargeBiz$2 extends JsonCallback<BaseResponseModel> {
   public final HnRechargeBiz biz;

   public HnRechargeBiz$2(HnRechargeBiz biz) {
      this.biz = biz;
   }

   @Override
   public void onRequestFailure(int code, String msg) {
   }

   @Override
   public void onRequestSuccess(BaseResponseModel t, String msg) {
   }
}
