/*
 * Relays a recharge list reply to the listener of the given HnRechargeBiz under the tag
 * "RechargeList", with an empty second argument on success.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRechargeModel;

class HnRechargeBiz$1 extends JsonCallback<HnRechargeModel> {
   public final HnRechargeBiz biz;

   public HnRechargeBiz$1(HnRechargeBiz biz) {
      this.biz = biz;
   }

   @Override
   public void onRequestFailure(int code, String msg) {
      // The listener is read when the reply arrives, so a null listener drops the result without
      // any error.
      if(HnRechargeBiz.getListener(this.biz) != null) {
         HnRechargeBiz.getListener(this.biz).requestFail("RechargeList", code, msg);
      }

   }

   @Override
   public void onRequestSuccess(HnRechargeModel t, String msg) {
      if(HnRechargeBiz.getListener(this.biz) != null) {
         HnRechargeBiz.getListener(this.biz).requestSuccess("RechargeList", "", t);
      }

   }
}
