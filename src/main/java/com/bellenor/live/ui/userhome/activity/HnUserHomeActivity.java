/*
 * Shows one user's profile page and lets the viewer act on it: follow, block, report, chat, send
 * gifts, enter the user's room, or, on their own page, edit and record a voice intro. HnUserBiz
 * fetches the profile and calls back requestSuccess, which stores the result in detail. A first
 * load or reload ("N") runs the full setMessage setup, while a load on return from another screen
 * ("Y") refreshes only the header. Nearly every click handler and view update reads the shared
 * detail field and does nothing while it is null. mHandler delivers two delayed server pings while
 * the page is resumed, and scrolling the header recolours the title bar through updateTitleBar.
 */
package com.bellenor.live.ui.userhome.activity;

import android.animation.ArgbEvaluator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import app.editdialog.RecordSoundDialog;
import app.editdialog.UserMenuPopup;
import app.image.FrescoLoader;
import app.image.GlideLoader;
import app.svga.SvgaPlaybackKt;
import app.live.bubble.AudioPlayer;
import app.room.widget.BannerHolder;
import app.base.BaseCommunityItem;
import app.im.PrivateMsgSender;
import app.tracking.PageIds;
import app.tracking.PageTracker;
import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;
import text.TextViewExtensionsKt;
import app.util.AppUtils;
import app.util.ClipboardUtils;
import app.util.DensityUtil;
import app.util.LiveLevelIcons;
import app.util.ToastUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import im.transport.SendResult;
import com.hn.library.base.RequestCallback;
import holder.BannerHolderCreator;
import app.util.StatusBarHelper;
import app.page.PageHelper;
import adapter.TabPagerAdapter;
import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.base.BaseActivity;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnUserControl;
import com.hn.library.control.HnUserVisitBiz;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.HnHashMap;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.HnHeadWearContainerView;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.hn.library.view.edit.HnSkinTextView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.PostRequest;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.event.HnSendMsgUpdataMsgListEvent;
import com.seldarel.model.BaseResponseModel;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnStringModel;
import com.seldarel.model.HnUserMessageDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.room.activity.HnRoomReportActivity;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.bellenor.live.ui.community.activity.HnCommunityLookMaxImageActivity;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.gift.dialog.HnGiftWallDialog;
import com.bellenor.live.ui.user.activity.HnEditMessageActivity;
import com.bellenor.live.ui.user.activity.HnUserForbiddenActivity;
import com.bellenor.live.ui.user.activity.FansFollowLaunchKt;
import com.bellenor.live.ui.user.dialog.ShareDialog;
import com.bellenor.live.ui.userhome.fragment.HnUserHomeCommunityFragment;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the RequestCallback for its HnUserBiz, so profile loads arrive in requestSuccess and
 * requestFail. It also serves as the HnOnSendGiftListener for the gift and gift-wall dialogs, so
 * every successful gift ends in sendGiftMessage.
 */
public class HnUserHomeActivity extends BaseActivity implements RequestCallback, HnOnSendGiftListener {
    @BindView(R.id.mIvHeadWear)
    HnHeadWearContainerView mIvHeadWear;
    @BindView(R.id.scrollable_layout)
    ScrollableViewPagerLayout mScrollableLayout;
    @BindView(R.id.mIvBack)
    AppCompatImageButton mIvBack;
    @BindView(R.id.mIvMore)
    AppCompatImageButton mIvMore;
    @BindView(R.id.mIvEdit)
    AppCompatImageButton mIvEdit;
    @BindView(R.id.mHnLoadingLayout)
    HnLoadingLayout mHnLoadingLayout;
    @BindView(R.id.mTvUserName)
    AppCompatTextView mTvUserName;
    @BindView(R.id.mViewTop)
    View mViewTop;
    @BindView(R.id.mSlidTab)
    SlidingTabLayout mSlidTab;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    /**
     * Holds the pager pages, kept index-aligned with tabs. Entry 0 is cast to
     * HnUserHomeCommunityFragment in requestSuccess and setMessage, so the first page must stay
     * that type.
     */
    List<BaseCommunityItem> fragments = new ArrayList<>();
    @BindView(R.id.mRlBar)
    LinearLayout mRlBar;
    @BindView(R.id.mSquareTop)
    RelativeLayout mSquareTop;
    @BindView(R.id.tvId)
    TextView tvId;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.mTvName)
    HnSkinTextView mTvName;
    @BindView(R.id.mRlOrgLabor)
    RelativeLayout mRlOrgLabor;
    @BindView(R.id.mTvLabor)
    TextView mTvLabor;
    @BindView(R.id.mIvOrgLabor)
    FrescoImageView mIvOrgLabor;

    @BindView(R.id.mIvCharmLv)
    ImageView mIvCharmLv;
    @BindView(R.id.mIvRichLv)
    ImageView mIvRichLv;
    @BindView(R.id.mIvRoomGIf)
    FrescoImageView mIvRoomGIf;
    @BindView(R.id.mRlInRoom)
    RelativeLayout mRlInRoom;
    @BindView(R.id.mLlFuntion)
    LinearLayout mLlFuntion;
    @BindView(R.id.mSVGAImage)
    SVGAImageView mSVGAImage;
    @BindView(R.id.tvOrder)
    HnSkinCenterTextView tvOrder;
    @BindView(R.id.mIvHead)
    FrescoImageView mIvHead;

    @BindView(R.id.mIvHeadTitle)
    FrescoImageView mIvHeadTitle;

    @BindView(R.id.mIvMedal)
    FrescoImageView mIvMedal;
    @BindView(R.id.mTvFollowNum)
    TextView mTvFollowNum;

    @BindView(R.id.mTvFansNum)
    TextView mTvFansNum;
    @BindView(R.id.mContributionLevel)
    RecyclerView mContributionLevel;

    /**
     * Draws one row item per entry in contributionIcons and is rebuilt in requestSuccess whenever
     * user_stars is positive.
     */
    private SimpleRecyclerAdapter contributionAdapter;
    @BindView(R.id.ivVoiceWave)
    ImageView ivVoiceWave;
    @BindView(R.id.mTvLong)
    TextView mTvLong;
    @BindView(R.id.mLlVoice)
    LinearLayout mRlVoice;
    @BindView(R.id.mRecyclerGuard)
    RecyclerView mRecyclerGuard;
    /**
     * Shows exactly three guard slots. Slots beyond rankAvatars.size() hide their avatar but keep
     * the rank badge.
     */
    private SimpleRecyclerAdapter guardAdapter;
    /**
     * Created once by initMoreMenu and reused. Before each showing, onViewClicked pushes the
     * current blacklist flag into it.
     */
    private UserMenuPopup moreMenu;

    /**
     * Null until the first successful load, and set to null again if the server returns no body.
     * Click handlers, updateFollowButton and updateVoiceView all return early while it is null.
     */
    private HnUserMessageDetailModel.DBean detail;
    public String userId;
    /**
     * True while the title bar is in its solid, dark-icon state (scroll ratio above 0.5).
     * updateTitleBar swaps the icons only when this flag disagrees with the ratio, so each
     * threshold crossing switches them once rather than on every scroll event.
     */
    private boolean mTitIsWight = false;
    /**
     * Scroll fraction of the header last computed in updateTitleBar. onPageSelected uses it to
     * decide whether the newly selected page should jump to its top.
     */
    private float mRatio;

    /**
     * Set in onCreateNew before initListener runs, because initScrollMax subtracts it from the
     * header height.
     */
    private int statusHeight = 0;// 状态栏高度
    /**
     * Guard avatar URLs split from a comma-separated string by updateRankAvatars. guardAdapter
     * reads them by position.
     */
    private List<String> rankAvatars = new ArrayList<>();
    /**
     * Starts true, so the first onResume does not reload on top of getInitData. It is set to false
     * before opening the guard list or the edit screen, and nothing here resets it, so every later
     * onResume reloads the profile with "Y".
     */
    private boolean flag = true;

    /**
     * Handles two delayed message codes. Both are dropped if they arrive while the activity is
     * finishing or the base class's mActivityOnResume flag is false, and onStop removes both
     * before delivery.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (isFinishing() || !mActivityOnResume) {
                return;
            }
            // Code 65553 is posted once from onCreateNew, 5000 ms after opening another user's
            // page.
            if (65553 == msg.what) {
                sendStayChatNotification();
            } else if (65554 == msg.what) {
                HnUserControl.getInstance().sendSayHi("say_hi_type_profile", userId, "", "");
            }
        }
    };
    private HnUserBiz biz;
    @BindView(R.id.tvTitleOnline)
    TextView tvTitleOnline;
    @BindView(R.id.mAlbumBanner)
    ConvenientBanner mAlbumBanner;
    @BindView(R.id.mIvService)
    ImageView mIvService;
    /**
     * Resource ids for the contribution row, replaced wholesale from HnUserControl.getIconList on
     * each load that has stars.
     */
    private List<Integer> contributionIcons = new ArrayList<>();

    /**
     * Tab titles for mSlidTab, one per fragment in the same order. updateTabStyles loops over this
     * list.
     */
    private List<HnTabCateBean> tabs = new ArrayList<>();

    /**
     * Opens the page with position 0.
     */
    public static void luncher(Context context, String userId) {
        luncher(context, userId, 0);
    }

    /** The name most screens open the user's home page by. */
    public static void launch(Context context, String userId) {
        luncher(context, userId, 0);
    }

    /**
     * Ids that are empty, "0" or "-1" open nothing and give no feedback. Any other id is passed as
     * the "userId" extra together with the "pos" extra.
     */
    public static void luncher(Context context, String userId, int pos) {
        if (!TextUtils.isEmpty(userId) && !"0".equals(userId) && !"-1".equals(userId)) {
            context.startActivity(new Intent(context, HnUserHomeActivity.class).putExtra("userId", userId)
                    .putExtra("pos", pos));
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_home;
    }

    /**
     * userId must be read from the intent before initListener, because that method builds the tab
     * and the community fragment from it. statusHeight must be set before initScrollMax's layout
     * listener fires. On another user's page the stay notification is scheduled here once, 5 s
     * out, and onStop cancels it if the user leaves sooner.
     */
    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        mHnLoadingLayout.setStatus(HnLoadingLayout.Success);
        setShowTitleBar(false);
        setImmersionStatue();
        statusHeight = addLinearStatusBar(mViewTop);
        biz = new HnUserBiz(this);
        biz.setCallback(this);
        userId = getIntent().getStringExtra("userId");
        getIntent().getStringExtra("skillId");
        initListener();
        initExtras();
        initMoreMenu();
        initRv();
        initGuardList();

        if (HnUserControl.getInstance().isSelf(userId)) {
            mLlFuntion.setVisibility(View.GONE);
            mIvMore.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_shared));
            mIvEdit.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_userhome_edit_white));
        } else {
            mIvMore.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_userhome_more_white));
            mIvEdit.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_userhome_unfollow_white));
            mHandler.sendEmptyMessageDelayed(65553, 5000);
        }
    }

    /**
     * Refreshes the inherited random value with PageTracker's short timestamp on every resume. A
     * header-only "Y" reload happens only after flag has been cleared. Banner auto-turning resumes
     * only when there is more than one image, matching initAlbumBanner.
     */
    @Override
    public void onResume() {
        super.onResume();
        random = PageTracker.INSTANCE.shortTimestamp();
        if (!flag && biz != null) {
            biz.loadUserMessageDetail(userId, "Y");
        }
        if (null != this.mAlbumBanner && this.albumImages.size() > 1) {
            this.mAlbumBanner.startAutoTurning();
        }
    }


    /**
     * Requests the full profile with "N", which routes requestSuccess through setMessage. The
     * reload listener, request code 11001 in onActivityResult and a saved voice recording all come
     * back through here.
     */
    @Override
    public void getInitData() {
        if (biz != null) {
            biz.loadUserMessageDetail(userId, "N");
        }
    }

    /**
     * Configures the empty and error views, the scroll limit, the effect player's finish handling
     * and the single-tab pager. It also wires the header scroll and page changes to the title bar
     * and the scroll container.
     */
    private void initListener() {
        mHnLoadingLayout.setEmptyImage(R.drawable.icon_def_empty).setEmptyText(getString(R.string.user_not_found));
        mHnLoadingLayout.setErrorImage(R.drawable.icon_def_empty).setErrorText(getString(R.string.user_not_found));

        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                getInitData();
            }
        });
        mIvBack.setImageResource(R.drawable.ic_back_white);
        mIvMore.setImageResource(R.drawable.icon_userhome_more_white);
        // Registers the one-shot layout listener that fixes how far the header may collapse.
        initScrollMax();

        // Only onFinished acts: when an effect finishes playing it stops, clears and hides the
        // SVGA view, unless the activity is finishing.
        mSVGAImage.setCallback(new SVGACallback() {
            @Override
            public void onFinished() {
                if (isFinishing() || mSVGAImage == null) {
                    return;
                }
                mSVGAImage.stopAnimation(true);
                mSVGAImage.clearAnimation();
                mSVGAImage.setVisibility(View.GONE);
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onRepeat() {
            }

            @Override
            public void onStep(int i, double v) {

            }
        });


        //初始化tabs
        tabs.add(new HnTabCateBean(userId, getString(R.string.user_home_tab_profile)));
        // The only page. Its constructor argument is the same userId the tab is built from.
        fragments.add(HnUserHomeCommunityFragment.newInstance(userId));

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, tabs);
        // Tells the scroll layout which child scrolls, so the header collapses in step with the
        // fragment's list.
        mScrollableLayout.getHelper().setScrollableContainer(fragments.get(0));
        // With one fragment the limit is 1, which keeps every page alive instead of recreating it
        // on swipe.
        mViewPager.setOffscreenPageLimit(fragments.size());
        mViewPager.setAdapter(adapter);
        mSlidTab.setViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        mSlidTab.setCurrentTab(0);
        // Bolds the first tab to match the selected item set just above.
        updateTabStyles(0);

        // Each scroll reports the current and maximum offset, which updateTitleBar turns into a
        // colour and icon state.
        mScrollableLayout.setOnScrollListener((currentY, maxY) -> {
            updateTitleBar(currentY, maxY);
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                updateTabStyles(position);
                mScrollableLayout.getHelper().setScrollableContainer((PageHelper.PageContainer) fragments.get(position));
                if (mRatio < 1.0f) {
                    if (position < fragments.size()) {
                        fragments.get(position).gotoTop();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 11001 triggers a full reload.
        if (requestCode == 11001) {
            getInitData();
        }
    }

    /**
     * The ratio equals currentY / maxY as a float. For example, currentY 150 and maxY 300 give
     * 0.5, so the bar gets the colour halfway from transparent (ARGB 0) to main_toolbar_color, but
     * the icons stay white because the switch needs more than 0.5. The ratio is clamped to 1 only
     * for the colour. The icon swap also requires detail, so nothing switches before the first
     * load.
     */
    private void updateTitleBar(int currentY, int maxY) {
        mRatio = currentY * 10 * 0.1f / maxY;
        int title = (Integer) new ArgbEvaluator().evaluate(Math.min(1.0f, mRatio), 0, getResources().getColor(R.color.main_toolbar_color));
        mRlBar.setBackgroundColor(title);

        if (mRatio > 0.5f) {
            if (!mTitIsWight && detail != null) {
                StatusBarHelper.setStatusBar(HnUserHomeActivity.this, true);
                mTvUserName.setText(detail.getUser_nickname());
                mIvBack.setImageResource(R.drawable.ic_back_black);
                if (!HnUserControl.getInstance().isSelf(userId)) {
                    mIvMore.setImageResource(R.drawable.icon_userhome_more);
                } else {
                    mIvMore.setImageResource(R.drawable.icon_shared_black);
                    mIvEdit.setImageResource(R.drawable.icon_editor_black);
                }
                // isWhite is false here, so the follow button gets its black icon to match the
                // solid bar.
                updateFollowButton(detail.getUser_follow_flg(), false);
                mTitIsWight = true;
            }
        } else {
            if (mTitIsWight && detail != null) {
                StatusBarHelper.setStatusBar(HnUserHomeActivity.this, false);
                mTvUserName.setText("");
                mIvBack.setImageResource(R.drawable.ic_back_white);
                if (!HnUserControl.getInstance().isSelf(userId)) {
                    mIvMore.setImageResource(R.drawable.icon_userhome_more_white);
                } else {
                    mIvMore.setImageResource(R.drawable.icon_shared);
                    mIvEdit.setImageResource(R.drawable.icon_editor2);
                }
                // Back over the transparent header, the follow button returns to its white icon.
                updateFollowButton(detail.getUser_follow_flg(), true);
                mTitIsWight = false;
            }
        }

    }

    /**
     * Waits for the header's first layout so its height is known. The maximum scroll becomes
     * header height minus status bar minus 50 dp. For example, 900 px − 60 px − 150 px (50 dp at
     * density 3) gives 690. The listener removes itself after that first pass, so later layout
     * changes do not recompute the limit.
     */
    private void initScrollMax() {
        if (mSquareTop == null) {
            return;
        }
        mSquareTop.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mScrollableLayout.setScrollMaxY(
                        mSquareTop.getHeight() - statusHeight - DensityUtil.dip2px(HnUserHomeActivity.this, 50));
                mSquareTop.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    /**
     * type is the request tag and response echoes the "N"/"Y" argument passed to loadUserMessageDetail. "N"
     * (first load or reload) does the full setup through setMessage. "Y" (return from an editing
     * screen) updates only the header fields.
     */
    @Override
    public void requestSuccess(String type, String response, Object obj) {
        // Responses that arrive after finish are dropped.
        if (isFinishing() || biz == null) {
            return;
        }

        if ("userMessageDetail".equals(type)) {
            setLoadViewState(HnLoadingLayout.Success, mHnLoadingLayout);
            HnUserMessageDetailModel d = (HnUserMessageDetailModel) obj;

            //用户资料
            detail = d.getD();
            // A response with no body goes to setMessage, whose null check shows the error state.
            if (detail == null) {
                setMessage();
                return;
            }
            ((HnUserHomeCommunityFragment) fragments.get(0)).showUserInfo(detail);

            // Stars decide whether the contribution row is shown. Zero or less hides it and leaves
            // the previous icon list untouched.
            if (d.getD().getUser_stars() > 0) {
                mContributionLevel.setVisibility(View.VISIBLE);
                contributionIcons.clear();
                contributionIcons.addAll(HnUserControl.getInstance().getIconList(d.getD().getUser_stars()));
                contributionAdapter.notifyDataSetChanged();
            } else {
                mContributionLevel.setVisibility(View.GONE);
            }

            //更新banner
            albumImages.clear();
            if (detail.getUser_image() != null) {
                for (HnUserMessageDetailModel.DBean.UserImageBean userImage : detail.getUser_image()) {
                    albumImages.add(userImage.getUser_image_url());
                }
            }
            // With no album photos the banner falls back to a single entry holding the avatar, so
            // initAlbumBanner always receives at least one page.
            if (albumImages.isEmpty()) {
                albumImages.add(detail.getUser_avatar());
            }
            initAlbumBanner();

            // Only the first load schedules the say-hi ping, and only on another user's page. The
            // duration is in seconds, so 30 becomes 30000 ms.
            if ("N".equals(response)) {
                if (detail != null && mHandler != null && !HnUserControl.getInstance().isSelf(userId)) {
                    mHandler.sendEmptyMessageDelayed(65554, detail.getSay_hi_stay_duration() * 1000L);
                }
                setMessage();
            } else {
                // The "Y" path repeats the header part of setMessage: id with copy icon, avatar,
                // counts, signature and name.
                tvId.setText(getString(R.string.user_id_colon, detail.getUser_number()));
                if (HnUserControl.getInstance().isValidNickname(detail.getUser_number(), "")) {
                    tvId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_goodnumber_type, 0, R.drawable.icon_user_home_copy_id, 0);
                } else {
                    tvId.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_user_home_copy_id, 0);
                }
                FrescoLoader.loadImageWithHierarchy(mIvHead, detail.getUser_avatar());
                mTvFollowNum.setText(detail.getUser_follow_total());
                tvSign.setText(TextUtils.isEmpty(detail.getUser_intro()) ? getString(R.string.user_home_no_signature_other) : detail.getUser_intro());
                mTvFansNum.setText(detail.getUser_fans_total());
                mTvName.setText(detail.getUser_nickname());

                // Written-off or login-forbidden accounts hide the bar, the voice block, the
                // action row, the more button and the guard row. This branch returns early, so the
                // EventBus post below is skipped.
                if ("Y".equals(detail.getUser_written_off_flg()) || "Y".equals(detail.getUser_login_forbid_flg())) {
                    mRlBar.setVisibility(View.GONE);
                    if ("Y".equals(detail.getUser_login_forbid_flg())) {
                        mSquareTop.setBackgroundResource(R.drawable.icon_user_home_fenghao_bg);
                    }
                    mRlVoice.setVisibility(View.GONE);
                    mLlFuntion.setVisibility(View.GONE);
                    mIvMore.setVisibility(View.GONE);
                    mRecyclerGuard.setVisibility(View.GONE);
                    return;
                } else {
                    mRlBar.setVisibility(View.VISIBLE);
                    // The nickname shows in the bar only while it is in its solid state, as
                    // updateTitleBar would set it.
                    mTvUserName.setText(mTitIsWight ? detail != null ? detail.getUser_nickname() : "" : "");


                    updateRankAvatars(detail.getUser_rank_avatar());



                    updateFollowButton(detail.getUser_follow_flg(), true);
                    updateVoiceView();
                }
            }
            // Broadcasts the loaded profile object on the default EventBus for any subscriber of
            // that type.
            EventBus.getDefault().post(detail);
        }

    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if ("userMessageDetail".equals(type)) {
            // Shows the loading layout's error state, whose reload listener calls getInitData
            // again.
            mIvBack.setImageResource(R.drawable.ic_back_black);
            setLoadViewState(HnLoadingLayout.Error, mHnLoadingLayout);
        }
    }

    @Override
    public void requesting() {

    }

    public void onDataRefreshed() {
    }

    /**
     * Returns null before the first successful load or after an empty response.
     */
    public HnUserMessageDetailModel.DBean getUserDetail() {
        return detail;
    }

    /**
     * Stops any voice intro and clears both voice flags, so the next tap starts playback from the
     * beginning. The banner stops turning, and the voice block is redrawn only once a profile
     * exists.
     */
    @Override
    public void onPause() {
        super.onPause();

        AudioPlayer.pause();
        AudioPlayer.stop();
        voicePlaying=false;
        voicePreparing=false;
        if (mAlbumBanner != null) {
            mAlbumBanner.stopAutoTurning();
        }
        if (detail == null) {
            return;
        }
        updateVoiceView();
    }

    /**
     * Cancels both pending handler pings. onCreateNew and the first "N" load post them only once,
     * so leaving the page before the delay drops them for good.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (mHandler != null) {
            mHandler.removeMessages(65553);
        }

        if (mHandler != null) {
            mHandler.removeMessages(65554);
        }
    }


    /**
     * Always shows three slots. A slot with an avatar in rankAvatars shows it. Slot 0 gets the no1
     * badge, slot 1 no2, and every later slot no3. Any tap opens the guard list for this user and
     * clears flag, so the profile reloads on return.
     */
    private void initGuardList() {
        guardAdapter = new SimpleRecyclerAdapter() {
            @Override
            public void onBindView(BaseViewHolder2 h, final int position) {
                if (position < rankAvatars.size()) {
                    h.getView(R.id.mIvGuardHead).setVisibility(View.VISIBLE);
                    GlideLoader.loadThumbnail(HnUserHomeActivity.this, (ImageView) h.getView(R.id.mIvGuardHead), rankAvatars.get(position));
                } else {
                    h.getView(R.id.mIvGuardHead).setVisibility(View.GONE);
                }
                h.setImageResource(R.id.mIvGuardNo, position == 0 ? R.drawable.icon_userhome_guard_no1 : (position == 1 ? R.drawable.icon_userhome_guard_no2 : R.drawable.icon_userhome_guard_no3));
            }

            @Override
            public int getItemCount() {
                return 3;
            }

            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_user_home_guard_head;
            }
        };
        mRecyclerGuard.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mRecyclerGuard.setHasFixedSize(true);
        mRecyclerGuard.setAdapter(guardAdapter);
        guardAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (detail == null) {
                    return;
                }
                flag = false;
                HnUserHomeGuardActivity.luncher(HnUserHomeActivity.this, detail.getUser_nickname(), detail.getUser_id(), detail.getUser_avatar());
            }
        });
    }

    /**
     * Builds the popup once. Its action value selects the behaviour: "black", "report", "ban", or
     * anything else, which shares the profile when share data exists.
     */
    private void initMoreMenu() {
        if (moreMenu == null) {
            moreMenu = new UserMenuPopup(this);
            moreMenu.setOnItemClickListener(new UserMenuPopup.MenuActionListener() {
                @Override
                public void onActionSelected(String t, String value) {
                    if ("black".equals(value)) {
                        if (detail == null) {
                            return;
                        }
                        // Blocking (flag currently "N") asks for confirmation first. Unblocking
                        // calls toggleBlack at once.
                        if ("N".equals(detail.getUser_black_flg())) {
                            CommDialog.create(HnUserHomeActivity.this).showDoubleButtons(new CommDialog.ButtonClickListener() {
                                @Override
                                public void leftClick() {

                                }

                                @Override
                                public void rightClick() {
                                    toggleBlack();
                                }
                            }).setMessage(AppUtils.getStringById(R.string.user_home_black_content)).showIfNotShowing();
                        } else {
                            toggleBlack();
                        }
                    } else if ("report".equals(value)) {
                        if (detail == null) {
                            return;
                        }
                        HnRoomReportActivity.luncher(HnUserHomeActivity.this, userId, detail.getUser_nickname(), false);
                    } else if ("ban".equals(value)) {
                        if (detail == null) {
                            return;
                        }
                        HnUserForbiddenActivity.luncher(HnUserHomeActivity.this, detail.getUser_id(), detail.getUser_nickname());
                    } else {
                        if (detail != null && detail.getShare() != null) {
                            ShareDialog.createWithUserId(detail.getShare().getTitle(), detail.getShare().getContent(),
                                    detail.getShare().getImage(), detail.getShare().getUrl(), "profile", userId)
                                    .show(getSupportFragmentManager(), "share");
                        }
                    }
                }

                @Override
                public void onDismissed() {

                }
            });
        }
    }

    /**
     * The two flags form a small state machine used by playVoiceIntro. voicePreparing is true once
     * playback has been started, and voicePlaying is true while that started playback is paused.
     * onPause and onVoiceCompleted clear both.
     */
    boolean voicePreparing = false;
    boolean voicePlaying = false;

    /**
     * Three cases decide the action. Started and not paused: mark paused, redraw the static icon,
     * and pause. Paused: clear the mark, show the animated wave, record a listen visit, and
     * resume. Neither: start the wave, record a visit, and play the intro URL with
     * onVoiceCompleted as the completion callback. A missing intro shows a toast only on someone
     * else's page.
     */
    private void playVoiceIntro() {
        if (detail == null || ivVoiceWave == null) {
            ToastUtils.displayToast(getString(R.string.user_home_no_voice_intro_other));
            return;
        }
        if (TextUtils.isEmpty(detail.getUser_voice_intro())) {
            if (!HnUserControl.getInstance().isSelf(detail.getUser_id())) {
                ToastUtils.displayToast(getString(R.string.user_home_no_voice_intro_other));
            }
            return;
        }
        if (voicePreparing && !voicePlaying) {
            voicePlaying = true;
            refreshVoiceView();
            AudioPlayer.pause();
        } else if (voicePlaying) {
            voicePlaying = false;
            startVoiceWave();
            HnUserVisitBiz.recordUserVisit(userId, "user_visit_listen_voice");
            AudioPlayer.resume();
        } else {
            voicePreparing = true;
            voicePlaying = false;
            startVoiceWave();
            HnUserVisitBiz.recordUserVisit(userId, "user_visit_listen_voice");
            AudioPlayer.play(detail.getUser_voice_intro(), this::onVoiceCompleted);
        }
    }

    /**
     * Called when the clip ends. It clears both flags so the next tap starts again from the
     * beginning, then restores the static voice icon.
     */
    private void onVoiceCompleted(MediaPlayer mediaPlayer) {
        voicePlaying = false;
        voicePreparing = false;
        refreshVoiceView();
    }

    /**
     * One dispatcher for every click bound through the annotation, branching on the view id.
     */
    @OnClick({R.id.ivVoiceWave, R.id.mTvLong, R.id.mIvBack, R.id.mIvEdit, R.id.mIvHead, R.id.mIvMore, R.id.mLlVoice,
            R.id.mTvFollow, R.id.mTvFollowNum, R.id.mTvFans, R.id.mTvFansNum, R.id.tvId, R.id.mTvChat, R.id.mTvGift, R.id.mRlInRoom, R.id.tvOrder})
    public void onViewClicked(View view) {
        final int id = view.getId();
        if (id == R.id.tvId) {
            // Copies the whole formatted text set from user_id_colon, not only the number.
            ClipboardUtils.copyToClipboard(this, tvId.getText().toString());
        } else if (id == R.id.mIvBack) {
            finish();
        } else if (id == R.id.mIvHead) {
            if (detail != null && !TextUtils.isEmpty(detail.getUser_avatar())) {
                List<String> images = new ArrayList<>();
                images.add(detail.getUser_avatar());
                HnCommunityLookMaxImageActivity.start(this, images, 0);
            }
        } else if (id == R.id.mIvEdit) {
            if (detail == null) {
                return;
            }
            // This local userId shadows the field and comes from the loaded profile. The edit
            // button doubles as the follow toggle on other users' pages.
            String userId = detail.getUser_id();
            if (HnUserControl.getInstance().isSelf(userId)) {
                flag = false;
                openActivity(HnEditMessageActivity.class);
            } else {
                toggleFollow();
            }
        } else if (id == R.id.mIvMore) {
            if (detail == null) {
                return;
            }
            // On one's own page this button shares the profile. Otherwise it opens the menu after
            // syncing its blacklist state.
            if (HnUserControl.getInstance().isSelf(userId)) {
                if (detail != null && detail.getShare() != null) {
                    ShareDialog.createWithUserId(detail.getShare().getTitle(), detail.getShare().getContent(),
                            detail.getShare().getImage(), detail.getShare().getUrl(), "profile", userId)
                            .show(getSupportFragmentManager(), "share");
                }
            } else {
                initMoreMenu();
                moreMenu.setBlackState(detail.getUser_black_flg(), HnUserControl.getInstance().isSelf(userId));
                moreMenu.showAt(view, detail.getUser_black_flg());
            }
        } else if (id == R.id.mLlVoice) {
            if (detail == null) {
                return;
            }
            // Only the owner can record. Any existing intro is paused first through the same
            // paused mark playVoiceIntro uses, and saving a recording triggers a full reload.
            if (HnUserControl.getInstance().isSelf(detail.getUser_id())) {
                if (!TextUtils.isEmpty(detail.getUser_voice_intro())) {
                    voicePlaying = true;
                    refreshVoiceView();
                    AudioPlayer.pause();
                }
                RecordSoundDialog.newInstance()
                        .setCallback(new RecordSoundDialog.RecordCallback() {
                            @Override
                            public void onSaved(String path, String localPath) {
                                getInitData();
                            }
                        })
                        .show(getSupportFragmentManager(), "recordSoundDialog");
            }
        } else if (id == R.id.ivVoiceWave || id == R.id.mTvLong) {
            if (detail == null) {
                return;
            }
            playVoiceIntro();
        } else if (id == R.id.mTvFollow || id == R.id.mTvFollowNum) {
            // Index 0 opens the follow list. The fans branch below passes 1.
            FansFollowLaunchKt.launchFansFollow(this, userId, 0);
        } else if (id == R.id.mTvFans || id == R.id.mTvFansNum) {
            FansFollowLaunchKt.launchFansFollow(this, userId, 1);
        } else if (id == R.id.mTvChat) {

            if (detail == null) {
                return;
            }

            HnChatActivity.startChat(this, new HnChatFriendMsgBean(userId, detail.getUser_avatar(), detail.getUser_nickname(), detail.getUser_frame_source(), detail.getUser_bubble_info()), false);
        } else if(id == R.id.mTvGift)
        {
            if (detail == null) {
                return;
            }
            // The gift dialog reports back through this activity's onSuccess and onWall.
            HnGiftDialog.newInstance(null, userId,
                    detail.getUser_nickname(), detail.getUser_avatar(),
                    null, "SendUser", false)
                    .setOnSendGiftListener(this)
                    .show(getSupportFragmentManager(), "gift");
        } else if (id == R.id.mRlInRoom) {
            // The checks run in order. Without a room nothing happens, and a "music_game" room is
            // ignored. A "music_team" room sends an invite request. A "live" room is entered by
            // room_id. Any other type falls back to user_enter_room, entered only when its open
            // flag is "Y".
            if (detail == null || TextUtils.isEmpty(detail.getRoom_id()) || "0".equals(detail.getRoom_id())) {
                return;
            }


            if ("music_game".equals(detail.getRoom_type())) {
                return;
            }
            if ("music_team".equals(detail.getRoom_type())) {
                inviteToTeam();
                return;
            }
            if ("live".equals(detail.getRoom_type())) {
                HnRoomEnterActivity.actionStart(this, PageIds.accessor.getPersonalPageEnterRoom(), detail.getRoom_id(), false, "", detail.getUser_id());
                return;
            }

            if (detail.getUser_enter_room() == null || "0".equals(detail.getUser_enter_room().getRoom_id())) {
                return;
            }
            if ("Y".equals(detail.getUser_enter_room().getRoom_open_flg())) {
                HnRoomEnterActivity.actionStart(this, PageIds.accessor.getPersonalPageEnterRoom(), detail.getUser_enter_room().getRoom_id(), false, detail.getUser_enter_room().getRoom_user_id(), detail.getUser_id());
            }
        }


    }

    /**
     * 请求进入组队房间
     */
    public void inviteToTeam() {
        // Requires detail to be non-null. The only caller checks this before calling. It posts the
        // room id as team_id together with the user's id.
        PostRequest<HnStringModel> request = OkGo.<HnStringModel>post(NetConstant.setHttpUrl("/user/user/inviteCodeUser"))
                .params("team_id", detail.getRoom_id())
                .params("user_id", detail.getUser_id())
                .isMultipart(true);
        request.execute(new JsonCallback<HnStringModel>() {
            @Override
            public void onRequestSuccess(HnStringModel bean, String remark) {
                if (isFinishing()) {
                    return;
                }
                // A body whose category is neither "game" nor "team" shows its message. A missing
                // body shows the cannot-enter text.
                if (bean.getD() != null) {
                    if (!"game".equals(bean.getD().getCategory()) && !"team".equals(bean.getD().getCategory())) {
                        ToastUtils.showToastText(bean.getD().getMsg());
                    }
                } else {
                    ToastUtils.showToastText(getString(R.string.user_home_room_cannot_enter));
                }
            }


            @Override
            public void onRequestFailure(int code, String content) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToastText(content);
            }
        });
    }


    /**
     * 发送停留通知
     */
    public void sendStayChatNotification() {
        // Posts a "stay_chat" notification for the viewed user. Both callbacks do nothing, so the
        // result is not used.
        HnHashMap hnHashMap = new HnHashMap();
        hnHashMap.put("to_user_id", userId);
        hnHashMap.put("category", "stay_chat");

        PostRequest<BaseResponseModel> request = OkGo.<BaseResponseModel>post(NetConstant.setHttpUrl("/user/message/notificationSend"))
                .params(hnHashMap)
                .isMultipart(true);
        request.execute(new JsonCallback<BaseResponseModel>() {
            @Override
            public void onRequestSuccess(BaseResponseModel loginModel, String remark) {

            }


            @Override
            public void onRequestFailure(int code, String content) {

            }
        });
    }

    /**
     * Bolds the selected tab and resets all others. An exception ends the loop at the tab where it
     * happened.
     */
    private void updateTabStyles(int currentPosition) {
        if (mSlidTab == null) return;
        try {
            for (int i = 0; i < tabs.size(); i++) {
                if (i == currentPosition) {
                    setTabStyle(currentPosition, true);
                } else {
                    setTabStyle(i, false);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * The sizes are in sp, as TextView.setTextSize(float) uses: 16 when selected, 14 otherwise. A
     * null title view is skipped.
     */
    public void setTabStyle(int position, boolean isSelected) {
        if (mSlidTab == null) return;

        TextView tabTitle = mSlidTab.getTitleView(position);
        if (tabTitle != null) {
            tabTitle.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
            tabTitle.setTextSize(isSelected ? 16 : 14);
        }
    }


    /**
     * Picks one of four icons from the follow flag and the header state, with isWhite true over
     * the transparent header. Does nothing on one's own page, where this button is the edit icon.
     */
    public void updateFollowButton(String isFollow, boolean isWhite) {
        if (isFinishing() || mIvEdit == null || detail == null)
            return;

        if (HnUserControl.getInstance().isSelf(detail.getUser_id())) {
            return;
        }
        if ("Y".equals(isFollow)) {
            if (isWhite) {
                mIvEdit.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_userhome_follow_white));
            } else {
                mIvEdit.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_userhome_follow_black));
            }
        } else {
            if (isWhite) {
                mIvEdit.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_userhome_unfollow_white));
            } else {
                mIvEdit.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.icon_userhome_unfollow_black));
            }
        }
    }

    /**
     * The button is disabled until the request answers, so repeated taps cannot send a second
     * change. A success for a different user id is ignored. The returned value is read as the
     * state before the change, so "Y" sets the flag to "N" and the reverse. A new follow ("N")
     * shows the room-collect dialog from the HnFollowModel data.
     */
    private void toggleFollow() {
        if (detail == null || mIvEdit == null) {
            return;
        }

        mIvEdit.setEnabled(false);
        HnUserControl.getInstance().setFollow(detail.getUser_id(), detail.getUser_follow_flg(), new HnUserControl.UserOperationListener() {
            @Override
            public void onError(int code, String msg) {
                if (!isFinishing() && mIvEdit != null) {
                    mIvEdit.setEnabled(true);
                    ToastUtils.showToastText(msg);
                }
            }

            @Override
            public void onSuccess(String targetUserId, String value, Object data) {
                if (isFinishing() || detail == null || mIvEdit == null || !detail.getUser_id().equals(targetUserId)) {
                    return;
                }

                mIvEdit.setEnabled(true);
                if ("Y".equals(value)) {
                    detail.setUser_follow_flg("N");
                } else {
                    detail.setUser_follow_flg("Y");
                }
                // !mTitIsWight keeps the icon colour in line with the current title bar state.
                updateFollowButton(detail.getUser_follow_flg(), !mTitIsWight);

                if ("N".equals(value)) {
                    HnFollowModel followModel = (HnFollowModel) data;
                    HnUserControl.getInstance().showCollectDialog(HnUserHomeActivity.this, followModel.getD().getRoom_collect_flg(), followModel.getD().getRoom_id());
                }
            }
        });

    }

    /**
     * Requires a non-null detail, which every caller checks. The flag is flipped from the returned
     * value in the same way as toggleFollow, so the next menu opening shows the new state.
     */
    private void toggleBlack() {
        HnUserControl.getInstance().setBlacklist(userId, detail.getUser_black_flg(), new HnUserControl.UserOperationListener() {
            @Override
            public void onError(int code, String msg) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.showToastText(msg);
            }

            @Override
            public void onSuccess(String targetUserId, String value, Object data) {
                if (isFinishing() || !userId.equals(targetUserId)) {
                    return;
                }
                if ("Y".equals(value)) {
                    detail.setUser_black_flg("N");
                } else {
                    detail.setUser_black_flg("Y");
                }
                setTipDialog(getString(R.string.user_operation_success), 2);
            }
        });

    }

    /**
     * Full setup after a first load or reload. The in-room row shows only for an active account
     * with a non-"0" room_id and a user_enter_room whose id is not "0". A written-off or forbidden
     * account gets the reduced header. Any other account gets badges, the effect, voice, follow
     * state, guards, online status and the service icon.
     */
    private void setMessage() {
        if (detail == null) {
            setLoadViewState(HnLoadingLayout.Error, mHnLoadingLayout);
            return;
        }
        if ("Y".equals(detail.getUser_written_off_flg()) || "Y".equals(detail.getUser_login_forbid_flg()) || TextUtils.isEmpty(detail.getRoom_id()) || "0".equals(detail.getRoom_id()) ||
                detail.getUser_enter_room() == null || "0".equals(detail.getUser_enter_room().getRoom_id())) {
            mRlInRoom.setVisibility(View.GONE);
        } else {
            mRlInRoom.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceImage(mIvRoomGIf, R.drawable.gif_voice_main_color);
        }
        tvId.setText(getString(R.string.user_id_colon, detail.getUser_number()));
        if (HnUserControl.getInstance().isValidNickname(detail.getUser_number(), "")) {
            tvId.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_goodnumber_type, 0, R.drawable.ic_me_detail_copy_id, 0);
        } else {
            tvId.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_me_detail_copy_id, 0);
        }
        FrescoLoader.loadImageWithHierarchy(mIvHead, detail.getUser_avatar());
        mIvHeadWear.setAvatarFrame(detail.getUser_frame_source(), detail.getUser_avatar_frame_svga());
        tvSign.setText(TextUtils.isEmpty(detail.getUser_intro()) ? getString(R.string.user_home_no_signature_other) : detail.getUser_intro());
        mTvFollowNum.setText(detail.getUser_follow_total());
        mTvFansNum.setText(detail.getUser_fans_total());
        mTvName.setText(detail.getUser_nickname());

        if ("Y".equals(detail.getUser_written_off_flg()) || "Y".equals(detail.getUser_login_forbid_flg())) {
            if ("Y".equals(detail.getUser_login_forbid_flg())) {
                mSquareTop.setBackgroundResource(R.drawable.icon_user_home_fenghao_bg);
            }
            mRlBar.setVisibility(View.GONE);
            mRlVoice.setVisibility(View.GONE);
            mLlFuntion.setVisibility(View.GONE);
            mIvMore.setVisibility(View.GONE);
            mRecyclerGuard.setVisibility(View.GONE);
        } else {

            mRlBar.setVisibility(View.VISIBLE);

            ((HnUserHomeCommunityFragment) fragments.get(0)).hideCancelAccountHint();

            playProfileEffect();

            mTvName.setText(detail.getUser_nickname());

            if (TextUtils.isEmpty(detail.getOrganization_name())) {
                mRlOrgLabor.setVisibility(View.GONE);
            } else {
                // The organisation icon is loaded once as given, then again at size 120 when it is
                // non-empty.
                mRlOrgLabor.setVisibility(View.VISIBLE);
                mTvLabor.setText(detail.getOrganization_name());
                FrescoLoader.loadImageWithHierarchy(mIvOrgLabor, detail.getOrganization_level_icon());
                if (!TextUtils.isEmpty(detail.getOrganization_level_icon())) {
                    FrescoLoader.loadImageWithHierarchySized(mIvOrgLabor, detail.getOrganization_level_icon(), 120);
                }
            }
            // One call fills the charm and rich level images and the nobility and title badges
            // from their sources.
            LiveLevelIcons.bindLevelViewsWithFrescoBadges(
                    mIvCharmLv, detail.getUser_charm_level(),
                    mIvRichLv, detail.getUser_rich_level(),
                    mIvMedal, detail.getUser_nobility_source(),
                    mIvHeadTitle, detail.getUser_title_source()
            );
            updateVoiceView();
            updateFollowButton(detail.getUser_follow_flg(), true);

            // On one's own page the chat, gift and follow action row stays hidden, as in
            // onCreateNew.
            if (HnUserControl.getInstance().isSelf(userId)) {
                mLlFuntion.setVisibility(View.GONE);
            }

            updateRankAvatars(detail.getUser_rank_avatar());

            // 他人主页有语音介绍时自动播放
            if (!TextUtils.isEmpty(detail.getUser_voice_intro())&&detail.getUser_voice_intro().startsWith("http")) {
                // The http prefix is the same test updateVoiceView uses, so a clip plays only when
                // the page also shows its duration.
                if (!HnUserControl.getInstance().isSelf(detail.getUser_id())) {
                    playVoiceIntro();
                }
            }

            // The online flag picks both the label and the dot drawable. Selected state marks the
            // online case.
            if ("Y".equals(detail.getUser_online_flg())) {
                tvTitleOnline.setText(getString(R.string.online));
                tvTitleOnline.setSelected(true);

                TextViewExtensionsKt.setDrawableResource(tvTitleOnline, R.drawable.shape_online_circle_s5, 0, 0);
            } else {
                tvTitleOnline.setText(getString(R.string.living_not_in_room));
                tvTitleOnline.setSelected(false);

                TextViewExtensionsKt.setDrawableResource(tvTitleOnline, R.drawable.shape_unline_circle_s5, 0, 0);
            }

            if ("Y".equals(detail.getUser_show_new())) {
                LiveLevelIcons.setNewUserLeftDrawable(mTvName, detail.getUser_agent_category());
            } else {
                mTvName.setLeftDrawable(0);
            }

            // The service icon shows only when HnUserControl accepts the user's group flag.
            mIvService.setVisibility(HnUserControl.getInstance().isGroupSFlag(detail.getUser_group_flg()) ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新守护信息view
     */
    private void updateRankAvatars(String rankAvatar) {
        // For example, "a.png,b.png" fills two slots and hides the third. Empty or null clears the
        // list, so all three avatars hide. The adapter is notified only once it exists.
        rankAvatars.clear();
        if (!TextUtils.isEmpty(rankAvatar)) {
            rankAvatars.addAll(Arrays.asList(rankAvatar.split(",")));
        }
        if (guardAdapter != null) guardAdapter.notifyDataSetChanged();
    }

    /**
     * 播放主页特效
     */
    private void playProfileEffect() {
        if (mSVGAImage == null) {
            return;
        }
        // A non-empty source is fetched and shown from frame 0 with playback on, and the
        // onFinished callback set in initListener hides the view afterwards. Exceptions thrown
        // while starting are printed. No source stops and hides any effect still showing.
        if (detail != null && !TextUtils.isEmpty(detail.getUser_profile_effects_source())) {
            mSVGAImage.setVisibility(View.VISIBLE);
            try {
                SvgaPlaybackKt.playUrl(detail.getUser_profile_effects_source(), new Function1<SVGAVideoEntity, Unit>() {
                    @Override
                    public Unit invoke(SVGAVideoEntity videoItem) {
                        if (mSVGAImage != null) {
                            mSVGAImage.setVideoItem(videoItem);
                            mSVGAImage.stepToFrame(0, true);
                        }
                        return null;
                    }
                }, () -> noOpEffectCallback());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mSVGAImage.stopAnimation(true);
            mSVGAImage.clearAnimation();
            mSVGAImage.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies the failure callback for SvgaPlaybackKt.playUrl from Java by returning null as the
     * Unit result.
     */
    private static Unit noOpEffectCallback() {
        return null;
    }

    private void initExtras() {
    }

    private void refreshVoiceView() {
        updateVoiceView();
    }

    /**
     * Shows the animated wave through Glide. updateVoiceView later replaces it with a static icon.
     */
    private void startVoiceWave() {
        GlideLoader.loadResource(this, ivVoiceWave, R.drawable.icon_white_wave_gif_big_new);
    }

    /**
     * Four cases decide the look. Own page with an intro URL: white play icon, duration in white.
     * Own page without one: record prompt in black. Other page with one: duration in black. Other
     * page without one: "00''". A duration of 15 shows as 15''. An intro that does not start with
     * "http" counts as none.
     */
    private void updateVoiceView() {
        if (detail == null || mTvLong == null) return;

        if (HnUserControl.getInstance().isSelf(detail.getUser_id())) {
            if (!TextUtils.isEmpty(detail.getUser_voice_intro()) && detail.getUser_voice_intro().startsWith("http")) {
                mRlVoice.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gradient_voice_14));
                ivVoiceWave.setImageResource(R.drawable.icon_skill_voice_play);
                mTvLong.setText(detail.getUser_voice_intro_duration() + "''");
                mTvLong.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_white));
            } else {
                mRlVoice.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gradient_voice_14));
                ivVoiceWave.setImageResource(R.drawable.icon_skill_voice_play_new);
                mTvLong.setText(getString(R.string.record_sound));
                mTvLong.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black));
            }
        } else {
            if (!TextUtils.isEmpty(detail.getUser_voice_intro()) && detail.getUser_voice_intro().startsWith("http")) {
                mRlVoice.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gradient_voice_14));
                ivVoiceWave.setImageResource(R.drawable.icon_skill_voice_play_new);
                mTvLong.setText(detail.getUser_voice_intro_duration() + "''");
                mTvLong.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black));
            } else {
                mRlVoice.setBackground(ContextCompat.getDrawable(this, R.drawable.shape_gradient_voice_14));
                ivVoiceWave.setImageResource(R.drawable.icon_skill_voice_play_new);
                mTvLong.setText("00''");
                mTvLong.setTextColor(ContextCompat.getColor(this, R.color.comm_text_color_black));
            }
        }
    }

    /**
     * Horizontal row of contribution icons, sized by contributionIcons.
     */
    private void initRv() {
        contributionAdapter = new SimpleRecyclerAdapter() {

            @Override
            public int getItemCount() {
                return contributionIcons.size();
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                ImageView icon = (ImageView) holder.getView(R.id.mLvIcon);
                icon.setImageResource(contributionIcons.get(position));
            }

            @Override
            public int getLayoutID(int i) {
                return R.layout.item_contribution_list;
            }
        };
        mContributionLevel.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        mContributionLevel.setAdapter(contributionAdapter);
    }

    /**
     * Created at declaration, so the size check in onResume works before any load. requestSuccess
     * refills it before each initAlbumBanner.
     */
    ArrayList<String> albumImages = new ArrayList<>();

    /**
     * Auto-turning runs only with two or more pages. The pages, indicator and click handler are
     * set again on every load. A tap opens the full-size viewer at that position.
     */
    private void initAlbumBanner() {
        if (albumImages.size() < 2) {
            mAlbumBanner.stopAutoTurning();
        } else {
            mAlbumBanner.startAutoTurning();
        }
        mAlbumBanner.setPages(new BannerHolderCreator() {
                    @Override
                    public BannerHolder createHolder(View itemView) {
                        return new BannerHolder(itemView);
                    }

                    @Override
                    public int getLayoutId() {
                        return R.layout.banner_user_home_item;
                    }

                }, albumImages)
                .setPointAlignment(ConvenientBanner.TurningPointAlignment.CENTER_HORIZONTAL, DensityUtil.dip2px(this, 0))
                .setPointResourcesWithMargin(new int[]{R.drawable.indicator_normal,
                        R.drawable.icon_banner_select}, DensityUtil.dip2px(this, 24))
                .setOnItemClickListener(position -> {
                    showAlbumImage(position);
                });
    }

    private void showAlbumImage(int selectedIndex) {
        // Out-of-range positions and an empty list open nothing.
        if (albumImages == null || albumImages.isEmpty() || isFinishing()) {
            return;
        }
        if (selectedIndex < 0 || selectedIndex >= albumImages.size()) {
            return;
        }
        HnCommunityLookMaxImageActivity.start(this, albumImages, selectedIndex);
    }

    /**
     * The success toast shows whenever the activity is alive, even before the checks. Only on
     * someone else's page is a p2p gift message built from the current user to the viewed user and
     * sent. On success, the send time is taken from the result when present, and an event with the
     * formatted gift count and name updates the message list. A failed send is ignored.
     */
    private void sendGiftMessage(HnGiftSendSucceccBean bean) {
        if (isFinishing()) {
            return;
        }

        ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));

        if (detail == null) {
            return;
        }

        if (HnUserControl.getInstance().isSelf(userId)) {
            return;
        }

        IMMessageImpl imMessage = MessageBuilder.createGiftMessage(userId, "p2p", bean);
        imMessage.setReadType("normal");
        imMessage.setToUser(new IMMessageImpl.UserBean(detail.getUser_avatar(), userId, detail.getUser_nickname()));
        imMessage.setFromUser(new IMMessageImpl.UserBean(HnUserControl.getInstance().getAvatar(), HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getNickname()));

        MessageInfo info = new MessageInfo(imMessage);
        PrivateMsgSender.send(userId, info, new PrivateMsgSender.SendCallback() {
            @Override
            public void onSuccess(SendResult result, String channelId) {
                if (result != null) {
                    info.getImMessage().setTime(result.getTimestamp());
                }
                HnSendMsgUpdataMsgListEvent event = new HnSendMsgUpdataMsgListEvent(info.getImMessage().getToUser().getUser_avatar(),
                        info.getImMessage().getToUser().getUser_nickname(),
                        info.getImMessage().getTime(),
                        info.getContent(),
                        userId);
                event.setContent(getString(R.string.user_home_im_gift_sent,
                        String.valueOf(info.getImMessage().getGift().getGiftNum()),
                        info.getImMessage().getGift().getGiftName()));
                EventBus.getDefault().post(event);
            }

            @Override
            public void onFailure(int errCode, String errMsg, boolean canRetry) {
            }
        });
    }

    /**
     * Opens the gift wall dialog with this activity as its listener, so its successful sends also
     * arrive in onSuccess.
     */
    @Override
    public void onWall(String content, String gif, String title, String aliasMid, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> selectUserList, String roomId, boolean  isTeam, boolean  isFamily, HnGiftEvent giftEvent) {
        HnGiftWallDialog
                .newInstance(content, gif, title, aliasMid, selectUserList, roomId,isTeam,isFamily, giftEvent)
                .setOnSendGiftListener(this)
                .show(getSupportFragmentManager(), "");
    }


    /**
     * Every successful gift, from either dialog, ends here.
     */
    @Override
    public void onSuccess(HnGiftSendSucceccBean bean) {
        sendGiftMessage(bean);
    }
}
