/*
 * Lists special numbers for sale in a two-column, paged grid and buys one after a confirmation
 * dialog. `initView` reads the "type" argument, creates an `HnMallBiz` with this fragment as
 * callback, and sets up the views. `fetchData` requests page `pageNum`.
 * `requestSuccess`/`requestFail` merge pages into `goodNumbers`, move `pageNum` and update the
 * empty and load-more state. Purchase replies come back as "MallGoodNumberBuy".
 */
package com.bellenor.live.ui.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.control.HnAppConfigUtil;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnGoodNumberModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.account.recharge.RechargeMviActivity;

import mall.MallGoodNumberAdapter;
import app.loadmore.DefaultLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;

import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

public class HnGoodNumberFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    public View emptyView;

    public MallGoodNumberAdapter adapter;

    /**
     * The page number is 1-based. It is raised before a load-more fetch, reset to 1 on reload, and
     * stepped back when a later page fails.
     */
    public int pageNum = 1;
    /**
     * The adapter is built on this exact list, so it is only ever cleared or appended in place,
     * never replaced.
     */
    public List<HnGoodNumberModel.DBean.ListBean> goodNumbers = new ArrayList<>();

    /**
     * Passed to `loadGoodNumbers` as is. For `buyGoodNumber` it is reduced to a flag that is true
     * only for "user"; a missing argument leaves it null and the flag false.
     */
    public String type;
    public HnMallBiz mallBiz;


    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = getArguments().getString("type");
        mallBiz = new HnMallBiz(mActivity);
        mallBiz.setCallback(this);
        initListener();
    }

    /**
     * Pull-to-refresh is disabled in `initListener`, but the frame is still told to complete after
     * each page response.
     */
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * Wired to the loading layout's reload action. Page 1 makes the next successful response clear
     * the list before adding to it.
     */
    private void reload(View view) {
        pageNum = 1;
        fetchData();
    }

    private void loadNextPage() {
        pageNum++;
        fetchData();
    }


    @Override
    public void fetchData() {
        mallBiz.loadGoodNumbers(pageNum, type);
    }


    public final void initListener() {
        // Mode `NONE` turns pull-to-refresh off, so pages come only from the first load, reload
        // and load-more.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);

        // Stays in the loading state until the first response, when `showEmptyView` switches it to
        // success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(HnGoodNumberFragment.this::reload);

        //设置网格管理器
        mRecycler.setPadding(8, 36, 8, 0);
        mRecycler.setHasFixedSize(true);
        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 2));
        //  设置适配器
        adapter = new MallGoodNumberAdapter(goodNumbers);
        // Inflated with the recycler's parent only for layout params, not attached. It is
        // installed in the adapter only while the list is empty.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = (HnLoadingLayout) emptyView.findViewById(R.id.mLoading);
        // The empty text includes a service contact id read from the cached app config.
        mLoading.setEmptyText("暂无靓号出售\n有需要请联系官方人员 (微信号 " + HnAppConfigUtil.getConfigPreferCache().getService_wechat() + ")");
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        //设置加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        //当前为预加载，下方还剩总item值的多少时，开始请求下一页，开始预加载
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        // Load-more fires `loadNextPage`. With a preload number of 6, the next page is requested
        // when 6 items remain below the visible ones.
        adapter.getLoadMoreModule().setOnLoadMoreListener(HnGoodNumberFragment.this::loadNextPage);
        //设置响应
        adapter.setOnItemClickListener(this::confirmBuy);

    }

    /**
     * Out-of-range positions are ignored. The item is marked selected and a confirmation dialog is
     * shown; only its right button acts, and the left button just closes it.
     */
    private void confirmBuy(BaseQuickAdapter adapter, View view, final int position) {//靓号购买
        if (position >= goodNumbers.size()) {
            return;
        }
        this.adapter.setSelectItem(position);
        CommDialog.create(mActivity)
                .showDoubleButtons(new CommDialog.ButtonClickListener() {
                    @Override
                    public void leftClick() {

                    }

                    @Override
                    public void rightClick() {
                        // Too few coins gives a toast and opens recharge without a request.
                        // Otherwise it buys the item at `position` in the current list.
                        if (!HnUserControl.getInstance().canAffordCoin(goodNumbers.get(position).getSpecial_number_coin())) {
                            ToastUtils.displayToast(AppUtils.getStringById(R.string.user_coin_not_enough));
                            RechargeMviActivity.launch(getActivity());
                        } else {
                            mallBiz.buyGoodNumber(goodNumbers.get(position).getSpecial_number_id(), "user".equals(type));
                        }
                    }
                }).setMessage("是否确认购买该靓号？").showIfNotShowing();
    }


    @Override
    public void requestSuccess(String requestType, String message, Object data) {
        if (mActivity == null) {
            return;
        }
        if (mallBiz == null) {
            return;
        }
        if ("MallGoodNumberData".equals(requestType)) {
            refreshFinish();
            HnGoodNumberModel model = (HnGoodNumberModel) data;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Page 1 replaces the list and later pages append: page 1 with 20 items, then page
                // 2 with 20 items, gives 40 items in all.
                if (pageNum == 1) {
                    //如果是第一页先清空数据
                    goodNumbers.clear();
                }
                goodNumbers.addAll(model.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            // Called on every list response, including an empty one. It passes the page, a page
            // size of 20 and the current total so the adapter's load-more state can be set.
            AppUtils.updateLoadMore(adapter, pageNum, 20, goodNumbers.size());
        } else if ("MallGoodNumberBuy".equals(requestType)) {
            // A successful purchase only shows a tip; the list is not reloaded.
            mActivity.setTipDialog("恭喜你，购买成功", 2);

        }

    }

    @Override
    public void requestFail(String requestType, int errorCode, String message) {
        if (mActivity == null) {
            return;
        }
        if (mallBiz == null) {
            return;
        }
        if ("MallGoodNumberData".equals(requestType)) {
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(adapter, pageNum, 20, goodNumbers.size());
            // Rolling back lets the next load-more retry the same page: a failing page 3 leaves
            // `pageNum` at 2, so the next scroll asks for 3 again.
            if (pageNum > 1) {
                pageNum--;
            }
        } else if ("MallGoodNumberBuy".equals(requestType)) {
            ToastUtils.displayToast(message);
            if (10027 == errorCode) {
                //余额不足
                RechargeMviActivity.launch(mActivity);
            }
        }
    }

    /**
     * The loading layout always switches to success here. The empty view is installed only when no
     * items exist, after detaching it from any earlier parent, since a view can have just one.
     */
    synchronized public void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if ((goodNumbers == null || goodNumbers.size() < 1) && adapter != null && emptyView != null) {
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }

    @Override
    public void requesting() {
    }

}
