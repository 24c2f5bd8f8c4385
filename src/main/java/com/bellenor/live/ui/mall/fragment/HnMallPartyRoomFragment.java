/*
 * Shows party licenses in a two-column grid, fetched through HnMallBiz, and lets the user pick one
 * and buy it. initView creates the biz object and registers this fragment as its callback, and
 * initListener then wires up the grid, the empty view, the footer and load-more. List and buy
 * results both come back through requestSuccess or requestFail, and the apiCode string tells them
 * apart. The page field decides whether a list result replaces or appends rows. The adapter's
 * selected position links a grid tap to the bottom price bar and to the buy button.
 */
package com.bellenor.live.ui.mall.fragment;

import app.color.ViewExtKt;

import android.app.Activity;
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

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnMallPartyLicenseBuyModel;
import com.seldarel.model.HnMallPartyRoomLicenseModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.user.activity.HnMineSignAndTaskActivity;

import mall.MallPartyLicenseAdapter;

import kotlin.Unit;

import app.util.ToastUtils;
import app.util.AppUtils;
import app.util.DensityUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

import app.loadmore.DefaultLoadMoreView;

/**
 * The same instance is the callback for both the list request and the buy request, so each
 * callback branches on apiCode.
 */
public class HnMallPartyRoomFragment extends BaseFragment implements RequestCallback {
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
     * Holds the license rows plus the selected and last-tapped positions that drive the highlight
     * and the buy target.
     */
    public MallPartyLicenseAdapter adapter;
    public HnMallBiz biz;
    /**
     * One-based page counter: reload resets it to 1 and load-more increments it. In the callbacks,
     * 1 means replace the list and any higher value means append.
     */
    public int page = 1;

    public View emptyView;
    /**
     * Runs on a debounced tap of tvBuy and returns null in every path, which suits the
     * Unit-returning method reference. It compares the cached coin string with the license price
     * as floats. For example, a balance of "30" against a price of "50" opens the recharge dialog,
     * while "50" against "50" sends the buy request.
     */
    private Unit onBuyClick(TextView textView) {
        if (mActivity == null) {
            return null;
        }
        // A buy needs a selected position that falls inside the current data list.
        if (null == adapter || adapter.getData().isEmpty() || adapter.getSelectedPosition() < 0 || adapter.getSelectedPosition() >= adapter.getData().size()){
            return null;
        }
        if(HnUserControl.getInstance().isAccountLoginDisabled()){
            BindPhoneDialogLauncher.show(getActivity());
            return null;
        }
        HnMallPartyRoomLicenseModel.DBean.ListBean  listBean= adapter.getData().get(adapter.getSelectedPosition());
        if(null == listBean || biz == null){
            return null;
        }
        if (Float.parseFloat(HnUserControl.getInstance().getCoin()) < Float.parseFloat(listBean.getParty_license_coin())) {
            showRechargeDialog();
        } else {
            // The progress indicator shown here is dismissed by done() in both the success and the
            // failure branches for "MallPartyLicenseBuy".
            mActivity.showDoing("", null);
            biz.buyPartyLicense(listBean.getParty_license_id());
        }
        return null;
    }

    @Override
    public void fetchData() {
        if (null != biz) {
            biz.requestPartyLicenseList();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mall_personality;
    }

    /**
     * Uses the bound views, so it must run after binding; initView calls it once.
     */
    public final void initListener() {
        // Pull-to-refresh is turned off, so only reload and load-more start a fetch.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        // The layout stays in the loading state until a callback calls showEmptyView, which
        // switches it to Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            page = 1;
            fetchData();
        });

        mRecycler.setPadding(10, 0, 10, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        adapter = new MallPartyLicenseAdapter();
        // Inflated against the recycler's parent only for layout params and not attached;
        // showEmptyView attaches it when the list is empty.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoadingLayout = emptyView.findViewById(R.id.mLoading);
        mLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoadingLayout.setStatus(HnLoadingLayout.Empty);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.footer_mall_party_room, null);
        adapter.addFooterView(view);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires once six items remain before the end of the list.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            loadNextPage();
        });

        // Zero change duration and no change animations make the two notifyItemChanged calls on
        // each tap redraw in place without a cross-fade.
        if (mRecycler.getItemAnimator() != null) {
            mRecycler.getItemAnimator().setChangeDuration(0);
            if (mRecycler.getItemAnimator() instanceof SimpleItemAnimator)
                ((SimpleItemAnimator) mRecycler.getItemAnimator()).setSupportsChangeAnimations(false);
        }


        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Taps on positions outside the data list are ignored.
                if(getAdapter(HnMallPartyRoomFragment.this) == null || position < 0 || position >= getAdapter(HnMallPartyRoomFragment.this).getData().size()){
                    return;
                }
                // Order matters: set the new selection, redraw the previous row if it is valid,
                // redraw the tapped row, then remember it. Tapping row 3 after row 1 redraws rows
                // 1 and 3 and stores 3 as the last position.
                getAdapter(HnMallPartyRoomFragment.this).setSelectedPosition(position);
                if (getAdapter(HnMallPartyRoomFragment.this).getLastPosition() >= 0 && getAdapter(HnMallPartyRoomFragment.this).getLastPosition() < getAdapter(HnMallPartyRoomFragment.this).getData().size()) {
                    getAdapter(HnMallPartyRoomFragment.this).notifyItemChanged(getAdapter(HnMallPartyRoomFragment.this).getLastPosition());
                }
                getAdapter(HnMallPartyRoomFragment.this).notifyItemChanged(position);
                getAdapter(HnMallPartyRoomFragment.this).setLastPosition(position);
                // Updates the bottom bar to the tapped license's price.
                selectLicense(HnMallPartyRoomFragment.this, getAdapter(HnMallPartyRoomFragment.this).getData().get(position));
            }
        });
    }

    private void loadNextPage() {
        page++;
        fetchData();
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getArguments().getString("type");
        biz = new HnMallBiz(mActivity);
        biz.setCallback(this);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRefresh.getLayoutParams();
        // The margins are given in dp and converted to pixels for the current screen density.
        layoutParams.topMargin = DensityUtils.dp2px(mActivity, 16f);
        layoutParams.leftMargin = DensityUtils.dp2px(mActivity, 12f);
        layoutParams.rightMargin = DensityUtils.dp2px(mActivity, 5f);
        mRefresh.setLayoutParams(layoutParams);

        initListener();
        if(null != tvBuy){
            // A 1000 ms debounce keeps rapid taps from sending repeated buy requests.
            ViewExtKt.setDebouncedClickListener(tvBuy, 1000, this::onBuyClick);
        }

    }
    /**
     * Always moves the loading layout to Success. The empty view is attached only when the adapter
     * holds no rows.
     */
    public synchronized void showEmptyView(){
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (adapter.getData().size() < 1 && adapter != null&&emptyView != null) {
            // A view can have only one parent, so the empty view is detached from any earlier
            // parent before it is set again.
            if (emptyView.getParent() != null) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }
    public void refreshFinish() {
        if (null != mRefresh) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requesting() {

    }
    @Override
    public void requestFail(String apiCode, int error, String errorInfo) {
        if (mActivity == null) return;
        if (null == biz) return;
        if ("MallPartyLicense".equals(apiCode)) {
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(adapter, page,20,adapter.getData().size());
            if(page == 1&&adapter.getData().isEmpty()){
                showPriceInfo(null);
            }
        } else if ("MallPartyLicenseBuy".equals(apiCode)) {
            mActivity.done();
            if (getActivity() == null) {
                return;
            }
            // Error 10027 opens the same recharge dialog as the local balance check. Error 10064
            // offers a dialog whose right button opens the daily task screen. Any other error
            // shows the server's message, if it has one.
            if (10027 == error) {
                showRechargeDialog();
            } else if (10064 == error) {
                CommDialog.create(mActivity)
                        .showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void leftClick() {
                            }

                            @Override
                            public void rightClick() {
                                // The dialog can outlive the host activity, so the activity is
                                // checked again at click time.
                                if (mActivity == null || mActivity.isFinishing()) {
                                    return;
                                }
                                //跳转到每日任务界面
                                HnMineSignAndTaskActivity.launch(HnMallPartyRoomFragment.this.mActivity);
                            }
                        })
                        .setTitleText("积分不足")
                        .setMessage("当前积分不足，是否前往获取？")
                        .setRightText("前往")
                        .show();
            } else {
                if (!TextUtils.isEmpty(errorInfo)) {
                    ToastUtils.showToast(errorInfo);
                }
            }
        }
    }


    @Override
    public void requestSuccess(String apiCode, String body, Object data) {
        if (mActivity == null) return;
        if (null == biz) return;
        if ("MallPartyLicense".equals(apiCode)) {
            refreshFinish();
            HnMallPartyRoomLicenseModel modle = (HnMallPartyRoomLicenseModel) data;
            if (null == modle  || null == modle.getD()|| null == modle.getD().getList()) {
                showEmptyView();
                return;
            }
            if (page == 1) {
                adapter.setList(modle.getD().getList());
                if (!adapter.getData().isEmpty()) {
                    showPriceInfo(adapter.getData().get(0));
                }
            } else {
                adapter.addData(modle.getD().getList());
            }
            showEmptyView();
            AppUtils.updateLoadMore(adapter, page,20,adapter.getData().size());
        } else if ("MallPartyLicenseBuy".equals(apiCode)) {
            mActivity.done();
            HnMallPartyLicenseBuyModel model = (HnMallPartyLicenseBuyModel) data;
            if (null == model || model.getD() == null) {
                return;
            }
            // The balance returned here is stored as the cached balance, unless it is empty or
            // the letter "Y".
            if (!TextUtils.isEmpty(model.getD().getUser_coin()) && !"Y".equals(model.getD().getUser_coin())) {
                HnUserControl.getInstance().setUserCoin(model.getD().getUser_coin());
            }
            // Shown even when no balance was stored, as long as the response has a D body.
            showBuySuccess(model.getD().getText());

        }
    }
        /**
         * Skipped if the host activity is gone or finishing. It also calls done() so that the
         * progress indicator never stays behind the dialog.
         */
        public final void showBuySuccess(String text) {
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        mActivity.done();
        CommDialog.create(mActivity)
                .setTitleText("购买成功")
                .showSingleButton(new CommDialog.ConfirmListener() {

                    @Override
                    public void onConfirm() {
                    }
                })
                .setRightText("知道了")
                .setMessage(text + "")
                .showIfNotShowing();
    }
    /**
     * The right button opens the recharge screen, but only if the activity is still alive at that
     * moment.
     */
    public final void showRechargeDialog() {
        if (mActivity == null) {
            return;
        }
        CommDialog.create(mActivity)
                .setDoubleButtonListener(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {
                    }

                    @Override
                    public void rightClick() {
                        if (null != mActivity && !mActivity.isFinishing()) {
                            RechargeMviActivity.launch(mActivity);
                        }
                    }
                })
                .setTitleText("余额不足")
                .setMessage("当前钻石不足，是否充值？")
                .setRightText("充值")
                .show();
    }
    /**
     * Static entry point used by the anonymous item-click listener to update the price bar.
     */
    public static void selectLicense(HnMallPartyRoomFragment fragment, HnMallPartyRoomLicenseModel.DBean.ListBean listBean) {
        fragment.showPriceInfo(listBean);
    }
    /**
     * Returns early when the bottom views are not bound. A null bean hides the whole bottom bar;
     * otherwise the coin price is shown and the hint is hidden. A price of "50" displays as "50"
     * followed by the configured coin name, with the coin icon on its left.
     */
    public final void showPriceInfo(HnMallPartyRoomLicenseModel.DBean.ListBean  bean){
        if(null == rlBottom || null == rlCoinPrice || null == tvHint){
            return;
        }
        if(bean == null){
            ViewExtKt.setVisibleOrGone(rlBottom, false);
            return;
        }
        if(rlBottom.getVisibility() != View.VISIBLE) {
            ViewExtKt.setVisibleOrGone(rlBottom, true);
        }
        ViewExtKt.setVisibleOrGone(rlCoinPrice, true);
        ViewExtKt.setVisibleOrGone(tvHint, false);

        tvCoinNum.setText(bean.getParty_license_coin() + HnAppConfigUtil.getDefaultCoinName());
        tvCoinNum.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_coin_48, 0, 0, 0);
        tvDay.setText("");
    }
    /**
     * Static accessor the anonymous click listener uses to reach the adapter field.
     */
    public static MallPartyLicenseAdapter getAdapter(HnMallPartyRoomFragment hnMallPersonalityFragment) {
        return hnMallPersonalityFragment.adapter;
    }
}
