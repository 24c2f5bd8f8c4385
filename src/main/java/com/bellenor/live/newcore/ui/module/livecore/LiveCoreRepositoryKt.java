/*
 * Builds a room's contribution text from an enter-room model, formatted through
 * DensityUtils.setTwoPoints.
 */
package com.bellenor.live.newcore.ui.module.livecore;

import app.util.DensityUtils;

import com.bellenor.live.room.model.TtEnterRoomMessageModel;

import kotlin.text.StringsKt;

public final class LiveCoreRepositoryKt {
   // Prefers the room's total rich value and falls back to its total coins.
   static final String contributionDisplay(TtEnterRoomMessageModel.DBean bean) {
      String totalRich = bean.getRoom_total_rich();
      String rich;
      if (totalRich != null) {
         rich = StringsKt.trim(totalRich).toString();
      } else {
         rich = null;
      }

      if (rich == null) {
         rich = "";
      }

      // A total made only of whitespace trims to empty and falls back to the coin total; a null
      // coin total is formatted as an empty string.
      if (rich.length() > 0) {
         return DensityUtils.setTwoPoints(rich);
      }

      String totalCoin = bean.getRoom_total_coin();
      return DensityUtils.setTwoPoints(totalCoin != null ? totalCoin : "");
   }
}
