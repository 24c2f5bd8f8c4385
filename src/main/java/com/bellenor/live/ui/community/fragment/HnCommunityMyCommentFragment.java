/*
 * Shows a paged list of the user's own community comments, loaded through HnCommunityBiz with this
 * fragment as the request callback. initView creates biz, then initAdapter and initListener, and
 * initListener uses the adapter that initAdapter creates. A refresh or fetchData sets page back to
 * 1, and load more raises it by one. requestSuccess clears the items on page 1, appends them on
 * later pages and notifies the adapter. The items list is shared by the adapter and the click
 * handler, which indexes into it by the clicked position.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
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
import com.seldarel.model.HnCommunityMyCommentModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.ui.community.activity.HnCommunityCommentActivity;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import app.loadmore.DefaultLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import community.adapter.CommunityMyCommentAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

public class HnCommunityMyCommentFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    public View emptyView;
    /**
     * This is the same list instance that is handed to the adapter, so changing it and then
     * calling notifyDataSetChanged updates the screen; replacing the field with a new list would
     * leave the adapter showing the old one.
     */
    public List<HnCommunityMyCommentModel.DBean.ItemsBean> items = new ArrayList<>();
    public CommunityMyCommentAdapter adapter;
    public HnCommunityBiz biz;
    /**
     * One-based page number sent to getMyCommentList; refresh, load more and both result handlers
     * read or change it, and requestSuccess uses it to choose between clearing and appending.
     */
    public int page = 1;

    @Override
    public void fetchData() {
        // Resetting to 1 makes requestSuccess clear the old items before adding the new ones, so a
        // reload replaces the list instead of extending it.
        page = 1;
        biz.getMyCommentList(page);
    }

    public static HnCommunityMyCommentFragment newInstance() {
        HnCommunityMyCommentFragment fragment=new HnCommunityMyCommentFragment();
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_list;
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only when the view is bound and there is at least one row to scroll to.
        if (mRecycler != null && items!=null && items.size() > 0) {
            mRecycler.scrollToPosition(0);
        }

    }

    public final void initAdapter() {
        // Without a host activity nothing is set up and adapter stays null.
        if (mActivity == null) return;
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        adapter = new CommunityMyCommentAdapter(items);
        mRecycler.setHasFixedSize(true);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseQuickAdapter, View view, int i) {
                // Ignores a position that is past the end of items, so items.get below cannot go
                // out of range.
                if(i>=items.size()){
                    return;
                }
                // The image opens the profile of the comment's user id, while the head opens the
                // profile of the user id.
                if (view.getId() == R.id.mIvImag) {
                    HnUserHomeActivity.launch(mActivity, items.get(i).getComment_user_id());
                }else if (view.getId() == R.id.mIvUserHead){
                    HnUserHomeActivity.launch(mActivity, items.get(i).getUser_id());
                }else if (view.getId() == R.id.mTvContent){
                    // An empty post id or "0" is treated as a deleted post, so a tip dialog is
                    // shown instead of opening a screen.
                    if (TextUtils.isEmpty(items.get(i).getShort_posts_id()) ||
                            "0".equals(items.get(i).getShort_posts_id())) {
                        mActivity.setTipDialog(AppUtils.getStringById(R.string.now_no_community_delete), 3);
                    } else {
                        // When the flag is "Y" the post detail opens; any other value, including
                        // null, opens the comment screen with both the comment id and the post id.
                        if ("Y".equals(items.get(i).getIs_comment())) {
                            HnCommunityDetailActivity.luncher(mActivity, items.get(i).getShort_posts_id());
                        } else {
                            HnCommunityCommentActivity.luncher(mActivity, items.get(i).getComment_id(), items.get(i).getShort_posts_id());
                        }
                    }
                }else if (view.getId()==R.id.mRlClick){
                    // The whole row runs the same deleted-post check, but on success it always
                    // opens the post detail.
                    if (TextUtils.isEmpty(items.get(i).getShort_posts_id()) ||
                            "0".equals(items.get(i).getShort_posts_id())) {
                        mActivity.setTipDialog(AppUtils.getStringById(R.string.now_no_community_delete), 3);
                    } else {
                        HnCommunityDetailActivity.luncher(mActivity, items.get(i).getShort_posts_id());
                    }

                }
            }
        });
        // The recycler's parent is passed only to get layout params, and attachToRoot is false, so
        // the view stays detached until refreshEmptyState hands it to the adapter.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mLoad = emptyView.findViewById(R.id.mLoading);
        mLoad.setEmptyText(AppUtils.getStringById(R.string.now_no_data_comment_community));
        mLoad.setStatus(HnLoadingLayout.Empty);
    }

    public final void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-to-refresh always restarts from the first page.
                page=1;
                biz.getMyCommentList(page);
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load more starts when the list scrolls to within 6 items of its end, so the next page is
        // requested before the bottom is reached.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request. On a failure updateLoadMore decides
                // whether loading continues, and the page is then stepped back for a retry.
                page++;
                biz.getMyCommentList(page);
            }
        });
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // biz must exist before the refresh, load-more and reload handlers run, because each of
        // them calls into it.
        biz=new HnCommunityBiz(mActivity);
        biz.setListener(this);
        // The loading state stays until the first result arrives and hideLoadingView switches it
        // to Success.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_comment_community));
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View view) {
                fetchData();
            }
        });
        initAdapter();
        initListener();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestSuccess(String tag, String msg, Object o) {
        // A result that arrives after the fragment loses its activity, or before biz is set, is
        // dropped.
        if (mActivity == null||biz==null) {
            return;
        }
        // The refresh indicator is closed for every tag, before the tag check.
        mActivity.closeRefresh(mRefresh);
        if (biz.Commnunity_MyCommentList.equals(tag)) {
            hideLoadingView();
            HnCommunityMyCommentModel bean=(HnCommunityMyCommentModel)o;
            // A response without an item list leaves items unchanged, even on page 1, and only
            // updates the empty state.
            if(bean==null||bean.getD()==null||bean.getD().getItems()==null){
                refreshEmptyState();
                return;
            }
            // For example, after two pages of 20 a refresh sets page to 1, the list is cleared and
            // ends with only the 20 new items.
            if(page==1){
                items.clear();
            }
            items.addAll(bean.getD().getItems());
            if (adapter != null){
                adapter.notifyDataSetChanged();
            }
            // The count passed is the total over all loaded pages, not the size of this page.
            AppUtils.updateLoadMore(adapter,page,20,items.size());
            refreshEmptyState();
        }
    }

    @Override
    public void requestFail(String tag, int error, String msg) {
        if (mActivity == null || biz==null) return;
        mActivity.closeRefresh(mRefresh);
        hideLoadingView();
        // Only a failure of this list request shows a toast and changes the page.
        if (biz.Commnunity_MyCommentList.equals(tag)) {
            ToastUtils.displayToast(msg);
            refreshEmptyState();
            AppUtils.updateLoadMore(adapter,page,20,items.size());
            // page never drops below 1, so a failed first page is requested again as page 1.
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 刷新空页面状态
     */
    public final void refreshEmptyState() {
        if (mActivity == null) return;
        // The empty view is attached only when there are no items.
        if ((items == null || items.size() < 1) && adapter != null) {
            if (emptyView != null) {
                // A View can have only one parent, and Android throws when adding one that already
                // has a parent, so the empty view is detached first.
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoading);
    }

    public void hideLoadingView() {
        // mLoading is null once the views are unbound, so the call is skipped.
        if (mLoading == null) return;
        mActivity.setLoadViewState(HnLoadingLayout.Success, mLoading);

    }
}
