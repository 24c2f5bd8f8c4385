/*
 * Binds the top bar of a live room: host avatar and name, head-wear view, room id, audience count
 * and avatar list, ranking, earning and live-time texts, a connection state view, and a close
 * button. inflate creates the view tree from the layout resource and calls bind. bind looks up
 * each child id in a fixed order and throws on the first one absent. Only when every lookup
 * succeeds does the constructor receive the views and copy them into the public final fields that
 * callers read.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.coorchice.library.SuperTextView;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;
import com.teamgame.top.R;
import com.bellenor.live.live.view.HnPileLiveView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TopBarBinding implements ViewBinding {
  public final LinearLayout root;

  /**
   * Bound to id ivCloseRoom.
   */
  public final ImageView closeRoomButton;

  /**
   * Bound to id ivHeadWear.
   */
  public final HnHeadWearContainerView headWearView;

  /**
   * Bound to id ivHost.
   */
  public final FrescoImageView hostAvatar;

  /**
   * Bound to id layoutLiveTimeRow.
   */
  public final LinearLayout liveTimeRow;

  /**
   * Bound to id mIvImConnectState; the declared type, not the id prefix, is what the lookup in
   * bind casts to.
   */
  public final SuperTextView connectStateView;

  /**
   * Bound to id mTvAudienceCountRight.
   */
  public final TextView audienceCountText;

  /**
   * Bound to id mTvRoomId.
   */
  public final TextView roomIdText;

  /**
   * Bound to id recyclerAudience; the lookup casts to this field's declared type.
   */
  public final HnPileLiveView audienceList;

  /**
   * Bound to id tvAttention.
   */
  public final TextView attentionText;

  /**
   * Bound to id tvContributionRank.
   */
  public final TextView contributionRankText;

  /**
   * Bound to id tvHivEarning.
   */
  public final TextView hivEarningText;

  /**
   * Bound to id tvHotRank.
   */
  public final TextView hotRankText;

  /**
   * Bound to id tvLiveTotalTime.
   */
  public final TextView liveTotalTimeText;

  /**
   * Bound to id tvName.
   */
  public final HnSkinTextView nameText;

  /**
   * Bound to id tvNoticeTitle.
   */
  public final TextView noticeTitleText;

  /**
   * Copies the given references without null checks; objects built by bind always carry non-null
   * views, while direct callers must supply them.
   */
  public TopBarBinding(LinearLayout root, RelativeLayout headLayout, ImageView closeRoomButton,
      HnHeadWearContainerView headWearView, FrescoImageView hostAvatar,
      LinearLayout hostInfoLayout, LinearLayout liveTimeRow, SuperTextView connectStateView,
      TextView audienceCountText, TextView roomIdText, HnPileLiveView audienceList,
      RelativeLayout topHeadContainer, RelativeLayout topHostEnd, TextView attentionText,
      TextView contributionRankText, TextView fansGroupText, TextView hivEarningText,
      TextView hotRankText, TextView liveTotalTimeText, HnSkinTextView nameText,
      TextView noticeTitleText, HnImageView playGameView) {
    this.root = root;
    this.closeRoomButton = closeRoomButton;
    this.headWearView = headWearView;
    this.hostAvatar = hostAvatar;
    this.liveTimeRow = liveTimeRow;
    this.connectStateView = connectStateView;
    this.audienceCountText = audienceCountText;
    this.roomIdText = roomIdText;
    this.audienceList = audienceList;
    this.attentionText = attentionText;
    this.contributionRankText = contributionRankText;
    this.hivEarningText = hivEarningText;
    this.hotRankText = hotRankText;
    this.liveTotalTimeText = liveTotalTimeText;
    this.nameText = nameText;
    this.noticeTitleText = noticeTitleText;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  public static TopBarBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent but not attaching it lets the root take layout params from the
    // parent; the flag then triggers one explicit addView, which throws on a null parent.
    View root = inflater.inflate(R.layout.newcore_top_bar_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static TopBarBinding bind(View rootView) {
    // Every child view is required; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // The lookups run in this sequence, so with both tvName and tvPlayGame absent, the exception
      // names tvName and tvPlayGame is never looked up.
      id = R.id.headLayout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.ivCloseRoom;
      ImageView closeRoomButton = ViewBindings.findChildViewById(rootView, id);
      if (closeRoomButton == null) {
        break missingId;
      }

      id = R.id.ivHeadWear;
      HnHeadWearContainerView headWearView = ViewBindings.findChildViewById(rootView, id);
      if (headWearView == null) {
        break missingId;
      }

      id = R.id.ivHost;
      FrescoImageView hostAvatar = ViewBindings.findChildViewById(rootView, id);
      if (hostAvatar == null) {
        break missingId;
      }

      id = R.id.layoutHostInfo;
      LinearLayout hostInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (hostInfoLayout == null) {
        break missingId;
      }

      id = R.id.layoutLiveTimeRow;
      LinearLayout liveTimeRow = ViewBindings.findChildViewById(rootView, id);
      if (liveTimeRow == null) {
        break missingId;
      }

      id = R.id.mIvImConnectState;
      // The generic lookup is cast to the declared type at this assignment, so a view with this id
      // but of another class throws ClassCastException instead of returning null.
      SuperTextView connectStateView = ViewBindings.findChildViewById(rootView, id);
      if (connectStateView == null) {
        break missingId;
      }

      id = R.id.mTvAudienceCountRight;
      TextView audienceCountText = ViewBindings.findChildViewById(rootView, id);
      if (audienceCountText == null) {
        break missingId;
      }

      id = R.id.mTvRoomId;
      TextView roomIdText = ViewBindings.findChildViewById(rootView, id);
      if (roomIdText == null) {
        break missingId;
      }

      id = R.id.recyclerAudience;
      HnPileLiveView audienceList = ViewBindings.findChildViewById(rootView, id);
      if (audienceList == null) {
        break missingId;
      }

      id = R.id.rlTopHeadContainer;
      RelativeLayout topHeadContainer = ViewBindings.findChildViewById(rootView, id);
      if (topHeadContainer == null) {
        break missingId;
      }

      id = R.id.rlTopHostEnd;
      RelativeLayout topHostEnd = ViewBindings.findChildViewById(rootView, id);
      if (topHostEnd == null) {
        break missingId;
      }

      id = R.id.tvAttention;
      TextView attentionText = ViewBindings.findChildViewById(rootView, id);
      if (attentionText == null) {
        break missingId;
      }

      id = R.id.tvContributionRank;
      TextView contributionRankText = ViewBindings.findChildViewById(rootView, id);
      if (contributionRankText == null) {
        break missingId;
      }

      id = R.id.tvFansGroup;
      TextView fansGroupText = ViewBindings.findChildViewById(rootView, id);
      if (fansGroupText == null) {
        break missingId;
      }

      id = R.id.tvHivEarning;
      TextView hivEarningText = ViewBindings.findChildViewById(rootView, id);
      if (hivEarningText == null) {
        break missingId;
      }

      id = R.id.tvHotRank;
      TextView hotRankText = ViewBindings.findChildViewById(rootView, id);
      if (hotRankText == null) {
        break missingId;
      }

      id = R.id.tvLiveTotalTime;
      TextView liveTotalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (liveTotalTimeText == null) {
        break missingId;
      }

      id = R.id.tvName;
      HnSkinTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.tvNoticeTitle;
      TextView noticeTitleText = ViewBindings.findChildViewById(rootView, id);
      if (noticeTitleText == null) {
        break missingId;
      }

      id = R.id.tvPlayGame;
      HnImageView playGameView = ViewBindings.findChildViewById(rootView, id);
      if (playGameView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root view is not a LinearLayout.
      return new TopBarBinding((LinearLayout) rootView, headLayout, closeRoomButton,
          headWearView, hostAvatar, hostInfoLayout, liveTimeRow, connectStateView,
          audienceCountText, roomIdText, audienceList, topHeadContainer, topHostEnd, attentionText,
          contributionRankText, fansGroupText, hivEarningText, hotRankText, liveTotalTimeText,
          nameText, noticeTitleText, playGameView);
    }
    // id was reassigned before each lookup, so it names the view whose lookup returned null, in
    // the qualified package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
