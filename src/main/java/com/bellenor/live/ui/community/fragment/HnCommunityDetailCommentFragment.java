/*
 * Shows the comments of one post as a paged list and keeps them in step with likes, replies and
 * deletions. The biz object sends the requests and answers through requestSuccess or requestFail,
 * which branch on the request code; the list page, the delete and the like all report back this
 * way. The comments list is shared with the adapter, so each change to it is followed by
 * notifyDataSetChanged. EventBus events from other screens update single rows by comment id, and
 * the host activity is told of changed like and comment counts.
 */
package com.bellenor.live.ui.community.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseCommunityItem;
import app.loadmore.DefaultLoadMoreView;
import app.session.UserSession.EventNames;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnCommunityCommentModle;
import com.seldarel.model.HnCommunityCommentReplyModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.ui.community.activity.HnCommunityCommentActivity;
import com.bellenor.live.ui.community.activity.HnCommunityDetailActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import community.adapter.CommunityCommentAdapter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.hn.library.base.RequestCallback;

public class HnCommunityDetailCommentFragment extends BaseCommunityItem implements RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;

    /**
     * Backs the adapter directly, so adapter positions index this list and every change must be
     * followed by a notify call.
     */
    public List<HnCommunityCommentModle.DBean.ItemsBean> comments = new ArrayList<>();
    public String postsId;
    public HnCommunityBiz biz;
    public CommunityCommentAdapter adapter;
    public View emptyView;
    /**
     * One-based page of the comment list last asked for; page 1 replaces the list and any higher
     * page appends to it.
     */
    public int page = 1;   //默认值

    public static HnCommunityDetailCommentFragment newInstance() {
        return new HnCommunityDetailCommentFragment();
    }

    @Override
    public void fetchData() {
        // Re-reads the post id so a refresh uses the current arguments; biz must already exist, so
        // initView has to run before this.
        this.postsId = getArguments().getString("postsId");
        page = 1;
        biz.getCommentList(page, postsId);
    }

    @Override
    public int getContentViewId() {
        return R.layout.bbs_fragment_community_comment;
    }

    /**
     * 滚动至顶部
     */
    @Override
    public void gotoTop() {
        super.gotoTop();
        // Scrolls only when there is at least one row, which leaves an empty list untouched.
        if (null != mRecycler && null != comments && comments.size() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    @Override
    public View getScrollableView() {
        return mRecycler;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Guarded so a second initView does not register twice; the matching unregister is in
        // onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        this.postsId = getArguments().getString("postsId");

        // The fragment is the biz listener, so every reply lands in requestSuccess or requestFail.
        biz = new HnCommunityBiz(mActivity);
        biz.setListener(this);


        mLoading.setStatus(HnLoadingLayout.Success);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        initAdapter();
        initListener();
    }

    public final void initListener() {

        mRefresh.disableWhenHorizontalMove(true);
        // Mode NONE turns off pulling on this layout; reloading goes through refresh() instead.
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires when the list is six rows from its end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is advanced before the request is sent. A failed request steps it
                // back in requestFail, so the next load-more asks for the same page again.
                page++;
                biz.getCommentList(page, postsId);
            }
        });

        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores stale positions past the list end and rows with no comment id, since
                // every action below needs that id.
                if (position >= comments.size() || TextUtils.isEmpty(comments.get(position).getComment_id()))
                    return;
                if (view.getId() == R.id.mTvZanNum) {
                    // An empty or "0" like id means the comment is not liked yet, so "Y" likes it
                    // and "N" unlikes it; the position goes along so the reply can find the row
                    // again.
                    if (TextUtils.isEmpty(comments.get(position).getComment_like_id()) || "0".equals(comments.get(position).getComment_like_id())) {
                        biz.likeComment(comments.get(position).getComment_id(), "Y", position);
                    } else {
                        biz.likeComment(comments.get(position).getComment_id(), "N", position);
                    }
                } else if (view.getId() == R.id.mIvImag) {
                    HnUserHomeActivity.launch(mActivity, comments.get(position).getUser_id());
                } else if (view.getId() == R.id.mTvDelete) {
                    // Delete is offered only on the signed-in user's own comments.
                    if (position < comments.size() && HnUserControl.getInstance().loadUserInfo().getUser_id().equals(comments.get(position).getUser_id())) {
                        CommDialog.create(mActivity).showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void leftClick() {
                            }
                            @Override
                            public void rightClick() {
                                // The list can change while the dialog is open, so position and id
                                // are checked again before deleting.
                                if (position < comments.size() && !TextUtils.isEmpty(comments.get(position).getComment_id())) {
                                    if (biz != null) {
                                        biz.deleteComment(comments.get(position).getComment_id(), position);
                                    }
                                }
                            }
                        }).setMessage(AppUtils.getStringById(R.string.community_delete_comment)).show();
                    }
                } else if (view.getId() == R.id.mRlItem) {
                    // A comment that already has replies opens the reply screen; one with none
                    // starts a reply in the host detail activity.
                    if (comments.get(position).getReply_num() > 0) {
                        HnCommunityCommentActivity.luncher(mActivity, comments.get(position).getComment_id(), postsId);
                    } else if (getActivity() instanceof HnCommunityDetailActivity) {
                        ((HnCommunityDetailActivity) getActivity()).replyToUser(comments.get(position).getComment_id(), comments.get(position).getUser_nickname());
                    }
                }
            }
        });

    }

    @Override
    public void refresh() {
        fetchData();
    }

    @Override
    public void requesting() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void requestFail(String requestCode, int requestType, String msg) {
        // Replies can arrive after the fragment loses its activity; they are then dropped.
        if (null == mActivity || null == biz) {
            return;
        }
        closeRefresh(mRefresh);
        hideActivityLoading();
        resetLoadState();
        if (biz.Commnunity_CommentList.equals(requestCode)) {
            // Uses 20 as the page size when setting the load-more state.
            AppUtils.updateLoadMore(adapter, page, 20, comments.size());
            // Undoes the increment made by onLoadMore, so a failed page 3 sets page back to 2 and
            // the next load-more asks for page 3 again; page 1 stays 1.
            if (page > 1) page--;
            updateEmptyView();
        } else {
            ToastUtils.showToastText(msg);
        }
    }

    @Override
    public void requestSuccess(String requestCode, String stat, Object o) {
        if (null == mActivity || null == biz) {
            return;
        }
        closeRefresh(mRefresh);
        hideActivityLoading();
        if (biz.Commnunity_CommentList.equals(requestCode)) {
            // Unlike the other request codes, only the list reply resets the loading layout on
            // success.
            resetLoadState();
            HnCommunityCommentModle tModel = (HnCommunityCommentModle) o;
            if (tModel != null && tModel.getD() != null && tModel.getD().getItems() != null) {
                // Example: on page 1 the list of 20 is replaced, and on page 2 the next 20 are
                // appended to make 40.
                if (page == 1) comments.clear();
                comments.addAll(tModel.getD().getItems());
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                updateEmptyView();
                AppUtils.updateLoadMore(adapter, page, 20, comments.size());
            } else {
                updateEmptyView();
            }
        } else if (biz.Commnunity_Comment_Delete.equals(requestCode)) {
            // An empty stat ends the handling with no change.
            if (TextUtils.isEmpty(stat)) return;

            // The reply carries the position given to deleteComment, parsed back from text; it is
            // dropped if the list has since shrunk below it.
            int position = Integer.parseInt(o.toString());
            if (position >= comments.size()) return;
            // 删除二级回值
            if(getActivity() instanceof HnCommunityDetailActivity){
                ((HnCommunityDetailActivity)getActivity()).updateCommentCount(comments.get(position).getReply_num());
            }
            comments.remove(position);

            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Shows the delete-success tip through the host activity.
            mActivity.setTipDialog(AppUtils.getStringById(R.string.delete_success), 2);
        } else if (biz.Commnunity_CommentZan.equals(requestCode)) {
            if (TextUtils.isEmpty(stat)) return;
            int position = Integer.parseInt(o.toString());
            if (position >= comments.size()) return;

            // Toggles the row: a not-yet-liked row stores stat as its like id and gains one like,
            // a liked row clears the id and loses one, and the host is told which way the count
            // moved.
            if (TextUtils.isEmpty(comments.get(position).getComment_like_id()) || "0".equals(comments.get(position).getComment_like_id())) {
                comments.get(position).setComment_like_id(stat);
                comments.get(position).setComment_like_num(comments.get(position).getComment_like_num() + 1);
                if(getActivity() instanceof HnCommunityDetailActivity){
                    ((HnCommunityDetailActivity)getActivity()).updateLikeCount(true);
                }
            } else {
                comments.get(position).setComment_like_id(null);
                comments.get(position).setComment_like_num(comments.get(position).getComment_like_num() - 1);
                if(getActivity() instanceof HnCommunityDetailActivity){
                    ((HnCommunityDetailActivity)getActivity()).updateLikeCount(false);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void addComment(HnCommunityCommentModle.DBean.ItemsBean itemsBean) {
        // New comments go to the head of the list, matching the scroll to position 0 below.
        comments.add(0, itemsBean);
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateEmptyView();

        // 滚动至顶部
        if (null != mRecycler && comments.size() > 0) {
            mRecycler.scrollToPosition(0);
        }
    }

    /**
     * 隐藏加载中
     */
    public void hideActivityLoading() {
        if(getActivity() instanceof HnCommunityDetailActivity){
            ((HnCommunityDetailActivity)getActivity()).stopRefresh();
        }
    }

    /**
     * Runs on the main thread, finds the first row whose comment id matches the event object and
     * stops there; rows not in the loaded pages are left alone.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataMsg(EventBusBean busBean) {
        if (EventNames.communityCommentZan.equals(busBean.getType())) {
            String comment_id = busBean.getObj().toString();
            if (TextUtils.isEmpty(comment_id)) return;
            for (int i = 0; i < comments.size(); i++) {
                if (comment_id.equals(comments.get(i).getComment_id())) {
                    // pos 1 means the comment was liked elsewhere, and the comment id itself is
                    // stored as the like id; any other pos undoes the like.
                    if (1 == busBean.getPos()) {
                        comments.get(i).setComment_like_id(comment_id);
                        comments.get(i).setComment_like_num(comments.get(i).getComment_like_num() + 1);
                    } else {
                        comments.get(i).setComment_like_id(null);
                        comments.get(i).setComment_like_num(comments.get(i).getComment_like_num() - 1);
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        } else if (EventNames.communityCommentReply.equals(busBean.getType())) {
            String comment_id = busBean.getObj().toString();
            HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean replyModel = (HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean) busBean.getData();
            if (TextUtils.isEmpty(comment_id)) return;
            for (int i = 0; i < comments.size(); i++) {
                if (comment_id.equals(comments.get(i).getComment_id())) {
                    // pos 1 adds one reply and any other pos removes one; when the event carries a
                    // reply, it becomes the one shown under the comment.
                    if (1 == busBean.getPos()) {
                        comments.get(i).setReply_num(comments.get(i).getReply_num() + 1);
                    } else {
                        comments.get(i).setReply_num(comments.get(i).getReply_num() - 1);

                    }

                    if (replyModel != null) {
                        // 更新回复的内容
                        comments.get(i).setShow_reply_user_nickname(replyModel.getUser_nickname());
                        comments.get(i).setShow_reply_user_id(replyModel.getUser_id());
                        comments.get(i).setShow_reply_content(replyModel.getReply_content());
                    }

                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        } else if (EventNames.communityCommentReplyDeleteSuccess.equals(busBean.getType())) {
            String comment_id = busBean.getObj().toString();
            if (TextUtils.isEmpty(comment_id)) return;
            for (int i = 0; i < comments.size(); i++) {
                if (comment_id.equals(comments.get(i).getComment_id())) {
                    // With pos 0 and a reply given, that reply replaces the shown one and the
                    // count drops by one; without a reply, or with another pos, the shown reply
                    // user id is set to "0" and the count is left as it is.
                    if(busBean.getPos()==0){
                        // 最前面的回复
                        HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean itemsBean= (HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean) busBean.getData();
                        if(itemsBean==null){
                            comments.get(i).setShow_reply_user_id("0");
                        }else {
                            // 更新回复的内容
                            comments.get(i).setShow_reply_content(itemsBean.getReply_content());
                            comments.get(i).setShow_reply_user_id(itemsBean.getUser_id());
                            comments.get(i).setShow_reply_user_nickname(itemsBean.getUser_nickname());

                            comments.get(i).setReply_num(comments.get(i).getReply_num() - 1);
                        }

                    }else {
                        comments.get(i).setShow_reply_user_id("0");
                    }
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    break;
                }
            }
        }
    }

    public final void initAdapter() {
        // Orientation 1 is vertical and the layout is not reversed.
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, 1, false));
        adapter = new CommunityCommentAdapter(comments);

        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        // Inflated with the list's parent only for layout params and not attached; it is attached
        // later through setEmptyView.
        emptyView = LayoutInflater.from(mActivity).inflate(R.layout.empty_data_layout,
                (ViewGroup) mRecycler.getParent(),
                false);
        HnLoadingLayout mEmptyLayout = emptyView.findViewById(R.id.mLoading);
        mEmptyLayout.setEmptyText(AppUtils.getStringById(R.string.community_empty_comments_hint));
        mEmptyLayout.setStatus(HnLoadingLayout.Empty);
    }

    public final void updateEmptyView() {
        if (mActivity == null) {
            return;
        }
        // The empty view is set only when the list has no rows; it is first detached from any
        // earlier parent, because a view can have only one parent.
        if ((comments == null || comments.size() < 1) && adapter != null) {
            if (emptyView != null) {
                if (emptyView.getParent() != null) {
                    ((ViewGroup) emptyView.getParent()).removeView(emptyView);
                }
                adapter.setEmptyView(emptyView);
            }
        }
        setNetwork(mLoading);
    }

    public void resetLoadState() {
        // Does nothing once the bound views are cleared.
        if (null == mLoading) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoading);
    }


}
