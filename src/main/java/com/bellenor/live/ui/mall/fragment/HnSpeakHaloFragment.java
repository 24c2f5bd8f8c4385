/*
 * Shows a three-column grid of mall items requested with the "sound_wave" type, loaded page by
 * page through HnMallBiz, and lets the user mark one item as selected. initView creates the biz
 * with this fragment as its callback and then calls initListener, which builds the adapter over
 * the shared items list. fetchData requests the current page, and requestSuccess and requestFail,
 * which act only on the "MallData" tag, merge results into items and update the load-more state.
 * page is the only paging cursor: reload sets it to 1, load-more increments it, and a failed later
 * page rolls it back.
 */
package com.bellenor.live.ui.mall.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;

import app.util.AppUtils;
import app.loadmore.DefaultLoadMoreView;
import mall.MallSpeakHaloAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

/**
 * 发言光环Fragment
 * HnSpeakHalo Fragment
 * 发言光环商品列表页面，支持分页加载和选中状态
 */
public class HnSpeakHaloFragment extends BaseFragment implements RequestCallback {

    /** 回收视图 */
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    /** 刷新布局 */
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    /** 加载布局 */
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    /** 发言光环适配器 */
    public MallSpeakHaloAdapter adapter;
    /** 商城接口实现类 */
    public HnMallBiz biz;
    /** 页码 */
    public int page = 1;
    /** 列表数据 */
    public List<HnMallListModel.DBean.ListBean> items = new ArrayList<>();
    /** 空视图 */
    public View emptyView;

    /**
     * 初始化点击监听
     */
    public final void initListener() {
        // Pull-to-refresh is turned off, so new requests come only from the loading layout's
        // reload listener or from load-more.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(this::reloadFirstPage);
        mRecycler.setPadding(10, 36, 10, 0);
        mRecycler.setHasFixedSize(true);

        mRecycler.setLayoutManager(new GridLayoutManager(mActivity, 3));
        // The adapter wraps this same items list instance, so responses mutate items and then call
        // notifyDataSetChanged instead of handing over a new list.
        adapter = new MallSpeakHaloAdapter(items, false);

        // The empty view is inflated without being attached and kept in a field; showEmptyView
        // gives it to the adapter only when items is empty.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyMessage("\u6682\u65e0\u5165\u573a\u7279\u6548");
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(adapter);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more starts when the list is six items from its end, and loadNextPage moves to the
        // following page.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        adapter.setOnItemClickListener((adapter, view, position) -> onItemSelected(adapter, view, position));
    }

    private void reloadFirstPage(View v) {
        page = 1;
        fetchData();
    }

    private void loadNextPage() {
        page += 1;
        fetchData();
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        biz = new HnMallBiz(mActivity);
        biz.setCallback(this);
        initListener();
    }

    @Override
    public void fetchData() {
        // Always requests whichever page is current, so callers must set page before calling.
        biz.loadMallList(page, "sound_wave", true);
    }

    @Override
    public void requestSuccess(String RequestTag, String message, Object response) {
        // Responses can arrive after the fragment has lost its activity, or before biz is set;
        // these checks drop such responses.
        if (null == mActivity) {
            return;
        }
        if (null == biz) {
            return;
        }
        if (!"MallData".equals(RequestTag)) {
            return;
        }
        refreshFinish();
        HnMallListModel model = (HnMallListModel) response;
        if (null != model && null != model.getD() && null != model.getD().getList()) {
            // Page 1 replaces the list and later pages append: after two successful pages of 20
            // items, items holds 40, and a reload clears it back to the first 20.
            if (page == 1) {
                items.clear();
            }
            items.addAll(model.getD().getList());
            adapter.notifyDataSetChanged();
            showEmptyView();

        } else {
            showEmptyView();
        }
        // Reports the page, the page size 20 and the current item count to
        // AppUtils.updateLoadMore, which sets the adapter's load-more state.
        AppUtils.updateLoadMore(adapter, page, 20, items.size());
    }

    /**
     * 加载商品失败
     */
    @Override
    public void requestFail(String RequestTag, int errorCode, String message) {
        if (null == mActivity) {
            return;
        }
        if (null == biz) {
            return;
        }
        if (!"MallData".equals(RequestTag)) {
            return;
        }
        refreshFinish();
        showEmptyView();
        AppUtils.updateLoadMore(adapter, page, 20, items.size());
        // Undoes the increment from loadNextPage so the next load-more retries the same page: if
        // page 3 fails, page drops back to 2 and the next scroll asks for 3 again. Page 1 is never
        // decremented.
        if (page > 1) {
            page -= 1;
        }
    }
    /**
     * 选中点击的条目
     */
    private void onItemSelected(BaseQuickAdapter adapter, View view, int position) {
        // Ignores positions that have no entry in items.
        if(position>=items.size()){
            return;
        }
        this.adapter.setSelectItem(position);
    }

    @Override
    public void requesting() {

    }

    /**
     * 完成刷新
     */
    public void refreshFinish() {
        if (null != mRefresh) {
            mRefresh.refreshComplete();
        }
    }
    /**
     * Always switches the loading layout to Success, even when nothing loaded, and places the
     * empty view inside the list only when items is empty.
     */
    public synchronized void showEmptyView(){
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if (null == items || items.size() < 1) {
            if(null!=adapter&&null!=emptyView){
                // A view can have only one parent, so it is detached before being set again on a
                // later empty result.
                if(null!=emptyView.getParent()){
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoadLayout);
    }

}
