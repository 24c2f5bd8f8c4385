/*
 * Gives typed access to the views of a start-live form: cover area, room title input, topic rows,
 * tip texts and a review contact list. inflate turns the layout resource into a view tree and
 * calls bind. bind looks up every child id in a fixed order. Either every lookup succeeds and the
 * constructor receives the views, or the id of the first failing lookup becomes the message of a
 * NullPointerException. Callers reach the views through the public final fields and getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;
import com.bellenor.live.widget.NoScrollRecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StartLiveFormBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Bound to id coverLayout.
   */
  public final RelativeLayout coverLayout;

  /**
   * Bound to id etRoomTitle.
   */
  public final EditText roomTitleInput;

  /**
   * Bound to id guideCoverTitleArea.
   */
  public final RelativeLayout coverTitleArea;

  /**
   * Bound to id ivRoomCover.
   */
  public final FrescoImageView roomCoverImage;

  /**
   * Bound to id llReviewingPanel.
   */
  public final LinearLayout reviewingPanel;

  public final LinearLayout permissionTipLayout;

  /**
   * Bound to id rowRoomTopic.
   */
  public final LinearLayout roomTopicRow;

  /**
   * Bound to id rvReviewContacts.
   */
  public final NoScrollRecyclerView reviewContactsList;

  public final LinearLayout telegramTopicRow;

  /**
   * Bound to id tvApplyingTip.
   */
  public final TextView applyingTip;

  /**
   * Bound to id tvPermissionTip.
   */
  public final TextView permissionTip;

  public final TextView roomTelegram;

  public final TextView roomTopic;

  /**
   * Stores references without null checks; objects from bind always hold non-null views, but
   * direct callers get no such check.
   */
  public StartLiveFormBinding(LinearLayout root, RelativeLayout coverLayout,
      EditText roomTitleInput, RelativeLayout coverTitleArea, FrescoImageView roomCoverImage,
      View line, LinearLayout reviewingPanel, LinearLayout permissionTipLayout,
      LinearLayout roomTopicRow, NoScrollRecyclerView reviewContactsList,
      LinearLayout telegramTopicRow, TextView applyingTip, TextView permissionTip,
      TextView reviewingTip, TextView roomTelegram, TextView roomTopic) {
    this.root = root;
    this.coverLayout = coverLayout;
    this.roomTitleInput = roomTitleInput;
    this.coverTitleArea = coverTitleArea;
    this.roomCoverImage = roomCoverImage;
    this.reviewingPanel = reviewingPanel;
    this.permissionTipLayout = permissionTipLayout;
    this.roomTopicRow = roomTopicRow;
    this.reviewContactsList = reviewContactsList;
    this.telegramTopicRow = telegramTopicRow;
    this.applyingTip = applyingTip;
    this.permissionTip = permissionTip;
    this.roomTelegram = roomTelegram;
    this.roomTopic = roomTopic;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static StartLiveFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the root gets layout params from it; attachment is left to the
    // explicit addView, and a true flag with a null parent throws there.
    View root = inflater.inflate(R.layout.newcore_start_live_form_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StartLiveFormBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this order, so if several ids are absent, only the first in this
      // sequence is reported.
      id = R.id.coverLayout;
      RelativeLayout coverLayout = ViewBindings.findChildViewById(rootView, id);
      if (coverLayout == null) {
        break missingId;
      }

      id = R.id.etRoomTitle;
      // The generic lookup takes its type from the assignment, so a view with this id but of
      // another class throws ClassCastException here instead of yielding null.
      EditText roomTitleInput = ViewBindings.findChildViewById(rootView, id);
      if (roomTitleInput == null) {
        break missingId;
      }

      id = R.id.guideCoverTitleArea;
      RelativeLayout coverTitleArea = ViewBindings.findChildViewById(rootView, id);
      if (coverTitleArea == null) {
        break missingId;
      }

      id = R.id.ivRoomCover;
      FrescoImageView roomCoverImage = ViewBindings.findChildViewById(rootView, id);
      if (roomCoverImage == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      id = R.id.llReviewingPanel;
      LinearLayout reviewingPanel = ViewBindings.findChildViewById(rootView, id);
      if (reviewingPanel == null) {
        break missingId;
      }

      id = R.id.permissionTipLayout;
      LinearLayout permissionTipLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionTipLayout == null) {
        break missingId;
      }

      id = R.id.rowRoomTopic;
      LinearLayout roomTopicRow = ViewBindings.findChildViewById(rootView, id);
      if (roomTopicRow == null) {
        break missingId;
      }

      id = R.id.rvReviewContacts;
      NoScrollRecyclerView reviewContactsList = ViewBindings.findChildViewById(rootView, id);
      if (reviewContactsList == null) {
        break missingId;
      }

      id = R.id.telegramTopic;
      LinearLayout telegramTopicRow = ViewBindings.findChildViewById(rootView, id);
      if (telegramTopicRow == null) {
        break missingId;
      }

      id = R.id.tvApplyingTip;
      TextView applyingTip = ViewBindings.findChildViewById(rootView, id);
      if (applyingTip == null) {
        break missingId;
      }

      id = R.id.tvPermissionTip;
      TextView permissionTip = ViewBindings.findChildViewById(rootView, id);
      if (permissionTip == null) {
        break missingId;
      }

      id = R.id.tvReviewingTip;
      TextView reviewingTip = ViewBindings.findChildViewById(rootView, id);
      if (reviewingTip == null) {
        break missingId;
      }

      id = R.id.tvRoomTelegram;
      TextView roomTelegram = ViewBindings.findChildViewById(rootView, id);
      if (roomTelegram == null) {
        break missingId;
      }

      id = R.id.tvRoomTopic;
      TextView roomTopic = ViewBindings.findChildViewById(rootView, id);
      if (roomTopic == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new StartLiveFormBinding((LinearLayout) rootView, coverLayout, roomTitleInput,
          coverTitleArea, roomCoverImage, line, reviewingPanel, permissionTipLayout, roomTopicRow,
          reviewContactsList, telegramTopicRow, applyingTip, permissionTip, reviewingTip,
          roomTelegram, roomTopic);
    }
    // getResourceName returns the full package:type/entry form, so the message shows the qualified
    // id, for example ending in id/tvRoomTopic when that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
