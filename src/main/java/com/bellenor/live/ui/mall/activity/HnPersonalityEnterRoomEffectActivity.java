/*
 * Shows a paged list of entrance-effect mall items and opens a purchase dialog when one is tapped.
 * onCreateNew reads the isCoin flag and creates the HnMallBiz request helper with this activity as
 * its callback. initListener then sets up the list, the empty view and the load-more hooks.
 * getInitData requests the current page, and the reply arrives in requestSuccess or requestFail,
 * which act only on the "MallData" tag and refill or extend the shared dataList. The page field is
 * the only cursor: reload sets it to 1, load-more increments it, and a failed later page steps it
 * back.
 */
package com.bellenor.live.ui.mall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.base.BaseActivity;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnMallListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMallBiz;
import com.bellenor.live.ui.mall.dialog.HnPersonalityEnterRoomDialog;

import app.loadmore.DefaultLoadMoreView;

import mall.MallEnterRoomEffectAdapter;

import com.hn.library.base.RequestCallback;

import app.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public class HnPersonalityEnterRoomEffectActivity extends BaseActivity implements RequestCallback {
    public MallEnterRoomEffectAdapter adapter;
    public HnMallBiz mallBiz;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    public boolean isCoin = true;
    /**
     * 1-based page of the latest request; it is changed before the request is sent, so while a
     * request runs it already names the page being loaded.
     */
    public int page = 1;
    /**
     * Backing list given to the adapter in initListener; it is only changed in place, so the
     * adapter keeps reading the same list.
     */
    public List<HnMallListModel.DBean.ListBean> dataList = new ArrayList<>();
    public View emptyView = null;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    /**
     * isCoin travels as an extra and becomes the coin flag of every list request; when the extra
     * is absent it defaults to true.
     */
    public static void luncher(Activity context, String type, boolean isCoin) {
        context.startActivity(new Intent(context, HnPersonalityEnterRoomEffectActivity.class).putExtra("type", type).putExtra("isCoin", isCoin));
    }

    /**
     * Reload path from the loading layout: restarting at page 1 makes requestSuccess clear
     * dataList before adding the new items.
     */
    private void resetAndLoad(View view) {
        this.page = 1;
        getInitData();
    }

    private void loadNextPage() {
        this.page++;
        getInitData();
    }

    /**
     * Skipped once the activity is finishing, since the dialog callback can arrive after the
     * screen is closing.
     */
    private void showPurchaseSuccess() {
        if (!isFinishing()) {
            setTipDialog("恭喜你，购买成功", 2);
        }
    }

    private void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        // Guards the get below: a position equal to or beyond dataList.size() would throw
        // IndexOutOfBoundsException.
        if (position >= this.dataList.size()) {
            return;
        }
        HnMallListModel.DBean.ListBean clickItemBean = this.dataList.get(position);
        // The adapter selection is set by ornament id, not by position, before the dialog opens.
        this.adapter.setSelectedId(clickItemBean.getOrnament_id());
        HnPersonalityEnterRoomDialog.newInstance(clickItemBean, true).setCallback(() -> showPurchaseSuccess()).show(getFragmentManager(), "enterRoom");
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setShowBack(true);
        getIntent().getStringExtra("type");
        this.isCoin = getIntent().getBooleanExtra("isCoin", true);
        setTitle("入场特效");
        HnMallBiz hnMallBiz = new HnMallBiz(this);
        this.mallBiz = hnMallBiz;
        hnMallBiz.setCallback(this);
        initListener();
    }

    public final void initListener() {
        // Pull-to-refresh is turned off; reloading goes through the loading layout's reload
        // listener instead.
        this.mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        setLoadViewState(HnLoadingLayout.Loading, this.mLoadLayout);
        this.mLoadLayout.setOnReloadListener(view -> resetAndLoad(view));
        // These padding values are raw pixels, which is what setPadding takes.
        this.mRecycler.setPadding(8, 36, 8, 0);
        this.mRecycler.setHasFixedSize(true);
        this.mRecycler.setLayoutManager(new HnLinearLayoutManager(this, 1, false));
        this.adapter = new MallEnterRoomEffectAdapter(this.dataList, false);
        // The recycler's parent is passed only for layout parameters; attachToRoot is false, so
        // the view stays detached until showEmptyView hands it to the adapter.
        this.emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) this.mRecycler.getParent(), false);
        HnLoadingLayout loading = (HnLoadingLayout) this.emptyView.findViewById(R.id.mLoading);
        loading.setEmptyText("暂无入场特效");
        loading.setStatus(HnLoadingLayout.Empty);
        this.mRecycler.setAdapter(this.adapter);
        this.adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires while the list is still six items from its end, calling loadNextPage.
        this.adapter.getLoadMoreModule().setPreLoadNumber(6);
        this.adapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());
        this.adapter.setOnItemClickListener((baseQuickAdapter, view, i) -> onItemClick(baseQuickAdapter, view, i));
    }

    @Override
    public void getInitData() {
        // Needs mallBiz, which onCreateNew creates; the category string and isCoin select which
        // list is fetched.
        this.mallBiz.loadMallList(this.page, "entrance_effects", this.isCoin);
    }

    public void refreshFinish() {
        PtrFrameLayout ptrFrameLayout = this.mRefresh;
        if (ptrFrameLayout != null) {
            ptrFrameLayout.refreshComplete();
        }
    }

    /**
     * Marks loading as finished, then installs the empty view only when no items are loaded. A
     * view can have only one parent, so it is first removed from any parent it gained on an
     * earlier call.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, this.mLoadLayout);
        if ((this.dataList == null || this.dataList.size() < 1) && this.adapter != null && this.emptyView != null) {
            if (this.emptyView.getParent() != null) {
                ((ViewGroup) this.emptyView.getParent()).removeView(this.emptyView);
            }
            this.adapter.setEmptyView(this.emptyView);
        }
        setNetwork(this.mLoadLayout);
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tag, int retCode, String retMsg) {
        HnMallBiz hnMallBiz;
        if (!isFinishing() && (hnMallBiz = this.mallBiz) != null && "MallData".equals(tag)) {
            refreshFinish();
            showEmptyView();
            AppUtils.updateLoadMore(this.adapter, this.page, 20, this.dataList.size());
            // Undoes the increment from loadNextPage so the next load-more asks for the same page
            // again: if page 3 fails, page becomes 2 and the next scroll requests 3 again. Page 1
            // stays at 1.
            if (this.page > 1) {
                this.page--;
            }
        }
    }

    @Override
    public void requestSuccess(String tag, String retMessage, Object model) {
        HnMallBiz hnMallBiz;
        if (!isFinishing() && (hnMallBiz = this.mallBiz) != null && "MallData".equals(tag)) {
            refreshFinish();
            HnMallListModel mallListModel = (HnMallListModel) model;
            // A missing body or list leaves dataList as it was and only refreshes the empty state.
            if (mallListModel == null || mallListModel.getD() == null || mallListModel.getD().getList() == null) {
                showEmptyView();
            } else {
                // Page 1 replaces the list contents; later pages append to them.
                if (this.page == 1) {
                    this.dataList.clear();
                }
                this.dataList.addAll(mallListModel.getD().getList());
                this.adapter.notifyDataSetChanged();
                showEmptyView();
            }
            AppUtils.updateLoadMore(this.adapter, this.page, 20, this.dataList.size());
        }
    }
}
