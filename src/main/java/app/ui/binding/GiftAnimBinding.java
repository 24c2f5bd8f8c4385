/*
 * Binds the newcore_git_module layout, rooted at a FrameLayout, to final fields for eight of its
 * child views, so callers reach them without id lookups. inflate creates the tree detached, adds
 * it to parent only when asked and passes it to bind. bind checks each child id in a fixed order
 * and casts the root partway through. It either builds the binding or throws with the resource
 * name of the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;
import com.tencent.qgame.animplayer.AnimView;
import com.bellenor.live.room.view.RoomGiftLayout;
import com.bellenor.live.ui.gift.anim.GiftFrameLayout;

public final class GiftAnimBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is rootView from bind, cast to FrameLayout.
   */
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AnimView giftAnimBigMp4;

  @NonNull
  public final RelativeLayout giftAnimBigSvga;

  @NonNull
  public final FrameLayout giftAnimEnterRoom;

  @NonNull
  public final FrameLayout giftAnimMount;

  @NonNull
  public final RoomGiftLayout giftAnimSmallFly;

  @NonNull
  public final LinearLayout giftAnimStrip;

  @NonNull
  public final GiftFrameLayout giftAnimStripFrame1;

  @NonNull
  public final GiftFrameLayout giftAnimStripFrame2;

  /**
   * Each view argument is assigned to the field of the same name, and the first argument becomes
   * root.
   */
  public GiftAnimBinding(@NonNull FrameLayout root, @NonNull AnimView giftAnimBigMp4,
      @NonNull RelativeLayout giftAnimBigSvga, @NonNull FrameLayout giftAnimEnterRoom,
      @NonNull FrameLayout rootView, @NonNull FrameLayout giftAnimMount,
      @NonNull RoomGiftLayout giftAnimSmallFly, @NonNull LinearLayout giftAnimStrip,
      @NonNull GiftFrameLayout giftAnimStripFrame1, @NonNull GiftFrameLayout giftAnimStripFrame2) {
    this.root = root;
    this.giftAnimBigMp4 = giftAnimBigMp4;
    this.giftAnimBigSvga = giftAnimBigSvga;
    this.giftAnimEnterRoom = giftAnimEnterRoom;
    this.giftAnimMount = giftAnimMount;
    this.giftAnimSmallFly = giftAnimSmallFly;
    this.giftAnimStrip = giftAnimStrip;
    this.giftAnimStripFrame1 = giftAnimStripFrame1;
    this.giftAnimStripFrame2 = giftAnimStripFrame2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static GiftAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent shapes the layout parameters of the inflated root, while false leaves attaching to
    // the addView below.
    View root = inflater.inflate(R.layout.newcore_git_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftAnimBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    missingId: {
      // giftAnimBigMp4 is checked first, so if it is missing the message names it whatever else is
      // absent.
      id = R.id.giftAnimBigMp4;
      AnimView giftAnimBigMp4 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimBigMp4 == null) {
        break missingId;
      }

      id = R.id.giftAnimBigSvga;
      RelativeLayout giftAnimBigSvga = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimBigSvga == null) {
        break missingId;
      }

      id = R.id.giftAnimEnterRoom;
      // Null here means no child of rootView, at any depth, carries this id.
      FrameLayout giftAnimEnterRoom = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimEnterRoom == null) {
        break missingId;
      }

      // The root is cast only after three successful lookups, so a missing giftAnimBigMp4,
      // giftAnimBigSvga or giftAnimEnterRoom is reported even if the root is not a FrameLayout;
      // from here a wrong root type throws ClassCastException.
      FrameLayout rootView1 = (FrameLayout) rootView;

      id = R.id.giftAnimMount;
      FrameLayout giftAnimMount = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimMount == null) {
        break missingId;
      }

      id = R.id.giftAnimSmallFly;
      RoomGiftLayout giftAnimSmallFly = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimSmallFly == null) {
        break missingId;
      }

      id = R.id.giftAnimStrip;
      LinearLayout giftAnimStrip = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStrip == null) {
        break missingId;
      }

      id = R.id.giftAnimStripFrame1;
      GiftFrameLayout giftAnimStripFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStripFrame1 == null) {
        break missingId;
      }

      id = R.id.giftAnimStripFrame2;
      GiftFrameLayout giftAnimStripFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (giftAnimStripFrame2 == null) {
        break missingId;
      }

      // Every lookup succeeded; rootView is cast again to FrameLayout for the first argument,
      // which cannot fail after the earlier cast.
      return new GiftAnimBinding((FrameLayout) rootView, giftAnimBigMp4, giftAnimBigSvga,
          giftAnimEnterRoom, rootView1, giftAnimMount, giftAnimSmallFly, giftAnimStrip,
          giftAnimStripFrame1, giftAnimStripFrame2);
    }
    // getResourceName maps the failed id to its full name; with giftAnimStrip present but
    // giftAnimStripFrame1 absent, the message ends with the giftAnimStripFrame1 entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
