/*
 * Maps the newcore_send_gift_overlay_module layout to a binding with one public final field per
 * exposed view. inflate turns the layout resource into a view tree and passes its root to bind.
 * bind resolves thirty-six child ids in a fixed sequence, casting the root to LinearLayout partway
 * through, and hands everything to the constructor. The constructor keeps that one root object
 * twice, as rootView and as rootLayout. A missing id ends the sequence with a NullPointerException
 * naming it, and a view of the wrong class ends it with ClassCastException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.image.HnImageView;
import com.teamgame.top.R;

public final class SendGiftOverlayBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrescoImageView fivGiftLogo;

  @NonNull
  public final FrameLayout mGiftSkeletonContainer;

  @NonNull
  public final FrameLayout mGiftTabSkeleton;

  /**
   * Several fields use library view classes such as HnImageView, FrescoImageView and
   * HnSkinTextView. bind casts each lookup to the field's class, so the layout must declare that
   * class or a subclass for every such id.
   */
  @NonNull
  public final HnImageView mIvSelectNum;

  @NonNull
  public final FrescoImageView mIvUserHead;

  @NonNull
  public final RelativeLayout mLlDoubleHit;

  @NonNull
  public final LinearLayout mLlGiftBottomBar;

  @NonNull
  public final LinearLayout mLlGiftSheetPanel;

  @NonNull
  public final LinearLayout mLlGiftTabRow;

  /**
   * Never looked up by id. bind fills it with the same LinearLayout object as rootView, so
   * rootLayout == rootView holds for every instance built through bind.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final HnLoadingLayout mLoadingLayout;

  @NonNull
  public final MagicProgressCircle mProgressCircle;

  @NonNull
  public final ProgressBar mProgressLoading;

  @NonNull
  public final RecyclerView mRecyclerBackpack;

  @NonNull
  public final RecyclerView mRecyclerBackpackIndicator;

  @NonNull
  public final RelativeLayout mRlGiftContentArea;

  @NonNull
  public final RelativeLayout mRlTop;

  @NonNull
  public final SlidingTabLayout mSlidTab;

  @NonNull
  public final TextView mTvBackpack;

  @NonNull
  public final HnSkinTextView mTvCoin;

  @NonNull
  public final TextView mTvDoubleHit;

  @NonNull
  public final TextView mTvSend;

  /**
   * Declared as EditText, so the view with id mTvSendNum must be an EditText or a subclass for
   * bind to succeed.
   */
  @NonNull
  public final EditText mTvSendNum;

  @NonNull
  public final TextView mTvToExchange;

  @NonNull
  public final TextView mTvToRecharge;

  @NonNull
  public final TextView mTvToSendAll;

  @NonNull
  public final TextView mTvUserName;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; the same holds
   * for the top divider below.
   */
  @NonNull
  public final View mViewGiftSheetDividerBottom;

  @NonNull
  public final View mViewGiftSheetDividerTop;

  @NonNull
  public final ViewPager mViewPager;

  @NonNull
  public final RelativeLayout rlHintRoot;

  @NonNull
  public final RelativeLayout rlMicRoot;

  @NonNull
  public final TextView tvHintText;

  /**
   * The parameter order must match the argument list in bind one for one. Many parameters share a
   * type, such as the thirteen TextView ones, so swapping two of them would compile and silently
   * bind the wrong views.
   */
  public SendGiftOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull FrescoImageView fivGiftLogo, @NonNull FrameLayout mGiftSkeletonContainer,
      @NonNull FrameLayout mGiftTabSkeleton, @NonNull HnImageView mIvSelectNum,
      @NonNull FrescoImageView mIvUserHead, @NonNull RelativeLayout mLlDoubleHit,
      @NonNull LinearLayout mLlGiftBottomBar, @NonNull LinearLayout mLlGiftSheetPanel,
      @NonNull LinearLayout mLlGiftTabRow, @NonNull LinearLayout rootLayout,
      @NonNull LinearLayout mLlSendNum,
      @NonNull LinearLayout mLlUser, @NonNull HnLoadingLayout mLoadingLayout,
      @NonNull MagicProgressCircle mProgressCircle, @NonNull ProgressBar mProgressLoading,
      @NonNull RecyclerView mRecyclerBackpack, @NonNull RecyclerView mRecyclerBackpackIndicator,
      @NonNull RelativeLayout mRlGiftContentArea, @NonNull RelativeLayout mRlTop,
      @NonNull SlidingTabLayout mSlidTab, @NonNull TextView mTvBackpack,
      @NonNull HnSkinTextView mTvCoin, @NonNull TextView mTvDoubleHit, @NonNull TextView mTvSend,
      @NonNull EditText mTvSendNum, @NonNull TextView mTvToExchange,
      @NonNull TextView mTvToRecharge, @NonNull TextView mTvToScrawl, @NonNull TextView mTvToSendAll,
      @NonNull TextView mTvUserName, @NonNull View mViewGiftSheetDividerBottom,
      @NonNull View mViewGiftSheetDividerTop, @NonNull ViewPager mViewPager,
      @NonNull RelativeLayout rlHintRoot, @NonNull RelativeLayout rlMicRoot,
      @NonNull TextView tvHintText, @NonNull TextView tvQuestion) {
    this.rootView = rootView;
    this.fivGiftLogo = fivGiftLogo;
    this.mGiftSkeletonContainer = mGiftSkeletonContainer;
    this.mGiftTabSkeleton = mGiftTabSkeleton;
    this.mIvSelectNum = mIvSelectNum;
    this.mIvUserHead = mIvUserHead;
    this.mLlDoubleHit = mLlDoubleHit;
    this.mLlGiftBottomBar = mLlGiftBottomBar;
    this.mLlGiftSheetPanel = mLlGiftSheetPanel;
    this.mLlGiftTabRow = mLlGiftTabRow;
    this.rootLayout = rootLayout;
    this.mLoadingLayout = mLoadingLayout;
    this.mProgressCircle = mProgressCircle;
    this.mProgressLoading = mProgressLoading;
    this.mRecyclerBackpack = mRecyclerBackpack;
    this.mRecyclerBackpackIndicator = mRecyclerBackpackIndicator;
    this.mRlGiftContentArea = mRlGiftContentArea;
    this.mRlTop = mRlTop;
    this.mSlidTab = mSlidTab;
    this.mTvBackpack = mTvBackpack;
    this.mTvCoin = mTvCoin;
    this.mTvDoubleHit = mTvDoubleHit;
    this.mTvSend = mTvSend;
    this.mTvSendNum = mTvSendNum;
    this.mTvToExchange = mTvToExchange;
    this.mTvToRecharge = mTvToRecharge;
    this.mTvToSendAll = mTvToSendAll;
    this.mTvUserName = mTvUserName;
    this.mViewGiftSheetDividerBottom = mViewGiftSheetDividerBottom;
    this.mViewGiftSheetDividerTop = mViewGiftSheetDividerTop;
    this.mViewPager = mViewPager;
    this.rlHintRoot = rlHintRoot;
    this.rlMicRoot = rlMicRoot;
    this.tvHintText = tvHintText;
  }

  /**
   * When the binding comes from bind, this is the same object as rootLayout.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SendGiftOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters while inflating. Adding the view happens
    // afterwards, and only when attachToParent is true, so bind always gets the layout root.
    View root = inflater.inflate(R.layout.newcore_send_gift_overlay_module, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SendGiftOverlayBinding bind(@NonNull View rootView) {
    // Each missing view breaks out with its id for the error below.
    int id;
    // Lookups run in the listed order, so the exception names the earliest absent id. For example,
    // with both mTvCoin and tvQuestion missing, the message reports mTvCoin.
    missingId: {
      id = R.id.fivGiftLogo;
      // The lookup result is cast to the variable's declared type. A view with this id but an
      // unrelated class throws ClassCastException here, before any null check.
      FrescoImageView fivGiftLogo = ViewBindings.findChildViewById(rootView, id);
      if (fivGiftLogo == null) {
        break missingId;
      }

      id = R.id.mGiftSkeletonContainer;
      FrameLayout mGiftSkeletonContainer = ViewBindings.findChildViewById(rootView, id);
      if (mGiftSkeletonContainer == null) {
        break missingId;
      }

      id = R.id.mGiftTabSkeleton;
      FrameLayout mGiftTabSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (mGiftTabSkeleton == null) {
        break missingId;
      }

      id = R.id.mIvSelectNum;
      HnImageView mIvSelectNum = ViewBindings.findChildViewById(rootView, id);
      if (mIvSelectNum == null) {
        break missingId;
      }

      id = R.id.mIvUserHead;
      FrescoImageView mIvUserHead = ViewBindings.findChildViewById(rootView, id);
      if (mIvUserHead == null) {
        break missingId;
      }

      id = R.id.mLlDoubleHit;
      RelativeLayout mLlDoubleHit = ViewBindings.findChildViewById(rootView, id);
      if (mLlDoubleHit == null) {
        break missingId;
      }

      id = R.id.mLlGiftBottomBar;
      LinearLayout mLlGiftBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (mLlGiftBottomBar == null) {
        break missingId;
      }

      id = R.id.mLlGiftSheetPanel;
      LinearLayout mLlGiftSheetPanel = ViewBindings.findChildViewById(rootView, id);
      if (mLlGiftSheetPanel == null) {
        break missingId;
      }

      id = R.id.mLlGiftTabRow;
      LinearLayout mLlGiftTabRow = ViewBindings.findChildViewById(rootView, id);
      if (mLlGiftTabRow == null) {
        break missingId;
      }

      // The root is cast only after the first nine lookups. If one of fivGiftLogo through
      // mLlGiftTabRow is missing, the missing-view exception is raised first. A root that is not a
      // LinearLayout surfaces as ClassCastException only when all nine were found.
      LinearLayout rootView2 = (LinearLayout) rootView;

      // mLlSendNum is required like every other id here; a layout without it makes bind throw, and
      // the same applies to mLlUser below.
      id = R.id.mLlSendNum;
      LinearLayout mLlSendNum = ViewBindings.findChildViewById(rootView, id);
      if (mLlSendNum == null) {
        break missingId;
      }

      id = R.id.mLlUser;
      LinearLayout mLlUser = ViewBindings.findChildViewById(rootView, id);
      if (mLlUser == null) {
        break missingId;
      }

      id = R.id.mLoadingLayout;
      HnLoadingLayout mLoadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (mLoadingLayout == null) {
        break missingId;
      }

      id = R.id.mProgressCircle;
      MagicProgressCircle mProgressCircle = ViewBindings.findChildViewById(rootView, id);
      if (mProgressCircle == null) {
        break missingId;
      }

      id = R.id.mProgressLoading;
      ProgressBar mProgressLoading = ViewBindings.findChildViewById(rootView, id);
      if (mProgressLoading == null) {
        break missingId;
      }

      id = R.id.mRecyclerBackpack;
      RecyclerView mRecyclerBackpack = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerBackpack == null) {
        break missingId;
      }

      id = R.id.mRecyclerBackpackIndicator;
      RecyclerView mRecyclerBackpackIndicator = ViewBindings.findChildViewById(rootView, id);
      if (mRecyclerBackpackIndicator == null) {
        break missingId;
      }

      id = R.id.mRlGiftContentArea;
      RelativeLayout mRlGiftContentArea = ViewBindings.findChildViewById(rootView, id);
      if (mRlGiftContentArea == null) {
        break missingId;
      }

      id = R.id.mRlTop;
      RelativeLayout mRlTop = ViewBindings.findChildViewById(rootView, id);
      if (mRlTop == null) {
        break missingId;
      }

      id = R.id.mSlidTab;
      SlidingTabLayout mSlidTab = ViewBindings.findChildViewById(rootView, id);
      if (mSlidTab == null) {
        break missingId;
      }

      id = R.id.mTvBackpack;
      TextView mTvBackpack = ViewBindings.findChildViewById(rootView, id);
      if (mTvBackpack == null) {
        break missingId;
      }

      id = R.id.mTvCoin;
      // Cast to HnSkinTextView, so a plain TextView with this id would fail with
      // ClassCastException rather than a missing-view error.
      HnSkinTextView mTvCoin = ViewBindings.findChildViewById(rootView, id);
      if (mTvCoin == null) {
        break missingId;
      }

      id = R.id.mTvDoubleHit;
      TextView mTvDoubleHit = ViewBindings.findChildViewById(rootView, id);
      if (mTvDoubleHit == null) {
        break missingId;
      }

      id = R.id.mTvSend;
      TextView mTvSend = ViewBindings.findChildViewById(rootView, id);
      if (mTvSend == null) {
        break missingId;
      }

      id = R.id.mTvSendNum;
      EditText mTvSendNum = ViewBindings.findChildViewById(rootView, id);
      if (mTvSendNum == null) {
        break missingId;
      }

      id = R.id.mTvToExchange;
      TextView mTvToExchange = ViewBindings.findChildViewById(rootView, id);
      if (mTvToExchange == null) {
        break missingId;
      }

      id = R.id.mTvToRecharge;
      TextView mTvToRecharge = ViewBindings.findChildViewById(rootView, id);
      if (mTvToRecharge == null) {
        break missingId;
      }

      id = R.id.mTvToScrawl;
      TextView mTvToScrawl = ViewBindings.findChildViewById(rootView, id);
      if (mTvToScrawl == null) {
        break missingId;
      }

      id = R.id.mTvToSendAll;
      TextView mTvToSendAll = ViewBindings.findChildViewById(rootView, id);
      if (mTvToSendAll == null) {
        break missingId;
      }

      id = R.id.mTvUserName;
      TextView mTvUserName = ViewBindings.findChildViewById(rootView, id);
      if (mTvUserName == null) {
        break missingId;
      }

      id = R.id.mViewGiftSheetDividerBottom;
      // Plain View accepts any view class for this divider id.
      View mViewGiftSheetDividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (mViewGiftSheetDividerBottom == null) {
        break missingId;
      }

      id = R.id.mViewGiftSheetDividerTop;
      View mViewGiftSheetDividerTop = ViewBindings.findChildViewById(rootView, id);
      if (mViewGiftSheetDividerTop == null) {
        break missingId;
      }

      id = R.id.mViewPager;
      ViewPager mViewPager = ViewBindings.findChildViewById(rootView, id);
      if (mViewPager == null) {
        break missingId;
      }

      id = R.id.rlHintRoot;
      RelativeLayout rlHintRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlHintRoot == null) {
        break missingId;
      }

      id = R.id.rlMicRoot;
      RelativeLayout rlMicRoot = ViewBindings.findChildViewById(rootView, id);
      if (rlMicRoot == null) {
        break missingId;
      }

      id = R.id.tvHintText;
      TextView tvHintText = ViewBindings.findChildViewById(rootView, id);
      if (tvHintText == null) {
        break missingId;
      }

      id = R.id.tvQuestion;
      // This is the last lookup. The binding is built only after it succeeds, so no instance ever
      // exists with some of its views unresolved.
      TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvQuestion == null) {
        break missingId;
      }

      // rootView2 appears twice, filling both the rootView and the rootLayout parameters. The
      // remaining arguments follow the constructor's parameter order exactly.
      return new SendGiftOverlayBinding(rootView2, fivGiftLogo, mGiftSkeletonContainer,
          mGiftTabSkeleton, mIvSelectNum, mIvUserHead, mLlDoubleHit, mLlGiftBottomBar,
          mLlGiftSheetPanel, mLlGiftTabRow, rootView2, mLlSendNum, mLlUser, mLoadingLayout,
          mProgressCircle, mProgressLoading, mRecyclerBackpack, mRecyclerBackpackIndicator,
          mRlGiftContentArea, mRlTop, mSlidTab, mTvBackpack, mTvCoin, mTvDoubleHit, mTvSend,
          mTvSendNum, mTvToExchange, mTvToRecharge, mTvToScrawl, mTvToSendAll, mTvUserName,
          mViewGiftSheetDividerBottom, mViewGiftSheetDividerTop, mViewPager, rlHintRoot, rlMicRoot,
          tvHintText, tvQuestion);
    }
    // getResourceName yields the full package:type/entry name. A missing rlMicRoot, for example,
    // produces the fixed prefix followed by a name ending in id/rlMicRoot.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
