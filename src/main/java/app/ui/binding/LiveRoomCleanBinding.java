/*
 * Gives typed access to the thirteen child views of a layout whose top view is a
 * LiveRoomCleanGestureLayout. Unlike the other bindings here it has no inflate method, only bind,
 * so the caller must supply a view tree built elsewhere. bind resolves each id in turn. It either
 * returns a fully populated binding or throws NullPointerException naming the first absent id.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;
import com.bellenor.live.newcore.ui.module.barrage.BarrageView;
import com.bellenor.live.newcore.ui.module.bottomcontrol.BottomControlView;
import com.bellenor.live.newcore.ui.module.gift.GiftView;
import com.bellenor.live.newcore.ui.module.livecore.LiveCoreView;
import com.bellenor.live.newcore.ui.module.platformbroadcast.PlatformBroadcastView;
import com.bellenor.live.newcore.ui.module.topbar.TopBarView;
import com.bellenor.live.newcore.ui.module.topic.TopicNoticeView;
import com.bellenor.live.newcore.ui.widget.LiveRoomCleanGestureLayout;

public final class LiveRoomCleanBinding implements ViewBinding {
  /**
   * Root passed to bind, typed as the gesture layout; getRoot hands back this same object.
   */
  @NonNull
  public final LiveRoomCleanGestureLayout root;

  @NonNull
  public final BottomControlView bottomControlBar;

  @NonNull
  public final FrameLayout interactiveLayer;

  @NonNull
  public final LiveCoreView liveCoreView;

  @NonNull
  public final FrameLayout mFrameNotify;

  @NonNull
  public final BarrageView moduleBarrage;

  @NonNull
  public final GiftView moduleGift;

  @NonNull
  public final PlatformBroadcastView modulePlatformBroadcast;

  @NonNull
  public final FrameLayout overlayContainer;

  @NonNull
  public final FrameLayout roomSkeletonContainer;

  @NonNull
  public final TopBarView topBar;

  @NonNull
  public final TopicNoticeView topicNoticeView;

  @NonNull
  public final TextView tvCleanClose;

  @NonNull
  public final TextView tvRestoreUi;

  /**
   * Only assigns fields. When called from bind, every argument has already been checked for null.
   * The fourteen parameters must be passed in exactly this order, because several share a type,
   * such as the four FrameLayouts and the two TextViews, and a swapped call would still compile.
   */
  public LiveRoomCleanBinding(@NonNull LiveRoomCleanGestureLayout root,
      @NonNull BottomControlView bottomControlBar, @NonNull FrameLayout interactiveLayer,
      @NonNull LiveCoreView liveCoreView, @NonNull FrameLayout mFrameNotify,
      @NonNull BarrageView moduleBarrage, @NonNull GiftView moduleGift,
      @NonNull PlatformBroadcastView modulePlatformBroadcast,
      @NonNull FrameLayout overlayContainer, @NonNull FrameLayout roomSkeletonContainer,
      @NonNull TopBarView topBar, @NonNull TopicNoticeView topicNoticeView,
      @NonNull TextView tvCleanClose, @NonNull TextView tvRestoreUi) {
    this.root = root;
    this.bottomControlBar = bottomControlBar;
    this.interactiveLayer = interactiveLayer;
    this.liveCoreView = liveCoreView;
    this.mFrameNotify = mFrameNotify;
    this.moduleBarrage = moduleBarrage;
    this.moduleGift = moduleGift;
    this.modulePlatformBroadcast = modulePlatformBroadcast;
    this.overlayContainer = overlayContainer;
    this.roomSkeletonContainer = roomSkeletonContainer;
    this.topBar = topBar;
    this.topicNoticeView = topicNoticeView;
    this.tvCleanClose = tvCleanClose;
    this.tvRestoreUi = tvRestoreUi;
  }

  /**
   * Returns the same object that was passed to bind, typed as LiveRoomCleanGestureLayout so
   * callers need no cast.
   */
  @Override
  @NonNull
  public LiveRoomCleanGestureLayout getRoot() {
    return root;
  }

  @NonNull
  public static LiveRoomCleanBinding bind(@NonNull View rootView) {
    // Lookups run in order; the id of the first missing view is reported.
    int id;
    // A break from this block means a lookup returned null. The code after the block then reports
    // id, which at that moment holds the last id assigned, that is, the one that was not found.
    missingId: {
      id = R.id.bottomControlBar;
      BottomControlView bottomControlBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomControlBar == null) {
        break missingId;
      }

      // Ids here mix styles: R.id.interactive_layer and R.id.live_core_view are snake case while
      // their fields are camelCase. Renaming either id in the layout means changing the matching
      // line here.
      id = R.id.interactive_layer;
      FrameLayout interactiveLayer = ViewBindings.findChildViewById(rootView, id);
      if (interactiveLayer == null) {
        break missingId;
      }

      id = R.id.live_core_view;
      LiveCoreView liveCoreView = ViewBindings.findChildViewById(rootView, id);
      if (liveCoreView == null) {
        break missingId;
      }

      id = R.id.mFrameNotify;
      FrameLayout mFrameNotify = ViewBindings.findChildViewById(rootView, id);
      if (mFrameNotify == null) {
        break missingId;
      }

      id = R.id.moduleBarrage;
      BarrageView moduleBarrage = ViewBindings.findChildViewById(rootView, id);
      if (moduleBarrage == null) {
        break missingId;
      }

      id = R.id.moduleGift;
      GiftView moduleGift = ViewBindings.findChildViewById(rootView, id);
      if (moduleGift == null) {
        break missingId;
      }

      id = R.id.modulePlatformBroadcast;
      PlatformBroadcastView modulePlatformBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (modulePlatformBroadcast == null) {
        break missingId;
      }

      id = R.id.overlayContainer;
      FrameLayout overlayContainer = ViewBindings.findChildViewById(rootView, id);
      if (overlayContainer == null) {
        break missingId;
      }

      id = R.id.roomSkeletonContainer;
      FrameLayout roomSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (roomSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.topBar;
      TopBarView topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.topicNoticeView;
      TopicNoticeView topicNoticeView = ViewBindings.findChildViewById(rootView, id);
      if (topicNoticeView == null) {
        break missingId;
      }

      id = R.id.tvCleanClose;
      TextView tvCleanClose = ViewBindings.findChildViewById(rootView, id);
      if (tvCleanClose == null) {
        break missingId;
      }

      id = R.id.tvRestoreUi;
      TextView tvRestoreUi = ViewBindings.findChildViewById(rootView, id);
      if (tvRestoreUi == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup. So a root of the wrong type
      // that also lacks a child reports the missing id, and a ClassCastException appears only when
      // all thirteen ids were found.
      return new LiveRoomCleanBinding((LiveRoomCleanGestureLayout) rootView, bottomControlBar,
          interactiveLayer, liveCoreView, mFrameNotify, moduleBarrage, moduleGift,
          modulePlatformBroadcast, overlayContainer, roomSkeletonContainer, topBar, topicNoticeView,
          tvCleanClose, tvRestoreUi);
    }
    // For example, if the first twelve lookups succeed and tvRestoreUi is absent, id equals
    // R.id.tvRestoreUi. getResourceName yields its full name, which concat appends to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
