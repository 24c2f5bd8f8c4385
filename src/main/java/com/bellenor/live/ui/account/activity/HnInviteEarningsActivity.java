/*
 * Shows the cash earning log as a paged list with pull-to-refresh, load-more, a full-screen
 * loading state and an empty view. Pull-to-refresh and the reload button both reset page to 1, and
 * load-more bumps it. Each of these paths calls getInitData, which asks HnAccountBiz for that
 * page. Results come back through the RequestCallback methods, filtered to the "CashEarningLog"
 * request: page 1 replaces dataList and later pages append to it. showList then settles the
 * refresh header, the loading layout, the empty view and the load-more state.
 */
package com.bellenor.live.ui.account.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bellenor.live.biz.HnAccountBiz;
import com.hn.library.base.BaseActivity;
import com.hn.library.base.RequestCallback;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnDotEaringLogModel;
import com.teamgame.top.R;

import java.util.ArrayList;
import java.util.List;

import app.billing.adapter.DotEarningLogAdapter;
import app.loadmore.DefaultLoadMoreView;
import app.refresh.RefreshHandler;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * using:邀请收益 (the cash earning log, 20 rows a page)
 */
public class HnInviteEarningsActivity extends BaseActivity implements RequestCallback {
    public RecyclerView mRecycler;
    public PtrClassicFrameLayout mRefresh;
    public HnLoadingLayout mLoadLayout;
    public HnAccountBiz accountBiz;
    public DotEarningLogAdapter adapter;
    public View emptyView;
    public List<HnDotEaringLogModel.DBean.ListBean> dataList = new ArrayList<>();
    /**
     * Page number of the next request, starting at 1; the success handler uses it to decide
     * between replacing and appending.
     */
    public int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.invite_earnings);
        setShowBack(true);
        mRecycler = findViewById(R.id.recyclerview);
        mRefresh = findViewById(R.id.ptr_refresh);
        mLoadLayout = findViewById(R.id.loading);
        accountBiz = new HnAccountBiz(this);
        accountBiz.setCallback(this);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The loading state stays until the first answer arrives; showList switches it to Success
        // on success and on failure alike.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(v -> {
            page = 1;
            getInitData();
        });
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getInitData();
            }
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter holds dataList itself, so the adds and clears below show after
        // notifyDataSetChanged without handing over a new list.
        adapter = new DotEarningLogAdapter(dataList);
        // Inflated against the recycler's parent only for its layout params, and not attached;
        // showList gives it to the adapter when the list is empty.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires when six rows remain below the visible ones, before the end of the list
        // is reached.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            getInitData();
        });
    }

    @Override
    public void getInitData() {
        accountBiz.loadCashEarningLog(page);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String url, int requestTag, String msg) {
        // Both callbacks ignore the biz's other requests and any answer that arrives while the
        // screen is closing.
        if (isFinishing() || !"CashEarningLog".equals(url)) {
            return;
        }
        ToastUtils.displayToast(msg);
        showList();
    }

    @Override
    public void requestSuccess(String url, String msg, Object obj) {
        if (isFinishing() || !"CashEarningLog".equals(url)) {
            return;
        }
        HnDotEaringLogModel model = (HnDotEaringLogModel) obj;
        // A missing body or list leaves dataList as it was, yet showList still runs so the refresh
        // header stops.
        if (model != null && model.getD() != null && model.getD().getList() != null) {
            if (page == 1) {
                dataList.clear();
            }
            dataList.addAll(model.getD().getList());
            adapter.notifyDataSetChanged();
        }
        showList();
    }

    private void showList() {
        mRefresh.refreshComplete();
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (dataList.isEmpty()) {
            // A View can have only one parent, and after the first empty result emptyView already
            // sits inside the adapter, so it is detached before being set again.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
        AppUtils.updateLoadMore(adapter, page, 20, dataList.size());
    }
}
