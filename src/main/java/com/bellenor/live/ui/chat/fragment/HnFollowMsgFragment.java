/*
 * Shows a paged list of follow notifications in a pull-to-refresh list, loaded through
 * HnMessageBiz and answered through the RequestCallback methods. The page counter mPage drives
 * every request. Refresh and reload set it to 1, load-more raises it, and a failed later page
 * lowers it again. On success, page 1 replaces the list and later pages append to it.
 * "notification_msg" events from EventBus are turned into list items and inserted at the top.
 * initView must run first, because it creates mBiz and, through initListener, the adapter that the
 * handlers use.
 */
package com.bellenor.live.ui.chat.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.bean.HnImMessageBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnFollowMsgModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnMessageBiz;
import com.bellenor.live.ui.chat.adapter.FollowMsgAdapter;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.loadmore.DefaultLoadMoreView;
import app.util.AppUtils;
import app.util.ToastUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

public class HnFollowMsgFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
   public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
   public HnLoadingLayout mLoadLayout;

    public FollowMsgAdapter mAdapter;
    /**
     * Backing list handed to FollowMsgAdapter, so every change here appears only after
     * notifyDataSetChanged on that adapter.
     */
    public List<HnFollowMsgModel.DBean.ListBean> mList = new ArrayList<>();
    public View mEmptyView;
    public HnMessageBiz mBiz;

    /**
     * One-based page number sent with each request; when it is 1, a successful response replaces
     * the list instead of appending.
     */
    public int mPage = 1;

    public static HnFollowMsgFragment newInstance() {
        return new HnFollowMsgFragment();
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The guard keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // mBiz is created before initListener, whose refresh, reload and load-more handlers all
        // reach it through fetchData.
        mBiz = new HnMessageBiz(mActivity);
        mBiz.setListener(this);

        initListener();
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    /**
     * 监听
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public synchronized void newMessage(EventBusBean messageEvent) {
        // Other event types are ignored; the pushed message's data is copied field by field into a
        // list item, and its create_time becomes the item's update_time.
        if ("notification_msg".equals(messageEvent.getType())) {
            HnImMessageBean bean = (HnImMessageBean) messageEvent.getObj();
            HnFollowMsgModel.DBean.ListBean listBean = new HnFollowMsgModel.DBean.ListBean();
            listBean.setTitle(bean.getData().getTitle());
            listBean.setContent(bean.getData().getContent());
            listBean.setTarget_url(bean.getData().getTarget_url());
            listBean.setType(bean.getData().getType());
            listBean.setUpdate_time(bean.getData().getCreate_time());
            listBean.setUser_avatar(bean.getData().getUser_avatar());
            listBean.setUser_id(bean.getData().getUser_id());
            listBean.setUser_nickname(bean.getData().getUser_nickname());

            // Index 0 puts the pushed notification first, ahead of all paged items, and it counts
            // in mList.size() for later load-more checks.
            mList.add(0, listBean);

            if (mAdapter != null)
                mAdapter.notifyDataSetChanged();

            showEmptyView();
            mRecycler.scrollToPosition(0);

            // The toast text is built from the follower's nickname in the new item.
            ToastUtils.displayToast(getString(R.string.follow_you_just_now, listBean.getUser_nickname()));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 初始化监听
     */
    public final void initListener() {
        // Only pull-down refresh is enabled here; further pages come from the adapter's load-more
        // module.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The loading state stays until a response or a pushed event reaches showEmptyView, which
        // switches it to Success.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);

        mLoadLayout.setOnReloadListener(v -> reloadFromFirst(v));
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mAdapter = new FollowMsgAdapter(mList);
        mRecycler.setHasFixedSize(true);
        // Inflated against the recycler's parent for layout params but not attached, so it can be
        // handed to the adapter as its empty view.
        mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        ((HnLoadingLayout) mEmptyView.findViewById(R.id.mLoading)).setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        ((HnLoadingLayout) mEmptyView.findViewById(R.id.mLoading)).setStatus(HnLoadingLayout.Empty);

        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more starts while 6 items are still left before the end, so the next page is
        // requested before the user reaches the footer.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> loadNextPage());

        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resetting to 1 before the request makes requestSuccess clear the old items.
                mPage = 1;
                fetchData();
            }
        });

        mAdapter.setOnItemClickListener((adapter, view, i) -> onItemClick(adapter, view, i));
    }

    private void reloadFromFirst(View v) {
        mPage = 1;
        fetchData();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void fetchData() {
        // Sends the current mPage; the result returns through requestSuccess or requestFail, where
        // only the "MessageFollow" flag is handled.
        mBiz.getNotifications(mPage);
    }

    private void loadNextPage() {
        // Raised before the request, so a failure on, say, page 3 is undone by requestFail back to
        // 2.
        mPage++;
        fetchData();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // Drops clicks whose position has no item in mList, for example the load-more footer at
        // index mList.size().
        if (i >= mList.size()){
            return;
        }

        HnUserHomeActivity.launch(mActivity, mList.get(i).getUser_id());
    }

    /**
     * 隐藏刷新
     */
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requestFail(String flag, int statusCode, String failMsg) {
        // Results arriving once mBiz or mActivity is gone are dropped.
        if (mBiz == null || mActivity == null) {
            return;
        }
        if ("MessageFollow".equals(flag)) {
            ToastUtils.showToastText(failMsg);
            refreshFinish();
            showEmptyView();
            // Load-more state is updated with the current page, a page size of 20 and the item
            // count, even on failure, so the footer leaves its loading state.
            AppUtils.updateLoadMore(mAdapter, mPage, 20, mList.size());
            // The failed page is requested again by the next load-more.
            if (mPage > 1) {
                // A failure on page 1 keeps the counter at 1.
                mPage--;
            }
        }
    }

    @Override
    public void requestSuccess(String flag, String json, Object model) {
        if (mBiz == null || mActivity == null) {
            return;
        }
        if ("MessageFollow".equals(flag)) {
            refreshFinish();

            HnFollowMsgModel data = (HnFollowMsgModel) model;

            // A missing body, data block or list leaves mList as it was, but the loading state
            // still ends through showEmptyView.
            if (data != null && data.getD() != null && data.getD().getList() != null) {
                if (mPage == 1) {
                    mList.clear();
                }

                mList.addAll(data.getD().getList());
                mAdapter.notifyDataSetChanged();

                showEmptyView();
            } else {
                showEmptyView();
            }

            // Called on every handled response, so load-more state reflects the page and the item
            // count after this page is merged.
            AppUtils.updateLoadMore(mAdapter, mPage, 20, mList.size());
        }
    }

    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);

        // The empty view is attached only when the list has no items; it is first detached from
        // any old parent, since a view can have only one parent.
        if ((mList == null || mList.size() < 1) && mAdapter != null && mEmptyView != null) {
            if (mEmptyView.getParent() != null) {
                ((ViewGroup) mEmptyView.getParent()).removeView(mEmptyView);
            }
            mAdapter.setEmptyView(mEmptyView);
        }

        setNetwork(mLoadLayout);
    }
}
