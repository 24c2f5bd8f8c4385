/*
 * Shows one user's community posts as a paged list. It fetches pages through HnCommunityBiz, which
 * reports back to requestSuccess and requestFail by request name. The shared items list backs the
 * adapter and is edited in place by row handlers, dialog callbacks and EventBus events, each
 * followed by an adapter notify. onCreateNew must run first: it registers on EventBus, reads the
 * user id, creates the biz with this activity as callback, then calls initAdapter before
 * initListener, which needs the adapter.
 */
package com.bellenor.live.ui.userhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnCommunityListModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.community.dialog.CommunityPopDialog;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;

import java.util.ArrayList;
import java.util.List;

import app.live.bubble.AudioPlayer;
import com.hn.library.base.RequestCallback;
import community.adapter.CommunityListAdapter;
import com.dalriro.jzvd.JZMediaManager;
import com.dalriro.jzvd.JzvdMgr;
import app.loadmore.DefaultLoadMoreView;
import app.session.UserSession;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;

/**
 * 他人动态首页
 */
public class HnUserHomeCommunityActivity extends BaseActivity implements RequestCallback {

    /**
     * These three views are assigned by HnUserHomeCommunityActivity_ViewBinding, so they are
     * usable only after binding and are null after unbind.
     */
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    /**
     * Built in initAdapter over items; every mutation of items below is paired with a notify call
     * on this adapter.
     */
    public CommunityListAdapter adapter;
    /**
     * Holds all loaded pages in order, so a row index here is the adapter position used by click,
     * like and delete handling.
     */
    public List<HnCommunityListModel.DBean.ItemsBean> items = new ArrayList<>();
    /**
     * 1-based page number: getInitData resets it to 1, load-more increments it before requesting,
     * and requestSuccess clears items only when it is 1.
     */
    public int page = 1;
    public View emptyView;

    /***
     * 用户id
     */
    public String userId;

    public HnCommunityBiz communityBiz;

    /**
     * The "uid" and "name" extras set here are read back in onCreateNew as the user whose posts
     * are listed and the title text.
     */
    public static void luncher(Activity activity, String uid, String name) {
        activity.startActivity(new Intent(activity, HnUserHomeCommunityActivity.class)
                .putExtra("uid", uid)
                .putExtra("name", name));
    }

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_list;
    }

    @Override
    public void getInitData() {
        // With page back at 1, the next list success replaces items instead of appending, so
        // reload starts a fresh list.
        page = 1;
        this.communityBiz.getPostList(page, userId);
    }

    /**
     * Requires the bound views; initListener depends on the adapter created here, so this must run
     * first.
     */
    public final void initAdapter() {
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        adapter = new CommunityListAdapter(items, false, false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Guards against stale positions, since items can shrink through deletion while a
                // row is still on screen.
                if (position >= items.size()) {
                    return;
                }
                if (view.getId() == R.id.mTvZanNum) {
                    // An empty or "0" like id means the post is not liked yet, so "Y" is sent; any
                    // other value sends "N". The position travels with the request, and
                    // requestSuccess reads it back from obj to find the row.
                    if (TextUtils.isEmpty(items.get(position).getPosts_like_id()) || "0".equals(items.get(position).getPosts_like_id())) {
                        // 点赞
                        communityBiz.likePost(items.get(position).getShort_posts_id(), "Y", position);
                    } else {
                        // 取消点赞
                        communityBiz.likePost(items.get(position).getShort_posts_id(), "N", position);
                    }
                } else if (view.getId() == R.id.mTvReport) {// 举报
                    // Passing the post author lets the dialog choose its own-post variant in
                    // showCommunityFunDialog.
                    showCommunityFunDialog(items.get(position).getShort_posts_id(), position
                            , items.get(position).getUser_id());
                } else if (view.getId() == R.id.mTvGiftNum) { //送礼物
                    HnGiftDialog.newInstance(items.get(position).getShort_posts_id()
                            , items.get(position).getUser_id()
                            , items.get(position).getUser_nickname()
                            , items.get(position).getUser_avatar()
                            , null, "SendUserCommunity", false)
                            .setOnSendGiftListener(new HnOnSendGiftListener() {
                                @Override
                                public void onSuccess(HnGiftSendSucceccBean model) {
                                    // The gift result can arrive after the activity is finishing,
                                    // when touching views is pointless.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));
                                    // Rechecked because the list may have changed while the gift
                                    // dialog was open; each success adds exactly one to the gift
                                    // count.
                                    if (position < items.size()) {
                                        items.get(position).setShort_posts_gift_num(items.get(position).getShort_posts_gift_num() + 1);
                                        if (HnUserHomeCommunityActivity.this.adapter != null)
                                            HnUserHomeCommunityActivity.this.adapter.notifyItemChanged(position);
                                    }

                                }

                                @Override
                                public void onWall(String giftId, String targetUserId, String targetUserNickname, String giftOwnerUserId, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> seatBeanArrayList, String moneyType, boolean allWheatApply, boolean isCanTao, HnGiftEvent gevent) {

                                }
                            })
                            .show(HnUserHomeCommunityActivity.this.getSupportFragmentManager(), "gift");
                }

            }
        });
        // Inflated against the recycler's parent for layout params but not attached, so
        // updateEmptyView can hand it to the adapter later.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout loadingLayout = emptyView.findViewById(R.id.mLoading);
        loadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        loadingLayout.setStatus(HnLoadingLayout.Empty);
    }

    public final void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        // Mode NONE turns pull-to-refresh off, so paging happens only through load-more.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires once the list is scrolled to within 6 items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and requestSuccess appends the result
                // because page is no longer 1.
                HnUserHomeCommunityActivity.this.page += 1;
                communityBiz.getPostList(page, userId);
            }
        });

        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // Releases playback only when the detached row holds the video that is currently
                // playing, so scrolling other rows away leaves playback alone.
                Jzvd jzVideo = view.findViewById(R.id.mVideoplayer);
                if (jzVideo != null && jzVideo.jzDataSource != null && jzVideo.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    // 全屏播放时不释放
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }

            @Override
            public void onChildViewAttachedToWindow(View view) {

            }
        });
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // EventBus throws when an already registered subscriber registers again, so the check
        // keeps re-entry harmless.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        setShowBack(true);

        // Every list request sends this id, and a null extra reaches getPostList unchanged.
        userId = getIntent().getStringExtra("uid");
        setTitle(getString(R.string.user_home_community_title, getIntent().getStringExtra("name")));

        // The callback must be set before any request, or list results would not reach
        // requestSuccess.
        this.communityBiz = new HnCommunityBiz(this);
        this.communityBiz.setRequestCallback(this);

        // The layout stays in Loading until a request finishes and resetLoadState switches it to
        // Success.
        mLoading.setStatus(HnLoadingLayout.Loading);
        this.mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getInitData();
            }
        });
        // initListener configures the adapter's load-more module, so the adapter must already
        // exist.
        initAdapter();
        initListener();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops audio and all videos and unregisters from EventBus so no event touches this screen
        // after it is destroyed.
        AudioPlayer.stop();
        Logger.clearLogs(getClass().getSimpleName());
        AudioPlayer.release();
        Jzvd.releaseAllVideos();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Videos are released whenever the screen leaves the foreground and are not resumed.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onStop() {
        super.onStop();
        Jzvd.releaseAllVideos();
    }

    /****
     * 列表为空时显示空数据视图
     */
    public final void updateEmptyView() {
        // Does nothing once the activity is finishing, because its views are being torn down.
        if (isFinishing()) {
            return;
        }
        if ((items == null || items.size() < 1)) {
            if (adapter != null && emptyView != null) {
                // A view can have only one parent, so the empty view is detached from any earlier
                // container before the adapter takes it.
                if (emptyView.getParent() != null)
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoading);
    }

    @Override
    public void requesting() {

    }

    @Override
    public void requestFail(String request, int code, String message) {
        if (isFinishing() || communityBiz == null) {
            return;
        }
        closeRefresh(mRefresh);
        resetLoadState();
        if ("Commnunity_List".equals(request)) {
            ToastUtils.displayToast(message);
            updateEmptyView();
            // Uses the same page, 20 and item count as the success path, so load-more leaves its
            // loading state after a failure too.
            AppUtils.updateLoadMore(adapter, page, 20, items.size());
        } else if ("Commnunity_Zan".equals(request)) {
            ToastUtils.displayToast(message);
        }
    }

    @Override
    public void requestSuccess(String request, String successMessage, Object obj) {
        if (isFinishing() || communityBiz == null) {
            return;
        }
       // The refresh control is closed for any request result, even though pull-to-refresh is
       // disabled.
       closeRefresh(mRefresh);
        if ("Commnunity_List".equals(request)) {
            resetLoadState();
            HnCommunityListModel model = (HnCommunityListModel) obj;
            if (model != null && model.getD() != null && model.getD().getItems() != null) {
                // For example, the page-1 result replaces the list, while the page-3 result is
                // appended after the 40 earlier items, if pages hold 20.
                if (page == 1) {
                    items.clear();
                }
                items.addAll(model.getD().getItems());
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                AppUtils.updateLoadMore(adapter, page, 20, items.size());
                updateEmptyView();
            } else {
                updateEmptyView();
            }
           }
        else if ("Commnunity_Zan".equals(request)) {
            // An empty success message is ignored, because it is the value stored as the new like
            // id.
            if (TextUtils.isEmpty(successMessage)) {
                return;
            }
            int pos = Integer.parseInt(obj.toString());
            if (pos >= items.size()) {
                return;
            }
            // Toggles from the row's current state rather than from the "Y" or "N" sent. A liked
            // row is cleared and its count drops by one; an unliked row stores successMessage as
            // its like id and its count rises by one.
            if (!TextUtils.isEmpty(items.get(pos).getPosts_like_id()) && !"0".equals(items.get(pos).getPosts_like_id())) {
                items.get(pos).setPosts_like_id(null);
                items.get(pos).setShort_posts_like_num(items.get(pos).getShort_posts_like_num() - 1);
            } else {
                items.get(pos).setPosts_like_id(successMessage);
                items.get(pos).setShort_posts_like_num(items.get(pos).getShort_posts_like_num() + 1);
            }
            if (adapter != null)
                adapter.notifyItemChanged(pos);
        }
    }

    /**
     * Moves the page-level loading layout to Success, hiding its loading or error state; the
     * list's own empty view is handled separately.
     */
    public void resetLoadState() {
        if (mLoading == null) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoading);
    }


    /****
     * 显示动态功能弹窗
     * @param postId
     * @param postUserId
     */
    public final void showCommunityFunDialog(String postId, int pos, String postUserId) {

        // Posts by the logged-in user open the "CommunityMine" variant, and all other posts open
        // "CommunityListAndDetail". The row index is passed in and comes back to the listener as
        // orit.
        CommunityPopDialog.newInstanceWithFollow(!TextUtils.isEmpty(postUserId) && postUserId.equals(HnUserControl.getInstance().loadUserInfo().getUser_id()) ?
                        "CommunityMine"
                        :
                        "CommunityListAndDetail"
                , postUserId, postId, pos, true)
                .setPopListener(new CommunityPopDialog.CommunityPopListener() {
                    @Override
                    public void onPopAction(int position, String uid, int orit) {
                        if (isFinishing()) {
                            return;
                        }
                        //删除动态
                        if (2 == position) {
                            // orit is checked against the current list size, because items may
                            // have changed while the dialog was open.
                            if (orit < items.size() && orit >= 0) {
                                items.remove(orit);
                                if (adapter != null)
                                    adapter.notifyItemRemoved(orit);
                                updateEmptyView();
                            }

                        }
                    }
                })
                .show(getSupportFragmentManager(), "communityFun");
    }

    /***
     * 改变数据通知
     * @param model
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDataChange(EventBusBean model) {
        // Applies post changes made on other screens to every row carrying the event's post id
        // (obj). For like and comment events, getPos of 1 means add one and any other value means
        // take one away. For a comment deletion it carries the new comment count itself.
        if (model == null) {
            return;
        }
        if (UserSession.EventNames.communityDetailZan.equals(model.getType())) {
            String postIds = model.getObj().toString();
            if (TextUtils.isEmpty(postIds)) {
                return;
            }
            int pos = model.getPos();
            for (int i = 0; i < items.size(); i++) {
                // Only the first row with a matching post id is updated, because the loop breaks
                // after it.
                if (postIds.equals(items.get(i).getShort_posts_id())) {
                    if (1 == pos) {
                        items.get(i).setPosts_like_id(postIds);
                        items.get(i).setShort_posts_like_num(items.get(i).getShort_posts_like_num() + 1);
                    } else {
                        items.get(i).setPosts_like_id(null);
                        items.get(i).setShort_posts_like_num(items.get(i).getShort_posts_like_num() - 1);
                    }
                    if (adapter != null)
                        adapter.notifyItemChanged(i);
                    break;
                }
            }

        } else if (UserSession.EventNames.communityComment.equals(model.getType())) {
            String postIds = model.getObj().toString();
            if (TextUtils.isEmpty(postIds)) {
                return;
            }
            int pos = model.getPos();
            for (int i = 0; i < items.size(); i++) {
                if (postIds.equals(items.get(i).getShort_posts_id())) {
                    if (1 == pos) {
                        items.get(i).setShort_posts_comment_num(items.get(i).getShort_posts_comment_num() + 1);
                    } else {
                        items.get(i).setShort_posts_comment_num(items.get(i).getShort_posts_comment_num() - 1);
                    }
                    if (adapter != null)
                        adapter.notifyItemChanged(i);
                    break;
                }
            }
        } else if (UserSession.EventNames.communityCommentDeleteSuccess.equals(model.getType())) {
            String postIds = model.getObj().toString();
            if (TextUtils.isEmpty(postIds)) {
                return;
            }
            int pos = model.getPos();
            for (int i = 0; i < items.size(); i++) {
                if (postIds.equals(items.get(i).getShort_posts_id())) {
                    // The count is replaced, not adjusted: a pos of 5 sets the row's comment count
                    // to 5.
                    items.get(i).setShort_posts_comment_num(pos);
                    if (adapter != null)
                        adapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
