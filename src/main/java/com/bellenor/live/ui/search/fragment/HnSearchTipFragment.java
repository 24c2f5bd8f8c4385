/*
 * Searches posts by keyword and shows them in a paged list with pull-to-refresh and load-more. The
 * keyword comes from the "id" argument in initView and later from HnSearchEvent with position 4.
 * startSearch passes it to PostListAdapter and calls requestPosts, which sends an OkGo POST and
 * fills posts from the reply. Refresh, reload and a new keyword reset page to 1, load-more
 * increments it, and a failed request steps it back.
 */
package com.bellenor.live.ui.search.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.hn.library.config.NetConstant;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.okgocallback.JsonCallback;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.lzy.okgo.OkGo;
import com.seldarel.event.HnSearchEvent;
import com.seldarel.model.HnSearchModel;
import com.teamgame.top.R;
import com.bellenor.live.ui.community.activity.HnCommunityTipActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;

import app.loadmore.DefaultLoadMoreView;

import adapter2.PostListAdapter;

public class HnSearchTipFragment extends BaseFragment {
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mLoading)
    public HnLoadingLayout mLoadLayout;

    public PostListAdapter postAdapter;
    public View emptyView;

    public int page=1;
    public List<HnSearchModel.DBean.PostsBean> posts=new ArrayList<>();
    public String keyword;
    /**
     * Set by an accepted search event and cleared in startSearch, so setUserVisibleHint repeats
     * only a search that has not run yet.
     */
    public boolean pendingSearch = false;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_search;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        // getArguments() is dereferenced without a check, so the fragment must be created with an
        // arguments bundle; a missing "id" leaves keyword null.
        keyword = getArguments().getString("id");
        initListener();
    }

    @Override
    public void fetchData() {
        page=1;
        startSearch();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
    public final void initListener(){
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        // The list starts in the Loading state until a reply reaches showEmptyView.
        setLoadViewState(HnLoadingLayout.Loading,mLoadLayout);
        mLoadLayout.setOnReloadListener(view -> {
            page = 1;
            startSearch();
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        postAdapter = new PostListAdapter(posts);
        mRecycler.setHasFixedSize(true);
        View itemView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        emptyView=itemView;
        HnLoadingLayout mLayout = (HnLoadingLayout) itemView.findViewById(R.id.mLoading);
        mLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_search));
        mLayout.setStatus(HnLoadingLayout.Empty);
        mRecycler.setAdapter(postAdapter);
        postAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // A preload number of 6 lets load-more fire before the last item is reached, and each
        // trigger increments page before searching.
        postAdapter.getLoadMoreModule().setPreLoadNumber(6);
        postAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> {
            page++;
            startSearch();
        });
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page=1;
                startSearch();
            }
        });
        // Clicks past the end of posts are ignored; otherwise the post's tag id and tag text open
        // the tag detail screen.
        postAdapter.setOnItemClickListener((adapter, view, pos) -> {
            if(pos>=posts.size()){
                return;
            }
            HnCommunityTipActivity.requestTagDetail(mActivity, posts.get(pos).getShort_posts_tag_id(),posts.get(pos).getShort_posts_tag_text());
        });
    }
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void searchKey(HnSearchEvent event) {
        if(!TextUtils.isEmpty(event.getKey())) {
            keyword = event.getKey();
            pendingSearch = true;
            // Only position 4 searches at once; any other position stores the keyword and leaves
            // pendingSearch set for setUserVisibleHint.
            if (4 == event.getPosition()) {
                page = 1;
                startSearch();
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pendingSearch) {
            page = 1;
            startSearch();
        }
    }

    public synchronized void showEmptyView() {
        // Always switches to Success; the empty view is detached from any earlier parent, since a
        // View has only one, and is set on the adapter only when posts is empty.
        setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        if ((posts == null || posts.size() < 1) && postAdapter != null) {
            if(emptyView!=null){
                if (((ViewGroup)emptyView.getParent())!= null) {
                    ((ViewGroup)emptyView.getParent()).removeView(emptyView);
                }
                postAdapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoadLayout);
    }

    public final void requestPosts() {
        // Sends type 4, the keyword, the current page and a page size of 20 as multipart form
        // fields.
        OkGo.<HnSearchModel>post(NetConstant.setHttpUrl("/app/basic/search"))
                .params("type", "4")
                .params("keyword", keyword)
                .params("page", "" + page)
                .params("pagesize", "20")
                .isMultipart(true)
                .execute(new JsonCallback<HnSearchModel>() {
                    @Override
                    public void onRequestSuccess(HnSearchModel o, String msg) {
                            // Returns early once the fragment is detached, so no views are touched
                            // after the activity is gone.
                            if(getActivity()==null){
                                return;
                            }
                            refreshFinish();
                            // A reply without posts skips the list and load-more update and only
                            // refreshes the empty view; page 1 replaces posts and later pages
                            // append.
                            if(o!=null && o.getD()!=null && o.getD().getPosts()!=null){
                                refreshFinish();
                                if(o!=null && o.getD()!=null && o.getD().getPosts()!=null){
                                    if(page==1){
                                        posts.clear();
                                    }
                                    posts.addAll(o.getD().getPosts());
                                    postAdapter.notifyDataSetChanged();
                                    showEmptyView();
                                }else{
                                    showEmptyView();
                                }
                                AppUtils.updateLoadMore(postAdapter, page, 20, posts.size());
                            }else{
                                showEmptyView();
                            }
                    }

                    @Override
                    public void onRequestFailure(int code, String error) {
                        if(getActivity()==null){
                            return;
                        }
                        ToastUtils.showToastText(error);
                        refreshFinish();
                        showEmptyView();
                        AppUtils.updateLoadMore(postAdapter,page,20,posts.size());
                        // Stepping back makes the next load-more ask for the same page again: a
                        // failed page 3 leaves page at 2, and load-more raises it to 3; page 1 is
                        // never lowered.
                        if (page > 1) {
                            page--;
                        }
                    }
                });
    }

    public final void startSearch(){
        // Cleared before the request, so a later visibility change does not send the same search
        // twice.
        pendingSearch = false;
        if (postAdapter != null) {
            postAdapter.setKeyword(keyword);
        }
        requestPosts();
    }

}
