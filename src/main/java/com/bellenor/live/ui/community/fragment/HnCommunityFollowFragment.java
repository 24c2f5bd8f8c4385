/*
 * Shows a pull-to-refresh, paged list of community posts for one category, taken from the "cateId"
 * argument with "follow" as the default. Requests go through HnCommunityBiz, which calls back
 * requestSuccess or requestFail with an action name. List results fill the shared items list that
 * the adapter displays, and like results toggle one row by position. Item taps open the author's
 * home page, toggle a like, open a post menu or open a gift dialog, while EventBus events update
 * the like and comment counts of matching posts. Refresh sets page to 1 and load-more increments
 * it, and handleListData reads page to decide between replacing and appending rows.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.dalriro.jzvd.JZDataSource;

import community.adapter.CommunityListAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ToastUtils;

import app.live.bubble.AudioPlayer;
import app.session.UserSession;
import app.loadmore.DefaultLoadMoreView;

import app.refresh.RefreshHandler;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

import app.util.Logger;

/**
 * Acts as the reload listener of its loading layout and as the request callback of its
 * HnCommunityBiz, so reload taps and network results both route back into this fragment.
 */
public class HnCommunityFollowFragment extends BaseFragment implements HnLoadingLayout.OnReloadListener, RequestCallback {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.ptr_refresh)
    PtrClassicFrameLayout mPtr;
    @BindView(R.id.loading)
    HnLoadingLayout mLoading;

    /**
     * Built over the items list; every change to items is followed by a notify call so the rows
     * redraw.
     */
    private CommunityListAdapter adapter;
    private View emptyView;

    private HnCommunityBiz communityBiz;
    /**
     * 1-based page number sent with each list request. fetchData and pull-to-refresh reset it to
     * 1, and load-more increments it before requesting.
     */
    private int page = 1;
    private List<HnCommunityListModel.DBean.ItemsBean> items = new ArrayList<>();
    /**
     * Category sent with every list request, which also picks the empty-state text. initView
     * replaces it with the fragment argument.
     */
    private String cateId = "follow";

    public static HnCommunityFollowFragment newInstance() {
        return new HnCommunityFollowFragment();
    }

    @Override
    public void fetchData() {
        // Reloads from the first page. onReload also reaches this when the loading layout's reload
        // is tapped.
        page = 1;
        getData();
    }

    @Override
    public int getContentViewId() {
        // Registers here so that setDataChange receives events. The isRegistered check matters
        // because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return R.layout.bbs_fragment_community_list;
    }

    /**
     * 获取社区数据
     */
    private void getData() {
        // The result arrives asynchronously in requestSuccess or requestFail, tagged with the
        // Commnunity_List action.
        communityBiz.getPostList(page, cateId);
    }

    @Override
    public void gotoTop() {
        super.gotoTop();
        if (mRecyclerView != null) {
            // Scrolls only when rows exist, so an empty list is left alone.
            if (items != null && items.size() > 0) {
                mRecyclerView.scrollToPosition(0);
            }
        }
    }

    private void initAdapter() {
        // Inflated with the recycler's parent for layout params but not attached; showEmptyView
        // later hands it to the adapter.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecyclerView.getParent(), false);
        // This local layout belongs to the empty view and shadows the bound mLoading field, which
        // is not touched here.
        HnLoadingLayout mLoading = emptyView.findViewById(R.id.mLoading);
        if("follow".equals(cateId)){
            mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_follow_user_video));
        }else  if("mine".equals(cateId)){
            mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_mine_community));
        }else  if("like".equals(cateId)){
            mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_like_community));
        }else{
            mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        }
        // Set to Empty so the inflated view shows its text whenever the adapter displays it.
        mLoading.setStatus(HnLoadingLayout.Empty);

        mRecyclerView.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        adapter = new CommunityListAdapter(items, false, false);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Drops taps whose position no longer exists, for example after a row was removed.
                if(position>=items.size()){
                    return;
                }
                if (view.getId() == (R.id.mIvImag)) {
                    HnUserHomeActivity.launch(mActivity, items.get(position).getUser_id());
                } else if (view.getId() == (R.id.mTvZanNum)) {
                    // A like id that is non-empty and not "0" means the post is already liked, so
                    // "N" unlikes it; otherwise "Y" likes it. The position is passed along because
                    // requestSuccess parses the returned object as the row to update.
                    if (!TextUtils.isEmpty(items.get(position).getPosts_like_id()) && !"0".equals(items.get(position).getPosts_like_id())) {
                        communityBiz.likePost(items.get(position).getShort_posts_id(), "N", position);
                    } else {
                        communityBiz.likePost(items.get(position).getShort_posts_id(), "Y", position);
                    }
                } else if (view.getId() == (R.id.mTvReport)) {
                    openCommunityMenu(items.get(position).getShort_posts_id(), items.get(position).getUser_id(), position);
                } else if (view.getId() == (R.id.mTvGiftNum)) {
                    // Opens the gift dialog for the post's author, with "SendUserCommunity" as the
                    // send type.
                    HnGiftDialog.newInstance(items.get(position).getShort_posts_id(), items.get(position).getUser_id(),
                                    items.get(position).getUser_nickname(), items.get(position).getUser_avatar(),
                                    null, "SendUserCommunity", false)
                            .setOnSendGiftListener(new HnOnSendGiftListener() {
                                @Override
                                public void onSuccess(HnGiftSendSucceccBean giftSendSucceccBean) {
                                    // The callback can run after the fragment has left its
                                    // activity, so it stops early in that case.
                                    if(getActivity()==null){
                                        return;
                                    }
                                    if(mActivity==null){
                                        return;
                                    }
                                    ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));

                                    // Re-checks the position because the list may have shrunk
                                    // while the dialog was open. Only the local gift count is
                                    // raised by one, with no reload.
                                    if(position<items.size()){
                                        items.get(position).setShort_posts_gift_num(items.get(position).getShort_posts_gift_num()+1);
                                        if(HnCommunityFollowFragment.this.adapter!=null){
                                            HnCommunityFollowFragment.this.adapter.notifyItemChanged(position);
                                        }
                                    }
                                }

                                // Left empty, so wall notifications change nothing in this list.
                                @Override
                                public void onWall(String roomOrPostId, String userId, String userName, String userAvatar, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat, String sendType, boolean publicChat, boolean inRoom, HnGiftEvent giftEvent) {

                                }
                            })
                            .show(mActivity.getSupportFragmentManager(), "gift");
                }

            }
        });
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts in the loading state. The Biz is created before initAdapter and initListeners
        // because the actions they set up call it.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyText(getString(R.string.now_no_data));
        mLoading.setOnReloadListener(this);

        communityBiz = new HnCommunityBiz(mActivity);
        communityBiz.setListener(this);

        // Must be read before initAdapter, which picks the empty text from cateId.
        cateId = getArguments().getString("cateId", "follow");

        initAdapter();

        // Uses the adapter's load-more module, so it must run after initAdapter.
        initListeners();

        mPtr.setFocusableInTouchMode(true);
        mPtr.requestFocus();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in getContentViewId.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any playing video and audio whenever the fragment is paused.
        Jzvd.releaseAllVideos();
        AudioPlayer.stop();
        Logger.logPause(getClass().getSimpleName());
        AudioPlayer.release();
    }

    @Override
    public void onReload(View v) {
        fetchData();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String action, int code, String errorMsg) {
        // Results can arrive after the view, activity or Biz is gone; in that case handling ends
        // silently.
        if (mActivity == null) {
            return;
        }
        if (mLoading == null) {
            return;
        }
        if(communityBiz==null){
            return;
        }
        if (communityBiz.Commnunity_List.equals(action)) {
            // 关闭下拉刷新
            mActivity.closeRefresh(mPtr);
            // 隐藏loading动画
            hideLoadingView();
            // Shows the empty state on a failed first page, or on any failed page while the list
            // has no rows.
            if (page == 1 || adapter.getItemCount() < 1) {
                showEmptyView();
            }
            ToastUtils.displayToast(errorMsg);
            // Refreshes the adapter's load-more state from the page, a page size of 20 and the
            // current row count.
            AppUtils.updateLoadMore(adapter, page, 20, items.size());
        } else if (communityBiz.Commnunity_Zan.equals(action)) {
            // A failed like only shows the message, and the row keeps its state.
            ToastUtils.showToastText(errorMsg);
        } else {
            ToastUtils.showToastText(errorMsg);
        }
    }

    @Override
    public void requestSuccess(String action, String errorMsg, Object object) {
        if (mActivity == null) {
            return;
        }
        if (mLoading == null) {
            return;
        }
        if(communityBiz==null){
            return;
        }
        if (communityBiz.Commnunity_List.equals(action)) {
            HnCommunityListModel model = (HnCommunityListModel) object;
            // 关闭下拉刷新
            mActivity.closeRefresh(mPtr);
            // 隐藏loading动画
            hideLoadingView();
            // A missing body clears the list and shows the empty view on the first page or when no
            // rows exist. On later pages it returns early, leaving the rows and the load-more
            // state untouched.
            if (model == null || model.getD() == null) {
                if (page == 1 || adapter.getItemCount() < 1) {
                    items.clear();
                    adapter.setNewData(items);
                    showEmptyView();
                }
                return;
            }
            handleListData(model.getD());
        } else if (communityBiz.Commnunity_Zan.equals(action)) {
            // For likes, errorMsg becomes the new like id when liking. It must be non-empty in
            // either direction, or nothing changes.
            if (TextUtils.isEmpty(errorMsg))
                return;

            // The result object holds the position passed to likePost; for example "3" updates row
            // 3.
            int position = Integer.parseInt(object.toString());
            if (position >= items.size())
                return;

            // Toggles from the row's current state, mirroring the choice made in the click
            // handler. The like count is not changed here.
            if (!TextUtils.isEmpty(items.get(position).getPosts_like_id()) && !"0".equals(items.get(position).getPosts_like_id())) {
                //取消点赞
                items.get(position).setPosts_like_id(null);
            } else {
                //点赞
                items.get(position).setPosts_like_id(errorMsg);
            }
            if (adapter != null) {
                adapter.notifyItemChanged(position);
            }
        }
    }

    /**
     * 社区刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setDataChange(EventBusBean eventBusBean) {
        // Events from other screens carry a post id in obj and a flag or count in pos. Only the
        // first row whose id matches is updated, and the loop returns right after it.
        if (eventBusBean == null)
            return;

        if (UserSession.EventNames.communityDetailZan.equals(eventBusBean.getType())) {
            String id = eventBusBean.getObj().toString();
            if (TextUtils.isEmpty(id))
                return;
            for (int i = 0; i < items.size(); i++) {
                if (!id.equals(items.get(i).getShort_posts_id())) {
                    continue;
                }
                // pos 1 means liked: the post id is stored as the like id and the count goes up by
                // one. Any other value unlikes the post and lowers the count by one.
                if (1 == eventBusBean.getPos()) {
                    items.get(i).setPosts_like_id(id);
                    items.get(i).setShort_posts_like_num(items.get(i).getShort_posts_like_num() + 1);
                } else {
                    items.get(i).setPosts_like_id(null);
                    items.get(i).setShort_posts_like_num(items.get(i).getShort_posts_like_num() - 1);
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }
                return;
            }
        } else if (UserSession.EventNames.communityComment.equals(eventBusBean.getType())) {
            String id = eventBusBean.getObj().toString();
            if (TextUtils.isEmpty(id))
                return;
            for (int i = 0; i < items.size(); i++) {
                if (!id.equals(items.get(i).getShort_posts_id())) {
                    continue;
                }
                // pos 1 adds one comment to the count, and any other value removes one.
                if (1 == eventBusBean.getPos()) {
                    items.get(i).setShort_posts_comment_num(items.get(i).getShort_posts_comment_num() + 1);
                } else {
                    items.get(i).setShort_posts_comment_num(items.get(i).getShort_posts_comment_num() - 1);
                }
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }
                return;
            }
        } else if (UserSession.EventNames.communityCommentDeleteSuccess.equals(eventBusBean.getType())) {
            String id = eventBusBean.getObj().toString();
            if (TextUtils.isEmpty(id))
                return;
            for (int i = 0; i < items.size(); i++) {
                if (!id.equals(items.get(i).getShort_posts_id())) {
                    continue;
                }
                // Here pos is the new total, set directly; for example pos 4 makes the comment
                // count 4.
                items.get(i).setShort_posts_comment_num(Integer.parseInt(eventBusBean.getPos() + ""));
                if (adapter != null) {
                    adapter.notifyItemChanged(i);
                }
                return;
            }
        }
    }

    /**
     * 处理社区数据
     */
    private void handleListData(HnCommunityListModel.DBean data) {
        // A null page leaves items unchanged. When the page is 1, the old rows are cleared first
        // so a refresh replaces them instead of appending, also when the new page is empty.
        if (data.getItems() != null && adapter != null) {
            //如果是下拉刷新  先清除数据
            if (page == 1) {
                items.clear();
            }
            items.addAll(data.getItems());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Runs for every non-null body, so the empty view is installed whenever the list ended up
        // empty.
        showEmptyView();
        AppUtils.updateLoadMore(adapter, page, 20, items.size());
    }

    /**
     * 显示空布局
     */
    public void showEmptyView() {
        // Puts the page-level loading layout in the success state, so emptiness is shown through
        // the adapter's empty view instead.
        mActivity.setLoadViewState(HnLoadingLayout.Success, mLoading);
        if ((items == null || items.size() < 1) && adapter != null && emptyView != null) {
            // Detaches the view from any earlier parent first, since an Android view can have only
            // one parent.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }

        setNetwork(mLoading);
    }

    /**
     * 初始化事件
     */
    public void initListeners() {
        // Enables only pull-down refresh here; paging is handled by the adapter's load-more
        // module.
        mPtr.setMode(PtrFrameLayout.Mode.REFRESH);
        mPtr.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                getData();
            }
        });

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more starts once the list is scrolled to within six items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request, so handleListData appends because page is
                // above 1.
                page++;
                getData();
            }
        });

        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {

            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // 离开屏幕的条目持有当前播放的视频时释放播放器
                Jzvd jzvd = view.findViewById(R.id.mVideoplayer);
                // Only a player whose source holds the URL now playing can trigger the release.
                if (jzvd != null) {
                    JZDataSource source = jzvd.jzDataSource;
                    // All videos are released unless the current player's screen value is 2.
                    if (source != null && source.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                        Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                        if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                            Jzvd.releaseAllVideos();
                        }
                    }
                }
            }
        });
    }

    private void openCommunityMenu(String shortPostId, String userId, int pos) {
        String from = "CommunityListAndDetail";
        // Posts by the logged-in user open the menu in its own-post mode, and all other posts use
        // the list-and-detail mode.
        if (!TextUtils.isEmpty(userId) && userId.equals(HnUserControl.getInstance().loadUserInfo().getUser_id())) {
            from = "CommunityMine";
        }
        CommunityPopDialog.newInstance(from, userId, shortPostId, pos)
                .setPopListener(new CommunityPopDialog.CommunityPopListener() {
                    @Override
                    public void onPopAction(int type, String id, int position) {
                        if (mActivity == null) {
                            return;
                        }
                        // Type 2 is treated as a delete. After a bounds check, the row is removed
                        // locally and the adapter is told which position went.
                        if (type == 2 && position < items.size()&& position >=0) {
                            //删除
                            items.remove(position);
                            if (adapter != null) {
                                adapter.notifyItemRemoved(position);
                            }
                        }
                    }
                })
                .show(mActivity.getSupportFragmentManager(), "communityFun");
    }


    /**
     * 隐藏loading动画
     */
    public void hideLoadingView() {
        // Does nothing once the bound view has been cleared.
        if (mLoading == null)
            return;
        mActivity.setLoadViewState(HnLoadingLayout.Success, mLoading);
    }

}
