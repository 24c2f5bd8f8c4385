/*
 * Drives the bottom toolbar of a live room: clicks become domain events or store intents, and
 * state from the store becomes button visibility, icons and margins. Incoming domain events and
 * room sessions are turned into BottomControlIntent values and reduced by the BottomControlStore
 * from createStore. renderState then redraws from the resulting BottomControlState. onHostCreated
 * and every handler call requireStore, so they run only once the store exists. The farm and
 * friends-game buttons share margins that are worked out once from dp values and switch with gift
 * visibility.
 */
package com.bellenor.live.newcore.ui.module.bottomcontrol;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ui.binding.BottomControlModuleBinding;

import appconfig.AppConfig;

import com.teamgame.top.R;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.newcore.domain.RoomSession;

import androidx.core.content.ContextCompat;

import gameswitch.GameSwitches;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class BottomControlView extends BaseModuleView<BottomControlIntent, BottomControlState, BottomControlEffect> {
   /**
    * Inflated with this view as parent and attachToRoot true, so the layout's views sit directly
    * under this view.
    */
   private final BottomControlModuleBinding binding;
   /**
    * Four bottom margins in pixels, each computed on first access by dpToPx and then cached; for
    * example 32 dp at density 2.0 gives 64 px.
    */
   private final Lazy myFarmBottomDefaultLazy;
   private final Lazy myFarmBottomNoGiftLazy;
   private final Lazy yuejuBottomDefaultLazy;
   private final Lazy yuejuBottomNoGiftLazy;

   public BottomControlView(Context context, AttributeSet attrs) {
      super(context, attrs);
      BottomControlModuleBinding inflated = BottomControlModuleBinding.inflate(LayoutInflater.from(context), this, true);
      this.binding = inflated;
      this.myFarmBottomDefaultLazy = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            return BottomControlView.this.dpToPx(32);
         }
      });
      this.myFarmBottomNoGiftLazy = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            return BottomControlView.this.dpToPx(10);
         }
      });
      this.yuejuBottomDefaultLazy = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            return BottomControlView.this.dpToPx(13);
         }
      });
      this.yuejuBottomNoGiftLazy = LazyKt.lazy(new Function0<Integer>() {
         public final Integer invoke() {
            return BottomControlView.this.dpToPx(8);
         }
      });
   }

   /**
    * Delegates with null attributes, so only the layout file styles the view.
    */
   public BottomControlView(Context context) {
      this(context, null);
   }

   // Moves the farm and friends-game buttons depending on whether the gift button is shown.
   private final void applyFarmAndYuejuOffset(boolean showGift) {
      ViewGroup.LayoutParams layoutParams = this.binding.ivMyFarm.getLayoutParams();
      RelativeLayout.LayoutParams farmParams;
      // If a button's params are not RelativeLayout params, its margin is left untouched.
      if (layoutParams instanceof RelativeLayout.LayoutParams) {
         farmParams = (RelativeLayout.LayoutParams)layoutParams;
      } else {
         farmParams = null;
      }

      layoutParams = this.binding.ivYueju.getLayoutParams();
      RelativeLayout.LayoutParams yuejuParams;
      if (layoutParams instanceof RelativeLayout.LayoutParams) {
         yuejuParams = (RelativeLayout.LayoutParams)layoutParams;
      } else {
         yuejuParams = null;
      }

      // With the gift shown the margins are 32 dp for the farm button and 13 dp for the
      // friends-game button; without it they are 10 dp and 8 dp.
      int farmBottom;
      if (showGift) {
         farmBottom = this.getMyFarmBottomDefault();
      } else {
         farmBottom = this.getMyFarmBottomNoGift();
      }

      int yuejuBottom;
      if (showGift) {
         yuejuBottom = this.getYuejuBottomDefault();
      } else {
         yuejuBottom = this.getYuejuBottomNoGift();
      }

      // setLayoutParams is only called when the margin actually differs, so repeated renders with
      // the same gift state request no new layout.
      if (farmParams != null && farmParams.bottomMargin != farmBottom) {
         farmParams.bottomMargin = farmBottom;
         this.binding.ivMyFarm.setLayoutParams(farmParams);
      }

      if (yuejuParams != null && yuejuParams.bottomMargin != yuejuBottom) {
         yuejuParams.bottomMargin = yuejuBottom;
         this.binding.ivYueju.setLayoutParams(yuejuParams);
      }
   }

   /**
    * The cast truncates toward zero: 13 dp at density 1.5 is 19.5, which becomes 19 px.
    */
   private final int dpToPx(int dp) {
      return (int)((float)dp * this.getResources().getDisplayMetrics().density);
   }

   /**
    * Each getter unwraps the boxed Integer held by its lazy.
    */
   private final int getMyFarmBottomDefault() {
      return ((Number)this.myFarmBottomDefaultLazy.getValue()).intValue();
   }

   private final int getMyFarmBottomNoGift() {
      return ((Number)this.myFarmBottomNoGiftLazy.getValue()).intValue();
   }

   private final int getYuejuBottomDefault() {
      return ((Number)this.yuejuBottomDefaultLazy.getValue()).intValue();
   }

   private final int getYuejuBottomNoGift() {
      return ((Number)this.yuejuBottomNoGiftLazy.getValue()).intValue();
   }

   /**
    * Reads the current chatEnabled state at click time; when chat is off only a toast is shown and
    * no event is published.
    */
   private static final void onPublicChatClick(BottomControlView module, View view) {
      if (!((BottomControlState)module.requireStore().getState().getValue()).getChatEnabled()) {
         Toast.makeText(module.getContext(), module.getContext().getString(R.string.you_have_notcan_send_chat), Toast.LENGTH_SHORT).show();
      } else {
         module.publishDomain(DomainEvent.RequestTogglePublicMsgSheet.INSTANCE);
      }
   }

   private static final void onPrivateMsgClick(BottomControlView module, View view) {
      module.publishDomain(DomainEvent.RequestTogglePrivateMsgSheet.INSTANCE);
   }

   private static final void onGiftClick(BottomControlView module, View view) {
      module.publishDomain(DomainEvent.RequestToggleSendGiftSheet.INSTANCE);
   }

   private static final void onMoreClick(BottomControlView module, View view) {
      module.publishDomain(DomainEvent.RequestToggleMoreSheet.INSTANCE);
   }

   /**
    * Mic toggling goes through the store rather than a domain event.
    */
   private static final void onMicClick(BottomControlView module, View view) {
      module.requireStore().reduce(BottomControlIntent.ToggleMic.INSTANCE);
   }

   /**
    * Opens the game whose URL AppConfig holds for GameType.WHEAT.
    */
   private static final void onFarmClick(BottomControlView module, View view) {
      module.publishDomain(new DomainEvent.RequestOpenGame(AppConfig.getUrl(GameSwitches.GameType.WHEAT)));
   }

   /**
    * Opens the game whose URL AppConfig holds for GameType.FRIENDS_GAME.
    */
   private static final void onYuejuClick(BottomControlView module, View view) {
      module.publishDomain(new DomainEvent.RequestOpenGame(AppConfig.getUrl(GameSwitches.GameType.FRIENDS_GAME)));
   }

   /**
    * Passes the room's Telegram URL from state to openGroup and shows a failure toast when
    * openGroup returns false.
    */
   private static final void onTelegramClick(BottomControlView module, View view) {
      BottomControlTelegram telegram = BottomControlTelegram.INSTANCE;
      Context context = module.getContext();
      if (!telegram.openGroup(context, ((BottomControlState)module.requireStore().getState().getValue()).getRoomTelegramUrl())) {
         Toast.makeText(module.getContext(), R.string.live_room_telegram_open_failed, Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * The runtime is not used; each call builds a new store.
    */
   public Store<BottomControlIntent, BottomControlState, BottomControlEffect> createStore(ModuleRuntime runtime) {
      return new BottomControlStore();
   }

   /**
    * Handles four event types and ignores all others. The shut-up flag is inverted, so shutUp true
    * reduces ApplyChatEnabled(false).
    */
   public void onDomainEvent(DomainEvent event) {
      if (event instanceof DomainEvent.MineMicStateChanged) {
         Store store = this.requireStore();
         DomainEvent.MineMicStateChanged micChanged = (DomainEvent.MineMicStateChanged)event;
         store.reduce(new BottomControlIntent.ApplyMicState(micChanged.getMicOpen(), micChanged.getMicServerOpen()));
      } else if (event instanceof DomainEvent.MineSeatStateChanged) {
         Store store = this.requireStore();
         DomainEvent.MineSeatStateChanged seatChanged = (DomainEvent.MineSeatStateChanged)event;
         store.reduce(new BottomControlIntent.ApplySeatState(seatChanged.getMeIsOnSeat(), seatChanged.getMicPos()));
      } else if (event instanceof DomainEvent.LiveChatShutUpChanged) {
         this.requireStore().reduce(new BottomControlIntent.ApplyChatEnabled(!((DomainEvent.LiveChatShutUpChanged)event).getShutUp()));
      } else if (event instanceof DomainEvent.PrivateMsgUnreadChanged) {
         this.requireStore().reduce(new BottomControlIntent.ApplyPrivateMsgUnread(((DomainEvent.PrivateMsgUnreadChanged)event).getHasUnread()));
      }

   }

   /**
    * Config loading is requested before the listeners are wired; each lambda captures this module
    * and forwards the clicked view.
    */
   public void onHostCreated() {
      this.requireStore().reduce(BottomControlIntent.LoadTopGameConfig.INSTANCE);
      this.binding.publicChatLayout.setOnClickListener(clicked -> onPublicChatClick(this, clicked));
      this.binding.ivPrivateMsg.setOnClickListener(clicked -> onPrivateMsgClick(this, clicked));
      this.binding.ivGift.setOnClickListener(clicked -> onGiftClick(this, clicked));
      this.binding.ivMore.setOnClickListener(clicked -> onMoreClick(this, clicked));
      this.binding.ivMic.setOnClickListener(clicked -> onMicClick(this, clicked));
      this.binding.ivMyFarm.setOnClickListener(clicked -> onFarmClick(this, clicked));
      this.binding.ivYueju.setOnClickListener(clicked -> onYuejuClick(this, clicked));
      this.binding.ivTelegram.setOnClickListener(clicked -> onTelegramClick(this, clicked));
   }

   /**
    * The session is reduced before the game config reload, so the reload follows the new session's
    * state.
    */
   public void onRoomSession(RoomSession session) {
      this.requireStore().reduce(new BottomControlIntent.ApplyRoomSession(session));
      this.requireStore().reduce(BottomControlIntent.LoadTopGameConfig.INSTANCE);
   }

   /**
    * Only Toast effects produce output; any other effect is ignored.
    */
   public void handleEffect(BottomControlEffect effect) {
      if (effect instanceof BottomControlEffect.Toast) {
         Toast.makeText(this.getContext(), ((BottomControlEffect.Toast)effect).getMessage(), Toast.LENGTH_SHORT).show();
      }

   }

   /**
    * The mic shows only for a host in a live room, and the gift only for non-hosts. For example, a
    * host on air sees the mic, no gift, and the farm margin at 10 dp.
    */
   public void renderState(BottomControlState state) {
      boolean showMic;
      if (state.getRoomOnLive() && state.getMeIsHost()) {
         showMic = true;
      } else {
         showMic = false;
      }

      int visibility;
      // 0 is View.VISIBLE and 8 is View.GONE; the same variable is reused for each button below.
      if (showMic) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.binding.ivMic.setVisibility(visibility);
      if (state.getShowTelegram()) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.binding.ivTelegram.setVisibility(visibility);
      if (state.getShowWheat()) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.binding.ivMyFarm.setVisibility(visibility);
      if (state.getShowFriendsGame()) {
         visibility = 0;
      } else {
         visibility = 8;
      }

      this.binding.ivYueju.setVisibility(visibility);
      boolean showGift;
      if (!state.getMeIsHost()) {
         showGift = true;
      } else {
         showGift = false;
      }

      if (!showGift) {
         visibility = 8;
      } else {
         visibility = 0;
      }

      this.binding.ivGift.setVisibility(visibility);
      // Margins follow the gift visibility chosen above, so they are reapplied on every render.
      this.applyFarmAndYuejuOffset(showGift);
      // Icon reflects micOpen from state, not whether the mic button is visible.
      this.binding.ivMic.setImageDrawable(ContextCompat.getDrawable(this.getContext(), state.getMicOpen() ? R.drawable.icon_room_mic : R.drawable.icon_room_close_mic));
      // Selected state marks unread private messages, so the drawable's selected variant shows.
      this.binding.ivPrivateMsg.setSelected(state.getPrivateMsgHasUnread());
   }
}
