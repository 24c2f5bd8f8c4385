/*
 * Routes a recharge message reply to the HnRechargeBiz listener under the tag "RechargeAli", for
 * both success and failure.
 */
package com.bellenor.live.biz;

import com.hn.library.okgocallback.JsonCallback;
import com.seldarel.model.HnRechargeMsgModel;

class HnRechargeBiz$6 extends JsonCallback<HnRechargeMsgModel> {
   public final HnRechargeBiz biz;
   /**
    * Taken at construction and returned only with a successful reply as the second argument; the
    * failure path has no access to it.
    */
   public final String rechargeMode;

   public HnRechargeBiz$6(HnRechargeBiz biz, String rechargeMode) {
      this.biz = biz;
      this.rechargeMode = rechargeMode;
   }

   @Override
   public void onRequestFailure(int code, String msg) {
      if(HnRechargeBiz.getListener(this.biz) != null) {
         HnRechargeBiz.getListener(this.biz).requestFail("RechargeAli", code, msg);
      }

   }

   @Override
   public void onRequestSuccess(HnRechargeMsgModel t, String msg) {
      if(HnRechargeBiz.getListener(this.biz) != null) {
         HnRechargeBiz.getListener(this.biz).requestSuccess("RechargeAli", this.rechargeMode, t);
      }

   }
}
