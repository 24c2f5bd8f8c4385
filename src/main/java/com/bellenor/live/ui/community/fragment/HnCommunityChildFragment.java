/*
 * Shows one tab of community posts as a paged list loaded through HnCommunityBiz, whose results
 * arrive in requestSuccess or requestFail keyed by an instruction string. mPage is the shared
 * state: fetchData, pull-to-refresh and a publish event on the "time" tab set it to 1 so the
 * result replaces the list, load-more raises it so the result is appended, and a failed load steps
 * it back. Row buttons open the author's home, toggle a like, open the post menu or send a gift,
 * and EventBus events from other screens patch like and comment counts in place.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import com.seldarel.bean.HnTabCateBean;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHandler;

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

import com.dalriro.jzvd.JZMediaManager;
import com.dalriro.jzvd.JzvdMgr;

import community.adapter.CommunityListAdapter;

import app.live.bubble.AudioPlayer;

import app.loadmore.DefaultLoadMoreView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

import app.session.UserSession;

public class HnCommunityChildFragment extends BaseFragment implements RequestCallback {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    public HnCommunityBiz mBiz;
    /**
     * 1-based page of the last list request; 1 means the next list result replaces the adapter
     * data, higher values append.
     */
    public int mPage = 1;
    public CommunityListAdapter mAdapter;
    /**
     * Empty-state view built in initAdapter and handed to AppUtils.showLoadingState.
     */
    public View mEmptyView;
    /**
     * List type sent with every request; overwritten from the "type" argument in initView, with
     * "selection" as the fallback.
     */
    public String mType = "selection";
    public String mCommunityId;

    /**
     * Without arguments the page uses type "selection" and an empty topic id, the fallbacks in
     * initView.
     */
    public static HnCommunityChildFragment newInstance() {
        return new HnCommunityChildFragment();
    }

    /** The page of one tab: its list type ("selection", "time", ...) and topic id. */
    public static HnCommunityChildFragment newInstance(HnTabCateBean tab) {
        HnCommunityChildFragment fragment = new HnCommunityChildFragment();
        Bundle args = new Bundle();
        args.putString("type", tab.getType());
        args.putString("id", tab.getId());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.common_layout;
    }

    /**
     * Always asks for page 1, so its result replaces the current list.
     */
    @Override
    public void fetchData() {
        mPage = 1;
        mBiz.getPostList(mPage, mType, mCommunityId, true);
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded because EventBus refuses to register the same subscriber twice; onDestroy
        // unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mBiz = new HnCommunityBiz(mActivity);
        // Results of every request made through mBiz come back to this fragment's requestSuccess
        // and requestFail.
        mBiz.setListener(this);

        mLoading.setStatus(HnLoadingLayout.Loading);
        // Arguments are read before the view is built; a missing bundle falls back to the defaults.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        mType = args.getString("type", "selection");
        mCommunityId = args.getString("id", "");
        mLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText(AppUtils.getStringById(R.string.now_no_data_community));
        mLoading.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                fetchData();
            }
        });
        // initAdapter must run first, because initListener uses the adapter's load-more module.
        initAdapter();
        initListener();
    }

    public final void initAdapter() {
        // Without an attached activity nothing is built and mAdapter stays null.
        if (mActivity == null) return;
        // Orientation 1 is RecyclerView.VERTICAL, not reversed.
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, 1, false));
        mAdapter = new CommunityListAdapter(new ArrayList<>(), false, false);
        // Only the "selection" tab shows the selection time on its rows.
        mAdapter.setShowSelectionTime("selection".equals(mType));
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Positions at or past the data count, such as the load-more footer, are ignored.
                if (position >= mAdapter.getDefItemCount()) return;
                if (view.getId() == R.id.mIvImag) {
                    HnUserHomeActivity.launch(mActivity, mAdapter.getItem(position).getUser_id());
                } else if (view.getId() == R.id.mTvZanNum) {
                    // A like id that is empty or "0" means the post is not liked yet, so "Y" is
                    // sent; otherwise "N" is sent. The position travels with the request so
                    // requestSuccess can find the row.
                    if (TextUtils.isEmpty(mAdapter.getItem(position).getPosts_like_id())
                            || "0".equals(mAdapter.getItem(position).getPosts_like_id())) {
                        mBiz.likePost(mAdapter.getItem(position).getShort_posts_id(), "Y", position);
                    } else {
                        mBiz.likePost(mAdapter.getItem(position).getShort_posts_id(), "N", position);
                    }
                } else if (view.getId() == R.id.mTvReport) {
                    showFunDialog(mAdapter.getItem(position).getShort_posts_id(), mAdapter.getItem(position).getUser_id(), position);
                } else if (view.getId() == R.id.mTvGiftNum) {
                    // Opens the gift dialog for this post and its author with send type
                    // "SendUserCommunity"; only a successful send changes the row.
                    HnGiftDialog.newInstance(
                            mAdapter.getItem(position).getShort_posts_id(),
                            mAdapter.getItem(position).getUser_id(),
                            mAdapter.getItem(position).getUser_nickname(),
                            mAdapter.getItem(position).getUser_avatar(),
                            null,
                            "SendUserCommunity",
                            false).setOnSendGiftListener(new HnOnSendGiftListener() {
                        @Override
                        public void onWall(String roomOrPostId, String userId, String userName, String userAvatar, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat, String sendType, boolean publicChat, boolean inRoom, HnGiftEvent giftEvent) {

                        }

                        @Override
                        public void onSuccess(HnGiftSendSucceccBean gsBean) {
                            // The send can finish after the fragment has left its activity, and
                            // the result is then dropped.
                            if (getActivity() == null || mActivity == null) return;
                            ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));
                            // The list may have shrunk while the dialog was open, so the stored
                            // position is checked again before the gift count is raised by one
                            // locally, e.g. 4 becomes 5.
                            if (position < mAdapter.getDefItemCount()) {
                                mAdapter.getItem(position).setShort_posts_gift_num(mAdapter.getItem(position).getShort_posts_gift_num() + 1);
                                if (mAdapter != null)
                                    mAdapter.notifyItemChanged(position);
                            }
                        }
                    }).show(mActivity.getSupportFragmentManager(), "gift");
                }
            }
        });
        // Inflated against the recycler's parent for its layout params but not attached here; it
        // is passed to showLoadingState.
        mEmptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout mHnEmptyLoading = mEmptyView.findViewById(R.id.mLoading);
        mHnEmptyLoading.setEmptyImage(R.drawable.icon_def_empty).setEmptyText(AppUtils.getStringById(R.string.now_no_data_community));
        // The inner loading layout is fixed in the Empty state, so this view displays the no-data
        // image and text.
        mHnEmptyLoading.setStatus(HnLoadingLayout.Empty);
    }

    public final void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        // Pull only refreshes; older pages come from the adapter's load-more module.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires once the user is within 6 items of the end of the list.
        mAdapter.getLoadMoreModule().setPreLoadNumber(6);
        mAdapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request, and it is rolled back if the
                // request fails.
                mPage++;
                mBiz.getPostList(mPage, mType, mCommunityId, true);
            }
        });
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mPage = 1;
                fetchData();
            }
        });
        mRecycler.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
                Jzvd jzvd = view.findViewById(R.id.mVideoplayer);
                // When a row that leaves the screen holds the player that is currently active,
                // playback is reset unless the current player's state is 2.
                if (jzvd != null && jzvd.jzDataSource != null && jzvd.jzDataSource.containsTheUrl(JZMediaManager.getCurrentUrl())) {
                    Jzvd currentJzvd = JzvdMgr.getCurrentJzvd();
                    if (currentJzvd != null && currentJzvd.currentScreen != 2) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Audio and all videos are stopped and released each time the fragment pauses, so nothing
        // keeps playing behind other screens.
        AudioPlayer.stop();
        AudioPlayer.release();
        Jzvd.releaseAllVideos();
    }

    @Override
    public void requesting() {
    }

    @Override
    public void requestSuccess(String instructions, String msg, Object object) {
        // Results that arrive after the fragment has lost its activity, or before the biz exists,
        // are ignored.
        if (mActivity == null || mBiz == null) return;
        // Instruction keys must match the biz's strings exactly, spelling included.
        if ("Commnunity_List".equals(instructions)) {
            HnCommunityListModel model = (HnCommunityListModel) object;
            AppUtils.finishRefresh(mRefresh);
            if (model != null && model.getD() != null && model.getD().getItems() != null) {
                // Page 1 replaces the list on first load, refresh or reload; later pages append,
                // e.g. load-more to page 2 adds its rows below the current ones.
                if (mPage == 1) {
                    mAdapter.setList(model.getD().getItems());
                } else {
                    mAdapter.addData(model.getD().getItems());
                }
            }
            // Runs even when the model is empty, so the load-more footer and the loading or empty
            // state are updated either way; 20 is the page size passed along.
            AppUtils.updateLoadMore(mAdapter, mPage, 20, mAdapter.getDefItemCount());
            AppUtils.showLoadingState(mLoading, mAdapter.getDefItemCount(), mAdapter, mEmptyView);
        } else if ("Commnunity_Zan".equals(instructions)) {
            // msg carries the new like id, and the row position is read back as an int from
            // object's text.
            if (TextUtils.isEmpty(msg)) return;
            int position = Integer.parseInt(object.toString());
            if (position >= mAdapter.getDefItemCount()) return;
            // Toggles from the row's current state: a liked row is cleared and its count lowered,
            // otherwise msg becomes the like id and the count rises, e.g. 5 unliked becomes 6
            // liked.
            if (!TextUtils.isEmpty(mAdapter.getItem(position).getPosts_like_id())
                    && !"0".equals(mAdapter.getItem(position).getPosts_like_id())) {
                mAdapter.getItem(position).setPosts_like_id(null);
                mAdapter.getItem(position).setShort_posts_like_num(mAdapter.getItem(position).getShort_posts_like_num() - 1);
            } else {
                mAdapter.getItem(position).setPosts_like_id(msg);
                mAdapter.getItem(position).setShort_posts_like_num(mAdapter.getItem(position).getShort_posts_like_num() + 1);
            }
            if (mAdapter != null)
                mAdapter.notifyItemChanged(position);
        }
    }

    @Override
    public void requestFail(String instructions, int code, String msg) {
        if (mActivity == null || mBiz == null) return;
        if ("Commnunity_List".equals(instructions)) {
            ToastUtils.showToastText(msg);
            AppUtils.finishRefresh(mRefresh);
            // updateLoadMore still sees the advanced page. For example, a failed page 3 is
            // reported, then mPage drops to 2, so the next load-more asks for page 3 again.
            AppUtils.updateLoadMore(mAdapter, mPage, 20, mAdapter.getDefItemCount());
            AppUtils.showLoadingState(mLoading, mAdapter.getDefItemCount(), mAdapter, mEmptyView);
            // Page 1 is never decremented, so mPage stays at least 1.
            if (mPage > 1) mPage--;
        } else if ("Commnunity_Zan".equals(instructions)) {
            ToastUtils.showToastText(msg);
        } else {
            ToastUtils.showToastText(msg);
        }
    }

    /**
     * event.getPos() is a flag for likes and comments, where 1 adds and any other value removes,
     * but it is the new total for comment deletions; each branch updates only the first row whose
     * post id matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)//在ui线程执行
    public void setDataChange(EventBusBean event) {
        if (event == null) return;
        if (UserSession.EventNames.communityDetailZan.equals(event.getType())) {
            final String id = event.getObj().toString();
            if (TextUtils.isEmpty(id)) return;
            for (int i = 0; i < mAdapter.getDefItemCount(); i++) {
                if (id.equals(mAdapter.getItem(i).getShort_posts_id())) {
                    if (1 == event.getPos()) {
                        // Here the like id is set to the post id itself, so the row reads as liked
                        // because it is neither empty nor "0".
                        mAdapter.getItem(i).setPosts_like_id(id);
                        mAdapter.getItem(i).setShort_posts_like_num(mAdapter.getItem(i).getShort_posts_like_num() + 1);
                    } else {
                        mAdapter.getItem(i).setPosts_like_id(null);
                        mAdapter.getItem(i).setShort_posts_like_num(mAdapter.getItem(i).getShort_posts_like_num() - 1);
                    }
                    if (mAdapter != null)
                        mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else if (UserSession.EventNames.communityComment.equals(event.getType())) {
            final String id = event.getObj().toString();
            if (TextUtils.isEmpty(id)) return;
            for (int i = 0; i < mAdapter.getDefItemCount(); i++) {
                if (id.equals(mAdapter.getItem(i).getShort_posts_id())) {
                    // A comment added elsewhere raises the row's comment count by one; any other
                    // pos lowers it by one.
                    if (1 == event.getPos()) {
                        mAdapter.getItem(i).setShort_posts_comment_num(mAdapter.getItem(i).getShort_posts_comment_num() + 1);
                    } else {
                        mAdapter.getItem(i).setShort_posts_comment_num(mAdapter.getItem(i).getShort_posts_comment_num() - 1);
                    }
                    if (mAdapter != null)
                        mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else if (UserSession.EventNames.communityCommentDeleteSuccess.equals(event.getType())) {
            final String id = event.getObj().toString();
            if (TextUtils.isEmpty(id)) return;
            for (int i = 0; i < mAdapter.getDefItemCount(); i++) {
                if (id.equals(mAdapter.getItem(i).getShort_posts_id())) {
                    // The count is replaced, not adjusted: pos is taken as the post's new comment
                    // total.
                    mAdapter.getItem(i).setShort_posts_comment_num(event.getPos());
                    if (mAdapter != null)
                        mAdapter.notifyItemChanged(i);
                    return;
                }
            }
        } else if (UserSession.EventNames.communityPublishSuccess.equals(event.getType())) {
            // Only the "time" tab reloads page 1 after a new post is published; other tabs keep
            // their list.
            if ("time".equals(mType)) {
                mPage = 1;
                mBiz.getPostList(mPage, mType, mCommunityId, true);
            }
        }
    }

    /**
     * Posts by the logged-in user open the menu as "CommunityMine", others as
     * "CommunityListAndDetail"; an empty author id counts as someone else's.
     */
    public final void showFunDialog(String id, String user_id, int pos) {
        String type;
        if (!TextUtils.isEmpty(user_id) && user_id.equals(HnUserControl.getInstance().loadUserInfo().getUser_id())) {
            type = "CommunityMine";
        } else {
            type = "CommunityListAndDetail";
        }
        CommunityPopDialog.newInstance(type, user_id, id, pos).setPopListener(new CommunityPopDialog.CommunityPopListener() {
            @Override
            public void onPopAction(int type, String content, int pos) {
                if (mActivity == null) return;
                // Action type 2 removes the row, but only when pos is still inside the data range,
                // since the list may have changed while the menu was open.
                if (2 == type) {
                    if (pos < mAdapter.getDefItemCount()) {
                        if (pos >= 0)
                            mAdapter.removeAt(pos);
                    }
                }
            }
        }).show(mActivity.getSupportFragmentManager(), "communityFun");
    }
}
