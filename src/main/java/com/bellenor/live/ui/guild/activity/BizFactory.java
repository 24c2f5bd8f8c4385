/*
 * Stateless singleton function that builds a new HnGuildBiz on each call. The edit activity passes
 * it to a lazy, so that activity creates a single biz on its first getBiz call.
 */
package com.bellenor.live.ui.guild.activity;

import kotlin.jvm.internal.Lambda;

import com.bellenor.live.biz.HnGuildBiz;

import kotlin.jvm.functions.Function0;

public final class BizFactory extends Lambda<HnGuildBiz> implements Function0<HnGuildBiz> {
   public static final BizFactory INSTANCE = new BizFactory();

   public BizFactory() {
      super(0);
   }

   @Override
   public final HnGuildBiz invoke() {
      return new HnGuildBiz();
   }
}
