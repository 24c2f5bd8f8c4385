/*
 * Gives typed access to the children of the newcore_bottom_control_module layout through final
 * fields, so callers reach them without their own id lookups. The static inflate creates the view
 * tree detached, adds it to the parent only on request, and passes it to bind. bind finds each
 * required child by id in a fixed order. It either returns a new binding or throws, naming the
 * first id it could not find. The RelativeLayout root is what getRoot hands out for placing the
 * tree on screen.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.view.image.HnImageView;
import com.teamgame.top.R;

public final class BottomControlModuleBinding implements ViewBinding {
  /**
   * Same object bind received, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final HnImageView ivGift;

  @NonNull
  public final HnImageView ivMic;

  @NonNull
  public final HnImageView ivMore;

  @NonNull
  public final HnImageView ivMyFarm;

  @NonNull
  public final HnImageView ivPrivateMsg;

  @NonNull
  public final HnImageView ivTelegram;

  @NonNull
  public final HnImageView ivYueju;

  @NonNull
  public final LinearLayout publicChatLayout;

  public BottomControlModuleBinding(@NonNull RelativeLayout root, @NonNull HnImageView ivGift,
      @NonNull HnImageView ivMic, @NonNull HnImageView ivMore, @NonNull HnImageView ivMyFarm,
      @NonNull HnImageView ivPrivateMsg, @NonNull HnImageView ivTelegram,
      @NonNull HnImageView ivYueju, @NonNull LinearLayout lLBottom,
      @NonNull LinearLayout publicChatLayout) {
    // Arguments are stored as given; the NonNull annotations are not checked at run time, so this
    // constructor takes whatever views a caller passes.
    this.root = root;
    this.ivGift = ivGift;
    this.ivMic = ivMic;
    this.ivMore = ivMore;
    this.ivMyFarm = ivMyFarm;
    this.ivPrivateMsg = ivPrivateMsg;
    this.ivTelegram = ivTelegram;
    this.ivYueju = ivYueju;
    this.publicChatLayout = publicChatLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static BottomControlModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout parameters that suit parent without
    // attaching the view; attaching happens only in the addView step below.
    View root = inflater.inflate(R.layout.newcore_bottom_control_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomControlModuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the id of the first missing one is reported.
    int id;
    // Any failed lookup breaks out of this labeled block past the return, leaving id set to the id
    // that failed.
    missingId: {
      // Order matters for the message: if ivGift and ivMic are found but ivMore is not, the break
      // happens with id equal to R.id.ivMore, so ivMore is named even if later ids are absent too.
      id = R.id.ivGift;
      // findChildViewById searches below rootView, not rootView itself, and returns null when no
      // descendant carries the id; a view with this id but another class fails at this assignment
      // with ClassCastException.
      HnImageView ivGift = ViewBindings.findChildViewById(rootView, id);
      if (ivGift == null) {
        break missingId;
      }

      id = R.id.ivMic;
      HnImageView ivMic = ViewBindings.findChildViewById(rootView, id);
      if (ivMic == null) {
        break missingId;
      }

      id = R.id.ivMore;
      HnImageView ivMore = ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.ivMyFarm;
      HnImageView ivMyFarm = ViewBindings.findChildViewById(rootView, id);
      if (ivMyFarm == null) {
        break missingId;
      }

      id = R.id.ivPrivateMsg;
      HnImageView ivPrivateMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivPrivateMsg == null) {
        break missingId;
      }

      id = R.id.ivTelegram;
      HnImageView ivTelegram = ViewBindings.findChildViewById(rootView, id);
      if (ivTelegram == null) {
        break missingId;
      }

      id = R.id.ivYueju;
      HnImageView ivYueju = ViewBindings.findChildViewById(rootView, id);
      if (ivYueju == null) {
        break missingId;
      }

      id = R.id.lLBottom;
      LinearLayout lLBottom = ViewBindings.findChildViewById(rootView, id);
      if (lLBottom == null) {
        break missingId;
      }

      id = R.id.publicChatLayout;
      LinearLayout publicChatLayout = ViewBindings.findChildViewById(rootView, id);
      if (publicChatLayout == null) {
        break missingId;
      }

      return new BottomControlModuleBinding((RelativeLayout) rootView, ivGift, ivMic, ivMore,
          ivMyFarm, ivPrivateMsg, ivTelegram, ivYueju, lLBottom, publicChatLayout);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
