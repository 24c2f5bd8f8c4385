/*
 * Shows the user's collected community posts in a refreshable, paged list and keeps each row in
 * step with likes, gifts, comments and removals made here or on other screens. HnCommunityBiz
 * sends the requests and reports back through requestSuccess and requestFail, which use the tag to
 * tell list pages from like toggles. fetchData, pull-to-refresh and load-more all request the
 * "collect" list with the shared page counter. The items list is shared with the adapter and with
 * every handler, so each change to it is followed by a matching adapter notification. EventBus
 * events from other screens patch matching rows, and video and audio playback are halted when the
 * page pauses or a player row is detached.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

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

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import com.dalriro.jzvd.JZMediaManager;
import com.dalriro.jzvd.JzvdMgr;

import community.adapter.CommunityListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.Logger;
import app.util.ToastUtils;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

import app.session.UserSession;

import app.live.bubble.AudioPlayer;

import app.loadmore.DefaultLoadMoreView;

import app.refresh.RefreshHandler;

/**
 * Implements RequestCallback so the HnCommunityBiz created in initView can report list and like
 * results back to this fragment.
 */
public class HnCommunityCollectFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecyclerView;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mPtr;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    /**
     * Inflated once in initAdapter, and handed to the adapter by updateEmptyView whenever items is
     * empty.
     */
    public View emptyView;


    public CommunityListAdapter adapter;
    /**
     * The 1-based page of the last list request. fetchData and pull-to-refresh reset it to 1, and
     * load-more raises it before each request. A value of 1 in requestSuccess means the list is
     * replaced rather than appended.
     */
    public int page = 1;
    /**
     * Backing list that the adapter holds by reference, so rows are changed here and then
     * announced with notify calls. It is created in the constructor, so it is never null.
     */
    public List<HnCommunityListModel.DBean.ItemsBean> items;
    public HnCommunityBiz communityBiz;

    public HnCommunityCollectFragment() {
        items = new ArrayList<>();
    }

    public static HnCommunityCollectFragment newInstance() {
        return new HnCommunityCollectFragment();
    }

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_list;
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // EventBus rejects a second registration of the same subscriber, so the check stops a
        // repeated initView from failing. onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The page-level loading layout stays in Loading until the first list response calls
        // resetLoadState.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyText(getString(R.string.now_no_data_collect_community));
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                fetchData();
            }
        });
        communityBiz = new HnCommunityBiz(mActivity);
        communityBiz.setListener(this);
        // initAdapter must run before initListeners, which reads the adapter's load-more module.
        // communityBiz is set just before both, so every handler they install can use it.
        initAdapter();
        initListeners();

    }


    @Override
    public void fetchData() {
        //获取动态列表
        page = 1;
        // Restarts from page 1, so requestSuccess clears items before adding the response.
        communityBiz.getPostList(page,"collect");
    }

    /**
     * 空数据提示
     */
    public final void updateEmptyView() {
        // Skips all work once the fragment has no activity.
        if (mActivity == null) {
            return;
        }
        if (items == null || items.size() < 1) {
            if (adapter != null) {
                if (null != emptyView) {
                    // A view can have only one parent, so the empty view is detached from any
                    // earlier parent before it is given to the adapter again.
                    if (null != emptyView.getParent()) {
                        ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                    }
                    adapter.setEmptyView(emptyView);
                }
            }
        }
        // Runs whether or not the list is empty.
        setNetwork(mLoading);
    }

    public final void initAdapter() {
        // The RecyclerView's parent is passed only for layout params; with attach set to false the
        // view is not added there.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecyclerView.getParent(), false);
        // This local HnLoadingLayout belongs to the empty view and shadows the field of the same
        // name. It is fixed in Empty state so it always shows the no-collection text.
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_collect_community));
        mLoading.setStatus(HnLoadingLayout.Empty);
        mRecyclerView.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // The adapter works on items itself, so later list changes appear after a notify call.
        adapter = new CommunityListAdapter(items,false,false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> baseAdapter, View view, final int position) {
                // Ignores clicks whose position no longer maps to an entry in items.
                if (position >= items.size()) {
                    return;
                }
                // Dispatches on the clicked child view. A post counts as liked when posts_like_id
                // is non-empty and not "0", so likePost gets "N" to undo a like and "Y" to add
                // one. The row position goes along so requestSuccess can update that row.
                if (view.getId() == R.id.mIvImag){
                    //点击头像
                    HnUserHomeActivity.launch(mActivity,items.get(position).getUser_id());
                }else if (view.getId() == R.id.mTvZanNum){
                    //点赞
                    if (!TextUtils.isEmpty(items.get(position).getPosts_like_id()) && !"0".equals(items.get(position).getPosts_like_id())){
                        //已点赞,则取消点赞
                        communityBiz.likePost(items.get(position).getShort_posts_id(),"N",position);
                    }else {
                        //未点赞,则点赞
                        communityBiz.likePost(items.get(position).getShort_posts_id(),"Y",position);
                    }
                }else if (view.getId() == R.id.mTvReport){
                    //举报
                    showCommunityFunDialog(items.get(position).getShort_posts_id(),items.get(position).getUser_id(),position);
                }else if (view.getId() == R.id.mTvGiftNum){
                    //打赏
                    HnGiftDialog.newInstance(items.get(position).getShort_posts_id(),
                            items.get(position).getUser_id(),
                            items.get(position).getUser_nickname(),
                            items.get(position).getUser_avatar(),
                            null,
                            "SendUserCommunity",
                            false)
                            .setOnSendGiftListener(new HnOnSendGiftListener() {
                                @Override
                                public void onSuccess(HnGiftSendSucceccBean hnGiftSendSucceccBean) {
                                    // The gift can succeed after the user has left the page, so
                                    // nothing is touched once the fragment has no activity.
                                    if (getActivity() == null || mActivity == null) {
                                        return;
                                    }
                                    ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));
                                    // position was captured when the gift button was clicked, so
                                    // it is checked again against the current size before the gift
                                    // count goes up by one, e.g. from 3 to 4.
                                    if (position < items.size()) {
                                        items.get(position).setShort_posts_gift_num(items.get(position).getShort_posts_gift_num()+1);
                                        if (adapter != null) {
                                            adapter.notifyItemChanged(position);
                                        }
                                    }
                                }

                                @Override
                                public void onWall(String roomOrPostId, String userId, String userName, String userAvatar, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat, String sendType, boolean publicChat, boolean inRoom, HnGiftEvent giftEvent) {
                                    // 不做处理
                                }
                            })
                            .show(mActivity.getSupportFragmentManager(), "gift");
                }
            }
        });

    }

    /**
     * 帖子悬浮框
     */
    public final void showCommunityFunDialog(String objectId, String review_id, final int position) {
        // The dialog mode depends on who wrote the post. An empty review_id, or one that belongs
        // to another user, gives "CommunityListAndDetail". One equal to the logged-in user's id
        // gives "CommunityMine"; e.g. review_id "25" with current user "25" yields
        // "CommunityMine".
        CommunityPopDialog.newInstance(TextUtils.isEmpty(review_id) ? "CommunityListAndDetail" : review_id.equals(HnUserControl.getInstance().loadUserInfo().getUser_id()) ? "CommunityMine" : "CommunityListAndDetail", review_id, objectId, position).setPopListener(new CommunityPopDialog.CommunityPopListener() {
            @Override
            public void onPopAction(int type, String objectId, int position) {
                if (mActivity == null) {
                    return;
                }
                // Action types 2 and 3 both take the post out of this list at the reported
                // position. The bounds check is there because the list may have changed while the
                // dialog was open. Any other type leaves the list as it is.
                if (2 == type) {
                    //删除
                    if (position < items.size() && position >= 0) {
                        items.remove(position);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(position);
                        }
                    }
                } else if (3 == type) {
                    //举报
                    if (position < items.size() && position >= 0) {
                        items.remove(position);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(position);
                        }
                    }

                }
            }
        }).show(mActivity.getSupportFragmentManager(), "communityFun");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so the destroyed fragment stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Each pause halts audio, reports the page end to Logger under the class's simple name,
        // and releases the video players.
        AudioPlayer.pause();
        Logger.onPageEnd(this.getClass().getSimpleName());
        AudioPlayer.stop();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void requestFail(String tag, int errorCode, String errorMsg) {
        // Callbacks can arrive after the fragment has lost its activity; the guard skips them
        // then.
        if (mActivity == null || communityBiz == null) {
            return;
        }
        // Every failure closes the refresh header and clears the page-level loading state before
        // the tag is examined.
        closeRefresh(mPtr);
        resetLoadState();
        if (communityBiz.Commnunity_List.equals(tag)) {
            ToastUtils.displayToast(errorMsg);
            updateEmptyView();
            // Passes the current page, page size 20 and item count, so the load-more footer is
            // updated even when a page fails.
            AppUtils.updateLoadMore(adapter, page, 20,  items.size());
        } else if (communityBiz.Commnunity_Zan.equals(tag)) {
            ToastUtils.showToastText(errorMsg);
        }
    }

    @Override
    public void requestSuccess(String tag, String backParams, Object object) {
        if (mActivity == null || communityBiz == null) {
            return;
        }
        closeRefresh(mPtr);
        // Only list responses reset the page-level loading state here; like responses leave it as
        // it is.
        if (communityBiz.Commnunity_List.equals(tag)) {
            resetLoadState();
            HnCommunityListModel hnCommunityListModel = (HnCommunityListModel) object;
            if (hnCommunityListModel != null && hnCommunityListModel.getD() != null && hnCommunityListModel.getD().getItems() != null) {
                // Page 1 replaces the list and later pages append. For example, a refresh
                // returning 20 items leaves 20 rows, and page 2 with 5 more leaves 25.
                if (page == 1) {
                    //第一页时清空列表数据
                    items.clear();
                }
                items.addAll(hnCommunityListModel.getD().getItems());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // 20 is the page size, passed with the page number and the total count to update
                // the load-more footer.
                AppUtils.updateLoadMore(adapter, page, 20,  items.size());
                updateEmptyView();
            } else {
                // A response without items leaves the list unchanged and only refreshes the empty
                // view.
                updateEmptyView();
            }
        } else if (communityBiz.Commnunity_Zan.equals(tag)) {
            /**
             *  点赞/取消点赞
             */
            if (TextUtils.isEmpty(backParams)) {
                // An empty backParams gives no like id to store, so the row is left unchanged.
                return;
            }
            // The biz passes the row position as object and the new like id as backParams. The
            // direction of the toggle is read from the row's current state, not from the request.
            int like_position = Integer.parseInt(object.toString());
            // A position past the end means the list shrank or was reloaded after the click, so
            // the result is dropped.
            if (like_position >= items.size()) {
                return;
            }
            // Uses the same liked test as the click handler. An unliked row with like_num 4
            // becomes liked, with backParams as its id and a count of 5; a liked row with 5 goes
            // back to a null id and 4.
            if (!TextUtils.isEmpty(items.get(like_position).getPosts_like_id()) && !"0".equals(items.get(like_position).getPosts_like_id())) {
                //已点赞--取消点赞
                items.get(like_position).setPosts_like_id(null);
                items.get(like_position).setShort_posts_like_num(items.get(like_position).getShort_posts_like_num() - 1);
            } else {
                //未点赞--点赞
                items.get(like_position).setPosts_like_id(backParams);
                items.get(like_position).setShort_posts_like_num(items.get(like_position).getShort_posts_like_num() + 1);
            }
            if (adapter != null) {
                adapter.notifyItemChanged(like_position);
            }
        }
    }

    /**
     * 接收事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDataChange(EventBusBean mEventBusCenter) {
        if (mEventBusCenter == null) {
            return;
        }
        // Each branch takes the post id from getObj, finds the first row with that short_posts_id,
        // updates it, notifies only that row and stops. Events for posts not in this list change
        // nothing.
        if (UserSession.EventNames.communityDetailZan.equals(mEventBusCenter.getType())) {
            //同步点赞，刷新列表
            String postId = mEventBusCenter.getObj().toString();
            if (!TextUtils.isEmpty(postId)) {
                for (int i = 0; i < items.size(); i++) {
                    if (postId.equals(items.get(i).getShort_posts_id())) {
                        // A getPos() of 1 means liked: the post id is stored as the like marker so
                        // the row tests as liked, and the count goes up by one. Any other value
                        // clears the marker and lowers the count.
                        if (1 == mEventBusCenter.getPos()) {
                            items.get(i).setPosts_like_id(postId);
                            items.get(i).setShort_posts_like_num(items.get(i).getShort_posts_like_num() + 1);
                        } else {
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
        } else if (UserSession.EventNames.communityDetailCollect.equals(mEventBusCenter.getType())) {
            //同步收藏，刷新列表
            String postId = mEventBusCenter.getObj().toString();
            if (!TextUtils.isEmpty(postId)) {
                for (int i = 0; i < items.size(); i++) {
                    if (postId.equals(items.get(i).getShort_posts_id())) {
                        // Removes the row, then updateEmptyView shows the empty view if that was
                        // the last one.
                        items.remove(i);
                        if (adapter != null) {
                            adapter.notifyItemRemoved(i);
                        }
                        updateEmptyView();
                        break;
                    }
                }
            }
        } else if (UserSession.EventNames.communityComment.equals(mEventBusCenter.getType())) {
            //同步评论数量，刷新列表
            String postId = mEventBusCenter.getObj().toString();
            if (!TextUtils.isEmpty(postId)) {
                for (int i = 0; i < items.size(); i++) {
                    // Here a getPos() of 1 adds one comment and any other value subtracts one,
                    // e.g. 7 becomes 8 or 6.
                    if (postId.equals(items.get(i).getShort_posts_id())) {
                        //相同帖子发表评论
                        if (1 == mEventBusCenter.getPos()) {
                            //评论
                            items.get(i).setShort_posts_comment_num(items.get(i).getShort_posts_comment_num()+1);
                        } else {
                            items.get(i).setShort_posts_comment_num(items.get(i).getShort_posts_comment_num()-1);
                        }
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }else if (UserSession.EventNames.communityCommentDeleteSuccess.equals(mEventBusCenter.getType())) {
            //评论/回复删除成功，刷新列表评论数量
            String postId = mEventBusCenter.getObj().toString();
            if (!TextUtils.isEmpty(postId)) {
                for (int i = 0; i < items.size(); i++) {
                    if (postId.equals(items.get(i).getShort_posts_id())) {
                        //相同帖子
                        items.get(i).setShort_posts_comment_num(mEventBusCenter.getPos());
                        if (adapter != null) {
                            adapter.notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        }
    }


    public void initListeners() {
        // Only pull-to-refresh is enabled on the frame. Paging at the bottom comes from the
        // adapter's load-more module.
        mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtr.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Same as fetchData: restarting at page 1 makes the response replace the list.
                page = 1;
                communityBiz.getPostList(page,"collect");
            }
        });
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires while 6 rows are still left to show, so the next page is requested
        // before the user reaches the end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is raised before the request, so requestSuccess appends the response
                // instead of clearing the list.
                ++page;
                HnCommunityCollectFragment.this.communityBiz.getPostList(page,"collect");
            }
        });
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // findViewById returns null for rows without a player view, and the check below
                // skips those rows.
                Jzvd jzVideoPlayerStandard = view.findViewById(R.id.mVideoplayer);

                // When a child view that holds a video player is detached, playback is stopped if
                // that player matches the current source and the current player's state value is
                // not 2.
                if (jzVideoPlayerStandard != null && jzVideoPlayerStandard.jzDataSource != null && jzVideoPlayerStandard.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd jzvd = JzvdMgr.getCurrentJzvd();
                    if (jzvd != null && jzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    public void resetLoadState() {
        // After unbinding, mLoading is null and this call does nothing.
        if (mLoading == null) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoading);
    }

    @Override
    public void requesting() {
    }
}
