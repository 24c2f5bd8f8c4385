/*
 * Shows one user's voice posts as a paged list, with like toggling and a per-post action dialog.
 * onCreateNew reads uid and name from the intent that luncher fills, creates HnCommunityBiz with
 * this activity as its callback, then sets up the adapter and load-more. getInitData, which also
 * runs on reload from the loading layout, fetches page 1, and load-more fetches later pages.
 * Results return through requestSuccess and requestFail, keyed by status: "Commnunity_List"
 * replaces or extends items, and "Commnunity_Zan" flips one post's like state. The page field is
 * shared by these paths: it is reset to 1 on the first load, raised before each load-more, and
 * lowered again when that load fails.
 */
package com.bellenor.live.ui.userhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnCommunityListModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.ui.community.dialog.CommunityPopDialog;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import community.adapter.CommunityVoiceAdapter;

import app.live.bubble.AudioPlayer;

import app.util.Logger;
import app.util.ToastUtils;
import app.util.AppUtils;

import app.loadmore.DefaultLoadMoreView;

import com.hn.library.base.RequestCallback;

public class HnUserHomeVoiceActivity extends BaseActivity implements RequestCallback {

    /**
     * Created in onCreateNew; the callbacks do nothing while it is null.
     */
    public HnCommunityBiz biz;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    public CommunityVoiceAdapter adapter;
    /**
     * Passed to CommunityVoiceAdapter; every change here is followed by a notify call on the
     * adapter.
     */
    public List<HnCommunityListModel.DBean.ItemsBean> items = new ArrayList<HnCommunityListModel.DBean.ItemsBean>();
    /**
     * 1-based page number; page 1 means the list is being replaced rather than extended.
     */
    public int page = 1;
    public String uid;
    public View emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_list;
    }

    @Override
    public void onCreateNew(Bundle arg0) {
        setShowBack(true);
        // The "uid" and "name" keys match the extras that luncher puts on the intent.
        uid = getIntent().getStringExtra("uid");
        setTitle(String.format(AppUtils.getStringById(R.string.user_home_voice_posts_title), getIntent().getStringExtra("name")));
        biz = new HnCommunityBiz(this);
        biz.setListener(this);
        // Loading stays visible until a response arrives, when resetLoadingState switches it to
        // Success.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {

            @Override
            public void onReload(View view) {
                getInitData();
            }
        });
        initAdapter();
        initListener();
    }

    @Override
    public void getInitData() {
        page = 1;
        // The literal 1 matches the reset field, so requestSuccess clears items before adding the
        // new ones.
        biz.loadPostList(1, uid, null, true, null);
    }

    public final void initAdapter() {
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        adapter = new CommunityVoiceAdapter(items);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int pos) {
                // A click can report a position past the end after posts were removed, so it is
                // ignored.
                if (pos >= items.size()) {
                    return;
                }
                if (view.getId() == R.id.mTvZanNum) {
                    // A non-empty like id other than "0" means the post is already liked, so "N"
                    // unlikes it; an empty id or "0" sends "Y".
                    if (!TextUtils.isEmpty(items.get(pos).getPosts_like_id()) && !"0".equals(items.get(pos).getPosts_like_id())) {
                        // pos travels with the request and comes back as mData in requestSuccess.
                        biz.likePost(items.get(pos).getShort_posts_id(), "N", pos);
                    } else {
                        biz.likePost(items.get(pos).getShort_posts_id(), "Y", pos);
                    }
                } else if (view.getId() == R.id.mTvReport) {
                    showCommunityFunDialog(items.get(pos).getShort_posts_id(), pos, items.get(pos).getUser_id());
                }
            }
        });
        // Inflated against the recycler's parent for layout params but not attached;
        // updateEmptyView attaches it through setEmptyView.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        // Set to Empty so this placeholder shows the no-data text rather than a spinner.
        loadingLayout.setStatus(HnLoadingLayout.Empty);
    }

    public final void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        // Mode.NONE turns off pull gestures, so new data comes only from the first load, reload or
        // load-more.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more starts when the list is scrolled to within 6 items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before the request; requestFail passes this raised page to
                // updateLoadMore and then lowers it again.
                page++;
                biz.loadMorePosts(page, uid);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // stop any voice playback when the page is left
        AudioPlayer.stop();
        Logger.onPageEnd(getClass().getSimpleName());
        // Release comes after stop, and the adapter is told separately so its item views stop
        // showing playback.
        AudioPlayer.release();
        if (adapter != null) {
            adapter.stopPlaying();
        }
    }

    @Override
    public void requesting() {

    }

    public final void updateEmptyView() {
        if (isFinishing()) {
            return;
        }
        // Shown only when there are no items; a view can have only one parent, so it is detached
        // from any earlier parent before setEmptyView adds it again.
        if ((items == null || items.size() < 1) && adapter != null && emptyView != null) {
            if ((ViewGroup) emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoading);
    }

    @Override
    public void requestFail(String status, int errorCode, String errorInfo) {
        // Guards against touching views after the activity has started finishing.
        if (!isFinishing() && biz != null) {
            closeRefresh(mRefresh);
            resetLoadingState();
            if ("Commnunity_List".equals(status)) {
                ToastUtils.displayToast(errorInfo);
                updateEmptyView();
                // 20 is the page size passed along with the current page and item count.
                AppUtils.updateLoadMore(adapter, page, 20, items.size());
                // Lowering the page makes the next load-more ask for the same page again: a failed
                // page 3 returns to 2, and the next scroll requests 3.
                if (page > 1) {
                    page--;
                }
            } else if ("Commnunity_Zan".equals(status)) {
                ToastUtils.displayToast(errorInfo);
            }
        }
    }

    @Override
    public void requestSuccess(String status, String errorInfo, Object mData) {
        if (!isFinishing() && biz != null) {
            closeRefresh(mRefresh);
            if ("Commnunity_List".equals(status)) {
                resetLoadingState();
                HnCommunityListModel model = (HnCommunityListModel) mData;
                if (model.getD() != null && model.getD().getItems() != null) {
                    // A first-page result replaces the list; later pages are appended.
                    if (page == 1) {
                        items.clear();
                    }
                    items.addAll(model.getD().getItems());
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
                updateEmptyView();
                AppUtils.updateLoadMore(adapter, page, 20, items.size());
            } else if ("Commnunity_Zan".equals(status)) {
                // An empty errorInfo carries no like id, so the post is left unchanged.
                if (TextUtils.isEmpty(errorInfo)) {
                    return;
                }
                // mData carries the item position, errorInfo the new like id
                int pos = Integer.parseInt(mData.toString());
                if (pos >= items.size()) {
                    return;
                }
                // Not liked yet: store the returned id and add one, so id "0" with 4 likes becomes
                // the new id with 5.
                if (TextUtils.isEmpty(items.get(pos).getPosts_like_id()) || "0".equals(items.get(pos).getPosts_like_id())) {
                    items.get(pos).setPosts_like_id(errorInfo);
                    items.get(pos).setShort_posts_like_num(
                            items.get(pos).getShort_posts_like_num() + 1);
                } else {
                    // Clearing the id to null means the next tap on this post sends "Y" again.
                    items.get(pos).setPosts_like_id(null);
                    items.get(pos).setShort_posts_like_num(
                            items.get(pos).getShort_posts_like_num() - 1);
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(pos);
                }
            }
        }
    }

    public void resetLoadingState() {
        if (null == mLoading) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoading);
    }


    /**
     * Starts this activity with the user id and the display name used in the title.
     */
    public static void luncher(Activity mActivity, String uid, String username) {
        mActivity.startActivity(new Intent(mActivity, HnUserHomeVoiceActivity.class)
                .putExtra("uid", uid)
                .putExtra("name", username));
    }

    public final void showCommunityFunDialog(String id, int pos, String uid) {
        // isMine compares the post's author with the logged-in user and chooses which dialog
        // variant to open.
        boolean isMine = !TextUtils.isEmpty(uid) && uid.equals(HnUserControl.getInstance().loadUserInfo().getUser_id());
        CommunityPopDialog.newInstanceWithFollow(isMine ? "CommunityMine" : "CommunityListAndDetail", uid, id, pos, true).setPopListener(new CommunityPopDialog.CommunityPopListener() {

            @Override
            public void onPopAction(int action, String param, int pos) {
                if (isFinishing()) {
                    return;
                }
                // Action 2 removes the post locally; the bounds check covers a list that changed
                // while the dialog was open.
                if (2 == action) {
                    if (pos < items.size() && pos >= 0) {
                        items.remove(pos);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(pos);
                        }
                        updateEmptyView();
                    }
                }
            }
        }).show(getSupportFragmentManager(), "communityFun");
    }
}
