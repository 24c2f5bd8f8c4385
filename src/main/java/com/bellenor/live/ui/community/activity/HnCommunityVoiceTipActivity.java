/*
 * Shows a paged, pull-to-refresh list of community posts filtered by the "tip" string from the
 * launching intent, which also becomes the screen title. HnCommunityBiz loads pages and reports
 * back through the RequestCallback methods, where requestType decides whether a reply is a list
 * page or a like toggle. The shared items list is changed there, by row click handlers and by
 * EventBus events, and each change is followed by an adapter notify call. The page field drives
 * pagination: refresh resets it to 1 so the next result replaces the list, and load-more
 * increments it so results are appended. Video playback is released when a playing row scrolls
 * away or the screen pauses.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import app.loadmore.DefaultLoadMoreView;
import app.session.UserSession;

import app.refresh.RefreshHandler;

import com.hn.library.base.RequestCallback;

import java.util.ArrayList;
import java.util.List;

import community.adapter.CommunityListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ToastUtils;

/**
 * @Decription 动态 列表
 */

public class HnCommunityVoiceTipActivity extends BaseActivity implements RequestCallback {
    /**
     * These three views are assigned by HnCommunityVoiceTipActivity_ViewBinding from the content
     * layout and are set back to null when it unbinds.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mRecycler;

    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;
    private HnCommunityBiz biz;
    private CommunityListAdapter adapter;
    /**
     * The adapter is built on this same list instance, so every add, remove or field change here
     * must be followed by a notify call on adapter for the screen to match.
     */
    private List<HnCommunityListModel.DBean.ItemsBean> items = new ArrayList<>();
    /**
     * Number of the most recently requested page, starting at 1; requestSuccess clears items only
     * when it is 1, otherwise it appends.
     */
    private int page = 1;
    private HnLinearLayoutManager layoutManager;
    private View emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_list;
    }

    private String tip;
    /**
     * Never reassigned in this class, so every list request made here is sent with "search".
     */
    private String searchType = "search";

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        // The guard matters because EventBus rejects a second registration of the same subscriber;
        // onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // If the extra is missing, tip is null and that null is used both as the title and as the
        // filter on every list request.
        tip = getIntent().getStringExtra("tip");
        setTitle(tip);
        setShowBack(true);
        biz = new HnCommunityBiz(this);
        biz.setListener(this);

        // The main layout starts in Loading state; its reload action restarts from page 1 through
        // getInitData.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_community));
        mLoading
                .setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        getInitData();
                    }
                });


        // initAdapter must run first, because initListener configures the load-more module of the
        // adapter it creates.
        initAdapter();
        initListener();

    }

    @Override
    public void getInitData() {
        // Resetting page before the request is what makes requestSuccess replace the old rows
        // instead of appending to them.
        page = 1;
        // Every page passes the tip and the extra flag, so the tip filter applies to later pages
        // as well.
        biz.getPostList(1, searchType,tip, false);
    }

    private void initAdapter() {
        layoutManager = new HnLinearLayoutManager(this, 1,
                false);
        mRecycler.setLayoutManager(layoutManager);
        adapter = new CommunityListAdapter(items, false, false);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> clickedAdapter, View view, int position) {
                // Clicks can report positions past the data rows, so anything outside items is
                // ignored before items.get is called.
                if (position >= items.size()) {
                    return;
                }
                if (view.getId() == R.id.mIvImag) {
                    HnUserHomeActivity.launch(HnCommunityVoiceTipActivity.this, items.get(position).getUser_id());
                } else if (view.getId() == R.id.mTvZanNum) {//点赞

                    // A post counts as not liked when its like id is empty or "0", so "Y" is sent;
                    // any other id sends "N". The position travels with the request and comes back
                    // in requestSuccess to locate the row.
                    if (TextUtils.isEmpty(items.get(position).getPosts_like_id())
                            || "0".equals(items.get(position).getPosts_like_id())) {
                        biz.likePost(items.get(position).getShort_posts_id(),
                                "Y", position);
                    } else {
                        //取消
                        biz.likePost(items.get(position).getShort_posts_id(),
                                "N", position);
                    }
                } else if (view.getId() == R.id.mTvReport) {//投诉举报
                    showFunDialog(items.get(position).getShort_posts_id(),
                            items.get(position).getUser_id(),
                            position);
                } else if (view.getId() == R.id.mTvGiftNum) {//送礼
                    HnGiftDialog.newInstance(items.get(position).getShort_posts_id(),
                            items.get(position).getUser_id(),
                            items.get(position).getUser_nickname(),
                            items.get(position).getUser_avatar(), null, "SendUserCommunity",
                            false)
                            .setOnSendGiftListener(new HnOnSendGiftListener() {
                                @Override
                                public void onSuccess(HnGiftSendSucceccBean data) {
                                    // The gift callback can arrive after the screen has started
                                    // finishing, so nothing is touched then.
                                    if (isFinishing()) {
                                        return;
                                    }
                                    ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));
                                    // The position was captured when the row was clicked; the list
                                    // may have been refreshed or shortened since, so it is checked
                                    // again before the local gift count is raised by one.
                                    if (position < items.size()) {
                                        items.get(position).setShort_posts_gift_num(items.get(position).getShort_posts_gift_num() + 1);
                                        if (adapter != null) {
                                            adapter.notifyItemChanged(position);
                                        }
                                    }
                                }

                                @Override
                                public void onWall(String roomOrPostId, String userId, String userName, String userAvatar,
                                                   ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat,
                                                   String sendType, boolean publicChat, boolean inRoom,
                                                   HnGiftEvent giftEvent) {

                                }
                            })
                            .show(getSupportFragmentManager(), "gift");
                }
            }
        });
        // Inflated against the recycler's parent only for layout parameters and not attached;
        // updateEmptyView hands it to the adapter when there are no rows.
        emptyView = LayoutInflater.from(HnCommunityVoiceTipActivity.this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        // This local shadows the mLoading field, so only the empty view's own loading layout is
        // set, permanently, to Empty.
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_community));
        mLoading.setStatus(HnLoadingLayout.Empty);
    }

    private void initListener() {
        mRefresh.setEnabledNextPtrAtOnce(true);
        //设置在HeaderView上的下拉刷新
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires when the list scrolls within 6 rows of its end, before the last row is
        // reached.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request and is not rolled back on failure;
                // requestFail passes this advanced value to AppUtils.updateLoadMore.
                page++;
                biz.getPostList(page, searchType, tip, false);
            }
        });

        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
            }
        });

        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                //该item正在播放且当前不是全屏时，释放所有视频
                Jzvd jzvd = view.findViewById(R.id.mVideoplayer);
                // Releases players only when the detached row holds the URL that is currently
                // playing and the current player's screen mode is not 2; rows with other videos
                // are left alone.
                if (jzvd != null && jzvd.jzDataSource != null &&
                        jzvd.jzDataSource.containsTheUrl(com.dalriro.jzvd.JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = com.dalriro.jzvd.JzvdMgr.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen
                            != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    private void updateEmptyView() {
        if (isFinishing()) {
            return;
        }
        // The empty view is attached only when there are no rows, and it is removed from any
        // earlier parent first since a view can have just one parent.
        if ((items == null || items.size() < 1) && adapter != null) {
            if (emptyView != null) {
                //防止重复添加有emptyView的话
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        // Runs whether or not rows exist, after the empty-view check.
        setNetwork(mLoading);
    }

    /**
     * 底部举报弹层
     */
    public void showFunDialog(String postid, String userId, int position) {
        String type = "CommunityListAndDetail";
        // Own posts get the "CommunityMine" menu, decided by comparing the post's user id with the
        // logged-in user's id; posts with an empty user id always get "CommunityListAndDetail".
        if (!TextUtils.isEmpty(userId) && userId.equals(HnUserControl.getInstance().loadUserInfo().getUser_id())) {
            type = "CommunityMine";
        }
        CommunityPopDialog.newInstance(type, userId, postid,
                position).setPopListener(new CommunityPopDialog.CommunityPopListener() {
            @Override
            public void onPopAction(int action, String message, int position) {
                //2-删除成功
                if (isFinishing()) {
                    return;
                }
                // On deletion the row is removed and notifyItemRemoved is used, so rows below
                // shift up by one; an out-of-range position from a stale dialog is ignored.
                if (2 == action) {
                    if (position < items.size() && position >= 0) {
                        items.remove(position);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(position);
                        }
                    }
                }
            }
        })
                .show(getSupportFragmentManager(), "communityFun");
    }

    @Override
    public void requestFail(String requestType, int requestCode, String result) {
        // Replies that arrive after the screen is finishing are dropped, so no view is updated on
        // a closing activity.
        if (isFinishing() || biz == null) {
            return;
        }
        closeRefresh(mRefresh);
        hideLoading();
        // The request type strings must match exactly what HnCommunityBiz reports, including their
        // spelling.
        if ("Commnunity_List".equals(requestType)) {
            ToastUtils.displayToast(result);
            updateEmptyView();
            // On a failed page the rows already loaded stay, and the load-more footer is updated
            // from the current page and row count.
            AppUtils.updateLoadMore(adapter, page, 20, items.size());
        } else if ("Commnunity_Zan".equals(requestType)) {
            ToastUtils.showToastText(result);
        } else {
            ToastUtils.showToastText(result);
        }

    }

    @Override
    public void requesting() {

    }

    /**
     * Switches the main loading layout to Success so the list beneath it becomes visible.
     */
    public void hideLoading() {
        if (mLoading == null) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoading);
    }

    @Override
    public void requestSuccess(String requestType, String requestCode, Object object) {
        if (isFinishing() || biz == null) {
            return;
        }
        closeRefresh(mRefresh);
        if ("Commnunity_List".equals(requestType)) {
            hideLoading();
            // The list reply is expected to be an HnCommunityListModel; a null model, body or item
            // list keeps the current rows and only refreshes the empty state.
            HnCommunityListModel obj = (HnCommunityListModel) object;
            if (obj != null && obj.getD() != null && obj.getD().getItems() != null) {
                // For example, a pull-to-refresh sets page to 1, so 20 old rows are replaced; a
                // reply for page 3 is appended to the rows from pages 1 and 2.
                if (page == 1) {
                    items.clear();
                }
                items.addAll(obj.getD().getItems());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                AppUtils.updateLoadMore(adapter, page, 20, items.size());
                updateEmptyView();
            } else {
                updateEmptyView();
            }
        } else if ("Commnunity_Zan".equals(requestType)) {//点赞 、取消
            // For like replies requestCode carries the new like id and object carries the row
            // position given to likePost; an empty code means nothing is updated.
            if (TextUtils.isEmpty(requestCode)) {
                return;
            }
            int position = Integer.parseInt(object.toString());
            if (position >= items.size()) {
                return;
            }
            // The same empty-or-"0" test used at click time decides the direction: for example, a
            // like id of "0" with 5 likes becomes the returned id with 6 likes.
            if (TextUtils.isEmpty(items.get(position).getPosts_like_id())
                    || "0".equals(items.get(position).getPosts_like_id())) {
                //增加
                items.get(position).setPosts_like_id(requestCode);
                items.get(position).setShort_posts_like_num(items.get(position).getShort_posts_like_num() + 1);
            } else {
                //取消
                items.get(position).setPosts_like_id(null);
                items.get(position).setShort_posts_like_num(items.get(position).getShort_posts_like_num() - 1);
            }
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player whenever the screen leaves the foreground, not only players in
        // visible rows.
        Jzvd.releaseAllVideos();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDataChange(EventBusBean mEvent) {
        if (mEvent == null) {
            return;
        }
        if (UserSession.EventNames.communityDetailZan.equals(mEvent.getType())) {//动态详情 点赞
            String postId = mEvent.getObj().toString();
            if (!TextUtils.isEmpty(postId)) {
                for (int i = 0; i < items.size(); i++) {
                    if (postId.equals(items.get(i).getShort_posts_id())) {
                        // A pos of 1 means an increase and any other value a decrease. The like id
                        // is set to the post id here, which is enough for the next click to send
                        // "N" since only empty or "0" count as not liked.
                        if (1 == mEvent.getPos()) {//增加
                            items.get(i).setPosts_like_id(postId);
                            items.get(i).setShort_posts_like_num(items.get(i).getShort_posts_like_num() + 1);
                        } else {//取消
                            items.get(i).setPosts_like_id(null);
                            items.get(i).setShort_posts_like_num(items.get(i).getShort_posts_like_num() - 1);
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        } else if (UserSession.EventNames.communityComment.equals(mEvent.getType())) {//动态详情 评论 增加删除等
            String postId = mEvent.getObj().toString();
            if (!TextUtils.isEmpty(postId)) {
                for (int i = 0; i < items.size(); i++) {
                    if (postId.equals(items.get(i).getShort_posts_id())) {
                        if (1 == mEvent.getPos()) {//增加
                            items.get(i).setShort_posts_comment_num(items.get(i).getShort_posts_comment_num() + 1);
                        } else {//取消
                            items.get(i).setShort_posts_comment_num(items.get(i).getShort_posts_comment_num() - 1);
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        } else if (UserSession.EventNames.communityCommentDeleteSuccess.equals(mEvent.getType())) {//动态评论删除成功
            String postId = mEvent.getObj().toString();
            if (!TextUtils.isEmpty(postId)) {
                for (int i = 0; i < items.size(); i++) {
                    if (postId.equals(items.get(i).getShort_posts_id())) {
                        //更新评论数
                        items.get(i).setShort_posts_comment_num(mEvent.getPos());
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        } else if (UserSession.EventNames.communityPublishSuccess.equals(mEvent.getType())) {//发布 成功
            if ("time".equals(searchType)) {
                page = 1;
                biz.getPostList(page, searchType);
            }
        }
    }


    /**
     * Starts this screen with the "tip" extra that onCreateNew reads as both title and filter.
     */
    public static void luncher(Activity activity, String param) {
        activity.startActivity(new Intent(activity, HnCommunityVoiceTipActivity.class).putExtra("tip", param));
    }
}
