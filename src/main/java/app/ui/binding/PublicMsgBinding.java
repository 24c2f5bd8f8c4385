/*
 * Gives typed, ready-made access to the views of the newcore_public_msg_module layout. inflate
 * builds that layout from resources and hands the new root to bind. bind looks up twelve child ids
 * under that root in a fixed order, then passes the results to the constructor. The first id that
 * cannot be found stops the lookup and is reported as a NullPointerException naming it. Every
 * field is final, so each one keeps the view it was given at construction.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentContainerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.teamgame.top.R;

public final class PublicMsgBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view whose id is emotionFragmentHost, not an id named emotionHost, so renaming
   * that id in the layout means changing bind as well.
   */
  @NonNull
  public final FragmentContainerView emotionHost;

  @NonNull
  public final ImageView ivAllRoom;

  @NonNull
  public final LinearLayout lLInput;

  @NonNull
  public final LinearLayout llAllRoom;

  @NonNull
  public final EditText mEtContent;

  @NonNull
  public final ImageView mIvEmoji;

  @NonNull
  public final RelativeLayout mLlContent;

  @NonNull
  public final RecyclerView mRecyclerFast;

  @NonNull
  public final RecyclerView mRecyclerMsg;

  @NonNull
  public final RelativeLayout mRlBottomContainer;

  @NonNull
  public final TextView mTvSend;

  public PublicMsgBinding(@NonNull LinearLayout rootView,
      @NonNull FragmentContainerView emotionHost, @NonNull ImageView ivAllRoom,
      @NonNull LinearLayout lLInput, @NonNull LinearLayout llAllRoom, @NonNull EditText mEtContent,
      @NonNull ImageView mIvEmoji, @NonNull RelativeLayout mLlContent,
      @NonNull RecyclerView mRecyclerFast, @NonNull RecyclerView mRecyclerMsg,
      @NonNull RelativeLayout mRlBottomContainer, @NonNull TextView mTvSend,
      @NonNull FrameLayout publicMsgInputLift) {
    this.rootView = rootView;
    this.emotionHost = emotionHost;
    this.ivAllRoom = ivAllRoom;
    this.lLInput = lLInput;
    this.llAllRoom = llAllRoom;
    this.mEtContent = mEtContent;
    this.mIvEmoji = mIvEmoji;
    this.mLlContent = mLlContent;
    this.mRecyclerFast = mRecyclerFast;
    this.mRecyclerMsg = mRecyclerMsg;
    this.mRlBottomContainer = mRlBottomContainer;
    this.mTvSend = mTvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicMsgBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view. The root is then added by hand when asked, so bind always receives the layout root
    // rather than the parent.
    View root = inflater.inflate(R.layout.newcore_public_msg_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicMsgBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Ids are checked top to bottom, so when several are absent the earliest is reported. For
    // example, with both ivAllRoom and mTvSend missing, the message names ivAllRoom.
    missingId: {
      id = R.id.emotionFragmentHost;
      // The generic lookup is cast to the declared variable type. A view with this id but of
      // another class therefore fails here with ClassCastException, not with the missing-view
      // error.
      FragmentContainerView emotionHost = ViewBindings.findChildViewById(rootView, id);
      if (emotionHost == null) {
        break missingId;
      }

      id = R.id.ivAllRoom;
      ImageView ivAllRoom = ViewBindings.findChildViewById(rootView, id);
      if (ivAllRoom == null) {
        break missingId;
      }

      id = R.id.lLInput;
      LinearLayout lLInput = ViewBindings.findChildViewById(rootView, id);
      if (lLInput == null) {
        break missingId;
      }

      id = R.id.llAllRoom;
      LinearLayout llAllRoom = ViewBindings.findChildViewById(rootView, id);
      if (llAllRoom == null) {
        break missingId;
      }

      id = R.id.mEtContent;
      EditText mEtContent = ViewBindings.findChildViewById(rootView, id);
      if (mEtContent == null) {
        break missingId;
      }

      id = R.id.mIvEmoji;
      ImageView mIvEmoji = ViewBindings.findChildViewById(rootView, id);
      if (mIvEmoji == null) {
        break missingId;
      }

      id = R.id.mLlContent;
      RelativeLayout mLlContent = ViewBindings.findChildViewById(rootView, id);
      if (mLlContent == null) {
        break missingId;
      }

      id = R.id.mRecyclerFast;
      RecyclerView mRecyclerFast = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerFast == null) {
        break missingId;
      }

      id = R.id.mRecyclerMsg;
      RecyclerView mRecyclerMsg = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerMsg == null) {
        break missingId;
      }

      id = R.id.mRlBottomContainer;
      RelativeLayout mRlBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (mRlBottomContainer == null) {
        break missingId;
      }

      id = R.id.mTvSend;
      TextView mTvSend = ViewBindings.findChildViewById(rootView, id);
      if (mTvSend == null) {
        break missingId;
      }

      // Required like the others: a layout without publicMsgInputLift makes bind throw.
      id = R.id.publicMsgInputLift;
      FrameLayout publicMsgInputLift = ViewBindings.findChildViewById(rootView, id);
      if (publicMsgInputLift == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout. Any other root type fails this cast with
      // ClassCastException, and only after all twelve lookups have succeeded.
      return new PublicMsgBinding((LinearLayout) rootView, emotionHost, ivAllRoom, lLInput,
          llAllRoom, mEtContent, mIvEmoji, mLlContent, mRecyclerFast, mRecyclerMsg,
          mRlBottomContainer, mTvSend, publicMsgInputLift);
    }
    // getResourceName returns the full package:type/entry name, so a missing mTvSend gives a
    // message ending in id/mTvSend.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
