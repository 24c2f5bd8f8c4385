/*
 * Shows a full-screen bottom gift panel where the user picks a gift from category pages or a
 * backpack grid, chooses a quantity and recipients, and sends it through HnGiftBiz, whose results
 * come back through requesting, requestSuccess and requestFail keyed by action strings such as
 * "GiftData", "GiftSend", "GiftBackpack" and "GiftSendBackpack". Gift picks arrive over EventBus
 * as HnGiftEvent and hint banners as HnGiftWallEvent, so the fragment registers in onCreate and
 * unregisters in onDestroy. The selected gift, the per-recipient quantity, the recipient count and
 * the combo counter are shared fields read by both the send path and the combo tap. A factory
 * method must supply the arguments that onCreateView reads. onViewCreated then builds the views
 * and fires the gift-list and backpack requests.
 */
package com.bellenor.live.ui.gift.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.sticky.EventChannel;

import callback.DialogCallback;

import app.util.ColorUtils;

import com.example.redpacketlibrary.activity.LyRedpackSendPriActivity;
import com.example.redpacketlibrary.activity.LyRedpacketSendActivity;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.network.NetworkUtil;
import com.hn.library.progressbar.progress.MagicProgressCircle;
import com.hn.library.recycler.HnGridLayoutManager;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.tab.SlidingTabLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.bean.HnTabCateBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnGiftBackpackModel;
import com.seldarel.model.HnGiftListModel;
import com.teamgame.top.R;
import com.bellenor.live.room.adapter.HnRoomMicGiftAdapter;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.gift.HnGiftBiz;
import com.bellenor.live.ui.gift.HnGiftWallEvent;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.HnSendGiftModel;
import com.bellenor.live.ui.gift.adapter.HnGiftBackpackAdapter;
import com.bellenor.live.ui.gift.adapter.HnRecyclerIndicatorAdapter;
import com.bellenor.live.ui.gift.fragment.HnGiftPagerFragment;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;

import app.color.ViewExtKt;

import app.image.FrescoLoader;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import app.log.LogFacade;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import request.BaseModelEvent;
import com.hn.library.base.RequestCallback;

import app.ui.tab.OnTabSelectListener;

import android.os.CountDownTimer;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

public class HnGiftDialog extends AppCompatDialogFragment implements RequestCallback {

    /**
     * These values of mSendType choose the branch in toSendGift and gate several features. Any
     * value not listed here takes the last branch, which sends with a null room id and mUserId as
     * the recipient.
     */
    public static final String SendUser = "SendUser";
    public static final String SendUserCommunity = "SendUserCommunity";
    public static final String SendRoomMic = "SendRoomMic";
    public static final String SendRoomUser = "SendRoomUser";

    /**
     * The combo window lasts 2000 ms and ticks every 10 ms. onTick turns the elapsed share of
     * TIMER_LONG into the progress ring's percent.
     */
    private final int TIMER_LONG = 2000;
    private final int TIMER_INTERVAL = 10;
    private BaseActivity mActivity;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.mSlidTab)
    public SlidingTabLayout mSlidTab;
    @BindView(R.id.mLlPer)
    public LinearLayout mLlPer;
    @BindView(R.id.mTvSendNum)
    public EditText mTvSendNum;
    @BindView(R.id.mTvSend)
    public TextView mTvSend;
    @BindView(R.id.mProgressCircle)
    public MagicProgressCircle mProgressCircle;
    @BindView(R.id.mLlDoubleHit)
    public RelativeLayout mLlDoubleHit;
    @BindView(R.id.mTvDoubleHit)
    public TextView mTvDoubleHit;
    @BindView(R.id.mTvToSendAll)
    public TextView mTvToSendAll;
    @BindView(R.id.mTvToScrawl)
    public TextView mTvToScrawl;
    @BindView(R.id.mTvUserName)
    public TextView mTvUserName;
    @BindView(R.id.mIvUserHead)
    public FrescoImageView mIvUserHead;
    @BindView(R.id.mRlMic)
    public RelativeLayout mRlMic;
    @BindView(R.id.mLlUser)
    public LinearLayout mLlUser;
    @BindView(R.id.mRecyclerMic)
    public RecyclerView mRecyclerMic;
    @BindView(R.id.mTvCoin)
    public HnSkinTextView mTvCoin;
    @BindView(R.id.mTvToRecharge)
    public TextView mTvToRecharge;
    @BindView(R.id.mRecyclerBackpack)
    public RecyclerView mRecyclerBackpack;
    @BindView(R.id.mRecyclerBackpackIndicator)
    public RecyclerView mRecyclerBackpackIndicator;
    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.mTvBackpack)
    public TextView mTvBackpack;
    @BindView(R.id.mProgressLoading)
    public ProgressBar mProgressLoading;
    @BindView(R.id.rlMicRoot)
    public RelativeLayout rlMicRoot;
    @BindView(R.id.tvMicAll)
    public TextView tvMicAll;
    @BindView(R.id.mIvSelectNum)
    public ImageView mIvSelectNum;

    @BindView(R.id.rlHintRoot)
    public RelativeLayout rlHintRoot;
    @BindView(R.id.tvHintText)
    public TextView tvHintText;
    @BindView(R.id.tvQuestion)
    public TextView tvQuestion;
    @BindView(R.id.fivGiftLogo)
    public FrescoImageView fivGiftLogo;

    private Unbinder mUnbinder;
    /**
     * mRedpacketFlg is always overwritten in onCreateView from the "redpacketFlg" argument, then
     * reset to "N" when that argument is missing or empty, as it is with the shortest factory.
     */
    private String mRoomOrPostId, mUserId, mUserName, mUserAvater, mRedpacketFlg = "N";
    public final static String GIFT_Redpacket = "red_envelope";
    public final static String GIFT_Wall = "wall";
    public final static String GIFT_Treasure = "treasure";
    public final static String GIFT_Gift = "gift";
    public static final String GIFT_Title = "title";
    /**
     * A selected gift whose id equals this value opens a red packet send screen and closes the
     * dialog instead of sending a gift.
     */
    public final static String RedpacketId = "-100";

    /**
     * This is the quantity sent to each recipient. It comes from Hawk, the number field or the
     * popup, becomes 0 when the field is emptied, and sendGift and the combo tap raise 0 to 1
     * before any check.
     */
    private long mSendNum = 1;
    /**
     * This is the recipient count used in the cost and backpack checks, price × mSendNum ×
     * mSendUserNum. It stays 1 for single-target modes, starts at 0 in mic mode and is recounted
     * on every seat tap.
     */
    private int mSendUserNum = 1;
    /**
     * The combo count shown on the combo button. A new gift pick or a recipient change resets it
     * to 1, each combo tap adds one, and a failed send takes one back.
     */
    private int mDoubleHitNum = 1;
    private TimeCount mTimeCount;
    private ScaleAnimation mDoubleAnim;
    private List<HnTabCateBean> mTitles = new ArrayList<>();
    private List<HnGiftPagerFragment> mFragments = new ArrayList<>();

    private List<String> mSelectUserId = new ArrayList<>();
    private ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> mMicData = new ArrayList<>();
    private HnRoomMicGiftAdapter mMicAdapter;
    private boolean mSelectAllMic = false;
    /**
     * The currently chosen gift, or null. It is set only by onGiftEventHandle and cleared on
     * switching between the backpack and tabs, or on a treasure switch.
     */
    private HnGiftEvent mSelectGift;
    /**
     * This is true only when no cached gift list existed at open. In that case the "GiftData"
     * response builds the tabs; otherwise tabs come from the cache and the response only refreshes
     * the cache and balances.
     */
    private boolean mGetServerData = false;
    private HnGiftBiz mGiftBiz;
    private String mSendType = SendUser;
    private boolean mPublicChat = false;
    private boolean mInRoom = false;
    private boolean isShowGuide = false;
    @BindView(R.id.mRlTop)
    public RelativeLayout mRlTop;
    private HnGiftSendNumPopWindow mNumPopWindow;
    private HnOnSendGiftListener mSendListener;

    private List<String> mIndicatorList = new ArrayList<>();
    private HnRecyclerIndicatorAdapter mIndicatorAdapter;
    private HnGridLayoutManager mBackpackManager;
    private HnGiftBackpackAdapter mBackpackAdapter;
    /**
     * This is set when the backpack holds more than 8 items. While false, the backpack scroll
     * listener returns at once and the page indicator stays hidden.
     */
    private boolean mNeedIndicator = false;
    /**
     * The same list instance backs mBackpackAdapter, so the backpack response refills it in place
     * with clear and addAll rather than replacing the reference.
     */
    private List<HnGiftBackpackModel.DBean.ListBean> mBackpackPageLists = new ArrayList<>();

    /**
     * This shortest factory stores inRoom as false and omits redpacketFlg, mFreeGiftPacketPopShow
     * and isShowGuide, which onCreateView and the backpack response then read as their defaults
     * ("N", false, false).
     */
    public static HnGiftDialog newInstance(String roomOrPostId, String userId, String userName, String userAvater,
                                           ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> appLiveMicSeatList, String sendType, boolean publicChat) {

        HnGiftDialog giftDialog = new HnGiftDialog();
        Bundle args = new Bundle();
        args.putString("roomOrPostId", roomOrPostId);
        args.putString("userId", userId);
        args.putString("name", userName);
        args.putString("avater", userAvater);
        args.putString("sendType", sendType);
        args.putBoolean("publicChat", publicChat);
        args.putBoolean("inRoom", false);
        args.putParcelableArrayList("micSeat", appLiveMicSeatList);
        giftDialog.setArguments(args);
        return giftDialog;
    }

    /**
     * This factory is like the others but omits only isShowGuide, so the guide overlay never opens
     * from this form.
     */
    public static HnGiftDialog newInstance(String roomOrPostId, String userId, String userName, String userAvater,
                                           ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> appLiveMicSeatList,
                                           String sendType, boolean publicChat, boolean inRoom, String redpacketFlg, boolean freeGiftPacketPopShow) {

        HnGiftDialog giftDialog = new HnGiftDialog();
        Bundle args = new Bundle();
        args.putString("roomOrPostId", roomOrPostId);
        args.putString("userId", userId);
        args.putString("name", userName);
        args.putString("avater", userAvater);
        args.putString("sendType", sendType);
        args.putString("redpacketFlg", redpacketFlg);
        args.putBoolean("publicChat", publicChat);
        args.putBoolean("inRoom", inRoom);
        args.putBoolean("mFreeGiftPacketPopShow", freeGiftPacketPopShow);
        args.putParcelableArrayList("micSeat", appLiveMicSeatList);
        giftDialog.setArguments(args);
        return giftDialog;
    }

    /**
     * This is the only factory that can request the guide overlay. Bundle keys, including the
     * spelling "avater", must match the keys read back in onCreateView.
     */
    public static HnGiftDialog newInstance(String roomOrPostId, String userId, String userName, String userAvatar,
                                           ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeats, String sendType,
                                           boolean publicChat, boolean inRoom, String redpacketFlg, boolean freeGiftPacketPopShow, boolean isShowGuide) {

        final HnGiftDialog giftDialog = new HnGiftDialog();
        Bundle args = new Bundle();
        args.putString("roomOrPostId", roomOrPostId);
        args.putString("userId", userId);
        args.putString("name", userName);
        args.putString("avater", userAvatar);
        args.putString("sendType", sendType);
        args.putString("redpacketFlg", redpacketFlg);
        args.putBoolean("publicChat", publicChat);
        args.putBoolean("inRoom", inRoom);
        args.putBoolean("isShowGuide", isShowGuide);
        args.putBoolean("mFreeGiftPacketPopShow", freeGiftPacketPopShow);
        args.putParcelableArrayList("micSeat", micSeats);
        giftDialog.setArguments(args);
        return giftDialog;
    }

    /**
     * Registration is guarded because EventBus rejects registering the same subscriber twice.
     * setStyle has to run here, before the dialog is created. The host activity must be a
     * BaseActivity, or the cast throws.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStyle(STYLE_NO_TITLE, R.style.BottomDialogTranslucent);
        mActivity = (BaseActivity) getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Touching outside the panel dismisses it, which also runs onDismiss and hides any hint
        // banner.
        getDialog().setCanceledOnTouchOutside(true);
        View rootView = inflater.inflate(R.layout.dialog_gift, container);
        // ButterKnife binds the annotated view fields here, so no view field may be used before
        // this point. The unbinder is released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, rootView);
        // Every network call made through mGiftBiz reports back to this fragment's RequestCallback
        // methods.
        mGiftBiz = new HnGiftBiz(mActivity);
        mGiftBiz.setListener(this);
        mRoomOrPostId = getArguments().getString("roomOrPostId");
        mUserId = getArguments().getString("userId");
        mUserName = getArguments().getString("name");
        mUserAvater = getArguments().getString("avater");
        mSendType = getArguments().getString("sendType");
        mRedpacketFlg = getArguments().getString("redpacketFlg");
        mPublicChat = getArguments().getBoolean("publicChat", false);
        isShowGuide = getArguments().getBoolean("isShowGuide", false);
        mInRoom = getArguments().getBoolean("inRoom", false);
        if (TextUtils.isEmpty(mRedpacketFlg)) {
            mRedpacketFlg = "N";
        }
        // Resetting here makes a recreated view start with no selection, no checked seats and
        // every counter at 1.
        clearCacheData();
        return rootView;
    }

    /**
     * This resets the selection and counters. mSendNum may be replaced right afterwards in
     * onViewCreated by the quantity saved in Hawk.
     */
    private void clearCacheData() {
        mSelectGift = null;
        mSelectUserId.clear();
        mSelectAllMic = false;
        mMicData.clear();
        mSendNum = 1;
        mSendUserNum = 1;
        mDoubleHitNum = 1;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRlTop.setBackgroundColor(Color.TRANSPARENT);
        mTvToScrawl.setVisibility(View.GONE);
        mTvBackpack.setSelected(false);
        mTvSend.setSelected(true);
        mLoadingLayout.setEmptyText(getString(R.string.gift_backpack_empty));

        // The last chosen quantity is restored from Hawk before the number field is filled, so the
        // field opens showing it. It falls back to 1 when absent.
        if (Hawk.contains("Gift_Num_Select_Save")) {
            mSendNum = Hawk.get("Gift_Num_Select_Save", 1);
        }

        // In mic mode the seat list is copied from the arguments, and the recipient count starts
        // at 0 until seats are checked. Other modes show the single recipient's name and a blurred
        // avatar instead.
        if (SendRoomMic.equals(mSendType)) {
            if (getArguments().getParcelableArrayList("micSeat") != null) {
                mMicData.addAll(getArguments().getParcelableArrayList("micSeat"));
            }
            mSendUserNum = 0;
            mRlMic.setVisibility(View.VISIBLE);
            mLlUser.setVisibility(View.GONE);
            initAdapterMic();
        } else {
            mRlMic.setVisibility(View.GONE);
            mLlUser.setVisibility(View.VISIBLE);
            mTvUserName.setText(mUserName);
            FrescoLoader.loadBlurImage(mIvUserHead, mUserAvater);
        }
        // Whether coins or points are shown depends on the current tab, as decided by isCoinGift.
        setUserCoin(isCoinGift() ?
                HnUserControl.getInstance().getCoin() :
                HnUserControl.getInstance().getScore());

        if (null != mTvSendNum)
            mTvSendNum.setText(String.valueOf(mSendNum));

        // The gift list is cache-first. Either way a fresh index request is sent, so the cache and
        // the balances are refreshed while the cached tabs are already visible.
        HnGiftListModel.DBean cacheData = Hawk.get("gift_list_data");
        if (null == cacheData || null == cacheData.getGift() || cacheData.getGift().isEmpty()) {
            mGetServerData = true;
            mGiftBiz.getGiftIndex(mInRoom, false);
        } else {
            mGetServerData = false;
            initTab(cacheData.getGift());
            mGiftBiz.getGiftIndex(mInRoom, false);
        }

        // Besides building the backpack views, this also fires the backpack request and subscribes
        // to the treasure-switch channel.
        initBackpackAdapter();

        // Selecting any category tab leaves the backpack view. It drops a backpack selection and
        // its highlight, restores the yellow tab colours, and brings the pager back.
        mSlidTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                dismissWallPop();
                mTvBackpack.setSelected(false);

                changeShowBackpack(false);

                if (null != mSelectGift && mSelectGift.isBackpack()) {
                    if (mBackpackAdapter != null) {
                        mBackpackAdapter.clearSelected(mSelectGift.getGiftId());
                    }
                    mSelectGift = null;
                }
                // The pager is hidden only while the backpack view is open, so this restore runs
                // only when coming back from the backpack.
                if (mViewPager.getVisibility() != View.VISIBLE) {
                    mSlidTab.setCurrentTab(position);
                    mSlidTab.setTextSelectColor(ColorUtils.getColor(mActivity, R.color.gift_dialog_yellow));
                    mSlidTab.setIndicatorColor(ColorUtils.getColor(mActivity, R.color.gift_dialog_yellow));
                    mViewPager.setVisibility(View.VISIBLE);
                    mLoadingLayout.setVisibility(View.GONE);
                }
                setUserCoin(isCoinGift() ?
                        HnUserControl.getInstance().getCoin() :
                        HnUserControl.getInstance().getScore());
            }

            // The current tab stays current while the backpack is open, so tapping it again
            // arrives here rather than in onTabSelect. It repeats the same restore so that tab
            // still leaves the backpack.
            @Override
            public void onTabReselect(int position) {
                mTvBackpack.setSelected(false);

                changeShowBackpack(false);

                if (null != mSelectGift && mSelectGift.isBackpack()) {
                    if (mBackpackAdapter != null) {
                        mBackpackAdapter.clearSelected(mSelectGift.getGiftId());
                    }
                    mSelectGift = null;
                }
                if (mViewPager.getVisibility() != View.VISIBLE) {
                    mSlidTab.setCurrentTab(position);
                    mSlidTab.setTextSelectColor(ColorUtils.getColor(mActivity, R.color.gift_dialog_yellow));
                    mSlidTab.setIndicatorColor(ColorUtils.getColor(mActivity, R.color.gift_dialog_yellow));
                    mViewPager.setVisibility(View.VISIBLE);
                    mLoadingLayout.setVisibility(View.GONE);
                }
                setUserCoin(isCoinGift() ?
                        HnUserControl.getInstance().getCoin() :
                        HnUserControl.getInstance().getScore());
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
            }

            // Swiping to another page can move between coin and point categories, so the balance
            // label is recomputed.
            @Override
            public void onPageSelected(int arg0) {
                dismissWallPop();
                setUserCoin(isCoinGift() ?
                        HnUserControl.getInstance().getCoin() :
                        HnUserControl.getInstance().getScore());
            }
        });
        // The combo counter uses a font loaded from the app's assets. A missing file would make
        // createFromAsset throw.
        mTvDoubleHit.setTypeface(Typeface.createFromAsset(mActivity.getAssets(), "fonts/DIN_Alternate_Bold.ttf"));

        mTvSendNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (TextUtils.isEmpty(s.toString())) {
                    mSendNum = 0;
                } else {
                    mSendNum = Long.parseLong(s.toString());
                }
            }
        });
        // The guide needs mRlTop's real screen position and height, which exist only after layout.
        // The listener removes itself on its first call, so the guide opens once per view
        // creation.
        if (isShowGuide && mRlTop != null) {
            ViewTreeObserver vto;
            vto = mRlTop.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    int[] location = new int[2];
                    mRlTop.getLocationOnScreen(location);

                    mRlTop.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    HnGiftGuideDialog.newInstance(location, mRlTop.getHeight())
                            .show(getFragmentManager(), "");
                }
            });
        }
    }

    /**
     * Two lists are set up here: a vertical page indicator and a 4-column backpack grid. Both
     * adapters hold the live lists that requestSuccess fills later.
     */
    private void initBackpackAdapter() {
        mIndicatorAdapter = new HnRecyclerIndicatorAdapter(mIndicatorList);

        mRecyclerBackpackIndicator.setLayoutManager(new HnLinearLayoutManager(getActivity(), HnLinearLayoutManager.VERTICAL, false));
        mRecyclerBackpackIndicator.setHasFixedSize(true);
        mRecyclerBackpackIndicator.setAdapter(mIndicatorAdapter);

        mBackpackManager = new HnGridLayoutManager(getActivity(), 4);
        mBackpackAdapter = new HnGiftBackpackAdapter(mBackpackPageLists);
        mRecyclerBackpack.setLayoutManager(mBackpackManager);
        mRecyclerBackpack.setHasFixedSize(true);
        mRecyclerBackpack.setAdapter(mBackpackAdapter);
        mGiftBiz.getGiftBackpack(mInRoom, mRoomOrPostId, true);

        // This keeps the page indicator in step with the backpack grid. At the top it marks the
        // first page, at the bottom the last, and anywhere between the page of the first visible
        // item.
        mRecyclerBackpack.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (!mNeedIndicator) {
                    return;
                }
                if (!recyclerView.canScrollVertically(-1)) {
                    mRecyclerBackpackIndicator.smoothScrollToPosition(0);
                    mIndicatorAdapter.setSelectItem(1);
                } else if (!recyclerView.canScrollVertically(1)) {
                    mRecyclerBackpackIndicator.smoothScrollToPosition(mIndicatorAdapter.getDefItemCount() - 1);
                    mIndicatorAdapter.setSelectItem(mIndicatorAdapter.getDefItemCount());
                } else {
                    // The +1 makes the position 1-based before rounding up by pages. For example,
                    // first visible position 15 gives index 16, then 16/8 = 2 with no remainder,
                    // so page 2; position 16 gives 17, then 2 + 1 = 3.
                    int index = mBackpackManager.findFirstVisibleItemPosition() + 1;
                    // findFirstVisibleItemPosition returns -1 when nothing is laid out, which
                    // makes index 0 and skips the update.
                    if (index != 0) {
                        // one indicator per page of 8 backpack items
                        int itemPos = index / 8 + (index % 8 != 0 ? 1 : 0);
                        mRecyclerBackpackIndicator.smoothScrollToPosition(itemPos);
                        mIndicatorAdapter.setSelectItem(itemPos);
                    }
                }
            }
        });
        // The observer is bound to this fragment's lifecycle. It clears the selection and hint,
        // refreshes the scrawl option and asks for a fresh gift index with the second flag set.
        // The guard drops events arriving while the fragment is detached.
        EventChannel.instance.with("treasure_switch_gift")
                .observe(this, o -> {
                    if (!isAdded() || mActivity == null) {
                        return;
                    }
                    mSelectGift = null;
                    dismissWallPop();
                    showCanScrawl();
                    mGiftBiz.getGiftIndex(mInRoom, true);
                }, false);
    }

    /**
     * This returns false only when the current page's category id is "99". While titles are not
     * loaded yet or the index is out of range, it returns true, so the default display is coins.
     */
    private boolean isCoinGift() {
        if (null == mTitles || null == mViewPager || mTitles.size() <= mViewPager.getCurrentItem()
                || !"99".equals(mTitles.get(mViewPager.getCurrentItem()).getId()))
            return true;
        else
            return false;
    }

    /**
     * This refreshes the balance on return, for example from the recharge or task screens opened
     * by this dialog.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUserCoin(isCoinGift() ?
                HnUserControl.getInstance().getCoin() :
                HnUserControl.getInstance().getScore());
    }

    /**
     * The window is stretched to full width and height and anchored to the bottom. Any failure,
     * such as a missing dialog or window, is ignored and the default size is kept.
     */
    @Override
    public void onStart() {
        super.onStart();
        try {
            Window dialogWindow = getDialog().getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.BOTTOM;
            dialogWindow.setAttributes(lp);
        } catch (Exception e) {

        }

    }

    /**
     * Unbinding clears the bound view fields. This is why later callbacks check views for null, or
     * wrap them in try blocks, before touching them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    /**
     * The title and fragment lists are rebuilt on an io thread and then attached on the main
     * thread. Only the first category's fragment gets true as its second argument, because indexOf
     * returns 0 only for it.
     */
    @SuppressLint("CheckResult")
    private void initTab(List<HnGiftListModel.DBean.GiftBean> data) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {

                mTitles.clear();
                mFragments.clear();
                for (HnGiftListModel.DBean.GiftBean giftTab : data) {
                    HnTabCateBean tabCateBean = new HnTabCateBean(giftTab.getCategory_id(),
                            giftTab.getCategory_name());
                    mTitles.add(tabCateBean);
                    mFragments.add(HnGiftPagerFragment.newInstance(giftTab.getItems(),
                            data.indexOf(giftTab) == 0, giftTab.getCategory_id()));
                }
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        // Setting the limit to the fragment count keeps every category page alive
                        // instead of recreating pages as the user swipes.
                        mViewPager.setOffscreenPageLimit(mFragments.size());
                        // The child fragment manager is used because the pages are nested inside
                        // this dialog fragment.
                        mViewPager.setAdapter(new FragmentPagerListAdapter(getChildFragmentManager()));
                        mSlidTab.setViewPager(mViewPager);
                        mViewPager.setCurrentItem(0);
                        mSlidTab.setCurrentTab(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        throwable.printStackTrace();
                    }
                });

    }

    /**
     * Tapping a seat toggles its check and recounts recipients. For example, 3 seats with 2
     * checked give mSendUserNum 2 and select-all off; checking the third gives 3 and select-all
     * on. Any change hides the combo button and resets the count to 1.
     */
    private void initAdapterMic() {
        mRecyclerMic.setLayoutManager(new HnLinearLayoutManager(mActivity,
                HnLinearLayoutManager.HORIZONTAL, false));
        mMicAdapter = new HnRoomMicGiftAdapter(mMicData);
        mRecyclerMic.setAdapter(mMicAdapter);
        mMicAdapter.setOnItemClickListener((adapter, view, i) -> {
            // The index is checked against the list so a tap on a position beyond the seat list is
            // ignored.
            if (i >= mMicData.size()) {
                return;
            }
            mMicData.get(i).setCheck(!mMicData.get(i).isCheck());
            mSendUserNum = 0;
            boolean selectAll = true;
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean info : mMicData) {
                if (info.isCheck()) {
                    mSendUserNum++;
                } else {
                    selectAll = false;
                }
            }
            setDoubleViewGone();
            mDoubleHitNum = 1;
            mSelectAllMic = selectAll;
            tvMicAll.setSelected(mSelectAllMic);
            mMicAdapter.selectAllMic(mSelectAllMic);
        });
    }

    @OnClick({R.id.tvMicAll, R.id.mIvSelectNum, R.id.mTvToRecharge, R.id.mTvCoin, R.id.mTvSend, R.id.mLlDoubleHit, R.id.mRlTop, R.id.mTvToSendAll, R.id.mTvBackpack})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.mTvSend:
                // A disabled-login account is sent to the bind-phone prompt instead of sending.
                if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                    BindPhoneDialogLauncher.showFromFragment(this);
                    return;
                }
                sendGift();
                break;
            case R.id.mIvSelectNum:
                // The arrow turns to point up while the popup opens. The popup's dismiss listener
                // turns it back.
                rotateIcon(true);
                showPopWindow(view);
                break;
            case R.id.mTvCoin:
            // These open the recharge screen for coin categories, or the sign-in and task screen
            // for point categories.
            case R.id.mTvToRecharge:
                if (isCoinGift()) {
                    RechargeMviActivity.launch(mActivity);
                } else {
                    mActivity.startActivity(new Intent(mActivity, HnMineSignAndTaskActivity.class));
                }
                break;
            // This flips select-all for every seat. The recipient count becomes the seat count or
            // 0, and any running combo is closed.
            case R.id.tvMicAll:
                if (mMicData.size() < 0) {
                    return;
                }
                mSelectAllMic = !mSelectAllMic;
                mDoubleHitNum = 1;
                setDoubleViewGone();

                if (mSelectAllMic) {
                    mSendUserNum = mMicData.size();
                    for (int i = 0; i < mMicData.size(); i++) {
                        mMicData.get(i).setCheck(true);
                    }
                } else {
                    mSendUserNum = 0;
                    for (int i = 0; i < mMicData.size(); i++) {
                        mMicData.get(i).setCheck(false);
                    }
                }
                tvMicAll.setSelected(mSelectAllMic);
                mMicAdapter.selectAllMic(mSelectAllMic);
                break;
            // The combo tap validates again, then sends one more batch with lastFlag false and
            // restarts the 2-second window. Affordability uses price × mSendNum without the
            // recipient count, because sendGift offers the combo only when mSendUserNum is 1.
            case R.id.mLlDoubleHit: {
                try {
                    if (mDoubleAnim == null) {
                        initAnimation(getActivity());
                    }
                    mLlDoubleHit.startAnimation(mDoubleAnim);
                    if (mSendNum == 0) {
                        mSendNum = 1;
                    }
                    if (-1 == NetworkUtil.getNetworkType(mActivity)) {
                        ToastUtils.showToastResource(R.string.gift_network_disconnected);
                        return;
                    }
                    if (null == mSelectGift || TextUtils.isEmpty(mSelectGift.getGiftId())) {
                        ToastUtils.showToastResource(R.string.please_select_gift);
                        return;
                    }
                    if (mSelectGift.isBackpack()) {
                        if (TextUtils.isEmpty(mSelectGift.getBackGiftNum()) ||
                                mSendNum > Integer.parseInt(mSelectGift.getBackGiftNum())) {
                            ToastUtils.showToastResource(R.string.gift_backpack_insufficient);
                            return;
                        }
                    } else {
                        if (!isSendCoinGift()) {
                            if (!HnUserControl.getInstance().canAffordScore("" + (Double.parseDouble(mSelectGift.getGiftScore()) * mSendNum))) {
                                ToastUtils.showToastResource(R.string.user_score_not_enough);
                                return;
                            }
                        } else {
                            if (!HnUserControl.getInstance().canAffordCoin("" + (Double.parseDouble(mSelectGift.getGiftCoin()) * mSendNum))) {
                                ToastUtils.showToastText(getString(R.string.gift_coin_insufficient, HnAppConfigUtil.getDefaultCoinName()));
                                return;
                            }
                        }
                    }
                    // The previous window is cancelled before a new one starts. Otherwise its
                    // onFinish would fire mid-combo and close the dialog.
                    if (null != mTimeCount) {
                        mTimeCount.cancel();
                    }
                    mLlDoubleHit.setBackgroundResource(R.drawable.icon_gift_double_click);
                    toSendGift(false);
                    mTvDoubleHit.setVisibility(View.VISIBLE);
                    mDoubleHitNum++;
                    mTvDoubleHit.setText("" + mDoubleHitNum);
                    mTimeCount = new TimeCount(TIMER_LONG, TIMER_INTERVAL);
                    mTimeCount.start();
                } catch (Exception e) {
                }
                break;
            }
            case R.id.mRlTop:
                // When the scrawl option is visible and a gift is chosen, the scrawl dialog opens,
                // with seats passed only in mic mode. The gift panel closes in every case, so a
                // tap on this top area always dismisses it.
                if (mTvToScrawl.getVisibility() == View.VISIBLE) {
                    if (null == mSelectGift) {
                        dialogDismiss();
                        return;
                    }
                    if (SendRoomMic.equals(mSendType)) {
                        HnGiftScrawlDialog.newInstance(mRoomOrPostId, mUserId, mUserName, mUserAvater,
                                mMicData, mSendType, false, mSelectGift.getGiftId())
                                .show(mActivity.getSupportFragmentManager(), "giftScrawl");
                    } else
                        HnGiftScrawlDialog.newInstance(mRoomOrPostId, mUserId, mUserName, mUserAvater,
                                null, mSendType, false, mSelectGift.getGiftId())
                                .show(mActivity.getSupportFragmentManager(), "giftScrawl");
                }
                dialogDismiss();

                break;
            case R.id.mTvBackpack:
                // Tapping the backpack while it is already shown does nothing.
                if (mTvBackpack.isSelected()) {
                    return;
                }

                if (null != mSelectGift) {
                    // The previous highlight is cleared where it lives. A backpack selection is
                    // cleared in the grid adapter, while a tab selection is cleared by posting a
                    // "clearSelect" EventBusBean for the page fragments to handle.
                    if (mSelectGift.isBackpack()) {
                        if (mBackpackAdapter != null) {
                            mBackpackAdapter.clearSelected(mSelectGift.getGiftId());
                        }
                    } else {
                        EventBus.getDefault().post(new EventBusBean(0, "clearSelect", ""));
                    }
                }

                changeShowBackpack(true);

                mSelectGift = null;
                dismissWallPop();
                mTvBackpack.setSelected(true);
                mSlidTab.setTextSelectColor(ColorUtils.getColor(mActivity, R.color.comm_text_color_white_t60));
                mSlidTab.setIndicatorColor(ColorUtils.getColor(mActivity, R.color.transparent));
                // The loading layout holds the backpack grid, so hiding the pager and showing it
                // switches the panel to the backpack.
                mViewPager.setVisibility(View.GONE);
                mLoadingLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.mTvToSendAll:
                // When the one-key send dialog reports "send", the backpack counts are updated and
                // success is forwarded to the listener. Any other callback tag closes this panel.
                HnGiftOneKeySendDialog.newInstance(mUserName, mUserId, mUserAvater, mRoomOrPostId,
                        mSendType, mPublicChat, mInRoom, true)
                        .setCallBack(new DialogCallback() {
                            @Override
                            public void callBack(String from, String to, Object object) {
                                if ("send".equals(from)) {
                                    HnSendGiftModel model = (HnSendGiftModel) object;
                                    if (mBackpackAdapter != null && model.getD() != null) {
                                        mBackpackAdapter.updateSelected(model.getD().getGift_id(), model.getD().getItem_number());
                                    }
                                    LogFacade.logInfo("[Live]-gift", "send ok giftId=" + model.getD().getGift_id());
                                    if (mSendListener != null) {
                                        mSendListener.onSuccess(new HnGiftSendSucceccBean(model.getD().getGift_id(),
                                                model.getD().getGift_name(),
                                                model.getD().getGift_logo(),
                                                model.getD().getGift_number(),
                                                model.getD().getRich_exp(),
                                                model.getD().getCharm_exp(),
                                                model.getD().getGift_source()));
                                    }
                                } else {
                                    dialogDismiss();
                                }
                            }
                        })
                        .show(getChildFragmentManager());
                break;
        }
    }

    /**
     * This unregisters from EventBus, pairing with the registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The hint banner is part of this dialog's layout, so it is hidden whenever the dialog goes
     * away.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        dismissWallPop();
    }

    /**
     * Only event code 21 has an effect: it closes the panel. Every other code is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void onBaseModelReceive(BaseModelEvent event) {
        if (event == null) {
            return;
        }

        switch (event.getCode()) {
            case 21:
                dialogDismiss();
                break;
            default:
                break;
        }
    }

    /**
     * A new pick resets the combo: the timer is cancelled, the combo button is hidden, the count
     * returns to 1 and the send button comes back. The backpack highlight then moves from the old
     * gift to the new one. Any exception in this handler is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEventHandle(HnGiftEvent giftEvent) {
        try {
            if (null != mTimeCount) {
                mTimeCount.cancel();
                mTimeCount = null;
            }

            if (null != mLlDoubleHit && mLlDoubleHit.getVisibility() == View.VISIBLE) {
                setDoubleViewGone();
            }
            mDoubleHitNum = 1;
            if (null != mTvSend && mTvSend.getVisibility() == View.GONE) {
                mTvSend.setVisibility(View.VISIBLE);
            }

            if (null != mSelectGift && mSelectGift.isBackpack()) {
                if (null != mBackpackAdapter) {
                    mBackpackAdapter.clearSelected(mSelectGift.getGiftId());
                }
            }

            if (giftEvent.isBackpack() && null != mBackpackAdapter) {
                mBackpackAdapter.updateSelected(giftEvent.getGiftId());
            }

            mSelectGift = giftEvent;
            // A red packet pick opens the room red packet screen with the seat count as a string
            // when in a room. Otherwise it opens the private one for the current recipient. Either
            // way the panel closes.
            if (RedpacketId.equals(mSelectGift.getGiftId())) {
                if (mInRoom) {
                    LyRedpacketSendActivity.companion.start(mActivity, mRoomOrPostId, "" + mMicData.size());
                } else {
                    LyRedpackSendPriActivity.launcher.start(mActivity, mUserId, mUserName, mUserAvater);
                }
                dialogDismiss();
            } else {
                showCanScrawl();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Events of type "relation" are ignored entirely, as is every event in community mode.
     * Otherwise the hint is hidden when not shown or when its text is "0", and displayed in all
     * other cases.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftWallEvent(HnGiftWallEvent giftWallEvent) {
        if (null == giftWallEvent) return;
        if (!"relation".equals(giftWallEvent.getType())) {
            if (SendUserCommunity.equals(mSendType)) return;
            if (!giftWallEvent.isShow() || "0".equals(giftWallEvent.getHint())) {
                dismissWallPop();
            } else {
                showWallPopWindow(giftWallEvent.getHint(), giftWallEvent.getUrl(), giftWallEvent.getType(), giftWallEvent.getTitle_gift_logo());
            }
        }
    }

    /**
     * The send-all button is always hidden. The balance and recharge row is hidden only while the
     * backpack is shown outside mic mode.
     */
    private void changeShowBackpack(boolean show) {
        mTvToSendAll.setVisibility(View.GONE);
        if (show && !SendRoomMic.equals(mSendType)) {
            mTvCoin.setVisibility(View.GONE);
            mTvToRecharge.setVisibility(View.GONE);
        } else {
            mTvCoin.setVisibility(View.VISIBLE);
            mTvToRecharge.setVisibility(View.VISIBLE);
        }
    }

    private void showWallPopWindow(String hint, final String url, final String type, String icon) {

        // This returns early when the activity is gone or the hint views have been cleared by
        // unbinding.
        if (null == mActivity
                || null == getActivity()
                || null == rlHintRoot
                || null == tvHintText
                || null == tvQuestion
                || null == fivGiftLogo) return;
        dismissWallPop();
        rlHintRoot.setVisibility(View.VISIBLE);
        // The question mark and its background variant appear only when a rule url exists. The
        // gift icon appears only when one is given.
        tvQuestion.setVisibility(TextUtils.isEmpty(url) ? View.GONE : View.VISIBLE);
        fivGiftLogo.setVisibility(TextUtils.isEmpty(icon) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(icon)) {
            FrescoLoader.loadSizedImage(fivGiftLogo, icon);
        }
        // Repeated taps within 1000 ms are ignored. The lambda returns null because the listener
        // is a Kotlin function that returns Unit.
        ViewExtKt.setDebouncedClickListener(tvQuestion, 1000L, view -> {
            if (!TextUtils.isEmpty(url)) {
                HnBoxRuleDialog.newInstance(url)
                        .show(getChildFragmentManager(), "howPlay");
            }
            return null;
        });
        if (TextUtils.isEmpty(url)) {
            rlHintRoot.setBackgroundResource(R.drawable.icon_gift_hint_bg);
        } else {
            rlHintRoot.setBackgroundResource(R.drawable.icon_gift_hint_bg_with_question);
        }
        // Wall hints are formatted into the wall_show_day string. Treasure hints and every other
        // type show the text unchanged.
        if (GIFT_Treasure.equals(type)) {
            tvHintText.setText(hint);
        } else if (GIFT_Wall.equals(type)) {
            tvHintText.setText(String.format(AppUtils.getStringById(R.string.wall_show_day), hint));
        } else {
            tvHintText.setText(hint);
        }
    }

    /**
     * The try block absorbs the null views left after unbinding, since onDismiss can call this
     * once the view is destroyed.
     */
    public void dismissWallPop() {
        try {
            tvHintText.setText("");
            rlHintRoot.setVisibility(View.GONE);
        } catch (Exception e) {

        }
    }

    /**
     * The popup is created once and reused. Each opening marks the current quantity through
     * resetType. A pick writes both mSendNum and the field, and the field's watcher then parses
     * the same value again.
     */
    private void showPopWindow(View view) {
        if (null == mNumPopWindow) {
            mNumPopWindow = new HnGiftSendNumPopWindow(getActivity(), mSendNum);
            mNumPopWindow.setOnItemClickListener(new HnGiftSendNumPopWindow.OnItemClickListener() {
                @Override
                public void itemClick(int postion) {
                    mSendNum = postion;
                    if (null != mTvSendNum)
                        mTvSendNum.setText("" + postion);
                }
            });
            mNumPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    rotateIcon(false);
                }
            });
        }
        mNumPopWindow.resetType(mSendNum);
        // mLlPer's measured height is passed to showUp along with the anchor view.
        mNumPopWindow.showUp(view, mLlPer.getMeasuredHeight());
    }

    /**
     * This shows nothing while this dialog is already visible. It removes any earlier instance of
     * this fragment from the manager before showing, always under the tag GIFT_Gift whatever tag
     * is passed. Exceptions, such as showing after state is saved, are only printed.
     */
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (getDialog() == null || !getDialog().isShowing()) {
                FragmentTransaction ft = manager.beginTransaction();
                ft.remove(this).commit();
                super.show(manager, GIFT_Gift);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This countdown drives the combo window. When it expires without another tap, it fills the
     * ring, hides the combo button and closes the whole gift panel.
     */
    public class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            if (null != mProgressCircle)
                mProgressCircle.setPercent(1.0f);
            if (mTimeCount != null) {
                mTimeCount = null;
            }
            setDoubleViewGone();
            dialogDismiss();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // For example, with 1500 ms left the ring shows (2000 − 1500) / 2000 = 0.25.
            if (null != mProgressCircle)
                mProgressCircle.setPercent((float) (TIMER_LONG - millisUntilFinished) / TIMER_LONG);
        }
    }

    /**
     * The animation resource must have a scale animation as its root, or this cast throws.
     */
    private void initAnimation(Context mContext) {
        mDoubleAnim = (ScaleAnimation) AnimationUtils.loadAnimation(mContext, R.anim.gift_anim_once);
    }

    /**
     * Dismissing with state loss allowed works even after the activity has saved its state. The
     * call is skipped when the fragment is detached or the dialog is not showing.
     */
    private void dialogDismiss() {
        if (getActivity() == null) {
            return;
        }
        if (getDialog() != null && getDialog().isShowing()) {
            dismissAllowingStateLoss();
        }
    }

    /**
     * mGiftBiz calls this when a request starts. The send button is disabled and replaced by the
     * spinner until setSendButtonState(true) runs on a send result or combo end.
     */
    @Override
    public void requesting() {
        setSendButtonState(false);
    }

    @Override
    public void requestSuccess(String action, String typeFlag, Object object) {

        // Results that arrive after the activity is finishing are dropped.
        if (null == mActivity || mActivity.isFinishing()) {
            return;
        }
        if ("GiftData".equals(action)) {
            if (mGiftBiz == null) {
                return;
            }
            if (getActivity() == null) {
                return;
            }
            HnGiftListModel itemData = (HnGiftListModel) object;
            if (null != itemData.getD().getGift()) {
                // The whole data block is cached under the key onViewCreated reads, so the next
                // opening can show tabs at once.
                Hawk.put("gift_list_data", itemData.getD());
                // A "Y" typeFlag hands the first category to the first page fragment instead of
                // rebuilding the tabs.
                if ("Y".equals(typeFlag)) {
                    if (!mFragments.isEmpty() && !itemData.getD().getGift().isEmpty()) {
                        mFragments.get(0).changeSwitchTreasure(itemData.getD().getGift().get(0));
                    }
                } else {
                    if (mGetServerData) {
                        initTab(itemData.getD().getGift());
                    }
                }
            }
            // Empty balance strings leave the stored balance unchanged.
            if (!TextUtils.isEmpty(itemData.getD().getUser_coin())) {
                HnUserControl.getInstance().setUserCoin(itemData.getD().getUser_coin());
            }
            if (!TextUtils.isEmpty(itemData.getD().getUser_score())) {
                HnUserControl.getInstance().setScore(itemData.getD().getUser_score());
            }
            setUserCoin(isCoinGift() ?
                    HnUserControl.getInstance().getCoin() :
                    HnUserControl.getInstance().getScore());
        }
        // A successful send re-enables the button and refreshes the balances. It then notifies the
        // listener and opens a reward dialog when the response carries a non-empty reward list.
        if ("GiftSend".equals(action)) {
            setSendButtonState(true);
            HnSendGiftModel sendModel = (HnSendGiftModel) object;
            if (null != sendModel && null != sendModel.getD()) {
                if (!TextUtils.isEmpty(sendModel.getD().getUser_coin())) {
                    HnUserControl.getInstance().setUserCoin(sendModel.getD().getUser_coin());
                }
                if (!TextUtils.isEmpty(sendModel.getD().getUser_score())) {
                    HnUserControl.getInstance().setScore(sendModel.getD().getUser_score());
                }
                setUserCoin(isCoinGift() ?
                        HnUserControl.getInstance().getCoin() :
                        HnUserControl.getInstance().getScore());

                if (null != mSendListener) {
                    mSendListener.onSuccess(new HnGiftSendSucceccBean(sendModel.getD().getGift_id(),
                            sendModel.getD().getGift_name(),
                            sendModel.getD().getGift_logo(),
                            sendModel.getD().getGift_number(),
                            sendModel.getD().getRich_exp(),
                            sendModel.getD().getCharm_exp(),
                            sendModel.getD().getGift_source()));
                }

                if (null != sendModel.getD().getReward_list() && sendModel.getD().getReward_list().size() > 0) {
                    HnGiftActivityDialog.newInstance(sendModel.getD().getReward_list(),
                            sendModel.getD().getTitle_img_url(),
                            sendModel.getD().getBtn_img_url(),
                            sendModel.getD().getBtn_href())
                            .show(mActivity.getSupportFragmentManager(), "");
                }
            }

            // A "Y" typeFlag on a successful send closes the panel. Otherwise it stays open for
            // further sends.
            if ("Y".equals(typeFlag)) {
                dialogDismiss();
            }
        }
        if ("GiftBackpack".equals(action)) {
            if (getActivity() == null) {
                return;
            }
            HnGiftBackpackModel backpackModel = (HnGiftBackpackModel) object;
            // The response is ignored while the fragment is hidden or detached.
            if (isHidden() || !isAdded()) {
                return;
            }
            if (null != backpackModel.getD() &&
                    null != backpackModel.getD().getList() &&
                    backpackModel.getD().getList().size() > 0) {
                showBackpackEmpty(false);
                mBackpackPageLists.clear();
                mBackpackPageLists.addAll(backpackModel.getD().getList());
                // With the mFreeGiftPacketPopShow argument set, a non-empty backpack switches the
                // panel to the backpack by simulating a tap on its tab.
                if (null != mTvBackpack && getArguments().getBoolean("mFreeGiftPacketPopShow", false)) {
                    mTvBackpack.performClick();
                    changeShowBackpack(true);
                }
            } else {
                showBackpackEmpty(true);
            }
            if (mBackpackAdapter.getDefItemCount() <= 8) {
                mNeedIndicator = false;
                mRecyclerBackpackIndicator.setVisibility(View.GONE);
            } else {
                mNeedIndicator = true;
                mRecyclerBackpackIndicator.setVisibility(View.VISIBLE);
                // The indicator count is the number of pages of 8, rounded up. For example, 17
                // items give 17/8 = 2 plus 1 for the remainder, so 3 pages.
                int indicatorCount = mBackpackAdapter.getDefItemCount() / 8;
                if (mBackpackAdapter.getDefItemCount() % 8 != 0) {
                    indicatorCount++;
                }
                for (int i = 0; i < indicatorCount; i++) {
                    mIndicatorList.add(String.valueOf(i + 1));
                }
                mIndicatorAdapter.setSelectItem(0);
            }
        }
        if ("GiftSendBackpack".equals(action)) {
            setSendButtonState(true);
            HnSendGiftModel sendModel = (HnSendGiftModel) object;
            if (null != sendModel && null != sendModel.getD()) {
                // The remaining count is written both to the grid and to the selected gift. This
                // lets the next send or combo tap compare against the new number.
                if (null != mBackpackAdapter && null != sendModel.getD()) {
                    mBackpackAdapter.updateSelected(sendModel.getD().getGift_id(), sendModel.getD().getItem_number());
                }
                if (null != mSelectGift && mSelectGift.isBackpack()) {
                    mSelectGift.setBackGiftNum(sendModel.getD().getItem_number());
                }
                LogFacade.logInfo("[Live]-gift", "send ok giftId=" + sendModel.getD().getGift_id());
                if (null != mSendListener) {
                    mSendListener.onSuccess(new HnGiftSendSucceccBean(sendModel.getD().getGift_id(),
                            sendModel.getD().getGift_name(),
                            sendModel.getD().getGift_logo(),
                            sendModel.getD().getGift_number(),
                            sendModel.getD().getRich_exp(),
                            sendModel.getD().getCharm_exp(),
                            sendModel.getD().getGift_source()));
                }

                if (null != sendModel.getD().getReward_list() && sendModel.getD().getReward_list().size() > 0) {
                    HnGiftActivityDialog.newInstance(sendModel.getD().getReward_list(),
                            sendModel.getD().getTitle_img_url(),
                            sendModel.getD().getBtn_img_url(),
                            sendModel.getD().getBtn_href())
                            .show(mActivity.getSupportFragmentManager(), "");
                }
            }
            if ("Y".equals(typeFlag)) {
                dialogDismiss();
            }
        }
    }

    /**
     * Results arriving after the fragment is detached are ignored.
     */
    @Override
    public void requestFail(String action, int errCode, String message) {
        if (getActivity() == null) {
            return;
        }
        if ("GiftData".equals(action)) {
            ToastUtils.showToast(message);
        }
        if ("GiftSend".equals(action)) {
            setSendButtonState(true);
            // One combo step is taken back. Error code 10027 opens the recharge prompt and 10064
            // the points prompt; any other code shows the server message.
            mDoubleHitNum--;
            if (10027 == errCode) {
                toRecharge();
            } else if (10064 == errCode) {
                toGetIntegral();
            } else {
                ToastUtils.showToast(message);
            }
            setUserCoin(isCoinGift() ?
                    HnUserControl.getInstance().getCoin() :
                    HnUserControl.getInstance().getScore());
        }
        if ("GiftSendBackpack".equals(action)) {
            mDoubleHitNum--;
            setSendButtonState(true);
            ToastUtils.showToastText(message);
            setUserCoin(isCoinGift() ?
                    HnUserControl.getInstance().getCoin() :
                    HnUserControl.getInstance().getScore());
        }
        if ("GiftBackpack".equals(action)) {
            showBackpackEmpty(true);
        }
    }

    /**
     * This returns the given list when it is non-empty, and null for a null or empty list. isCoin
     * is not read.
     */
    public List<HnGiftListModel.DBean.GiftBean.ItemsBean> setPaging(List<HnGiftListModel.DBean.GiftBean.ItemsBean> itemData, boolean isCoin) {
        if (null != itemData && !itemData.isEmpty()) {
            return itemData;
        }
        return null;
    }

    /**
     * Checks run in this order: attached, quantity at least 1, network present, gift chosen, wall
     * routing, then stock or balance. Any exception, such as an unparsable price, ends the send
     * silently.
     */
    private void sendGift() {
        try {
            if (getActivity() == null) {
                return;
            }
            if (mSendNum == 0) {
                mSendNum = 1;
            }
            if (-1 == NetworkUtil.getNetworkType(mActivity)) {
                ToastUtils.showToastResource(R.string.gift_network_disconnected);
                return;
            }
            if (null == mSelectGift || TextUtils.isEmpty(mSelectGift.getGiftId())) {
                ToastUtils.showToastResource(R.string.please_select_gift);
                return;
            }
            // Outside community mode, wall gifts go to the listener's onWall when one is set,
            // otherwise to a wall dialog. The panel closes either way.
            if (!SendUserCommunity.equals(mSendType) && mSelectGift.isGiftWallFlg()) {
                if (null != mSendListener) {
                    mSendListener.onWall(mRoomOrPostId, mUserId, mUserName, mUserAvater,
                            mMicData, mSendType, mPublicChat, mInRoom,
                            mSelectGift);
                } else {
                    HnGiftWallDialog.newInstance(mRoomOrPostId, mUserId, mUserName, mUserAvater,
                            mMicData, mSendType, mPublicChat, mInRoom,
                            mSelectGift)
                            .show(mActivity.getSupportFragmentManager(), "");
                }
                dialogDismiss();
            } else {
                if (mSelectGift.isBackpack()) {
                    // The backpack must hold the quantity times the recipients. For example, 5
                    // owned with quantity 3 for 2 recipients needs 6, so it is refused.
                    if (TextUtils.isEmpty(mSelectGift.getBackGiftNum()) ||
                            (mSendNum * mSendUserNum) > Integer.parseInt(mSelectGift.getBackGiftNum())) {
                        ToastUtils.showToastResource(R.string.gift_backpack_not_enough);
                        return;
                    }
                } else {
                    if (!isSendCoinGift()) {
                        // The cost is built as a string from doubles. For example, price 10 ×
                        // quantity 3 × 2 recipients gives "60.0", which is passed to the
                        // affordability check.
                        if (!HnUserControl.getInstance().canAffordScore(
                                "" + (Double.parseDouble(mSelectGift.getGiftScore()) * mSendNum * mSendUserNum))) {
                            toGetIntegral();
                            return;
                        }
                    } else {
                        if (!HnUserControl.getInstance().canAffordCoin(
                                "" + (Double.parseDouble(mSelectGift.getGiftCoin()) * mSendNum * mSendUserNum))) {
                            toRecharge();
                            return;
                        }
                    }

                }

                // The combo is offered only for one recipient and a gift allowed to repeat. The
                // first batch goes out with lastFlag false and the send button gives way to the
                // combo button with its 2-second window. Every other send is a single batch with
                // lastFlag true.
                if (mSendUserNum == 1 && mSelectGift.isCanDouble()) {
                    if (null != mTimeCount) {
                        mTimeCount.cancel();
                    }
                    toSendGift(false);
                    mTvSend.setVisibility(View.INVISIBLE);
                    mLlDoubleHit.setVisibility(View.VISIBLE);
                    if (mDoubleAnim == null) {
                        initAnimation(getActivity());
                    }
                    mLlDoubleHit.setBackgroundResource(R.drawable.icon_gift_double_click_first);
                    mLlDoubleHit.startAnimation(mDoubleAnim);
                    mTvDoubleHit.setText("" + mDoubleHitNum);
                    mTimeCount = new TimeCount(TIMER_LONG, TIMER_INTERVAL);
                    mTimeCount.start();
                } else {
                    toSendGift(true);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * This routes by send type. Community sends pass the post id with no recipient, room-user
     * sends pass room and user, and mic sends pass comma-joined seat user ids. Any other type
     * passes a null room with mUserId.
     */
    private void toSendGift(boolean lastFlag) {
        if (null == mSelectGift) {
            return;
        }
        if (SendUserCommunity.equals(mSendType)) {
            if (mSelectGift.isBackpack()) {
                mGiftBiz.sendGiftBackpack(mRoomOrPostId, mSelectGift.getGiftBackpackId(), null,
                        mSendNum, mSendType, mPublicChat, lastFlag, mSelectGift.getGiftType(),
                        mSelectGift.getGiftId(),
                        mSelectGift.getKnapsack_category());
            } else {
                mGiftBiz.sendGift(mRoomOrPostId, mSelectGift.getGiftId(), null, mSendNum,
                        mSendType, mPublicChat, mSelectGift.getGiftType(), lastFlag);
            }
        } else if (SendRoomUser.equals(mSendType)) {
            if (mSelectGift.isBackpack()) {
                mGiftBiz.sendGiftBackpack(mRoomOrPostId, mSelectGift.getGiftBackpackId(),
                        mUserId, mSendNum, mSendType, mPublicChat, lastFlag, mSelectGift.getGiftType(),
                        mSelectGift.getGiftId(),
                        mSelectGift.getKnapsack_category());
            } else {
                mGiftBiz.sendGift(mRoomOrPostId, mSelectGift.getGiftId(), mUserId, mSendNum,
                        mSendType, mPublicChat, mSelectGift.getGiftType(), lastFlag);
            }
        } else if (SendRoomMic.equals(mSendType)) {
            // The id list is rebuilt on every send. Select-all takes every seat regardless of its
            // check flag, and two checked seats are joined with a comma into one recipient string.
            mSelectUserId.clear();
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean info : mMicData) {
                if (mSelectAllMic || info.isCheck()) {
                    mSelectUserId.add(info.getUser_id());
                }
            }
            // With nobody chosen a toast is shown. If the room has no seats at all, the panel also
            // closes.
            if (mSelectUserId.size() == 0) {
                if (mMicData.size() != 0) {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.please_select_send_user));
                } else {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.please_select_send_no_user));
                    dialogDismiss();
                }
                return;
            }

            if (mSelectGift.isBackpack()) {
                mGiftBiz.sendGiftBackpack(mRoomOrPostId, mSelectGift.getGiftBackpackId(),
                        TextUtils.join(",", mSelectUserId), mSendNum, mSendType,
                        mPublicChat, lastFlag, mSelectGift.getGiftType(), mSelectGift.getGiftId(),
                        mSelectGift.getKnapsack_category());
            } else {
                mGiftBiz.sendGift(mRoomOrPostId, mSelectGift.getGiftId(),
                        TextUtils.join(",", mSelectUserId),
                        mSendNum, mSendType, mPublicChat,
                        mSelectGift.getGiftType(), lastFlag);
            }
        } else {
            if (mSelectGift.isBackpack()) {
                mGiftBiz.sendGiftBackpack(null, mSelectGift.getGiftBackpackId(),
                        mUserId, mSendNum, mSendType,
                        mPublicChat, lastFlag, mSelectGift.getGiftType(), mSelectGift.getGiftId(),
                        mSelectGift.getKnapsack_category());
            } else {
                mGiftBiz.sendGift(null, mSelectGift.getGiftId(), mUserId, mSendNum, mSendType,
                        mPublicChat, mSelectGift.getGiftType(), lastFlag);
            }
        }
    }

    /**
     * This goes by the selected gift's own integral flag, whereas isCoinGift goes by the current
     * tab. With no selection it answers coin.
     */
    private boolean isSendCoinGift() {
        return null == mSelectGift || !(mSelectGift.isIntegral());
    }

    /**
     * This shows the balance minus price × quantity, using points or coins per isCoinGift. Parse
     * errors leave the label as it was.
     */
    private void setDoubleHitCoin() {
        try {
            if (!isCoinGift()) {
                setUserCoin("" + (Double.parseDouble(HnUserControl.getInstance().getScore())
                        - Double.parseDouble(mSelectGift.getGiftScore()) * mSendNum));
            } else {
                setUserCoin("" + (Double.parseDouble(HnUserControl.getInstance().getCoin())
                        - Double.parseDouble(mSelectGift.getGiftCoin()) * mSendNum));
            }
        } catch (Exception e) {
        }
    }

    /**
     * The icon and button label follow the current tab via isCoinGift, not the passed value.
     * Points are shown as given, while coins go through DensityUtils.formatNumber.
     */
    private void setUserCoin(String coin) {
        if (getActivity() == null) {
            return;
        }
        if (mTvCoin == null) {
            return;
        }
        if (!isCoinGift()) {
            mTvCoin.setText(coin);
            mTvCoin.setLeftDrawable(R.drawable.icon_integral_small);
            mTvToRecharge.setText(R.string.gift_to_get_score);
        } else {
            mTvCoin.setText(DensityUtils.formatNumber(coin));
            mTvCoin.setLeftDrawable(R.drawable.icon_coin_48);
            mTvToRecharge.setText(R.string.gift_to_recharge);
        }
    }

    /**
     * Re-enabling also re-reads the quantity from the field, so mSendNum matches what the field
     * shows. A parse failure keeps the previous value.
     */
    private void setSendButtonState(boolean flag) {
        if (getActivity() == null) {
            return;
        }
        if (mTvSend != null) {
            mTvSend.setText(flag ? (getString(R.string.gift_send)) : "");
            mTvSend.setEnabled(flag);
        }
        if (mProgressLoading != null) {
            mProgressLoading.setVisibility(flag ? View.GONE : View.VISIBLE);
        }
        if (flag) {
            try {
                if (mTvSendNum != null) {
                    mSendNum = Long.parseLong(mTvSendNum.getText().toString());
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Only the right button acts, opening the recharge screen. The coin name comes from the cached
     * config, and showIfNotShowing prevents a second copy of the prompt.
     */
    private void toRecharge() {
        CommDialog.create(mActivity)
                .showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        RechargeMviActivity.launch(mActivity);
                    }
                })
                .setOutsideCancelable(false)
                .setMessage(String.format(AppUtils.getStringById(R.string.user_coin_not_send_gift_to_recharge),
                        HnAppConfigUtil.getConfigPreferCache().getCoin_name()))
                .setRightText(AppUtils.getStringById(R.string.go_to_recharge))
                .showIfNotShowing();
    }

    /**
     * The right button opens the sign-in and task screen; the left one only closes the prompt.
     */
    private void toGetIntegral() {
        CommDialog.create(mActivity)
                .showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        mActivity.startActivity(new Intent(mActivity, HnMineSignAndTaskActivity.class));
                    }
                })
                .setOutsideCancelable(false)
                .setMessage(AppUtils.getStringById(R.string.user_score_not_send_gift_to_recharge))
                .setRightText(AppUtils.getStringById(R.string.go_to_get_score))
                .showIfNotShowing();
    }

    /**
     * The work is posted to the pager's queue, so it runs on the main thread even when called from
     * the timer. It also restores and enables the send button.
     */
    private void setDoubleViewGone() {
        if (null == mViewPager) {
            return;
        }
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                if (null != mLlDoubleHit) {
                    mLlDoubleHit.clearAnimation();
                    mLlDoubleHit.setVisibility(View.GONE);
                }
                if (null != mTvDoubleHit) {
                    mTvDoubleHit.setVisibility(View.GONE);
                }
                if (null != mTvSend) {
                    mTvSend.setVisibility(View.VISIBLE);
                }
                setSendButtonState(true);
            }
        });

    }

    /**
     * This returns this so the call can be chained after newInstance and before show.
     */
    public HnGiftDialog setOnSendGiftListener(HnOnSendGiftListener listener) {
        mSendListener = listener;
        return this;
    }

    /**
     * Scrawling is offered only in a room, for a non-backpack gift with the draw flag. The top
     * area is then tinted translucent black; in every other case it is transparent.
     */
    private void showCanScrawl() {
        if (mInRoom &&
                null != mSelectGift &&
                !mSelectGift.isBackpack() &&
                mSelectGift.isGiftDrawFlg()) {
            mRlTop.setBackgroundColor(0x33000000);
            mTvToScrawl.setVisibility(View.VISIBLE);
        } else {
            mRlTop.setBackgroundColor(Color.TRANSPARENT);
            mTvToScrawl.setVisibility(View.GONE);
        }
    }

    /**
     * The loading layout's Empty status shows the backpack-empty text set in onViewCreated. The
     * Success status shows the grid.
     */
    private void showBackpackEmpty(boolean empty) {
        if (null == mLoadingLayout) {
            return;
        }
        if (empty) {
            mLoadingLayout.setStatus(HnLoadingLayout.Empty, mLoadingLayout);
        } else {
            mLoadingLayout.setStatus(HnLoadingLayout.Success, mLoadingLayout);
        }
    }

    /**
     * Opening turns the arrow 0→180 and fill-after keeps it flipped. Closing turns it 180→360 and
     * then clears the animation so the icon returns to its plain state.
     */
    private synchronized void rotateIcon(boolean isClicked) {
        RotateAnimation rotateAnim;
        if (isClicked) {
            rotateAnim = new RotateAnimation(0f, 180f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            rotateAnim = new RotateAnimation(180f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }
        rotateAnim.setRepeatCount(0);
        rotateAnim.setDuration(200);
        rotateAnim.setFillAfter(true);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (null != mIvSelectNum && !isClicked) {
                    mIvSelectNum.clearAnimation();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        if (null != mIvSelectNum) {
            mIvSelectNum.startAnimation(rotateAnim);
        }

    }

    /**
     * The adapter reads mTitles and mFragments live, so both must stay the same length. initTab
     * fills them together in one loop before setting the adapter.
     */
    public class FragmentPagerListAdapter extends androidx.fragment.app.FragmentPagerAdapter {
        public FragmentPagerListAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mTitles.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position).getName();
        }
    }

}
