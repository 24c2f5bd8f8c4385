/*
 * Shows one category of mall ornaments as a paged two-column grid, picked by the "type" argument,
 * previews the item the user taps, and buys it from a bottom bar. initView registers this fragment
 * as the RequestCallback of HnMallBiz, so list loads and purchases both come back through
 * requestSuccess and requestFail, which branch on the MallData and MallBuy tags. The adapter's
 * selected position is the shared state: taps set it, updateBottomBar shows its price, and buyItem
 * and the buy-success path read it. The page field goes back to 1 on reload and after a purchase
 * and goes up on load-more, and both response handlers branch on it.
 */
package com.bellenor.live.ui.mall.fragment;

import app.color.ViewExtKt;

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

import app.team.dialog.BindPhoneDialogLauncher;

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

import app.gift.dialog.HostPreviewDialog;
import app.gift.dialog.MallPreviewDialog;
import app.gift.dialog.MallPreviewEnterDialog;

import app.decor.DecorApplier;

import app.loadmore.DefaultLoadMoreView;

import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import mall.PersonalityTireAdapter;

import kotlin.Unit;

import java.util.ArrayList;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import kotlin.jvm.functions.Function2;

public class HnPersonalityTireFragment extends BaseFragment implements RequestCallback {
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

    public HnMallBiz mallBiz;
    public PersonalityTireAdapter adapter;

    /**
     * 1-based page number sent to loadMallList. Page 1 replaces the adapter's list and any larger
     * page appends to it.
     */
    public int page = 1;
    /**
     * Category key read from the arguments in initView. It is compared against "mount", "score",
     * "host_seat" and others to set the adapter flags, the request flag and the preview dialog.
     */
    public String type;

    /**
     * Inflated once in initListener and set to the Empty state. showEmptyView detaches it from any
     * parent before giving it to the adapter.
     */
    public View emptyView;

    /**
     * 创建展示实例
     */
    public static HnPersonalityTireFragment newInstance(String type) {
        HnPersonalityTireFragment fragment = new HnPersonalityTireFragment();
        Bundle args = new Bundle();
        // The "type" key must match the one initView reads back.
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mall_personality;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read first, because the adapter flags and every request built later depend on type.
        type = getArguments().getString("type");
        mallBiz = new HnMallBiz(mActivity);
        // Every mall response is routed back to this fragment through this registration.
        mallBiz.setCallback(this);

        // The cast needs the refresh layout's parent to be a RelativeLayout. The margins are given
        // in dp and converted to pixels for the screen density.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefresh.getLayoutParams();
        layoutParams.topMargin = DensityUtils.dip2px(mActivity, 16.0F);
        layoutParams.leftMargin = DensityUtils.dip2px(mActivity, 12.0F);
        layoutParams.rightMargin = DensityUtils.dip2px(mActivity, 5.0F);
        mRefresh.setLayoutParams(layoutParams);

        initListener();

        // The bar starts hidden and appears only when updateBottomBar receives a non-null item.
        if (rlBottom != null) {
            ViewExtKt.setVisibleOrGone(rlBottom, false);
        }
        if (tvBuy != null) {
            // buyItem is passed as the click handler with a 1000 ms debounce interval.
            ViewExtKt.setDebouncedClickListener(tvBuy, 1000L, this::buyItem);
        }
    }

    public final void initListener() {
        // Mode NONE turns off pull-to-refresh, so reloads come only from the reload listener and
        // from onBuySuccess.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);

        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        // A reload always restarts from page 1, so the response replaces the list instead of
        // appending to it.
        mLoadLayout.setOnReloadListener(view -> {
            page = 1;
            fetchData();
        });

        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));

        // The first flag is true for the five categories that open a preview dialog, the second
        // for entrance_effects and host_seat, and the third for score. For example, type
        // "host_seat" gives true, true, false, and "title" gives true, false, false.
        adapter = new PersonalityTireAdapter("mount".equals(type) || "profile_effects".equals(type)
                || "entrance_effects".equals(type) || "title".equals(type) || "host_seat".equals(type),
                "entrance_effects".equals(type) || "host_seat".equals(type),
                "score".equals(type), type);

        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setStatus(HnLoadingLayout.Empty);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // With a preload number of 6, the adapter asks for the next page once the user scrolls
        // within six items of the end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        //禁止默认动画 局部刷新的时候会先闪一下
        if (mRecycler.getItemAnimator() != null) {
            mRecycler.getItemAnimator().setAddDuration(0);
            if (mRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        mRecycler.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int i) {
                // Drops positions that are no longer valid, for example a tap that lands after a
                // shorter page-1 response has replaced the list.
                if (adapter == null || i < 0 || i >= adapter.getData().size()) return;

                // selectedPosition is the item buyItem will buy. position holds the previously
                // highlighted item, so both are redrawn.
                adapter.setSelectedPosition(i);

                // The old highlight is redrawn only if the stored position is still inside the
                // list.
                if (adapter.getPosition() >= 0 && adapter.getPosition() < adapter.getData().size()) {
                    adapter.notifyItemChanged(adapter.getPosition());
                }
                adapter.notifyItemChanged(i);
                // The position is set after both notifies, so the next click can clear
                // this highlight.
                adapter.setPosition(i);
                updateBottomBar(adapter.getItem(i));

                // The dialog is chosen by the tapped item's own category, not by the fragment's
                // type.
                String selectedCategory = adapter.getItem(i).getOrnament_category();
                if ("mount".equals(selectedCategory)
                        || "profile_effects".equals(selectedCategory)
                        || "entrance_effects".equals(selectedCategory)
                        || "title".equals(selectedCategory)
                        || "host_seat".equals(selectedCategory)) {
                    if ("host_seat".equals(selectedCategory)) {
                        HostPreviewDialog.Companion.newInstance(adapter.getItem(i).getOrnament_id(),
                                adapter.getItem(i).getOrnament_source()).show(getChildFragmentManager());
                        //预览弹窗
                    } else {
                        // isMount is true for mount, entrance_effects and profile_effects and
                        // false for title. For example, a "title" item opens MallPreviewDialog
                        // with false.
                        boolean isMount = "mount".equals(selectedCategory)
                                || "entrance_effects".equals(selectedCategory)
                                || "profile_effects".equals(selectedCategory);
                        if ("entrance_effects".equals(selectedCategory)) {
                            // Entrance effects get their own dialog. Both source arguments receive
                            // ornament_source.
                            MallPreviewEnterDialog.Companion.newInstance(adapter.getItem(i).getOrnament_source(),
                                    adapter.getItem(i).getOrnament_source(), isMount).show(getChildFragmentManager());
                        } else {
                            MallPreviewDialog.Companion.newInstance(adapter.getItem(i).getOrnament_source(),
                                    adapter.getItem(i).getOrnament_source(), isMount).show(getChildFragmentManager());
                        }
                    }
                } else {
                    //头像聊天框
                    previewOnActivity(adapter.getItem(i));
                }
            }
        });

        // Does the same selection and highlight work as the click handler, but picks the dialog
        // from the fragment's type instead of the item's category. It returns null to satisfy the
        // Kotlin Unit return type.
        adapter.setListener(new Function2<Integer, HnMallListModel.DBean.ListBean, Unit>() {
            @Override
            public Unit invoke(Integer integer, HnMallListModel.DBean.ListBean listBean) {
                // The callback can arrive after the host activity has started finishing. It is
                // ignored then, so no dialog is shown on a closing screen.
                if (mActivity == null || mActivity.isFinishing()) {
                    return null;
                }
                if (listBean == null || adapter == null || integer < 0 || integer >= adapter.getData().size()) {
                    return null;
                }

                adapter.setSelectedPosition(integer);

                if (adapter.getPosition() >= 0 && adapter.getPosition() < adapter.getData().size()) {
                    adapter.notifyItemChanged(adapter.getPosition());
                }
                adapter.notifyItemChanged(integer);
                adapter.setPosition(integer);

                updateBottomBar(listBean);

                if ("host_seat".equals(type)) {
                    HostPreviewDialog.Companion.newInstance(listBean.getOrnament_id(),
                            listBean.getOrnament_source()).show(getChildFragmentManager());
                    //预览弹窗
                } else {
                    MallPreviewDialog.Companion.newInstance(listBean.getOrnament_source(),
                            listBean.getOrnament_source(),
                            "mount".equals(type) || "entrance_effects".equals(type) || "profile_effects".equals(type))
                            .show(getChildFragmentManager());
                }
                return null;
            }
        });
    }

    @Override
    public void fetchData() {
        if (mallBiz != null) {
            // The third argument is false only for the score type.
            mallBiz.loadMallList(page, type, !"score".equals(type));
        }
    }

    private void loadNextPage() {
        // Advances to the next page number before requesting it, so the response is appended
        // rather than replacing the list.
        page++;
        fetchData();
    }

    //点击购买
    private Unit buyItem(TextView textView) {
        // Buys the adapter's selected item and returns null as the Kotlin Unit. Score and coin
        // prices are first checked with HnUserControl; if the user can't afford the item, they are
        // sent to the task screen or the recharge screen. Activity items open a web page, and any
        // other buy category does nothing.
        if (mActivity == null) {
            return null;
        }
        if (adapter == null || adapter.getData().isEmpty() || adapter.getSelectedPosition() < 0 || adapter.getSelectedPosition() >= adapter.getData().size()) {
            return null;
        }
        // Accounts with login disabled get the bind-phone dialog instead of a purchase.
        if (HnUserControl.getInstance().isAccountLoginDisabled()) {
            BindPhoneDialogLauncher.show(getActivity());
            return null;
        }
        HnMallListModel.DBean.ListBean selectedItem = adapter.getItem(adapter.getSelectedPosition());
        if ("score".equals(selectedItem.getOrnament_buy_category())) {
            if (!HnUserControl.getInstance().canAffordScore(selectedItem.getOrnament_sale_score())) {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.user_score_not_enough));
                //积分不足，前往获取
                HnMineSignAndTaskActivity.launch(mActivity);
                return null;
            } else {
                // The progress dialog opened here is closed by done() in requestFail, in
                // onBuySuccess, or in the requestSuccess branch for an empty body.
                mActivity.showDoing("", null);
                mallBiz.buyOrnamentWithSource(selectedItem.getOrnament_id(), selectedItem.getOrnament_source());
            }
        } else if ("coin".equals(selectedItem.getOrnament_buy_category())) {
            if (!HnUserControl.getInstance().canAffordCoin(selectedItem.getOrnament_sale_coin())) {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
                RechargeMviActivity.launch(mActivity);
                return null;
            } else {
                mActivity.showDoing("", null);
                mallBiz.buyOrnamentWithSource(selectedItem.getOrnament_id(), selectedItem.getOrnament_source());
            }
        } else if ("activity".equals(selectedItem.getOrnament_buy_category())) {
            // Without target info there is no page to open, so the tap does nothing.
            if (TextUtils.isEmpty(selectedItem.getActivity_target_info())) {
                return null;
            }
            HnWebActivity.open(mActivity, selectedItem.getOrnament_subtitle(),
                    selectedItem.getActivity_target_info(), "activity");
        }
        return null;
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tagName, int error, String msg) {
        if (mActivity == null || mallBiz == null) {
            return;
        }

        // A failed list load still stops the refresh, switches the loading layout to success and
        // updates load-more with a page size of 20.
        if (mallBiz.MallData.equals(tagName)) {
            refreshFinish();
            showEmptyView();
            //刷新失败重置标识
            AppUtils.updateLoadMore(adapter, page, 20, adapter.getData().size());
            // The bar is cleared only when the first page failed with nothing loaded. A failure on
            // a later page keeps the current item's bar.
            if (page == 1 && adapter.getData().isEmpty()) {
                updateBottomBar(null);
            }
        } else if (mallBiz.MallBuy.equals(tagName)) {
            // getActivity() is checked as well as mActivity, so nothing runs once the fragment is
            // detached.
            if (this.getActivity() == null) {
                return;
            }
            if (!mActivity.isFinishing()) {
                mActivity.done();
            }
            if (10027 == error) {//余额不足
                // The right button offers the recharge screen, and the left button just closes the
                // dialog.
                CommDialog.create(mActivity).setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            RechargeMviActivity.launch(mActivity);
                        }
                    }
                }).setTitleText("余额不足").setMessage("当前钻石不足，是否充值？").setRightText("充值").show();
            } else if (10064 == error) {//积分不足
                CommDialog.create(mActivity).showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            HnMineSignAndTaskActivity.launch(mActivity);
                        }
                    }
                }).setTitleText("积分不足").setMessage("当前积分不足，是否前往获取？").setRightText("前往").show();
            } else {
                // Any other error shows the server message, if one was sent.
                if (!TextUtils.isEmpty(msg)) {
                    ToastUtils.showToast(msg);
                }
            }
        }
    }

    @Override
    public void requestSuccess(String tagName, String msg, Object data) {
        if (mActivity == null || mallBiz == null) {
            return;
        }
        if (mallBiz.MallData.equals(tagName)) {
            refreshFinish();
            HnMallListModel mallListModel = (HnMallListModel) data;
            if (mallListModel != null && mallListModel.getD() != null && mallListModel.getD().getList() != null) {
                // Page 1 replaces the list and shows the bar and the preview for item 0. It does
                // not change the adapter's selected position, so buyItem acts only on a position
                // set by a tap.
                if (page == 1) {
                    adapter.setList(mallListModel.getD().getList());
                    if (!adapter.getData().isEmpty()) {
                        updateBottomBar(adapter.getItem(0));
                        previewOnActivity(adapter.getItem(0));
                    } else {
                        updateBottomBar(null);
                    }
                } else {
                    adapter.addData(mallListModel.getD().getList());
                }
                showEmptyView();
                //刷新成功需要重置标识
                AppUtils.updateLoadMore(adapter, page, 20, adapter.getData().size());
            } else {
                // A response without a list clears the grid only on page 1. A later page keeps the
                // items already loaded.
                if (page == 1) {
                    adapter.setList(new ArrayList<>());
                }
                showEmptyView();
                updateBottomBar(null);
            }
        } else if (mallBiz.MallBuy.equals(tagName)) {
            HnStringModel hnStringModel = (HnStringModel) data;
            if (hnStringModel != null && hnStringModel.getD() != null) {
                // A "Y" set flag applies the bought item right away, through DecorApplier with the
                // fragment's type and the selected item.
                if ("Y".equals(hnStringModel.getD().getSet_flg())) {
                    int index = adapter.getSelectedPosition();
                    //已购买物品的直接应用。
                    if (index >= 0 && index < adapter.getData().size()) {
                        DecorApplier.applyDecor(type, adapter.getItem(index));
                    }
                }
                // Runs for any non-null body, whatever the set flag is.
                onBuySuccess();
            } else {
                // A buy response without a body only closes the progress dialog and shows no
                // message.
                if (!mActivity.isFinishing()) {
                    mActivity.done();
                }
            }
        }
    }

    /**
     * Marks the loading layout as loaded, then for an empty list hides the bar and attaches the
     * empty view. An Android View can have only one parent, so the view is removed from its old
     * parent before the adapter adds it again.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (adapter.getData().size() < 1) {
            updateBottomBar(null);
            if (adapter != null && emptyView != null) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        // setNetwork runs whether the list is empty or not.
        setNetwork(mLoadLayout);
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * Closes the progress dialog, shows the success tip, and reloads from page 1 so the list shows
     * the new purchase state.
     */
    public final void onBuySuccess() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.done();
        mActivity.setTipDialog(AppUtils.getStringById(R.string.buy_success), 2);
        page = 1;
        fetchData();
    }

    /**
     * 显示底部购买条
     */
    public final void updateBottomBar(HnMallListModel.DBean.ListBean selectedItem) {
        // Returns early when the views are not bound, for example after the binding's unbind has
        // set them to null.
        if (rlBottom == null || rlCoinPrice == null || tvHint == null) return;
        // A null item means nothing is selected, so the whole bar is hidden.
        if (selectedItem == null) {
            ViewExtKt.setVisibleOrGone(rlBottom, false);
            return;
        }
        if (rlBottom.getVisibility() != View.VISIBLE) {
            ViewExtKt.setVisibleOrGone(rlBottom, true);
        }
        if ("score".equals(selectedItem.getOrnament_buy_category())) {
            ViewExtKt.setVisibleOrGone(rlCoinPrice, true);
            ViewExtKt.setVisibleOrGone(tvHint, false);
            tvCoinNum.setText(getString(R.string.mall_score_amount, selectedItem.getOrnament_sale_score()));
            tvCoinNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_integral_small, 0, 0, 0);

            // An effective day of "-1" shows the "forever" text. Any other value is formatted as a
            // number of days.
            if ("-1".equals(selectedItem.getOrnament_effective_day())) {
                tvDay.setText(R.string.mall_effective_period_forever);
            } else {
                tvDay.setText(getString(R.string.mall_effective_period_days, selectedItem.getOrnament_effective_day()));
            }
        } else if ("coin".equals(selectedItem.getOrnament_buy_category())) {
            ViewExtKt.setVisibleOrGone(rlCoinPrice, true);
            ViewExtKt.setVisibleOrGone(tvHint, false);
            // The coin amount is joined with the configured coin name, for example 100 followed by
            // that name.
            tvCoinNum.setText(selectedItem.getOrnament_sale_coin() + HnAppConfigUtil.getDefaultCoinName());
            tvCoinNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_48, 0, 0, 0);

            if ("-1".equals(selectedItem.getOrnament_effective_day())) {
                tvDay.setText(R.string.mall_effective_period_forever);
            } else {
                tvDay.setText(getString(R.string.mall_effective_period_days, selectedItem.getOrnament_effective_day()));
            }
        } else {
            // Any other buy category shows its description in place of a price. When there is no
            // description, the whole bar is hidden.
            if (!TextUtils.isEmpty(selectedItem.getOrnament_get_desc())) {
                ViewExtKt.setVisibleOrGone(rlCoinPrice, false);
                ViewExtKt.setVisibleOrGone(tvHint, true);
                tvHint.setText("" + selectedItem.getOrnament_get_desc());
            } else {
                ViewExtKt.setVisibleOrGone(rlBottom, false);
            }
        }
    }

    /**
     * The host must be HnPersonalityMallActivity because of the casts. Only sound_wave and
     * avatar_frame items are previewed on the activity, and other categories do nothing here.
     */
    public final void previewOnActivity(HnMallListModel.DBean.ListBean selectedItem) {
        if (mActivity == null) {
            return;
        }
        if ("sound_wave".equals(selectedItem.getOrnament_category())) {
            ((HnPersonalityMallActivity) mActivity).playSpeakHalo(selectedItem.getOrnament_source());
        } else if ("avatar_frame".equals(selectedItem.getOrnament_category())) {
            ((HnPersonalityMallActivity) mActivity).showHeadWearFrame(selectedItem.getOrnament_source(), selectedItem.getOrnament_svga_source());
        }
    }
}
