/*
 * Shows a paged list of users for the post whose id arrives in the "postsId" argument, and opens a
 * user's home page when a row is tapped. initView builds the HnCommunityBiz with this fragment as
 * its callback, then sets up the adapter and the load-more listener. fetchData and refresh request
 * page 1, and each load-more requests the next page. Both requestSuccess and requestFail update
 * the shared items list, the page counter, the empty view and the loading layout. Callbacks that
 * arrive after the fragment has lost its activity, or before the biz exists, are ignored.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnCommunityZanPeopleModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseCommunityItem;

import community.adapter.CommunityZanPeopleAdapter;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

import app.loadmore.DefaultLoadMoreView;

public class HnCommunityDetailZanFragment extends BaseCommunityItem implements RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    public View emptyView;
    public HnCommunityBiz communityBiz;

    public CommunityZanPeopleAdapter adapter;
    /**
     * The adapter is built over this same list, so it is only changed in place and then followed
     * by notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    public List<HnCommunityZanPeopleModel.DBean.ItemsBean> items = new ArrayList<>();
    /**
     * The 1-based number of the page last requested. fetchData resets it to 1, load-more
     * increments it before requesting, and requestSuccess clears items only when it is 1.
     */
    public int page = 1;
    public String postsId;

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_list;
    }

    @Override
    public void initView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // A null arguments Bundle throws a NullPointerException here, so the fragment must be
        // created with arguments.
        postsId = getArguments().getString("postsId");
        communityBiz = new HnCommunityBiz(mActivity);
        // Registers this fragment so the biz reports results through requestSuccess and
        // requestFail.
        communityBiz.setListener(this);
        // Stays in the Loading state until a callback calls resetLoadState.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));

        initAdapter();
        initListener();
    }

    @Override
    public void fetchData() {
        if (mActivity != null && isAdded()) {
            // Re-reads the id and resets the page so that a refresh always starts over from the
            // first page.
            postsId = getArguments().getString("postsId");
            page = 1;
            communityBiz.getZanPeopleList(1, postsId);
        }
    }

    /**
     * 切换到顶部
     */
    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only when rows exist, so an empty list is left as it is.
        if (mRecycler != null && items != null && items.size() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    public final void initAdapter() {
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, 1, false));
        adapter = new CommunityZanPeopleAdapter(items);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        // 设置加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // 设置点击监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores positions outside the data list, such as a row that has no matching
                // item.
                if (position >= items.size()) {
                    return;
                }
                HnUserHomeActivity.launch(mActivity, items.get(position).getUser_id());
            }
        });

        // 设置无数据
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout,
                (ViewGroup) mRecycler.getParent(), false);
        // This local variable hides the bound mLoading field and configures only the layout inside
        // the empty view.
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_community_zan));
        mLoading.setStatus(HnLoadingLayout.Empty);
    }

    public final void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        // Mode NONE turns off pull gestures, so reloads come only from refresh or fetchData.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        // Asks the adapter to start loading the next page while 15 rows are still left to scroll.
        adapter.getLoadMoreModule().setPreLoadNumber(15);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;
                communityBiz.getZanPeopleList(page, postsId);
            }
        });
    }

    @Override
    public void refresh() {
        fetchData();
    }

    @Override
    public void requestFail(String requestId, int error, String msg) {
        if (mActivity == null || communityBiz == null) return;
        closeRefresh(mRefresh);
        hideActivityLoading();
        resetLoadState();
        // 错误回调
        if ("Commnunity_ZanPeopleList".equals(requestId)) {
            ToastUtils.displayToast(msg);
            updateEmptyState();
            // Passes the current page, the fixed value 80 and the item count so the adapter can
            // set its load-more state after a failure.
            AppUtils.updateLoadMore(adapter, page, 80 , items.size());
        }
    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }

    @Override
    public void requestSuccess(String requestId, String msg, Object result) {
        if (mActivity == null || communityBiz == null) return;
        closeRefresh(mRefresh);
        hideActivityLoading();
        // 成功回调
        if ("Commnunity_ZanPeopleList".equals(requestId)) {
            resetLoadState();
            HnCommunityZanPeopleModel model = (HnCommunityZanPeopleModel) result;
            // A null model or missing items leaves the list unchanged and only refreshes the empty
            // state.
            if (model != null && model.getD() != null && model.getD().getItems() != null) {
                // Page 1 replaces the rows and later pages append to them. For example, 20 rows on
                // page 1 and 20 on page 2 give 40 items.
                if (page == 1) {
                    items.clear();
                }
                items.addAll(model.getD().getItems());
                if (adapter != null){
                    adapter.notifyDataSetChanged();
                }
                // Called after notifyDataSetChanged so that the item count it receives includes
                // the new page.
                AppUtils.updateLoadMore(adapter, page, 80 , items.size());
                updateEmptyState();
            } else {
                updateEmptyState();
            }
        }
    }

    public void hideActivityLoading() {
        // Stops the parent's refresh indicator only when the fragment is hosted by that activity.
        if (getActivity() instanceof HnCommunityDetailActivity) {
            ((HnCommunityDetailActivity) getActivity()).stopRefresh();
        }
    }

    public final void updateEmptyState() {
        if (mActivity == null) return;
        // 更新无数据显示
        if ((items == null || items.size() < 1) && adapter != null) {
            if (emptyView != null) {
                // A View can have only one parent, so it is detached from any earlier parent
                // before it is handed to the adapter again.
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        // 更新无网络
        setNetwork(mLoading);
    }

    public void resetLoadState() {
        if (mLoading == null) return;
        setLoadViewState(HnLoadingLayout.Success, mLoading);
    }

    /**
     * No action is taken when a request starts; loading display is handled in initView and the
     * result callbacks.
     */
    @Override
    public void requesting() {

    }
}
