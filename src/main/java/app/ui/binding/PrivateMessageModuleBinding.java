/*
 * Gathers the views of the newcore_private_msg_module layout into final, typed fields: a
 * pull-to-refresh frame around a RecyclerView, a loading layout, a top-message area with user
 * head, name and content, a ViewFlipper and a span-aware text view. inflate creates the tree
 * without attaching it, adds it to parent on request and passes it to bind. bind checks fifteen
 * child ids in a fixed order and throws on the first one absent. Only then does it cast the root
 * to RelativeLayout and call the constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.view.spantext.QMUISpanTouchFixTextView;
import com.teamgame.top.R;

public final class PrivateMessageModuleBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Found under layout id ivHeader. Many fields in this class carry names different from their
   * ids, so locate them in the layout by the id used in bind, not by the field name.
   */
  @NonNull
  public final FrescoImageView headerImage;

  /**
   * Bound from id loading.
   */
  @NonNull
  public final HnLoadingLayout loadingLayout;

  /**
   * Bound from mIvTopNoUser; topUserHead below comes from mIvTopUserHead.
   */
  @NonNull
  public final ImageView topNoUserIcon;

  @NonNull
  public final FrescoImageView topUserHead;

  /**
   * Bound from mLlRichMsg.
   */
  @NonNull
  public final LinearLayout richMsgLayout;

  /**
   * Bound from mRecycler.
   */
  @NonNull
  public final RecyclerView recycler;

  /**
   * Bound from mTvTopUserContent, and topUserName below from mTvTopUserName.
   */
  @NonNull
  public final TextView topUserContent;

  @NonNull
  public final TextView topUserName;

  /**
   * Bound from ptr_refresh, the only id here in underscore style.
   */
  @NonNull
  public final PtrClassicFrameLayout refreshLayout;

  @NonNull
  public final LinearLayout topMessageLayout;

  /**
   * Bound from tvRichInfo.
   */
  @NonNull
  public final QMUISpanTouchFixTextView richInfoText;

  /**
   * Bound from vfMessage.
   */
  @NonNull
  public final ViewFlipper messageFlipper;

  /**
   * tvName, viewTemp and viewTemp2 go into no field, yet bind requires all three to exist, so
   * deleting any of them from the layout makes bind throw.
   */
  public PrivateMessageModuleBinding(@NonNull RelativeLayout rootView,
      @NonNull FrescoImageView headerImage, @NonNull HnLoadingLayout loadingLayout,
      @NonNull ImageView topNoUserIcon, @NonNull FrescoImageView topUserHead,
      @NonNull LinearLayout richMsgLayout, @NonNull RecyclerView recycler,
      @NonNull TextView topUserContent, @NonNull TextView topUserName,
      @NonNull PtrClassicFrameLayout refreshLayout, @NonNull LinearLayout topMessageLayout,
      @NonNull TextView tvName, @NonNull QMUISpanTouchFixTextView richInfoText,
      @NonNull ViewFlipper messageFlipper, @NonNull View viewTemp, @NonNull View viewTemp2) {
    this.rootView = rootView;
    this.headerImage = headerImage;
    this.loadingLayout = loadingLayout;
    this.topNoUserIcon = topNoUserIcon;
    this.topUserHead = topUserHead;
    this.richMsgLayout = richMsgLayout;
    this.recycler = recycler;
    this.topUserContent = topUserContent;
    this.topUserName = topUserName;
    this.refreshLayout = refreshLayout;
    this.topMessageLayout = topMessageLayout;
    this.richInfoText = richInfoText;
    this.messageFlipper = messageFlipper;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrivateMessageModuleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the new root even when it is not attached. When
    // attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.newcore_private_msg_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrivateMessageModuleBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one breaks out with its id.
    int id;
    // findChildViewById is generic, so a view of the wrong class under one of these ids throws
    // ClassCastException at its assignment, not the missing-view error. With several ids absent,
    // the earliest check wins, e.g. ivHeader before loading.
    missingId: {
      id = R.id.ivHeader;
      FrescoImageView headerImage = ViewBindings.findChildViewById(rootView, id);
      if (headerImage == null) {
        break missingId;
      }

      id = R.id.loading;
      HnLoadingLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.mIvTopNoUser;
      ImageView topNoUserIcon = ViewBindings.findChildViewById(rootView, id);
      if (topNoUserIcon == null) {
        break missingId;
      }

      id = R.id.mIvTopUserHead;
      FrescoImageView topUserHead = ViewBindings.findChildViewById(rootView, id);
      if (topUserHead == null) {
        break missingId;
      }

      id = R.id.mLlRichMsg;
      LinearLayout richMsgLayout = ViewBindings.findChildViewById(rootView, id);
      if (richMsgLayout == null) {
        break missingId;
      }

      id = R.id.mRecycler;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = R.id.mTvTopUserContent;
      TextView topUserContent = ViewBindings.findChildViewById(rootView, id);
      if (topUserContent == null) {
        break missingId;
      }

      id = R.id.mTvTopUserName;
      TextView topUserName = ViewBindings.findChildViewById(rootView, id);
      if (topUserName == null) {
        break missingId;
      }

      id = R.id.ptr_refresh;
      PtrClassicFrameLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.topMessageLayout;
      LinearLayout topMessageLayout = ViewBindings.findChildViewById(rootView, id);
      if (topMessageLayout == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvRichInfo;
      QMUISpanTouchFixTextView richInfoText = ViewBindings.findChildViewById(rootView, id);
      if (richInfoText == null) {
        break missingId;
      }

      id = R.id.vfMessage;
      ViewFlipper messageFlipper = ViewBindings.findChildViewById(rootView, id);
      if (messageFlipper == null) {
        break missingId;
      }

      id = R.id.viewTemp;
      // viewTemp and viewTemp2 are looked up as plain View, so any view class under those ids
      // satisfies the check.
      View viewTemp = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp == null) {
        break missingId;
      }

      id = R.id.viewTemp2;
      View viewTemp2 = ViewBindings.findChildViewById(rootView, id);
      if (viewTemp2 == null) {
        break missingId;
      }

      // The cast comes only after all fifteen lookups succeed, so a non-RelativeLayout root with
      // every child present fails with ClassCastException here.
      return new PrivateMessageModuleBinding((RelativeLayout) rootView, headerImage, loadingLayout,
          topNoUserIcon, topUserHead, richMsgLayout, recycler, topUserContent, topUserName,
          refreshLayout, topMessageLayout, tvName, richInfoText, messageFlipper, viewTemp,
          viewTemp2);
    }
    // The message carries the full resource name of the failed id, e.g. one ending in id/vfMessage
    // when only the flipper is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
