/*
 * Lets the user draw a picture made of copies of one gift icon and send it as a single gift,
 * either to one room user or to chosen mic seats. onCreateView reads the arguments, sets up the
 * single-user header or the seat picker, and shows the gift pages from the Hawk cache, or from the
 * server through HnGiftBiz. A gift tap arrives as an HnGiftEvent on EventBus, and Glide loads its
 * icon into GraffitiDrawView. Every change to the drawn points reprices the drawing, and send
 * packs the points into JSON for HnGiftBiz. Results come back through the RequestCallback methods,
 * told apart by apiUrl, and a static sDialog holds the instance that newInstance, show and
 * dialogDismiss share.
 */
package com.bellenor.live.ui.gift.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.image.FrescoLoader;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hn.library.config.NetConstant;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.network.NetworkUtil;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.view.edit.HnSkinTextView;
import com.hn.library.view.indicator.CirclePageIndicator;
import com.orhanobut.hawk.Hawk;
import com.seldarel.bean.HnGiftScrawlSendBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnGiftListModel;
import com.seldarel.model.HnGiftScrawlModel;
import com.teamgame.top.R;
import com.bellenor.live.room.adapter.HnRoomMicGiftAdapter;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.gift.HnGiftBiz;
import com.bellenor.live.ui.gift.HnSendGiftModel;
import com.bellenor.live.ui.gift.adapter.HnGiftAdapter;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiDrawView;
import com.bellenor.live.ui.gift.biganim.scrawl.GraffitiPosition;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.DensityUtil;
import app.util.DensityUtils;
import app.util.ScreenUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

/**
 * Dialog fragment that is also the HnGiftBiz listener, so both server calls it starts report back
 * into requestSuccess, requestFail and requesting.
 */
public class HnGiftScrawlDialog extends AppCompatDialogFragment
        implements RequestCallback {
    /**
     * Edge length in dp of the gift bitmap drawn on the canvas; getGiftBitmap converts it to px
     * for both the Glide override and the target size.
     */
    public static final int ScrawlW_H = 36;
    private Activity mActivity;

    private Unbinder mUnbinder;
    /**
     * Shared instance: newInstance reuses it while it is non-null, and onDismiss and dialogDismiss
     * set it back to null.
     */
    private static HnGiftScrawlDialog sDialog;

    private HnGiftBiz mGiftBiz;

    //接收者id，名字，头像，房间号
    private String mUserId, mUserName, mUserAvater, mRoomOrPostId;

    //发送礼物数量
    private long mSendNum = 1;
    /**
     * Recipient count used by changePrice as the price multiplier and by sendGift as a guard; it
     * stays 1 for a single user and becomes the number of checked seats in mic mode.
     */
    private int mSendUserNum = 1;
    /**
     * Rebuilt from the seat list on every mic send and joined with commas for the request.
     */
    private List<String> mSelectUserId = new ArrayList<>();
    /**
     * Seat list from the "micSeat" argument; the select-all logic and the adapter both read and
     * change each seat's check flag here.
     */
    private List<TtEnterRoomMessageModel.DBean.RoomSeatBean> mMicData = new ArrayList<>();
    private HnRoomMicGiftAdapter mMicAdapter;

    /**
     * mGetServerData is true when no cached gift list was shown, so only then does the server
     * reply build the pages; otherwise the reply just refreshes the cache.
     */
    private boolean mSelectAllMic = false, mGetServerData = false;

    /**
     * Compared against "SendRoomMic" and "SendRoomUser"; the default is replaced by the "sendType"
     * argument in onCreateView.
     */
    private String mSendType = "SendUser", mSelectId;
    private ViewPagerAdapter mPagerAdapter;

    @BindView(R.id.mTvCoin)
    public HnSkinTextView mTvCoin;
    @BindView(R.id.mLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.mIndicatorBackpack)
    public CirclePageIndicator mIndicator;
    @BindView(R.id.mVpBackpack)
    public ViewPager mViewPager;

    @BindView(R.id.mTvSend)
    public TextView mTvSend;
    @BindView(R.id.mTvSelectAll)
    public TextView mTvSelectAll;
    @BindView(R.id.mViewSelect)
    public View mViewSelect;
    @BindView(R.id.mRecyclerMic)
    public RecyclerView mRecyclerMic;
    @BindView(R.id.mRlMic)
    public RelativeLayout mRlMic;
    @BindView(R.id.mLlUser)
    public LinearLayout mLlUser;
    @BindView(R.id.mTvUserName)
    public TextView mTvUserName;
    @BindView(R.id.mIvUserHead)
    public FrescoImageView mIvUserHead;

    @BindView(R.id.mTvNeedNum)
    public TextView mTvNeedNum;
    @BindView(R.id.mTvHint)
    public TextView mTvHint;
    @BindView(R.id.mTvToRecharge)
    public TextView mTvToRecharge;

    @BindView(R.id.mGraffitiDrawView)
    public GraffitiDrawView mGraffitiDrawView;

    /**
     * Gift currently used for drawing, set by initTab from the preselected id or by a gift tap
     * event.
     */
    private HnGiftEvent mSelectGift;
    //绘制的点，至少10个才可以发送
    private List<GraffitiPosition> mPoints = new ArrayList<>();
    //需花费礼物数
    private long mNeedPrice = 0;
    /**
     * One entry per drawn point, refilled on each send and serialized to JSON as the gift payload.
     */
    private List<HnGiftScrawlSendBean> mSendData = new ArrayList<>();
    /**
     * Pages of up to four gifts built by setPaging; it can become null for an empty list, which
     * getCount treats as zero pages.
     */
    private List<List<HnGiftListModel.DBean.GiftBean.ItemsBean>> mPageLists = new ArrayList<>();
    private Gson mGson;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The guard keeps a reused instance from registering twice, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setStyle(AppCompatDialogFragment.STYLE_NO_TITLE, R.style.BottomDialogTranslucent);
        mActivity = getActivity();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // getDialog() is non-null here because the fragment is shown as a dialog through show().
        getDialog().setCanceledOnTouchOutside(true);// 点击外部可取消
        mGiftBiz = new HnGiftBiz(mActivity);
        mGiftBiz.setListener(this);
        //解析数据
        mRoomOrPostId = getArguments().getString("roomOrPostId");
        mUserId = getArguments().getString("userId");
        mUserName = getArguments().getString("name");
        mUserAvater = getArguments().getString("avater");
        mSendType = getArguments().getString("sendType");
        mSelectId = getArguments().getString("giftId");
        // The static instance may be reused, so selection, seats and counts from an earlier show
        // are reset before the new arguments are applied.
        clearCacheData();

        View view = inflater.inflate(R.layout.dialog_gift_scrawl, container);
        mUnbinder = ButterKnife.bind(this, view);
        mLoadingLayout.setEmptyText("背包暂时没有礼物哦~");
        // Mic mode shows the seat picker and derives the recipient count from the seats already
        // checked.
        if ("SendRoomMic".equals(mSendType)) {
            ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> seat = getArguments().getParcelableArrayList("micSeat");
            if (seat != null)
                mMicData.addAll(seat);
            // Counting starts from zero. For example, with 3 seats of which 2 are checked, the
            // loop gives mSendUserNum 2 and select-all stays false.
            mSendUserNum = 0;
            mRlMic.setVisibility(View.VISIBLE);
            mLlUser.setVisibility(View.GONE);
            initAdapterMic();
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean bean : mMicData) {
                if (!bean.isCheck())
                    mSelectAllMic = false;
                else
                    mSendUserNum++;
            }
            // With an empty seat list, 0 equals 0, so select-all turns on although there is no one
            // to send to.
            if (mSendUserNum == mMicData.size())
                mSelectAllMic = true;
            mViewSelect.setVisibility(mSelectAllMic ? View.VISIBLE : View.GONE);
            mTvSelectAll.setBackgroundResource(mSelectAllMic ? R.drawable.shape_gift_mic_select : R.drawable.shape_gift_mic_unselect);
            mMicAdapter.selectAllMic(mSelectAllMic);
            // With no points drawn yet, this only updates the hint and the minimum-count text.
            changePrice();
        } else {
            mRlMic.setVisibility(View.GONE);
            mLlUser.setVisibility(View.VISIBLE);
            mTvUserName.setText(mUserName);
            FrescoLoader.loadImageWithHierarchy(mIvUserHead, mUserAvater);
        }
        setUserCoin(HnUserControl.getInstance().getCoin());
        // The cache key is the same one requestSuccess writes to. A cached list is shown at once,
        // and the server is still asked so the cache stays fresh.
        HnGiftScrawlModel.DBean wallBean = (HnGiftScrawlModel.DBean) Hawk.get("gift_list_scrawl_data");
        if (wallBean == null || wallBean.getList() == null || wallBean.getList().size() < 1) {
            mGetServerData = true;
            mGiftBiz.getScrawlGiftIndex();
        } else {
            mGetServerData = false;
            initTab(wallBean);
            mGiftBiz.getScrawlGiftIndex();
        }
        // Made visible again here because a send hides the canvas while its request runs.
        mGraffitiDrawView.setVisibility(View.VISIBLE);
        return view;
    }

    /**
     * 注册定制点回调
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The canvas reports the whole point list on each change; mPoints is replaced rather than
        // appended, then repriced. The returned null stands in for Kotlin's Unit from Java.
        mGraffitiDrawView.setOnPointsChanged(new Function1<ArrayList<GraffitiPosition>, Unit>() {
            @Override
            public Unit invoke(ArrayList<GraffitiPosition> positions) {
                mPoints.clear();
                mPoints.addAll(positions);
                changePrice();
                return null;
            }
        });
    }

    /**
     * Checks the gift whose id equals the "giftId" argument and makes it the drawing gift, then
     * pages the list into the pager. mSelectId is dereferenced, so that argument must not be null.
     * The bitmap is loaded with isSingle false because the pages are not built yet.
     */
    private void initTab(HnGiftScrawlModel.DBean bean) {
        for (HnGiftListModel.DBean.GiftBean.ItemsBean bean1 : bean.getList()) {
            if (mSelectId.equals(bean1.getGift_id())) {
                bean1.setCheck(true);
                if (mSelectGift == null)
                    mSelectGift = new HnGiftEvent();
                mSelectGift.setGiftCoin(bean1.getGift_coin());
                mSelectGift.setGiftId(bean1.getGift_id());
                mSelectGift.setGiftImage(bean1.getGift_logo());
                mSelectGift.setGiftName(bean1.getGift_name());
                mSelectGift.setBackpack(false);
                getGiftBitmap(false);
            }
        }
        showEmpty(false);
        mPageLists.clear();
        // setPaging returns null for an empty list, which leaves the adapter with zero pages.
        mPageLists = setPaging(bean.getList());
        // A new adapter is made each time so the pager rebuilds its pages from the new list.
        mPagerAdapter = new ViewPagerAdapter();
        mViewPager.setAdapter(mPagerAdapter);
        mIndicator.setViewPager(mViewPager);
        mIndicator.notifyDataSetChanged();
    }

    /**
     * Each page is a four-column grid RecyclerView with its own HnGiftAdapter over one sub-list of
     * mPageLists.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        /**
         * Remembers the pager container from the last instantiateItem; resetAll and updateSelected
         * walk only the pages attached to it at that moment.
         */
        private WeakReference<ViewGroup> containerRef;

        @Override
        public int getCount() {
            return mPageLists != null ? mPageLists.size() : 0;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page view itself is the key object returned by instantiateItem.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            containerRef = new WeakReference<>(container);
            // The layout root must be an HnMeaRecyclerView for this cast to hold.
            HnMeaRecyclerView pager = (HnMeaRecyclerView) LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_gift_list, null);
            pager.setLayoutManager(new GridLayoutManager(mActivity, 4));
            pager.setHasFixedSize(true);
            HnGiftAdapter pagerAdapter = new HnGiftAdapter(container.getContext(), mPageLists.get(position));
            pager.setAdapter(pagerAdapter);
            container.addView(pager);
            return pager;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        /**
         * Clears the given selection on every attached page. Each child is cast to a RecyclerView
         * holding an HnGiftAdapter.
         */
        public void resetAll(String selectId) {
            if (containerRef != null && containerRef.get() != null && containerRef.get().getChildCount() > 0) {
                for (int i = 0; i < containerRef.get().getChildCount(); i++) {
                    HnGiftAdapter pagerAdapter = (HnGiftAdapter) ((RecyclerView) containerRef.get().getChildAt(i)).getAdapter();
                    pagerAdapter.clearSelected(selectId);
                }
            }
        }

        /**
         * Marks the given gift id as selected on every attached page, so a gift on a page not yet
         * built is not marked by this call.
         */
        public void updateSelected(String selectId) {
            if (containerRef != null && containerRef.get() != null && containerRef.get().getChildCount() > 0) {
                for (int i = 0; i < containerRef.get().getChildCount(); i++) {
                    HnGiftAdapter pagerAdapter = (HnGiftAdapter) ((RecyclerView) containerRef.get().getChildAt(i)).getAdapter();
                    pagerAdapter.updateSelected(selectId);
                }
            }
        }
    }

    /**
     * Horizontal seat list; tapping a seat flips its check flag, then the recipient count,
     * select-all state and price are recomputed.
     */
    private void initAdapterMic() {
        mRecyclerMic.setLayoutManager(new HnLinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
        mMicAdapter = new HnRoomMicGiftAdapter(mMicData);
        mRecyclerMic.setAdapter(mMicAdapter);
        mMicAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Ignores taps on positions beyond the current seat data.
            if (position >= mMicData.size())
                return;
            mMicData.get(position).setCheck(!mMicData.get(position).isCheck());
            mSendUserNum = 0;
            // Select-all starts true and any unchecked seat clears it, so it is true only when
            // every seat is checked.
            mSelectAllMic = true;
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean bean : mMicData) {
                if (!bean.isCheck())
                    mSelectAllMic = false;
                else
                    mSendUserNum++;
            }
            mViewSelect.setVisibility(mSelectAllMic ? View.VISIBLE : View.GONE);
            mTvSelectAll.setBackgroundResource(mSelectAllMic ? R.drawable.shape_gift_mic_select : R.drawable.shape_gift_mic_unselect);
            mMicAdapter.selectAllMic(mSelectAllMic);
            changePrice();
        });
    }

    /**
     * Splits gifts into pages of four. For example, 10 gifts give 10 / 4 = 2 full pages plus a
     * remainder of 2, so 3 pages of 4, 4 and 2. The result is null when the input is null or
     * empty.
     */
    public List<List<HnGiftListModel.DBean.GiftBean.ItemsBean>> setPaging(List<HnGiftListModel.DBean.GiftBean.ItemsBean> strList) {
        if (strList == null || strList.size() <= 0)
            return null;
        int pageSize = 4;//每页数量
        int total = strList.size();//数据总数
        int pagesCount = total / pageSize;
        int lastPerCount = total % pageSize;
        if (lastPerCount != 0)
            pagesCount += 1;
        List<List<HnGiftListModel.DBean.GiftBean.ItemsBean>> mPagerList = new ArrayList<>();
        for (int currentPager = 0; currentPager < pagesCount; currentPager++) {
            mPagerList.add(currentPager, new ArrayList<>());
            // addAll copies each subList range into its own list, so the pages are not views
            // backed by the input list.
            mPagerList.get(currentPager).addAll(strList.subList(currentPager * pageSize, Math.min(pageSize * (currentPager + 1), total)));
        }
        if (mPagerList.size() == 0)
            mPagerList.add(new ArrayList<>());
        return mPagerList;
    }

    /**
     * One handler for the undo, clear, cancel, send, recharge and select-all controls, told apart
     * by view id.
     */
    @OnClick({R.id.mTvCancel, R.id.mTvSend, R.id.mTvToRecharge, R.id.mIvCheXiao, R.id.mIvDelete, R.id.mRlMicAll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //撤回
            case R.id.mIvCheXiao:
                mGraffitiDrawView.revocation();
                break;
            //清空
            case R.id.mIvDelete:
                mGraffitiDrawView.clear();
                break;
            // Toggles every seat at once: all flags are set and the count becomes the seat total,
            // or all flags are cleared and the count becomes 0. The price is then recomputed.
            case R.id.mRlMicAll: {
                if (mMicData.size() < 0)
                    return;
                mSelectAllMic = !mSelectAllMic;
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
                mViewSelect.setVisibility(mSelectAllMic ? View.VISIBLE : View.GONE);
                mTvSelectAll.setBackgroundResource(mSelectAllMic ? R.drawable.shape_gift_mic_select : R.drawable.shape_gift_mic_unselect);
                mMicAdapter.selectAllMic(mSelectAllMic);
                changePrice();
            }
            break;
            case R.id.mTvCancel:
                dialogDismiss();
                break;
            case R.id.mTvSend:
                //给麦上所有人或者给个人才可以发送
                sendGift();
                break;
            case R.id.mTvToRecharge:
                RechargeMviActivity.launch(mActivity);
                break;
        }
    }

    /**
     * Not-cancelable confirm dialog; the right button opens recharge, and the left button only
     * closes the dialog.
     */
    private void toRecharge() {
        CommDialog dialog = CommDialog.create(mActivity)
                .setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                    @Override
                    public void rightClick() {
                        RechargeMviActivity.launch(mActivity);
                    }

                    @Override
                    public void leftClick() {
                    }
                });
        dialog.setCancelable(false);
        // The message text is formatted with the configured coin name.
        dialog.setMessage(String.format(AppUtils.getStringById(R.string.user_coin_not_send_gift_to_recharge), HnAppConfigUtil.getConfig().getCoin_name())).setRightText(AppUtils.getStringById(R.string.go_to_recharge)).show();
    }

    /**
     * 发送礼物
     */
    private void sendGift() {
        // Checks are made in order: the activity is attached, the network is up, there is at least
        // one recipient, at least 10 points are drawn, and the balance covers the price. Only then
        // is the request built, and any exception here is swallowed.
        try {
            if (getActivity() == null) return;
            if (mSendNum == 0)
                mSendNum = 1;
            //判断网络
            if (-1 == NetworkUtil.getNetworkType(mActivity)) {
                ToastUtils.showToastText("网络已断开,请先链接网络");
                return;
            }
            if (mSendUserNum == 0) {
                ToastUtils.showToastText(AppUtils.getStringById(R.string.please_select_send_user));
                return;
            }
            //点太少报错
            if (mPoints.size() < 10) {
                ToastUtils.showToastText("请绘制至少10个礼物");
                return;
            }
            // mNeedPrice is the last sum delivered by changePrice on the main thread, passed as a
            // string to the balance check.
            if (HnUserControl.getInstance().canAffordCoin(mNeedPrice + "")) {
                toSendGift();
                return;
            }
            toRecharge();
        } catch (Exception e) {
        }
    }

    /**
     * 按绘制的点组装数据并发送
     */
    private void toSendGift() {
        //遍历适配
        mSendData.clear();
        // Each point becomes one send entry holding its x, y and a gift bean copied from the gift
        // stored on that point.
        for (GraffitiPosition point : mPoints) {
            HnGiftListModel.DBean.GiftBean.ItemsBean bean = new HnGiftListModel.DBean.GiftBean.ItemsBean();
            bean.setGift_coin(point.getGift().getGiftCoin());
            bean.setGift_id(point.getGift().getGiftId());
            bean.setGift_name(point.getGift().getGiftName());
            bean.setGift_logo(point.getGift().getGiftImage());
            mSendData.add(new HnGiftScrawlSendBean(point.getX(), point.getY(), bean));
        }
        // Only the first entry carries the cached screen height and width alongside the point
        // coordinates.
        if (mSendData.size() > 0) {
            mSendData.get(0).setH(ScreenUtils.getCachedScreenHeight(mActivity));
            mSendData.get(0).setW(ScreenUtils.getCachedScreenWidth(mActivity));
        }
        if (mGson == null)
            mGson = GsonFactory.getSingletonGson();
        // Only the "SendRoomUser" and "SendRoomMic" types send anything; any other type leaves
        // toSendGift without a request.
        if ("SendRoomUser".equals(mSendType)) {
            //自己不能给自己送礼物
            if (HnUserControl.getInstance().isSelf(mUserId)) {
                ToastUtils.showToast(AppUtils.getStringById(R.string.do_not_buy_gift_to_me));
                return;
            }
            // The canvas is hidden while the request runs; requestFail makes it visible again.
            mGraffitiDrawView.setVisibility(View.GONE);
            mGiftBiz.sendGift(mRoomOrPostId, mUserId, mGson.toJson(mSendData), mSendType);

        } else if ("SendRoomMic".equals(mSendType)) {
            mSelectUserId.clear();
            // With select-all on, every seat's user is included whatever its own flag.
            for (TtEnterRoomMessageModel.DBean.RoomSeatBean bean : mMicData) {
                if (mSelectAllMic || bean.isCheck()) {
                    mSelectUserId.add(bean.getUser_id());
                }
            }
            if (mSelectUserId.size() == 0) {
                // If there are no seats at all, nobody can be chosen, so the dialog closes after
                // the toast.
                if (mMicData.size() != 0) {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.please_select_send_user));
                } else {
                    ToastUtils.showToastText(AppUtils.getStringById(R.string.please_select_send_no_user));
                    dialogDismiss();
                }
                return;
            }
            mGraffitiDrawView.setVisibility(View.GONE);
            // Recipient ids are sent as one comma-separated string.
            mGiftBiz.sendGift(mRoomOrPostId, TextUtils.join(",", mSelectUserId), mGson.toJson(mSendData), mSendType);
        }
    }

    @Override
    public void requestFail(String apiUrl, int errorCode, String msg) {
        if (getActivity() == null)
            return;
        if ("GiftSendScrawl".equals(apiUrl)) {
            setSendButtonState(true);
            if (mGraffitiDrawView != null)
                mGraffitiDrawView.setVisibility(View.VISIBLE);
            // Error code 10027 opens the recharge prompt instead of showing the server message.
            if (10027 == errorCode) {
                toRecharge();
            } else {
                ToastUtils.showToastText(msg);
            }
            setUserCoin(HnUserControl.getInstance().getCoin());
        } else if ("GiftScrawlData".equals(apiUrl)) {
            showEmpty(true);
        }
    }

    /**
     * The sum is worked out off the main thread on a copy of the points, one call after another so
     * the newest copy is applied last, and the result is applied on the main thread. The
     * total for each point is the point's coin times the recipients, with 0 recipients counted as
     * 1. Example: 12 points at 5 coin to 3 seats costs 180. Fractions are cut off per point when
     * the sum goes back into the long.
     */
    @SuppressLint("CheckResult")
    private synchronized void changePrice() {
        if (mPoints.size() >= 10) {
            mTvHint.setVisibility(View.GONE);
            try {
                Observable.just(new ArrayList<>(mPoints)).map(new Function<List<GraffitiPosition>, Long>() {
                    @Override
                    public Long apply(List<GraffitiPosition> list) throws Exception {
                        long needPrice = 0;
                        for (ListIterator li = list.listIterator(); li.hasNext(); ) {
                            GraffitiPosition bean = (GraffitiPosition) li.next();
                            if (bean != null && bean.getGift() != null && !TextUtils.isEmpty(bean.getGift().getGiftCoin())) {
                                // mSendUserNum is read on the worker thread when the sum runs, so
                                // it reflects the recipient count at that moment.
                                if (mSendUserNum == 0) {
                                    needPrice += 1.0 * Double.parseDouble(bean.getGift().getGiftCoin());
                                } else {
                                    needPrice += mSendUserNum * Double.parseDouble(bean.getGift().getGiftCoin());
                                }
                            }
                        }
                        return needPrice;
                    }
                }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.single()).subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        // Written on the main thread, which is where sendGift reads it.
                        mNeedPrice = aLong;
                        // The result can arrive after the views are unbound, so the text view is
                        // checked for null.
                        if (mTvNeedNum != null)
                            mTvNeedNum.setText("需花费" + aLong + "个" + HnAppConfigUtil.getDefaultCoinName());
                    }
                });
            } catch (Exception e) {
            }
        } else if (mPoints.size() > 0) {
            mTvHint.setVisibility(View.GONE);
            mTvNeedNum.setText("礼物数量需不少于10个");
        } else {
            mTvHint.setVisibility(View.VISIBLE);
            mTvNeedNum.setText("礼物数量需不少于10个");
        }
    }


    @Override
    public void requestSuccess(String apiUrl, String msg, Object data) {

        if ("GiftSendScrawl".equals(apiUrl)) {
            mSendNum = 1;
            setSendButtonState(true);
            HnSendGiftModel sendGift = (HnSendGiftModel) data;
            //更新余额并且显示
            if (!TextUtils.isEmpty(sendGift.getD().getUser_coin()))
                HnUserControl.getInstance().setUserCoin(sendGift.getD().getUser_coin());
            setUserCoin(HnUserControl.getInstance().getCoin());
            dialogDismiss();
        } else if ("GiftScrawlData".equals(apiUrl)) {
            if (getActivity() == null) return;
            HnGiftScrawlModel bagModel = (HnGiftScrawlModel) data;
            // The reply is dropped if the fragment is no longer added or is hidden.
            if (isHidden() || !isAdded()) {
                return;
            }
            if (bagModel.getD() != null && bagModel.getD().getList() != null && bagModel.getD().getList().size() > 0) {
                Hawk.put("gift_list_scrawl_data", bagModel.getD());
                if (mGetServerData)
                    initTab(bagModel.getD());
            } else {
                if (mGetServerData)
                    showEmpty(true);
            }
        }
    }

    @Override
    public void requesting() {
        setSendButtonState(false);
    }

    /**
     * Resets selection and recipient state to the single-user defaults before the arguments are
     * applied.
     */
    private void clearCacheData() {
        mSelectGift = null;
        mSelectUserId.clear();
        mSelectAllMic = false;
        mMicData.clear();
        mSendNum = 1;
        mSendUserNum = 1;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            if (sDialog == null || sDialog.getDialog() == null || !sDialog.getDialog().isShowing()) {
                manager.beginTransaction().remove(this).commit();
                super.show(manager, "giftScrawl");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Puts all inputs in a Bundle on the shared instance, creating it only if none exists, so
     * calling it again while shown replaces that instance's arguments.
     */
    public static HnGiftScrawlDialog newInstance(String roomId, String userId, String userName, String userAvater, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> list, String sendType, boolean isRoomGift, String selectId) {
        if (sDialog == null) {
            sDialog = new HnGiftScrawlDialog();
        }
        Bundle args = new Bundle();
        args.putString("roomOrPostId", roomId);
        args.putString("userId", userId);
        args.putString("name", userName);
        args.putString("avater", userAvater);
        args.putString("sendType", sendType);
        args.putString("giftId", selectId);
        args.putBoolean("publicChat", isRoomGift);
        args.putParcelableArrayList("micSeat", list);
        sDialog.setArguments(args);
        return sDialog;
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the balance text each time the dialog returns to the foreground, for example
        // after the recharge screen.
        setUserCoin(HnUserControl.getInstance().getCoin());
    }

    @Override
    public void onStart() {
        super.onStart();

        // Window attributes are set in onStart, after the dialog window exists, to make it full
        // screen and anchored to the bottom.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams attr = window.getAttributes();
        attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.height = ViewGroup.LayoutParams.MATCH_PARENT;
        attr.gravity = Gravity.BOTTOM;
        window.setAttributes(attr);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Dropping the shared instance lets newInstance make a fresh one next time. The canvas is
        // cleared and its resources released.
        super.onDismiss(dialog);
        sDialog = null;
        if (mGraffitiDrawView != null) {
            mGraffitiDrawView.clear();
            mGraffitiDrawView.recycler();
        }
    }

    /**
     * Switches the loading layout between its empty and success states, and does nothing once the
     * views are unbound.
     */
    private void showEmpty(boolean isEmpty) {
        if (mLoadingLayout == null) return;
        if (isEmpty) {
            mLoadingLayout.setStatus(HnLoadingLayout.Empty, mLoadingLayout);
        } else {
            mLoadingLayout.setStatus(HnLoadingLayout.Success, mLoadingLayout);
        }
    }

    /**
     * Shows the balance formatted by DensityUtils.formatCoin, but only while attached and bound.
     */
    private void setUserCoin(String userCoin) {
        if (getActivity() == null) return;
        if (mTvCoin == null) return;
        mTvCoin.setText(DensityUtils.formatCoin(userCoin));
    }

    private void setSendButtonState(boolean isEnable) {
        if (getActivity() == null) return;
        if (mTvSend != null) mTvSend.setEnabled(isEnable);
    }

    /**
     * Dismisses through the shared instance with state loss allowed, so it also works after the
     * host saved its state, and then clears the reference.
     */
    private void dialogDismiss() {
        if (getActivity() == null) return;
        if (sDialog != null) {
            sDialog.dismissAllowingStateLoss();
            sDialog = null;
        }
    }

    /**
     * A gift tap delivered on the main thread: the previous gift's mark is cleared on the attached
     * pages, then the new gift's bitmap is loaded with isSingle true so the pages mark it.
     * Exceptions, such as a missing pager adapter, are swallowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGiftEventHandle(HnGiftEvent event) {
        try {
            if (mSelectGift != null)
                mPagerAdapter.resetAll(mSelectGift.getGiftId());
            mSelectGift = event;
            getGiftBitmap(true);
        } catch (Exception e) {
        }
    }

    private void getGiftBitmap(boolean isSingle) {
        // Loads the gift's mid-size image URL as a square bitmap of ScrawlW_H dp, center-cropped
        // and cached on disk.
        Glide.with(getActivity()).asBitmap().load(NetConstant.setImageUriMid(mSelectGift.getGiftImage()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .override(DensityUtil.dip2px(AppUtils.getAppContext(), ScrawlW_H), DensityUtil.dip2px(AppUtils.getAppContext(), ScrawlW_H))
                .into(new SimpleTarget<Bitmap>(DensityUtil.dip2px(AppUtils.getAppContext(), ScrawlW_H),
                        DensityUtil.dip2px(AppUtils.getAppContext(), ScrawlW_H)) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The bitmap arrives asynchronously, so it is used only while the fragment
                        // still has its activity and is not detached.
                        if (mActivity != null && getActivity() != null && !isDetached()) {
                            if (mPagerAdapter != null && isSingle) {
                                mPagerAdapter.updateSelected(mSelectGift.getGiftId());
                            }
                            // The drawing view receives the bitmap together with the gift, and
                            // send later reads that gift back from each point.
                            mGraffitiDrawView.setPicBitmap(resource, mSelectGift);
                        }
                    }
                });

    }
}
