/*
 * Lists the user's integral detail records page by page, with pull-to-refresh and load-more.
 * HnSignBiz sends the request for the current page and answers through the RequestCallback
 * methods, which act only on the "IntegralDetail" url; page 1 replaces the list and later pages
 * are appended. The shared page counter is set to 1 by refresh and retry, raised by load-more and
 * lowered again when a later page fails. showEmptyView moves the loading layout to its Success
 * state and gives the adapter an empty-data view when no rows are held.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnIntegralDetailModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnSignBiz;

import java.util.ArrayList;
import java.util.List;

import adapters.IntegralDetailAdapter;
import com.hn.library.base.RequestCallback;
import app.loadmore.DefaultLoadMoreView;
import app.refresh.RefreshHandler;
import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * using:积分明细
 */
public class HnMineIntegralDetailActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    public HnSignBiz signBiz;
    public IntegralDetailAdapter adapter;
    public View emptyView;
    /**
     * The adapter is built on this same list, so the list is changed in place and the adapter is
     * told with notifyDataSetChanged.
     */
    public List<HnIntegralDetailModel.DBean.ListBean> dataList = new ArrayList<>();
    /**
     * Page being loaded or last loaded, starting at 1; refresh, retry and loadNextPage all request
     * whatever value it holds.
     */
    public int page = 1;


    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {

        setTitle(R.string.integral_detail);
        setShowBack(true);
        signBiz = new HnSignBiz(this);
        signBiz.setCallback(this);
        initListener();
    }

    public final void initListener() {
        //下拉刷新
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The loading layout stays in Loading until the first answer, success or failure, reaches
        // showEmptyView.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(this::onRetry);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always restarts at page 1, so requestSuccess clears the old rows
                // before adding the new ones.
                page = 1;
                getInitData();
            }
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new IntegralDetailAdapter(dataList);
        // The RecyclerView's parent is passed only for layout params (attach false); showEmptyView
        // hands the view to the adapter later.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more is asked for once the user scrolls within six items of the end, before the end
        // is actually reached.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
    }

    @Override
    public void getInitData() {
        signBiz.loadIntegralDetail(page);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String url, int requestTag, String msg) {
        // Answers that arrive after the screen has started finishing are dropped, so no views are
        // touched.
        if (signBiz == null || isFinishing()) {
            return;
        }
        if ("IntegralDetail".equals(url)) {
            ToastUtils.displayToast(msg);
            refreshFinish();
            showEmptyView();
            // The page, a page size of 20 and the row count go to AppUtils.updateLoadMore to set
            // the load-more state after a failure.
            AppUtils.updateLoadMore(adapter, page, 20, dataList.size());
            // Undoes the increment from loadNextPage, so the next load-more asks for the same page
            // again; e.g. page 3 fails, page goes back to 2, and the next load-more requests 3.
            // Page 1 is never lowered.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void requestSuccess(String url, String msg, Object obj) {
        if (signBiz == null || isFinishing()) {
            return;
        }
        if ("IntegralDetail".equals(url)) {
            refreshFinish();
            HnIntegralDetailModel model = (HnIntegralDetailModel) obj;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Clearing only on page 1 makes refresh and retry replace the list, while pages 2
                // and up append to it.
                if (page == 1) {
                    dataList.clear();
                }
                dataList.addAll(model.getD().getList());
                adapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            // Runs on every success, including one with no list, so the load-more state follows
            // the new row count.
            AppUtils.updateLoadMore(adapter, page, 20, dataList.size());
        }
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    /**
     * 加载下一页
     */
    private void loadNextPage() {
        // page is advanced before the request and is moved back in requestFail if the request fails.
        page++;
        getInitData();
    }

    /**
     * Using：空布局
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        // The empty view is set only when no rows are held.
        if ((dataList == null || dataList.size() < 1) && adapter != null) {
            if (emptyView != null) {
                // The same view is reused on every call and a view can have only one parent, so it
                // is detached from any earlier parent before the adapter adds it again.
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoadLayout);
    }

    /**
     * Using：点击重试
     */
    private void onRetry(View v) {
        // Retry restarts at page 1 in the same way as a pull-to-refresh.
        page = 1;
        getInitData();
    }
}
