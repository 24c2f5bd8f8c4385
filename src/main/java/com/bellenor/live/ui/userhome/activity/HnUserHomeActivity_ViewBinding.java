/*
 * Wires the user home screen's views to fields of HnUserHomeActivity and routes their clicks back
 * to it, following the Butter Knife Unbinder contract. The constructor looks up each view by
 * resource id under the given root, checks it against the field's declared type and stores it on
 * the activity. For each clickable view it also keeps the view in a view* field and installs a
 * debouncing listener that forwards to the activity's onViewClicked. unbind undoes this: it nulls
 * the activity's fields, detaches every listener and drops the kept views. The constructor must
 * finish before any bound field is read, and unbind may run only once.
 */
package com.bellenor.live.ui.userhome.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.hn.library.view.edit.HnSkinTextView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

public class HnUserHomeActivity_ViewBinding implements Unbinder {

  /**
   * Activity that receives the bindings; unbind sets this to null, which is how a second unbind
   * call is detected and rejected.
   */
  public HnUserHomeActivity target;
  /**
   * Each view* field keeps a clickable view only so unbind can later detach its listener. There
   * are sixteen of them, including four for views that have no field on the activity.
   */
  public View viewIvHead;
  public View viewTvLong;
  public View viewIvBack;
  public View viewIvMore;
  public View viewIvEdit;
  public View viewLlVoice;
  public View viewTvOrder;
  public View viewIvVoiceWave;
  public View viewTvId;
  public View viewTvFollowNum;
  public View viewTvFansNum;
  public View viewRlInRoom;
  public View viewTvChat;
  public View viewTvGift;
  public View viewTvFollow;
  public View viewTvFans;

  /**
   * Each findRequiredView call throws IllegalStateException when the id is absent under source, so
   * a layout missing any of these ids fails during binding rather than later with a null field.
   */
  public HnUserHomeActivity_ViewBinding(HnUserHomeActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only to build that error message. castView then checks that
    // the found view really is the requested class and throws if the layout declares a different
    // widget type.
    view = Utils.findRequiredView(source, R.id.mIvHead,"field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view,R.id.mIvHead, "field 'mIvHead'", FrescoImageView.class);
    viewIvHead = view;
    // The anonymous listener captures the constructor's target parameter, not the field. The
    // activity therefore stays reachable from this view until unbind removes the listener, even
    // after this.target is cleared.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // DebouncingOnClickListener passes one click to doClick and ignores further clicks until
        // its reset, posted to the main thread, has run, so a fast double tap reaches
        // onViewClicked once. The only value passed on is the clicked view v.
        target.onViewClicked(v);
      }
    });
    // Views with no click handler need no view* field, because unbind has no listener to detach
    // from them. findRequiredViewAsType does the lookup and the type check in one call.
    target.mIvHeadWear = Utils.findRequiredViewAsType(source, R.id.mIvHeadWear,"field 'mIvHeadWear'", HnHeadWearContainerView.class);
    view = Utils.findRequiredView(source, R.id.mTvLong,"field 'mTvLong' and method 'onViewClicked'");
    target.mTvLong = Utils.castView(view,R.id.mTvLong, "field 'mTvLong'", TextView.class);
    viewTvLong = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.mTvName,"field 'mTvName'", HnSkinTextView.class);
    target.mIvService = Utils.findRequiredViewAsType(source, R.id.mIvService,"field 'mIvService'", ImageView.class);
    target.mIvRichLv = Utils.findRequiredViewAsType(source, R.id.mIvRichLv,"field 'mIvRichLv'", ImageView.class);
    target.mIvMedal = Utils.findRequiredViewAsType(source, R.id.mIvMedal,"field 'mIvMedal'", FrescoImageView.class);
    target.mIvHeadTitle = Utils.findRequiredViewAsType(source, R.id.mIvHeadTitle,"field 'mIvHeadTitle'", FrescoImageView.class);
    target.mIvCharmLv = Utils.findRequiredViewAsType(source, R.id.mIvCharmLv,"field 'mIvCharmLv'", ImageView.class);
    target.mTvLabor = Utils.findRequiredViewAsType(source, R.id.mTvLabor,"field 'mTvLabor'", TextView.class);
    target.mRlOrgLabor = Utils.findRequiredViewAsType(source, R.id.mRlOrgLabor,"field 'mRlOrgLabor'", RelativeLayout.class);
    target.mIvOrgLabor = Utils.findRequiredViewAsType(source, R.id.mIvOrgLabor,"field 'mIvOrgLabor'", FrescoImageView.class);
    target.mSquareTop = Utils.findRequiredViewAsType(source, R.id.mSquareTop,"field 'mSquareTop'", RelativeLayout.class);
    target.mHnLoadingLayout = Utils.findRequiredViewAsType(source, R.id.mHnLoadingLayout,"field 'mHnLoadingLayout'", HnLoadingLayout.class);
    target.mLlFuntion = Utils.findRequiredViewAsType(source, R.id.mLlFuntion,"field 'mLlFuntion'", LinearLayout.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.mTvUserName,"field 'mTvUserName'", AppCompatTextView.class);
    target.mRlBar = Utils.findRequiredViewAsType(source, R.id.mRlBar,"field 'mRlBar'", LinearLayout.class);
    view=Utils.findRequiredView(source, R.id.mIvBack,"field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view,R.id.mIvBack, "field 'mIvBack'", AppCompatImageButton.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source, R.id.mIvMore,"field 'mIvMore' and method 'onViewClicked'");
    target.mIvMore = Utils.castView(view,R.id.mIvMore, "field 'mIvMore'", AppCompatImageButton.class);
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source, R.id.mIvEdit,"field 'mIvEdit' and method 'onViewClicked'");
    target.mIvEdit = Utils.castView(view,R.id.mIvEdit, "field 'mIvEdit'", AppCompatImageButton.class);
    viewIvEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign,"field 'tvSign'", TextView.class);
    // mViewTop is bound as a plain View, so no type check is made and any widget in the layout is
    // accepted.
    target.mViewTop = Utils.findRequiredView(source, R.id.mViewTop,"field 'mViewTop'");
    // The layout id mLlVoice is bound to the field mRlVoice. The description string names the
    // field, so an error message will not match the id. Renaming either side must keep this
    // pairing.
    view=Utils.findRequiredView(source, R.id.mLlVoice,"field 'mRlVoice' and method 'onViewClicked'");
    target.mRlVoice = Utils.castView(view,R.id.mLlVoice, "field 'mRlVoice'", LinearLayout.class);
    viewLlVoice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerGuard = Utils.findRequiredViewAsType(source, R.id.mRecyclerGuard,"field 'mRecyclerGuard'", RecyclerView.class);
    target.mSVGAImage = Utils.findRequiredViewAsType(source, R.id.mSVGAImage,"field 'mSVGAImage'", SVGAImageView.class);
    target.tvTitleOnline = Utils.findRequiredViewAsType(source, R.id.tvTitleOnline,"field 'tvTitleOnline'", TextView.class);
    // tvOrder must be an HnSkinCenterTextView in the layout; castView rejects a plain TextView
    // here.
    view=Utils.findRequiredView(source, R.id.tvOrder,"field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view,R.id.tvOrder, "field 'tvOrder'", HnSkinCenterTextView.class);
    viewTvOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source, R.id.ivVoiceWave,"field 'ivVoiceWave' and method 'onViewClicked'");
    target.ivVoiceWave = Utils.castView(view,R.id.ivVoiceWave, "field 'ivVoiceWave'", ImageView.class);
    viewIvVoiceWave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source, R.id.tvId,"field 'tvId' and method 'onViewClicked'");
    target.tvId = Utils.castView(view,R.id.tvId, "field 'tvId'", TextView.class);
    viewTvId = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source, R.id.mTvFollowNum,"field 'mTvFollowNum' and method 'onViewClicked'");
    target.mTvFollowNum = Utils.castView(view,R.id.mTvFollowNum, "field 'mTvFollowNum'", TextView.class);
    viewTvFollowNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view=Utils.findRequiredView(source, R.id.mTvFansNum,"field 'mTvFansNum' and method 'onViewClicked'");
    target.mTvFansNum = Utils.castView(view,R.id.mTvFansNum, "field 'mTvFansNum'", TextView.class);
    viewTvFansNum = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Banner, contribution list, scrollable container, pager and tab strip are bound for the
    // activity to configure itself; none of them gets a click listener from this binding.
    target.mAlbumBanner = Utils.findRequiredViewAsType(source, R.id.mAlbumBanner,"field 'mAlbumBanner'", ConvenientBanner.class);
    target.mContributionLevel = Utils.findRequiredViewAsType(source, R.id.mContributionLevel,"field 'mContributionLevel'", RecyclerView.class);
    // Here too the id, scrollable_layout, differs from the field name mScrollableLayout, so
    // searching for the field name will not find the id in the layout.
    target.mScrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollable_layout,"field 'mScrollableLayout'", ScrollableViewPagerLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager,"field 'mViewPager'", ViewPager.class);
    target.mSlidTab = Utils.findRequiredViewAsType(source, R.id.mSlidTab,"field 'mSlidTab'", SlidingTabLayout.class);
    view=Utils.findRequiredView(source, R.id.mRlInRoom,"field 'mRlInRoom' and method 'onViewClicked'");
    target.mRlInRoom = Utils.castView(view,R.id.mRlInRoom, "field 'mRlInRoom'", RelativeLayout.class);
    viewRlInRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvRoomGIf = Utils.findRequiredViewAsType(source, R.id.mIvRoomGIf,"field 'mIvRoomGIf'", FrescoImageView.class);
    // From here on, the views get a listener but no activity field, and the description names only
    // the method. Afterwards these views are reachable only through viewTvChat, viewTvGift,
    // viewTvFollow and viewTvFans.
    view = Utils.findRequiredView(source, R.id.mTvChat,"method 'onViewClicked'");
    viewTvChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvGift,"method 'onViewClicked'");
    viewTvGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvFollow,"method 'onViewClicked'");
    viewTvFollow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mTvFans,"method 'onViewClicked'");
    viewTvFans = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Must be called at most once. After it returns, every bound field on the activity is null, and
   * none of the sixteen views forwards clicks any more.
   */
  @Override
  public void unbind() {
    HnUserHomeActivity target=this.target;
    // A second call finds target already null and throws here, before any field or listener is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the remaining steps, so a later call is rejected even if one of
    // the steps below throws part way through.
    this.target=null;
    // Activity fields are cleared in the order they were bound. The four listener-only views have
    // no activity field and appear only in the listener section below.
    target.mIvHead=null;
    target.mIvHeadWear=null;
    target.mTvLong=null;
    target.mTvName=null;
    target.mIvService=null;
    target.mIvRichLv=null;
    target.mIvMedal=null;
    target.mIvHeadTitle=null;
    target.mIvCharmLv=null;
    target.mTvLabor=null;
    target.mRlOrgLabor=null;
    target.mIvOrgLabor=null;
    target.mSquareTop=null;
    target.mHnLoadingLayout=null;
    target.mLlFuntion=null;
    target.mTvUserName=null;
    target.mRlBar=null;
    target.mIvBack=null;
    target.mIvMore=null;
    target.mIvEdit=null;
    target.tvSign=null;
    target.mViewTop=null;
    target.mRlVoice=null;
    target.mRecyclerGuard=null;
    target.mSVGAImage=null;
    target.tvTitleOnline=null;
    target.tvOrder=null;
    target.ivVoiceWave=null;
    target.tvId=null;
    target.mTvFollowNum=null;
    target.mTvFansNum=null;
    target.mAlbumBanner=null;
    target.mContributionLevel=null;
    target.mScrollableLayout=null;
    target.mViewPager=null;
    target.mSlidTab=null;
    target.mRlInRoom=null;
    target.mIvRoomGIf=null;
    // Removing each listener breaks the chain from the view through the anonymous listener to the
    // activity. Nulling the view field then drops the binding's own reference to the view.
    viewIvHead.setOnClickListener(null);
    viewIvHead=null;
    viewTvLong.setOnClickListener(null);
    viewTvLong=null;
    viewIvBack.setOnClickListener(null);
    viewIvBack=null;
    viewIvMore.setOnClickListener(null);
    viewIvMore=null;
    viewIvEdit.setOnClickListener(null);
    viewIvEdit=null;
    viewLlVoice.setOnClickListener(null);
    viewLlVoice=null;
    viewTvOrder.setOnClickListener(null);
    viewTvOrder=null;
    viewIvVoiceWave.setOnClickListener(null);
    viewIvVoiceWave=null;
    viewTvId.setOnClickListener(null);
    viewTvId=null;
    viewTvFollowNum.setOnClickListener(null);
    viewTvFollowNum=null;
    viewTvFansNum.setOnClickListener(null);
    viewTvFansNum=null;
    viewRlInRoom.setOnClickListener(null);
    viewRlInRoom=null;
    viewTvChat.setOnClickListener(null);
    viewTvChat=null;
    viewTvGift.setOnClickListener(null);
    viewTvGift=null;
    viewTvFollow.setOnClickListener(null);
    viewTvFollow=null;
    // viewTvFans is the last of the sixteen. A new clickable binding needs its own field, a block
    // in the constructor and a matching pair of lines here, or its listener will keep the activity
    // reachable after unbind.
    viewTvFans.setOnClickListener(null);
    viewTvFans=null;
  }
}
