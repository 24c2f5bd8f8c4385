/*
 * Shows a paged two-column grid of mall items for the category passed in the "type" argument, lets
 * the user pick one to preview it, and buys the picked item from a bottom bar. initView creates
 * HnMallBiz and the grid with its listeners. fetchData then asks for page pageIndex, and the
 * answers come back through requestSuccess or requestFail, split by the tags "MallData" and
 * "MallBuy". pageIndex is shared state: reload, load-more and a finished purchase set or advance
 * it before calling fetchData, and failed page loads roll it back. The adapter's position marks
 * the item that the bottom bar describes and that a purchase uses.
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
import app.decor.DecorApplier;
import app.gift.dialog.HostPreviewDialog;
import app.gift.dialog.MallPreviewDialog;
import app.gift.dialog.MallPreviewEnterDialog;
import app.team.dialog.BindPhoneDialogLauncher;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.ToastUtils;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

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

import mall.ScoreAdapter;

import java.util.ArrayList;

import kotlin.Unit;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import app.loadmore.DefaultLoadMoreView;

import kotlin.jvm.functions.Function2;

public class HnPersonalityTireScoreFragment extends BaseFragment implements RequestCallback {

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

    /**
     * Keeps two indexes: selectedPosition only drives which cells are redrawn as highlighted,
     * while position is the item that onBuyClick and the "MallBuy" success path act on.
     */
    public ScoreAdapter adapter;
    /**
     * One-based page number; page 1 replaces the list, and any larger page is appended to it.
     */
    public int pageIndex = 1;
    /**
     * Read once from the arguments and sent with every list request; it also picks the preview
     * dialog in the adapter listener and is handed to DecorApplier after a purchase.
     */
    public String type;
    public HnMallBiz mallBiz;
    /**
     * Inflated once and moved into the adapter whenever the list turns out empty.
     */
    public View emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mall_personality;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Needs arguments holding "type"; if the value is null, fetchData passes true as its third
        // argument, because "score".equals(null) is false.
        type = getArguments().getString("type");
        mallBiz = new HnMallBiz(mActivity);
        // The callback must be set before any request, or responses never reach requestSuccess or
        // requestFail.
        mallBiz.setCallback(this);
        // The cast assumes the refresh layout sits in a RelativeLayout; the params are changed in
        // place and then set again so the new margins take effect.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mRefresh.getLayoutParams();
        params.topMargin = DensityUtils.dpToPx(mActivity, 16.0F);
        params.leftMargin = DensityUtils.dpToPx(mActivity, 12.0F);
        params.rightMargin = DensityUtils.dpToPx(mActivity, 5.0F);
        mRefresh.setLayoutParams(params);
        // Runs first because it creates the adapter that the click handlers and fetchData's
        // callbacks rely on.
        initListener();
        if (rlBottom != null) {
            // The bar stays hidden until updateBottomBar receives a real item.
            ViewExtKt.setVisibleOrGone(rlBottom, false);
        }
        if (tvBuy != null) {
            // Taps go through a 1000 ms debounced listener to onBuyClick.
            ViewExtKt.setDebouncedClickListener(tvBuy, 1000L, this::onBuyClick);
        }
    }

    @Override
    public void fetchData() {
        // Does nothing until initView has created mallBiz; the third argument is false only when
        // type is "score".
        if (mallBiz != null) {
            mallBiz.loadMallList(pageIndex, type, !"score".equals(type));
        }
    }

    @Override
    public void requesting() {

    }

    public final void initListener() {
        // Pull-to-refresh is switched off, yet refreshFinish is still called on every list
        // response.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        // Stays in the loading state until showEmptyView switches it to Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> {
            // Resets to page 1 so the reloaded result replaces the list instead of being appended.
            pageIndex = 1;
            fetchData();
        });

        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter = new ScoreAdapter();
        // The parent supplies layout params only; the view is not attached here, because
        // adapter.setEmptyView attaches it later.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoadingLayout = emptyView.findViewById(R.id.mLoading);
        mLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoadingLayout.setStatus(HnLoadingLayout.Empty);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Requests the next page before the real end of the list, with a preload count of 6.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        // Change animations are turned off so the notifyItemChanged calls for selection redraw
        // cells in place.
        if (mRecycler.getItemAnimator() != null) {
            mRecycler.getItemAnimator().setChangeDuration(0);
            if (mRecycler.getItemAnimator() instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
            }
        }
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // Ignores clicks whose position no longer fits the current data, for example after
                // the list was replaced.
                if (adapter != null && position >= 0 && position < adapter.getData().size()) {
                    // The old selection is redrawn first so its highlight clears; then the new
                    // cell is redrawn as selected.
                    if (adapter.getSelectedPosition() >= 0 && adapter.getSelectedPosition() < adapter.getData().size()) {
                        adapter.notifyItemChanged(adapter.getSelectedPosition());
                    }
                    adapter.setSelectedPosition(position);
                    adapter.notifyItemChanged(position);
                    // Records the item that the buy button and the purchase result will use.
                    adapter.setPosition(position);
                    updateBottomBar(adapter.getData().get(position));
                    String ornament_category = adapter.getItem(position).getOrnament_category();
                    // These five categories open a preview dialog, and all others go to
                    // previewMall. For example, "host_seat" opens HostPreviewDialog with id and
                    // source, "entrance_effects" opens the enter dialog with isMp4 true, and
                    // "title" opens MallPreviewDialog with isMp4 false.
                    if ("mount".equals(ornament_category) || "profile_effects".equals(ornament_category)
                            || "entrance_effects".equals(ornament_category) || "title".equals(ornament_category)
                            || "host_seat".equals(ornament_category)) {
                        if ("host_seat".equals(ornament_category)) {
                            HostPreviewDialog.Companion.newInstance(adapter.getItem(position).getOrnament_id(), adapter.getItem(position).getOrnament_source())
                                    .show(getChildFragmentManager());
                        } else {
                            boolean isMp4 = "mount".equals(ornament_category) || "entrance_effects".equals(ornament_category) || "profile_effects".equals(ornament_category);
                            if ("entrance_effects".equals(ornament_category)) {
                                MallPreviewEnterDialog.Companion.newInstance(adapter.getItem(position).getOrnament_source(), adapter.getItem(position).getOrnament_source(), isMp4).show(getChildFragmentManager());
                            } else {
                                MallPreviewDialog.Companion.newInstance(adapter.getItem(position).getOrnament_source(), adapter.getItem(position).getOrnament_source(), isMp4)
                                        .show(getChildFragmentManager());
                            }
                        }
                    } else {
                        previewMall(adapter.getItem(position));
                    }
                }
            }
        });

        // Callback from the adapter with position and item; unlike the item click, it picks the
        // dialog from the fragment's type, not from the item's category.
        adapter.setListener(new Function2<Integer, HnMallListModel.DBean.ListBean, Unit>() {
            @Override
            public Unit invoke(Integer position, HnMallListModel.DBean.ListBean item) {
                // Drops the event when the activity is gone or the position is stale.
                if (mActivity == null || mActivity.isFinishing() || item == null || adapter == null || position < 0 || position >= adapter.getData().size()) {
                    return null;
                }
                if (adapter.getSelectedPosition() >= 0 && adapter.getSelectedPosition() < adapter.getData().size()) {
                    adapter.notifyItemChanged(adapter.getSelectedPosition());
                }
                adapter.setSelectedPosition(position);
                adapter.notifyItemChanged(position);
                adapter.setPosition(position);
                updateBottomBar(item);
                if ("host_seat".equals(type)) {
                    HostPreviewDialog.Companion.newInstance(item.getOrnament_id(), item.getOrnament_source())
                            .show(getChildFragmentManager());
                } else {
                    MallPreviewDialog.Companion.newInstance(item.getOrnament_source(), item.getOrnament_source(), "mount".equals(type) ||
                            "entrance_effects".equals(type) || "profile_effects".equals(type))
                            .show(getChildFragmentManager());
                }
                return null;
            }
        });
    }

    /**
     * Advances the page before fetching; on failure the handlers step it back, so the next
     * load-more asks for the same page again.
     */
    private void loadNextPage() {
        pageIndex++;
        fetchData();
    }

    @Override
    public void requestSuccess(String tag, String apiName, Object response) {
        if (mActivity == null || mallBiz == null) {
            return;
        }
        if ("MallData".equals(tag)) {
            refreshFinish();
            HnMallListModel model = (HnMallListModel) response;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // On a first page the first item fills the bottom bar and is previewed, without
                // changing the adapter's selected position.
                if (pageIndex == 1) {
                    adapter.setList(model.getD().getList());
                    if (!adapter.getData().isEmpty()) {
                        updateBottomBar(adapter.getData().get(0));
                        previewMall(adapter.getData().get(0));
                    } else {
                        updateBottomBar(null);
                    }
                } else {
                    adapter.addData(model.getD().getList());
                }
                showEmptyView();
                // Passes the page, a page size of 20 and the total count so the load-more footer
                // can be updated.
                AppUtils.updateLoadMore(adapter, pageIndex, 20, adapter.getData().size());
            } else {
                // Without a list, page 1 clears the grid, while a later page rolls pageIndex back.
                // For example, a failed page 3 returns it to 2, so the next loadNextPage asks for
                // 3 again.
                if (pageIndex == 1) {
                    adapter.setList(new ArrayList<>());
                } else {
                    pageIndex--;
                }
                showEmptyView();
                updateBottomBar(null);
            }
        } else if ("MallBuy".equals(tag)) {
            HnStringModel model = (HnStringModel) response;
            if (model != null && model.getD() != null) {
                // With set_flg "Y", the decoration is applied for this type using the item at the
                // adapter's position, if that index is still in range.
                if ("Y".equals(model.getD().getSet_flg())) {
                    int position = adapter.getPosition();
                    if (position >= 0 && position < adapter.getData().size()) {
                        DecorApplier.applyDecor(type, adapter.getItem(position));
                    }
                }
                onBuySuccess();
            } else {
                if (mActivity.isFinishing()) {
                    return;
                }
                // A null body still dismisses the progress that onBuyClick showed before the
                // request.
                mActivity.done();
            }
        }
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * Always moves the loading layout to Success; only an empty list hides the bar and installs
     * the empty view.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (adapter.getData().size() < 1) {
            updateBottomBar(null);
            if (adapter != null && emptyView != null) {
                // A view can have only one parent, and adding one that is still attached throws,
                // so it is detached first.
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoadLayout);
    }

    @Override
    public void requestFail(String tag, int errorCode, String errorMsg) {
        if (mActivity == null || mallBiz == null) {
            return;
        }
        // Same page rollback as on success, but done after updateLoadMore and only above page 1,
        // so page 1 stays 1.
        if ("MallData".equals(tag)) {
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(adapter, pageIndex, 20, adapter.getData().size());
            if (pageIndex == 1 && adapter.getData().isEmpty()) {
                updateBottomBar(null);
            }
            if (pageIndex > 1) {
                pageIndex--;
            }
        } else if ("MallBuy".equals(tag)) {
            if (getActivity() == null) {
                return;
            }
            // * 关闭等待弹窗
            if (!mActivity.isFinishing()) {
                mActivity.done();
            }
            // * 余额不足
            if (10027 == errorCode) {
                // On 10027 the right button opens the recharge screen; the left button does
                // nothing.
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
                }).setTitleText("\u4f59\u989d\u4e0d\u8db3")
                        .setMessage("\u5f53\u524d\u94bb\u77f3\u4e0d\u8db3\uff0c\u662f\u5426\u5145\u503c\uff1f")
                        .setRightText("\u5145\u503c")
                        .show();
            } else if (10064 == errorCode) {
                // * 积分不足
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
                }).setTitleText("\u79ef\u5206\u4e0d\u8db3")
                        .setMessage("\u5f53\u524d\u79ef\u5206\u4e0d\u8db3\uff0c\u662f\u5426\u524d\u5f80\u83b7\u53d6\uff1f")
                        .setRightText("\u524d\u5f80")
                        .show();
            } else if (!TextUtils.isEmpty(errorMsg)) {
                // Any other code shows the server message, if it is not empty.
                ToastUtils.showToast(errorMsg);
            }
        }
    }

    /**
     * Closes the progress, shows a short tip and reloads from page 1 so the grid reflects the
     * purchase.
     */
    public final void onBuySuccess() {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.done();
        mActivity.setTipDialog(AppUtils.getStringById(R.string.buy_success), 2);
        pageIndex = 1;
        fetchData();
    }

    /**
     * Buys the item at the adapter's position. Accounts with login disabled are sent to phone
     * binding first. "score" and "coin" items check the balance locally, showing a toast and
     * routing to earn or recharge when it falls short, before requesting the purchase. "activity"
     * items open their target page, and other categories do nothing.
     */
    private Unit onBuyClick(TextView v) {
        if (mActivity == null || adapter == null || adapter.getData().isEmpty() || adapter.getPosition() < 0 || adapter.getPosition() >= adapter.getData().size()) {
            return null;
        }
        if (HnUserControl.getInstance().isAccountLoginDisabled()) {
            BindPhoneDialogLauncher.show(getActivity());
            return null;
        }
        HnMallListModel.DBean.ListBean item = adapter.getData().get(adapter.getPosition());
        if ("score".equals(item.getOrnament_buy_category())) {
            if (!HnUserControl.getInstance().canAffordScore(item.getOrnament_sale_score())) {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.user_score_not_enough));
                HnMineSignAndTaskActivity.launch(mActivity);
                return null;
            }
            // Progress is shown only right before the request, and the response handlers close it.
            mActivity.showDoing("", null);
            mallBiz.buyOrnamentWithSource(item.getOrnament_id(), item.getOrnament_source());
        } else if ("coin".equals(item.getOrnament_buy_category())) {
            if (!HnUserControl.getInstance().canAffordCoin(item.getOrnament_sale_coin())) {
                ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
                RechargeMviActivity.launch(mActivity);
                return null;
            }
            mActivity.showDoing("", null);
            mallBiz.buyOrnamentWithSource(item.getOrnament_id(), item.getOrnament_source());
        } else if ("activity".equals(item.getOrnament_buy_category())) {
            if (!TextUtils.isEmpty(item.getActivity_target_info())) {
                HnWebActivity.openWeb(mActivity, item.getOrnament_subtitle(), item.getActivity_target_info(), "activity");
            }
        }
        return null;
    }

    /**
     * Fills the bottom bar for one item, and null hides it. "score" and "coin" show price and
     * period, where "-1" days reads as forever. Other categories show their description, or hide
     * the bar when it is empty. For example, a coin item with sale coin 100 shows "100" followed
     * by the default coin name.
     */
    public final void updateBottomBar(HnMallListModel.DBean.ListBean item) {
        if (rlBottom == null || rlCoinPrice == null || tvHint == null) {
            return;
        }
        if (item == null) {
            ViewExtKt.setVisibleOrGone(rlBottom, false);
            return;
        }
        if (rlBottom.getVisibility() != View.VISIBLE) {
            ViewExtKt.setVisibleOrGone(rlBottom, true);
        }
        if ("score".equals(item.getOrnament_buy_category())) {
            ViewExtKt.setVisibleOrGone(rlCoinPrice, true);
            ViewExtKt.setVisibleOrGone(tvHint, false);
            tvCoinNum.setText(getString(R.string.mall_score_amount, item.getOrnament_sale_score()));
            tvCoinNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_integral_small, 0, 0, 0);
            if ("-1".equals(item.getOrnament_effective_day())) {
                tvDay.setText(R.string.mall_effective_period_forever);
            } else {
                tvDay.setText(getString(R.string.mall_effective_period_days, item.getOrnament_effective_day()));
            }
        } else if ("coin".equals(item.getOrnament_buy_category())) {
            ViewExtKt.setVisibleOrGone(rlCoinPrice, true);
            ViewExtKt.setVisibleOrGone(tvHint, false);
            tvCoinNum.setText(item.getOrnament_sale_coin() + HnAppConfigUtil.getDefaultCoinName());
            tvCoinNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_48, 0, 0, 0);
            if ("-1".equals(item.getOrnament_effective_day())) {
                tvDay.setText(R.string.mall_effective_period_forever);
            } else {
                tvDay.setText(getString(R.string.mall_effective_period_days, item.getOrnament_effective_day()));
            }
        } else if (!TextUtils.isEmpty(item.getOrnament_get_desc())) {
            ViewExtKt.setVisibleOrGone(rlCoinPrice, false);
            ViewExtKt.setVisibleOrGone(tvHint, true);
            tvHint.setText("" + item.getOrnament_get_desc());
        } else {
            ViewExtKt.setVisibleOrGone(rlBottom, false);
        }
    }

    /**
     * The item must not be null, and the host must be HnPersonalityMallActivity because of the
     * casts; only "sound_wave" and "avatar_frame" do anything.
     */
    public final void previewMall(HnMallListModel.DBean.ListBean item) {
        if (mActivity == null) {
            return;
        }
        if ("sound_wave".equals(item.getOrnament_category())) {
            ((HnPersonalityMallActivity) mActivity).playSpeakHalo(item.getOrnament_source());
        } else if ("avatar_frame".equals(item.getOrnament_category())) {
            ((HnPersonalityMallActivity) mActivity).showHeadWearFrame(item.getOrnament_source(), item.getOrnament_svga_source());
        }
    }
}
