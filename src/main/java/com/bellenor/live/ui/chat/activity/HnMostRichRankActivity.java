/*
 * Lists the richest-users ranking as a paged list with pull-to-refresh, load-more and an
 * empty-state view. Setup order matters: the empty view is inflated before initRv hands it to the
 * adapter. Every fetch goes through getData with the current page. Results come back through
 * requestSuccess or requestFail, which stop the refresh and load-more indicators, merge the items
 * or roll back the page, and update the loading and empty states.
 */
package com.bellenor.live.ui.chat.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMostRichBiz;
import com.bellenor.live.ui.chat.adapter.RichRankAdapter;
import com.bellenor.live.ui.chat.model.HnMostRichModel;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.refresh.RefreshHandler;
import app.spacing.BottomSpaceDecoration;
import app.loadmore.DefaultLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.AppUtils;

import com.hn.library.base.RequestCallback;

public class HnMostRichRankActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.rvNewRank)
    public RecyclerView rvNewRank;
    public List<HnMostRichModel.DBean.ListBean> rankList = new ArrayList<>();
    public HnMostRichBiz biz;
    public RichRankAdapter adapter;
    public View emptyView;
    /**
     * One-based page of the latest request; refresh and reload reset it to 1, and load-more
     * increments it before fetching.
     */
    public int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.activity_hn_most_rich_rank;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowTitleBar(false);
        setSwipeBackEnable(true);
        setImmersionStatue();

        biz = new HnMostRichBiz();
        biz.setListener(this);
        initEmptyView();
        initRefresh();
        initRv();
    }

    public final void initRv() {
        rvNewRank.setHasFixedSize(true);
        rvNewRank.addItemDecoration(new BottomSpaceDecoration(DensityUtil.dp2px(this, 4.0F)));
        rvNewRank.setLayoutManager(new HnLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        adapter = new RichRankAdapter(rankList);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more is triggered once the list is scrolled to within 6 items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                getData();
            }
        });
        adapter.setEmptyView(emptyView);

        rvNewRank.setAdapter(adapter);
    }

    public final void initEmptyView() {
        // The list's parent is used only for layout parameters, and the view is not attached here;
        // the adapter takes it in initRv.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) rvNewRank.getParent(), false);
        HnLoadingLayout mEmptyView = emptyView.findViewById(R.id.mLoading);
        mEmptyView.setEmptyText("这片荒土什么也没有~");
        mEmptyView.setStatus(HnLoadingLayout.Empty);
    }

    public final void initRefresh() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler(){
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        mLoadLayout.setOnReloadListener(this::reload);
        // The screen starts in its loading state until the first response arrives.
        mLoadLayout.setStatus(HnLoadingLayout.Loading);
    }

    private void reload(View view) {
        page = 1;
        getData();
    }

    public final void getData() {
        // Requests the current page with "max" as the second argument; the handlers below react
        // only to results typed "Most_Rich_List".
        biz.getGiftRanking(page,"max");
    }

    @OnClick(R.id.ivBack)
    public void onClick(View view){
        if (view.getId() == R.id.ivBack) {
            finish();
        }
    }

    public final void finishLoadMore() {
        if (adapter != null) {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    /**
     * 刷新完毕
     */
    public void refreshFinish(){
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void getInitData() {
        // First load, made while page is still 1.
        getData();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String type, int code, String msg) {
        if(biz == null || isFinishing()){
            return;
        }
        if("Most_Rich_List".equals(type)){
            // Undoes the load-more increment so the next attempt asks for the same page again:
            // page 3 fails, page drops back to 2, and the next scroll requests 3.
            if (page > 1) {
                page--;
            }
            refreshFinish();
            finishLoadMore();
            ToastUtils.showToastText(msg);
            if(emptyView != null && mLoadLayout != null){
                AppUtils.showLoadingState(mLoadLayout,adapter.getData().size(),adapter,emptyView);
            }
        }
    }

    @Override
    public void requestSuccess(String type, String msg, Object object) {
        if(biz == null || isFinishing()){
            return;
        }
        // The loading layout switches to success for any result type, before the type is checked.
        setLoadViewState(HnLoadingLayout.Success,mLoadLayout);
        if("Most_Rich_List".equals(type)){
            refreshFinish();
            finishLoadMore();
            HnMostRichModel responseModel = (HnMostRichModel) object;
            // A null body or list leaves the items and page untouched, although the indicators
            // have already been stopped above.
            if(responseModel != null && responseModel.getD() != null && responseModel.getD().getList() != null){
                // Page 1 replaces the list, as after a refresh or reload, while later pages append
                // to it.
                if(page == 1){
                    rankList.clear();
                }
                rankList.addAll(responseModel.getD().getList());

                if(adapter != null)adapter.notifyDataSetChanged();
                // Passes the current page, a page size of 20 and the total number of loaded items.
                AppUtils.updateLoadMore(adapter,page,20,rankList.size());
                if(emptyView != null && mLoadLayout != null){
                    AppUtils.showLoadingState(mLoadLayout,adapter.getData().size(),adapter,emptyView);
                }
            }
        }
    }
}
