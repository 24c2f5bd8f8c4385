/*
 * A paged list of the users a given user follows, with pull-to-refresh and load-more. getInitData
 * asks HnUserBiz for the current page; results come back through this class's RequestCallback
 * methods and are handled only when the mark is "userList". Page 1 replaces the list and later
 * pages append to it. Each row's follow button toggles the follow state through HnUserControl, and
 * tapping the avatar opens that user's home page. onResume and onPause report entering and leaving
 * the page with the same random value.
 */
package com.bellenor.live.ui.user.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnFollowModel;
import com.seldarel.model.HnUserListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnUserBiz;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import adapters.SearchUserAdapter;
import com.hn.library.base.RequestCallback;
import app.util.ColorUtils;
import app.loadmore.DefaultLoadMoreView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.refresh.RefreshHandler;
import app.tracking.PageIds;
import app.tracking.PageTracker;
import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HnFollowActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    /**
     * Rows shown by mAdapter, accumulated across pages.
     */
    public List<HnUserListModel.DBean.ListBean> users = new ArrayList<>();
    public SearchUserAdapter mAdapter;
    public HnUserBiz userBiz;
    /**
     * The 1-based page being requested. It is raised before a load-more request and lowered again
     * if that request fails.
     */
    public int page = 1;
    /**
     * Whose follow list is shown; it comes from the "userId" intent extra and is passed to every
     * list request.
     */
    public String userId;
    public View emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        setMainColorTitleBar();
        setShowTitleBar(true);
        setShowBack(true);
        // The title is the plain follow string for the user's own list and is prefixed with "Ta的"
        // for anyone else's.
        setTitle(HnUserControl.getInstance().isSelf(userId) ?
                AppUtils.getStringById(R.string.follow) :
                "Ta的" + AppUtils.getStringById(R.string.follow));

        userBiz = new HnUserBiz(this);
        // Results of userBiz requests come back to requestSuccess and requestFail.
        userBiz.setCallback(this);
        if (null != mLoadLayout) {
            mLoadLayout.setBackgroundColor(ColorUtils.getColor(this, R.color.main_line_bg));
        }
        initListener();
    }

    @Override
    public void onPause() {
        super.onPause();
        // random was set in onResume, so this leave report matches the last enter report.
        PageTracker.INSTANCE.reportLeave(PageIds.accessor.getMineFocusOn(), random);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageTracker tracker = PageTracker.INSTANCE;
        random = tracker.shortTimestamp();
        tracker.reportEnter(PageIds.accessor.getMineFocusOn(), random);
    }

    /**
     * Both the reload button and pull-to-refresh restart from page 1.
     */
    private void reloadFirstPage(View view) {
        page = 1;
        getInitData();
    }

    private void loadNextPage() {
        page++;
        getInitData();
    }

    @Override
    public void getInitData() {
        userBiz.loadUserList("follow", null, page, null, userId);
    }

    public final void initListener() {
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // Stays in the loading state until showEmptyView runs after the first response.
        setLoadViewState(HnLoadingLayout.Loading, mLoadLayout);
        mLoadLayout.setOnReloadListener(this::reloadFirstPage);

        mRecycler.setLayoutManager(
                new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mAdapter = new SearchUserAdapter(users);
        mRecycler.setHasFixedSize(true);
        // The parent is passed only for layout parameters; false keeps the view unattached until
        // showEmptyView hands it to the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading
                .setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(mAdapter);
        mAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires before the end is reached, while up to 6 items are still below.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(this::loadNextPage);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getInitData();
            }
        });
        mAdapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Ignores clicks on positions the list no longer has.
        if (position >= users.size()) {
            return;
        }
        switch (view.getId()) {
            case R.id.mTvFollow://关注
                HnUserControl.getInstance().setFollow(users.get(position).getUser_id(), users.get(position).getUser_follow_flg(), new HnUserControl.UserOperationListener() {
                    @Override
                    public void onSuccess(String userId, String follow_flg, Object data) {
                        if (!isFinishing()) {
                            // The list may have been refreshed during the request, so the result
                            // is applied only if the row still holds the same user.
                            if (position >= users.size() || !users.get(position).getUser_id().equals(userId)) {
                                return;
                            }
                            // follow_flg is the state before the toggle. "Y" (was followed)
                            // becomes "N", and anything else becomes "Y".
                            if ("Y".equals(follow_flg)) {//已经关注了，取消关注
                                users.get(position).setUser_follow_flg("N");
                            } else {
                                users.get(position).setUser_follow_flg("Y");
                            }
                            if (null != mAdapter) {
                                mAdapter.notifyItemChanged(position);
                            }
                            // Only a new follow shows the collect dialog, using the HnFollowModel
                            // carried in data.
                            if ("N".equals(follow_flg)) {//之前是未关注
                                HnFollowModel model = (HnFollowModel) data;
                                HnUserControl.getInstance().showCollectDialog(HnFollowActivity.this, model.getD().getRoom_collect_flg(), model.getD().getRoom_id());
                            }
                        }
                    }

                    @Override
                    public void onError(int error, String msg) {
                        if (isFinishing()) {
                            return;
                        }
                        ToastUtils.showToastText(msg);
                    }
                });
                break;
            case R.id.mIvHead:
                HnUserHomeActivity.launch(HnFollowActivity.this, users.get(position).getUser_id());
                break;
            default:
                break;
        }
    }

    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String mark, int code, String error) {
        if (null != userBiz && !isFinishing() && "userList".equals(mark)) {
            ToastUtils.showToastText(error);
            refreshFinish();
            showEmptyView();
            // Updates load-more state from the current page and users.size().
            AppUtils.updateLoadMore(mAdapter, page, 20, users.size());
            // A failed load-more steps page back so the next attempt asks for the same page.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void requestSuccess(String mark, String msg, Object response) {
        if (null != userBiz && !isFinishing() && "userList".equals(mark)) {
            refreshFinish();
            HnUserListModel model = (HnUserListModel) response;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Page 1 replaces the old rows; later pages append.
                if (page == 1) {
                    users.clear();
                }
                users.addAll(model.getD().getList());
                mAdapter.notifyDataSetChanged();
                showEmptyView();
            } else {
                showEmptyView();
            }
            AppUtils.updateLoadMore(mAdapter, page, 20, users.size());
        }
    }

    /**
     * Always leaves the loading state. The empty view is attached only when there are no rows. It
     * is first removed from any parent, because a view can have only one parent.
     */
    public synchronized void showEmptyView() {
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if ((users == null || users.size() < 1) && null != mAdapter && null != emptyView) {
            if (null != emptyView.getParent()) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            mAdapter.setEmptyView(emptyView);
        }
        setNetwork(mLoadLayout);
    }

}
