/*
 * Shows one category of personalized mall items, picked by the "type" argument, as a paged
 * two-column grid with a bottom bar for price, validity and a buy button. initView reads the type
 * and creates HnMallBiz with this fragment as its callback. initListener then builds the grid and
 * adapter. fetchData asks HnMallBiz for page pageIndex, and replies come back through
 * requestSuccess or requestFail under the tags "MallData" and "MallBuy". Tapping an item marks it
 * selected in the adapter, refreshes the bottom bar, and then either opens a preview dialog or
 * applies the item to the host activity. The buy button reads the adapter's selected position,
 * checks the balance for score or coin items, and starts a purchase whose result returns through
 * the same callbacks.
 */
package com.bellenor.live.ui.mall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.color.ViewExtKt;
import app.team.dialog.BindPhoneDialogLauncher;
import app.gift.dialog.HostPreviewDialog;
import app.gift.dialog.MallPreviewDialog;
import app.loadmore.DefaultLoadMoreView;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

import butterknife.BindView;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnMallListModel;
import com.seldarel.model.HnStringModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.mall.activity.HnPersonalityMallActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;
import com.bellenor.live.ui.web.HnWebActivity;

import mall.MallTireNewTitleAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

public class HnPersonalityTireTitleFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.rlCoinPrice)
    public RelativeLayout rlCoinPrice;
    @BindView(R.id.tvCoinNum)
    public TextView tvCoinNum;
    @BindView(R.id.tvDay)
    public TextView tvDay;
    @BindView(R.id.tvBuy)
    public TextView tvBuy;
    @BindView(R.id.tvHint)
    public TextView tvHint;
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;
    public MallTireNewTitleAdapter adapter;
    /**
     * Item category from the fragment arguments; it sets the adapter flags, the preview style,
     * which items are applied to the activity, and it is sent with each list request.
     */
    public String type;
    /**
     * Page number for the next list request, starting at 1. Retry resets it to 1 and loadNextPage
     * increments it. A reply for page 1 replaces the adapter data, while later pages are appended.
     */
    public int pageIndex = 1;
    public HnMallBiz mallBiz;
    /**
     * Inflated once in initListener and handed to the adapter by showEmptyView whenever the list
     * is empty.
     */
    public View emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mall_personality;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requires arguments to be set; a missing "type" leaves type null, so none of the type
        // comparisons below match.
        type = getArguments().getString("type");
        mallBiz = new HnMallBiz(mActivity);
        // Every request made through mallBiz reports back to requestSuccess or requestFail on this
        // fragment.
        mallBiz.setCallback(this);
        // The cast assumes the refresh layout sits inside a RelativeLayout; the margins are
        // converted from dp to pixels.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefresh.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(mActivity, 16);
        layoutParams.leftMargin = DensityUtils.dip2px(mActivity, 12);
        layoutParams.rightMargin = DensityUtils.dip2px(mActivity, 5);
        mRefresh.setLayoutParams(layoutParams);
        // Must run after type is read, because the adapter flags built in initListener depend on
        // it.
        initListener();

        if (tvBuy != null) {
            // Debounced to 1000 ms so quick repeated taps do not start more than one purchase.
            ViewExtKt.setDebouncedClickListener(tvBuy, 1000L, new Function1<TextView, Unit>() {
                @Override
                public Unit invoke(TextView view) {
                    // A purchase needs an in-range selected position in non-empty data; otherwise
                    // the tap is ignored.
                    if (mActivity == null || adapter == null || adapter.getData().isEmpty() ||
                            adapter.getSelectedPosition() < 0 ||
                            adapter.getSelectedPosition() >= adapter.getData().size()) {
                        return null;
                    }
                    // Accounts flagged as login-disabled get the phone-binding dialog instead of a
                    // purchase.
                    if (HnUserControl.getInstance().isAccountLoginDisabled()) {
                        BindPhoneDialogLauncher.show(getActivity());
                        return null;
                    }
                    HnMallListModel.DBean.ListBean bean = adapter.getData().get(adapter.getSelectedPosition());
                    // 判断购买的方式
                    if ("score".equals(bean.getOrnament_buy_category())) {
                        // The balance is checked locally before any request; if it is short, a
                        // toast is shown and HnMineSignAndTaskActivity opens instead.
                        if (!HnUserControl.getInstance().canAffordScore(bean.getOrnament_sale_score())) {
                            ToastUtils.displayToast(AppUtils.getStringById(R.string.user_score_not_enough));
                            HnMineSignAndTaskActivity.launch(mActivity);
                            return null;
                        }
                        // The progress shown here is closed by mActivity.done() in requestFail or
                        // onBuySuccess.
                        mActivity.showDoing("", null);
                        mallBiz.buyOrnamentWithSource(bean.getOrnament_id(), bean.getOrnament_source());
                    } else if ("coin".equals(bean.getOrnament_buy_category())) {
                        if (!HnUserControl.getInstance().canAffordCoin(bean.getOrnament_sale_coin())) {
                            ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
                            RechargeMviActivity.launch(mActivity);
                            return null;
                        }
                        mActivity.showDoing("", null);
                        mallBiz.buyOrnamentWithSource(bean.getOrnament_id(), bean.getOrnament_source());
                    } else if ("activity".equals(bean.getOrnament_buy_category())) {
                        String activityUrl = bean.getActivity_target_info();
                        if (!TextUtils.isEmpty(activityUrl)) {
                            HnWebActivity.launch(mActivity, bean.getOrnament_subtitle(), activityUrl, "activity");
                        }
                    }
                    return null;
                }
            });
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void fetchData() {
        if (mallBiz != null) {
            // The third argument is false only when type is "score".
            mallBiz.loadMallList(pageIndex, type, !"score".equals(type));
        }
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (mActivity == null || mallBiz == null) {
            return;
        }
        // A failed list load stops the refresh, leaves the loading state, and updates load-more
        // with page size 20; if page 1 ends with no items, the bottom bar is hidden.
        if ("MallData".equals(tag)) {
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(adapter, pageIndex, 20, adapter.getData().size());
            if (pageIndex == 1 && adapter.getData().isEmpty()) {
                updateBottomBar(null);
            }
        } else if ("MallBuy".equals(tag)) { //触发弹窗逻辑
            // Progress is closed first, and dialogs are shown only while the fragment is still
            // attached.
            mActivity.done();
            if (getActivity() == null) return;
            // Code 10027 opens a two-button dialog whose right button launches recharge, and code
            // 10064 one whose right button opens HnMineSignAndTaskActivity; any other code shows
            // msg as a toast when it is non-empty.
            if (10027 == code) {
                CommDialog.create(mActivity).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                    @Override
                    public void rightClick() {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            RechargeMviActivity.launch(mActivity);
                        }
                    }

                    @Override
                    public void leftClick() {
                    }
                }).setTitleText("余额不足")
                        .setMessage("当前钻石不足，是否充值？")
                        .setRightText("充值").show();
            } else if (10064 == code) {
                CommDialog.create(mActivity).showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void rightClick() {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            HnMineSignAndTaskActivity.launch(mActivity);
                        }
                    }

                    @Override
                    public void leftClick() {
                    }
                }).setTitleText("积分不足")
                        .setMessage("当前积分不足，是否前往获取？")
                        .setRightText("前往").show();
            } else {
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }
        }
    }

    @Override
    public void requestSuccess(String tag, String keyName, Object object) {
        if (mActivity == null || mallBiz == null) {
            return;
        }
        if ("MallData".equals(tag)) {
            refreshFinish();
            // The cast relies on HnMallBiz delivering an HnMallListModel for the "MallData" tag.
            HnMallListModel model = (HnMallListModel) object;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // On page 1 the bottom bar and the activity are filled from the first item; the
                // adapter's selected position is not changed here.
                if (pageIndex == 1) {
                    adapter.setList(model.getD().getList());
                    if (!adapter.getData().isEmpty()) {
                        updateBottomBar(adapter.getData().get(0));
                        applyToActivity(adapter.getData().get(0));
                    }
                } else {
                    adapter.addData(model.getD().getList());
                }
                showEmptyView();
                // Runs after each successful page so load-more reflects pageIndex, page size 20
                // and the new item count.
                AppUtils.updateLoadMore(adapter, pageIndex, 20, adapter.getData().size());
            } else {
                showEmptyView();
            }
        } else if ("MallBuy".equals(tag)) {
            // 购买成功
            HnStringModel model = (HnStringModel) object;
            if (model != null && model.getD() != null) {
                // When set_flg is "Y", keyName is stored as the frame source in the cached user
                // info.
                if ("Y".equals(model.getD().getSet_flg())) {
                    HnUserControl.getInstance().loadUserInfo().setUser_frame_source(keyName);
                }
                onBuySuccess();
            }
        }
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    public final void initListener() {
        // Pull-to-refresh is off, but refreshComplete is still called after every list reply.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);//默认不能下拉刷新
        // Starts in the loading state; showEmptyView switches it to success after the first reply.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        // Retry resets to page 1 so the reply replaces the list instead of appending to it.
        mLoadLayout.setOnReloadListener(view -> {// 加入重试
            pageIndex = 1;
            fetchData();
        });

        // These padding values are raw pixels, not dp.
        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, 2);
        mRecycler.setLayoutManager(gridLayoutManager);
        // First flag is true for mount, profile_effects, entrance_effects, title and host_seat;
        // second only for entrance_effects and host_seat; third only for score.
        adapter = new MallTireNewTitleAdapter(
                "mount".equals(type) || "profile_effects".equals(type) || "entrance_effects".equals(type) || "title".equals(type) || "host_seat".equals(type),
                "entrance_effects".equals(type) || "host_seat".equals(type),
                "score".equals(type), type);
        // Inflated against the recycler's parent for layout params but not attached to it.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loading = (HnLoadingLayout) emptyView.findViewById(R.id.mLoading);
        loading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loading.setStatus(HnLoadingLayout.Empty);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        // More pages load through loadNextPage, triggered by the load-more module with a pre-load
        // count of 6.
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        if (mRecycler.getItemAnimator() != null) {
            // Change animations are turned off so the notifyItemChanged calls on selection redraw
            // without a cross-fade.
            mRecycler.getItemAnimator().setChangeDuration(0);
            if (mRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        mRecycler.setAdapter(adapter);
        // 注册监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Out-of-range positions are ignored, since the data may have changed since the
                // tap.
                if (HnPersonalityTireTitleFragment.this.adapter == null || position < 0 || position >= HnPersonalityTireTitleFragment.this.adapter.getData().size()) {
                    return;
                }
                //选中每一项
                HnPersonalityTireTitleFragment.this.adapter.setSelectedPosition(position);
                // The previous selection is redrawn only if it is still in range, for example
                // after page 1 reloaded with fewer items.
                if (HnPersonalityTireTitleFragment.this.adapter.getLastPosition() >= 0 &&
                        HnPersonalityTireTitleFragment.this.adapter.getLastPosition() < HnPersonalityTireTitleFragment.this.adapter.getData().size()) {
                    HnPersonalityTireTitleFragment.this.adapter.notifyItemChanged(HnPersonalityTireTitleFragment.this.adapter.getLastPosition());
                }
                HnPersonalityTireTitleFragment.this.adapter.notifyItemChanged(position);
                HnPersonalityTireTitleFragment.this.adapter.setLastPosition(position);
                // 更新底部View数据
                updateBottomBar(HnPersonalityTireTitleFragment.this.adapter.getData().get(position));
                // 根据不同类型分别预览或应用到页面
                if ("mount".equals(type) || "profile_effects".equals(type)
                        || "entrance_effects".equals(type) || "title".equals(type) || "host_seat".equals(type)) {
                    if ("host_seat".equals(type)) {
                        HostPreviewDialog.Companion.newInstance(HnPersonalityTireTitleFragment.this.adapter.getData().get(position).getOrnament_id(),
                                        HnPersonalityTireTitleFragment.this.adapter.getData().get(position).getOrnament_source())
                                .show(getChildFragmentManager());
                    } else {
                        MallPreviewDialog.Companion.newInstance(HnPersonalityTireTitleFragment.this.adapter.getData().get(position).getOrnament_source(),
                                HnPersonalityTireTitleFragment.this.adapter.getData().get(position).getOrnament_source(),
                                "mount".equals(type) || "entrance_effects".equals(type) || "profile_effects".equals(type)).show(getChildFragmentManager());
                    }
                } else {
                    applyToActivity(HnPersonalityTireTitleFragment.this.adapter.getData().get(position));
                }
            }
        });
        // 注册监听
        adapter.setItemClickListener(new Function2<Integer, HnMallListModel.DBean.ListBean, Unit>() {
            @Override
            public Unit invoke(Integer position, HnMallListModel.DBean.ListBean bean) {
                if (mActivity == null || mActivity.isFinishing() || bean == null || adapter == null || position < 0 || position >= adapter.getData().size()) {
                    return null;
                }
                //选中每一项
                adapter.setSelectedPosition(position);
                if (adapter.getLastPosition() >= 0 && adapter.getLastPosition() < adapter.getData().size()) {
                    adapter.notifyItemChanged(adapter.getLastPosition());
                }
                adapter.notifyItemChanged(position);
                adapter.setLastPosition(position);
                // 更新底部View数据
                updateBottomBar(bean);
                // 根据不同类型分别预览
                if ("host_seat".equals(type)) {
                    HostPreviewDialog.Companion.newInstance(bean.getOrnament_id(), bean.getOrnament_source())
                            .show(getChildFragmentManager());
                } else {
                    MallPreviewDialog.Companion.newInstance(bean.getOrnament_source(),
                            bean.getOrnament_source(),
                            "mount".equals(type) || "entrance_effects".equals(type) || "profile_effects".equals(type)).show(getChildFragmentManager());
                }
                return null;
            }
        });
    }

    /**
     * pageIndex is incremented before the request, so requestSuccess sees a value above 1 and
     * appends.
     */
    private void loadNextPage() {
        pageIndex++;
        fetchData();
    }

    /**
     * Removes emptyView from any previous parent before handing it to the adapter, because a View
     * can have only one parent.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (adapter.getData().size() < 1 && adapter != null && emptyView != null) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }

    /**
     * Closes the progress opened by the buy click and shows a success tip.
     */
    public final void onBuySuccess() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.done();
        mActivity.setTipDialog("购买成功", 2);
    }

    /**
     * 更新底部View数据
     */
    public final void updateBottomBar(HnMallListModel.DBean.ListBean bean) {
        // A null bean hides the whole bar. For example, a score item with effective day "-1" shows
        // "（永久）", while "30" shows "（30天）".
        if (rlBottom == null || rlCoinPrice == null || tvHint == null) {
            return;
        }
        if (bean == null) {
            ViewExtKt.setVisibleOrGone(rlBottom, false);
            return;
        }
        // The bar may have been hidden by an earlier null bean or an empty hint, so it is shown
        // again here.
        if (rlBottom.getVisibility() != View.VISIBLE) {
            ViewExtKt.setVisibleOrGone(rlBottom, true);
        }
        if ("score".equals(bean.getOrnament_buy_category())) {
            ViewExtKt.setVisibleOrGone(rlCoinPrice, true);
            ViewExtKt.setVisibleOrGone(tvHint, false);
            // 用积分购买
            tvCoinNum.setText(bean.getOrnament_sale_score() + "积分");
            tvCoinNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_integral_small, 0, 0, 0);
            // 修改有效期
            if ("-1".equals(bean.getOrnament_effective_day())) {
                tvDay.setText("（永久）");
            } else {
                tvDay.setText("（" + bean.getOrnament_effective_day() + "天）");
            }
        } else if ("coin".equals(bean.getOrnament_buy_category())) {
            ViewExtKt.setVisibleOrGone(rlCoinPrice, true);
            ViewExtKt.setVisibleOrGone(tvHint, false);
            tvCoinNum.setText(bean.getOrnament_sale_coin() + HnAppConfigUtil.getDefaultCoinName());
            tvCoinNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_48, 0, 0, 0);
            if ("-1".equals(bean.getOrnament_effective_day())) {
                tvDay.setText("（永久）");
            } else {
                tvDay.setText("（" + bean.getOrnament_effective_day() + "天）");
            }
        } else {
            // 显示tips (文字提示)
            if (!TextUtils.isEmpty(bean.getOrnament_get_desc())) {
                ViewExtKt.setVisibleOrGone(rlCoinPrice, false);
                ViewExtKt.setVisibleOrGone(tvHint, true);
                tvHint.setText("" + bean.getOrnament_get_desc());
            } else {
                ViewExtKt.setVisibleOrGone(rlBottom, false);
            }
        }
    }

    public final void applyToActivity(HnMallListModel.DBean.ListBean bean) {
        if (mActivity == null) {
            return;
        }
        // Only sound_wave and avatar_frame change anything. The cast assumes the host is
        // HnPersonalityMallActivity.
        if ("sound_wave".equals(type)) { //  音浪光效
            ((HnPersonalityMallActivity) mActivity).playSpeakHalo(bean.getOrnament_source());
        } else if ("avatar_frame".equals(type)) {
            ((HnPersonalityMallActivity) mActivity).showHeadWearFrame(bean.getOrnament_source(), bean.getOrnament_svga_source());
        }
    }
}
