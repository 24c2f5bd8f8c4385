/*
 * Shows one community comment as a header above a paged list of its replies, with an input bar
 * that opens a comment dialog for new replies. onCreateNew reads the comment and post ids from the
 * intent, creates HnCommunityBiz with this activity as its callback, and then builds the adapter
 * before the listeners, which use it. Pull-to-refresh, reload and getInitData request page 1, and
 * load-more requests the next page. Every server result comes back through requestSuccess or
 * requestFail, which branch on the tag string and update pageNo, replies, commentBean and
 * headerShown. Like, reply and delete results are also broadcast on EventBus.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import community.adapter.CommunityCommentReplyAdapter;
import com.hn.library.base.AppContextHolder;
import app.image.FrescoLoader;
import comment.OnCommentSendListener;
import app.loadmore.DefaultLoadMoreView;
import app.team.dialog.BindPhoneDialogLauncher;
import app.refresh.RefreshHandler;
import com.hn.library.base.RequestCallback;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.GenderViewHelper;
import app.util.LiveLevelIcons;
import app.util.TimeUtils;
import app.util.ToastUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.dialog.CommDialog;
import com.hn.library.emoji.EmojiUtils;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnSkinCenterTextView;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.HnCommunityCommentReplyModel;
import com.seldarel.model.HnCommunitySendCommentModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.ui.community.dialog.CommentInputDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 评论详情
 */
public class HnCommunityCommentActivity extends BaseActivity implements RequestCallback {

    @BindView(R.id.mTvSend)
    public TextView mTvSend;
    @BindView(R.id.mTvMsg)
    public TextView mTvMsg;
    @BindView(R.id.iv_emoji)
    public ImageView ivEmoji;
    @BindView(R.id.mLLInput)
    public LinearLayout mLLInput;
    @BindView(R.id.mRecycler)
    public RecyclerView mRecycler;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mHnLoadingLayout;

    /**
     * Starts at 1; both callback handlers pass it to AppUtils.updateLoadMore with a page size of
     * 20.
     */
    public int pageNo = 1;//当前页数
    public String commentId;
    public String postsId;
    public HnCommunityBiz biz;

    public CommunityCommentReplyAdapter adapter;

    public ViewHolder viewHolder;
    public HnCommunityCommentReplyModel.DBean.CommentBean commentBean;

    /**
     * Item-click positions and the index returned by the delete callback are used directly as
     * indexes into this list.
     */
    public List<HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean> replies = new ArrayList<>();//回复评论列表
    /**
     * Until the header has been bound once, a failed list request switches the whole screen to the
     * no-data or no-network state.
     */
    public boolean headerShown = false;//标记分页接口的comment字段是否已经渲染到页面
    public CommentInputDialog commentDialog;//评论弹窗
    /**
     * A value of -1 means a new reply goes to the comment itself; any other value picks the reply
     * whose author onSend targets.
     */
    public int replyIndex = -1;//当前回复的what用户下标

    /**
     * The extra keys "commentId" and "mPostsId" must match the keys onCreateNew reads back.
     */
    public static void luncher(Activity activity, String commentId, String postsId) {
        activity.startActivity(new Intent(activity, HnCommunityCommentActivity.class)
                .putExtra("commentId", commentId)
                .putExtra("mPostsId", postsId));
    }

    @Override
    public int getContentViewId() {
        return R.layout.bbs_activity_community_comment;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setTitle(R.string.community_reply_detail_title);
        setShowBack(true);
        // The screen starts in the loading state, and a reload from the error state requests page
        // 1 again through getInitData.
        mHnLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mHnLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_data));
        mHnLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                getInitData();
            }
        });
        commentId = getIntent().getStringExtra("commentId");
        postsId = getIntent().getStringExtra("mPostsId");
        // Registering this activity as the listener routes every HnCommunityBiz result into
        // requestSuccess and requestFail.
        biz = new HnCommunityBiz(this);
        biz.setListener(this);
        // initAdapter has to run first because initListener calls adapter.getLoadMoreModule() and
        // adapter.setOnItemChildClickListener().
        initAdapter();
        initListener();
    }

    @Override
    public void getInitData() {
        // Resetting to page 1 makes the success handler clear replies before adding the new items.
        pageNo = 1;
        biz.getReplyList(pageNo, commentId);
    }

    //初始化适配器
    public final void initAdapter() {
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        mRecycler.setItemAnimator(null);
        adapter = new CommunityCommentReplyAdapter(replies);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        // The header is inflated with no parent and bound through ViewHolder; its views are filled
        // later by bindCommentHeader once commentBean arrives.
        View headerView = getLayoutInflater().inflate(R.layout.bbs_activity_community_comment_head, null);
        viewHolder = new ViewHolder(headerView);
        viewHolder.mTvZanNum.setVisibility(View.VISIBLE);
        adapter.addHeaderView(headerView);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());

        //查看用户信息
        viewHolder.mIvImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before the first successful load does nothing, because commentBean is
                // still null.
                if (commentBean == null) {
                    return;
                }
                HnUserHomeActivity.launch(HnCommunityCommentActivity.this, commentBean.getUser_id());
            }
        });
        //点赞
        viewHolder.mTvZanNum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentBean == null) {
                    return;
                }
                // A like id that is non-empty and not "0" means the comment is already liked, so
                // "N" is sent to unlike it; otherwise "Y" is sent to like it.
                if (!TextUtils.isEmpty(commentBean.getComment_like_id()) && !"0".equals(commentBean.getComment_like_id())) {
                    biz.likeComment(commentBean.getComment_id(), "N", 0);
                } else {
                    biz.likeComment(commentBean.getComment_id(), "Y", 0);
                }

            }
        });

    }

    //初始化监听
    public final void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        // The frame is set to refresh mode, and horizontal drags do not start a pull.
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                pageNo = 1;
                biz.getReplyList(pageNo, commentId);
            }
        });
        // The load-more module starts loading before the user reaches the very last row.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new com.chad.library.adapter.base.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page number goes up before the request is sent; a failed request rolls it
                // back.
                pageNo++;
                biz.getReplyList(pageNo, commentId);
            }
        });
        adapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, final int position) {
                // Positions at or beyond the list size are ignored, so a stale click cannot index
                // past replies.
                if (position >= replies.size()) {
                    return;
                }
                if (view.getId() == R.id.mIvImag) {
                    HnUserHomeActivity.launch(HnCommunityCommentActivity.this, replies.get(position).getUser_id());
                } else if (view.getId() == R.id.mTvDelete) {
                    if (position >= replies.size()) {
                        return;
                    }
                    // Delete is offered only when the logged-in user wrote the reply; for anyone
                    // else the tap does nothing.
                    if (HnUserControl.getInstance().loadUserInfo().getUser_id()
                            .equals(replies.get(position).getUser_id())) {
                        CommDialog.create(HnCommunityCommentActivity.this).showDoubleButtons(new CommDialog.ButtonClickListener() {
                            @Override
                            public void rightClick() {
                                if (biz != null) {
                                    // The position goes along with the reply id and comes back as
                                    // the callback object, where it picks which item to remove.
                                    biz.deleteReply(replies.get(position).getReply_id(), position);
                                }
                            }

                            @Override
                            public void leftClick() {
                            }
                        }).setMessage(AppUtils.getStringById(R.string.community_delete_comment)).show();
                    }
                } else if (view.getId() == R.id.mRlClick) {
                    //回复
                    replyIndex = position;
                    if (commentDialog != null) {
                        commentDialog.setReplyHint(getString(R.string.community_comment_at_user_hint, replies.get(position).getUser_nickname()), true);
                    }
                    showCommentInput();
                }
            }
        });

    }

    /**
     * 点击输入框
     */
    @OnClick({R.id.mLLInput})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.mLLInput) {
            // Tapping the bar resets the target to the comment itself and sets the plain input
            // hint.
            replyIndex = -1;
            if (commentDialog != null) {
                commentDialog.setReplyHint(AppUtils.getStringById(R.string.community_comment_input_hint), false);
            }
            showCommentInput();
        }
    }

    /**
     * 显示评论弹窗
     */
    public final void showCommentInput() {
        // The dialog is created once and reused on later openings.
        if (commentDialog == null) {
            initCommentDialog();
        }
        // The draft kept in mTvMsg is passed into the dialog, and onInputClosed writes it back, so
        // unsent text survives closing and reopening.
        commentDialog.setInitialText(mTvMsg.getText().toString());
        commentDialog.show(getFragmentManager(), "commentInputDialog");
    }

    /**
     * 显示内容布局
     */
    public void showContent() {
        if (mHnLoadingLayout == null) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mHnLoadingLayout);
    }

    //=========================接口回调调用区域
    @Override
    public void requesting() {
    }

    @Override
    public void requestFail(String tag, int errorCode, String errorMsg) {
        if (isFinishing() || biz == null) {
            return;
        }
        // A list failure closes the refresh and shows the toast. pageNo is then rolled back to
        // undo the load-more increment: a failed request for page 3 leaves pageNo at 2, so the
        // next load-more asks for page 3 again. Page 1 is never decremented.
        if ("Commnunity_CommentReplyList".equals(tag)) {
            closeRefresh(mRefresh);
            showContent();
            ToastUtils.displayToast(errorMsg);
            AppUtils.updateLoadMore(adapter, pageNo, 20, replies.size());
            if (pageNo > 1) {
                pageNo--;
            }
            if (!headerShown) {
                showNoDataOrNetworkError();
            }
        } else if ("Commnunity_AddCommentReply".equals(tag)) {
            // Error code 10010 opens the phone-binding dialog through startLogin; any other error
            // only shows its message.
            if (10010 == errorCode) {
                startLogin();
            } else {
                ToastUtils.showToastText(errorMsg);
            }
        } else {
            ToastUtils.showToastText(errorMsg);
        }
    }

    @Override
    public void requestSuccess(String tag, String requestTag, Object object) {
        if (isFinishing() || biz == null) {
            return;
        }
        if ("Commnunity_CommentReplyList".equals(tag)) {
            closeRefresh(mRefresh);
            showContent();
            HnCommunityCommentReplyModel model = (HnCommunityCommentReplyModel) object;
            // If the response has no comment, or its comment id is empty or "0", the empty or
            // no-network state is shown and the reply list is left unchanged.
            if (model.getD().getComment() == null || TextUtils.isEmpty(model.getD().getComment().getComment_id()) || "0".equals(model.getD().getComment().getComment_id())) {
                showNoDataOrNetworkError();
                return;
            }
            // commentBean is replaced on every page, but the header is drawn only on the first
            // success; later redraws come from the like handler.
            commentBean = model.getD().getComment();
            if (!headerShown) {
                bindCommentHeader();
                headerShown = true;
            }

            // When there are no reply items, the list is left as it is and only the empty
            // placeholder is refreshed.
            if (model.getD() == null || model.getD().getReply() == null || model.getD().getReply().getItems() == null) {
                updateEmptyView();
                return;
            }

            // Page 1 replaces the list and later pages append to it. For example, a refresh that
            // returns 20 items leaves exactly 20.
            if (pageNo == 1) {
                replies.clear();
            }
            replies.addAll(model.getD().getReply().getItems());
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            // Given the current page, a page size of 20 and the running total, the helper sets the
            // load-more state of the adapter.
            AppUtils.updateLoadMore(adapter, pageNo, 20, replies.size());
            updateEmptyView();
        } else if ("Commnunity_CommentZan".equals(tag)) {//评论点赞
            // requestTag carries the like id; when it is empty, the local like state is left
            // unchanged.
            if (TextUtils.isEmpty(requestTag)) {
                return;
            }
            // The like state is toggled locally without reloading. A liked comment loses its like
            // id and one from its count, and the event is posted with 0. An unliked comment stores
            // requestTag as its like id, gains one, and the event is posted with 1.
            if (!TextUtils.isEmpty(commentBean.getComment_like_id()) && !"0".equals(commentBean.getComment_like_id())) {
                commentBean.setComment_like_id(null);
                commentBean.setComment_like_num(commentBean.getComment_like_num() - 1);
                EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.communityCommentZan, requestTag));
            } else {
                commentBean.setComment_like_id(requestTag);
                commentBean.setComment_like_num(commentBean.getComment_like_num() + 1);
                EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityCommentZan, requestTag));
            }
            // The header is redrawn so the count and the highlight color match the new state.
            bindCommentHeader();
        } else if ("Commnunity_AddCommentReply".equals(tag)) {
            HnCommunitySendCommentModel sendModel = (HnCommunitySendCommentModel) object;
            //刷新adapter里数据
            if (sendModel.getD() == null || sendModel.getD().getReply() == null || TextUtils.isEmpty(sendModel.getD().getReply().getReply_id())) {
                pageNo = 1;
                biz.getReplyList(pageNo, commentId);
                EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityCommentReply, commentId, null));
            } else {
                HnCommunitySendCommentModel.DBean.ReplyBean sendBean = sendModel.getD().getReply();
                HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean commentReply = new HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean();
                commentReply.setAt_user_id(sendBean.getAt_user_id());
                commentReply.setAt_user_nickname(sendBean.getAt_user_nickname());
                commentReply.setCreate_time(sendBean.getCreate_time());
                commentReply.setUser_avatar(sendBean.getUser_avatar());
                commentReply.setUser_id(sendBean.getUser_id());
                commentReply.setUser_rich_level(sendBean.getUser_rich_level());
                commentReply.setUser_charm_level(sendBean.getUser_charm_level());
                commentReply.setUser_nobility_source(sendBean.getUser_nobility_source());
                commentReply.setUser_nickname(sendBean.getUser_nickname());
                commentReply.setReply_content(sendBean.getReply_content());
                commentReply.setUser_gender(sendBean.getUser_gender());
                commentReply.setReply_id(sendBean.getReply_id());
                replies.add(0, commentReply);
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityCommentReply, commentId, commentReply));
            }
            // Both branches then show the posted tip, hide the empty placeholder if it was
            // showing, and scroll to the new top item.
            setTipDialog(AppUtils.getStringById(R.string.community_comment_posted), 2);
            updateEmptyView();
            if (mRecycler != null) {
                mRecycler.scrollToPosition(0);
            }
        } else if ("Commnunity_CommentReply_Delete".equals(tag)) {
            if (TextUtils.isEmpty(requestTag)) {
                return;
            }
            // The callback object is the position handed to deleteReply, parsed back to an int; an
            // index that is no longer inside the list is ignored.
            int index = Integer.parseInt(object.toString());
            if (index >= replies.size()) {
                return;
            }
            replies.remove(index);
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            setTipDialog(AppUtils.getStringById(R.string.delete_success), 2);
            // After a delete, the new first reply is broadcast with flag 0, or flag 1 with no
            // reply once the list has become empty.
            if (replies.size() > 0) {
                EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.communityCommentReplyDeleteSuccess, commentId, replies.get(0)));
            } else {
                EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityCommentReplyDeleteSuccess, commentId));
            }
            updateEmptyView();
        }
    }

    /**
     * 初始化评论弹窗
     */
    public final void initCommentDialog() {
        commentDialog = CommentInputDialog.newInstance();
        commentDialog.setListener(new OnCommentSendListener() {
            @Override
            public void onInputClosed(final String content) {
                // Running on the UI thread means mTvMsg and mTvSend are changed on the main
                // thread, whichever thread calls onInputClosed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.isEmpty(content)) {
                            mTvMsg.setText("");
                        } else {
                            try {
                                // If emoji rendering throws, mTvMsg keeps the text it had before.
                                EmojiUtils.setEmojiTextView(mTvMsg, content, HnCommunityCommentActivity.this, false);
                            } catch (Exception e) {
                            }
                        }
                        // The send button is shown as selected only while a draft is present.
                        if (TextUtils.isEmpty(mTvMsg.getText().toString())) {
                            mTvSend.setSelected(false);
                        } else {
                            mTvSend.setSelected(true);
                        }
                    }
                });

            }

            @Override
            public void onSend(String content, boolean isSend) {
                if (isFinishing() || TextUtils.isEmpty(commentId)) {
                    return;
                }
                if (TextUtils.isEmpty(content)) {
                    return;
                }
                // A user without a bound phone is sent to the phone-binding dialog and nothing is
                // posted.
                if (!HnUserControl.getInstance().hasPhone()) {
                    startLogin();
                    return;
                }
                if (biz != null) {
                    // A valid replyIndex sends the reply with that reply author's user id. A value
                    // of -1, or an index past the end after deletions, posts a plain reply to the
                    // comment.
                    if (replyIndex != -1 && replyIndex < replies.size()) {
                        biz.addCommentReply(content, commentId, postsId, replies.get(replyIndex).getUser_id());
                    } else {
                        biz.addReply(content, commentId, postsId);
                    }
                }
            }
        });
    }

    /**
     * 前往手机登陆
     */
    public final void startLogin() {
        BindPhoneDialogLauncher.show(this);
    }

    public final void showNoDataOrNetworkError() {
        if (isFinishing()) {
            return;
        }
        if (mHnLoadingLayout != null) {
            // Network state picks between the no-network and empty screens. The input bar is
            // hidden in both cases and becomes visible again only in bindCommentHeader.
            if (!DensityUtils.isNetworkConnected(AppContextHolder.getContext())) {
                mHnLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.main_check_network));
                setLoadViewState(HnLoadingLayout.No_Network, mHnLoadingLayout);
            } else {
                mHnLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_community_comment_delete));
                setLoadViewState(HnLoadingLayout.Empty, mHnLoadingLayout);
            }
            mLLInput.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the header views; the ButterKnife.bind call in the constructor fills every annotated
     * field from the given view.
     */
    public static class ViewHolder {
        @BindView(R.id.mIvImag)
        public FrescoImageView mIvImag;
        @BindView(R.id.mTvName)
        public TextView mTvName;
        @BindView(R.id.mTvSexAge)
        public HnSkinCenterTextView mTvSexAge;
        @BindView(R.id.mTvAddressAndTime)
        public HnSkinTextView mTvAddressAndTime;
        @BindView(R.id.mTvZanNum)
        public TextView mTvZanNum;
        @BindView(R.id.mTvContent)
        public TextView mTvContent;
        @BindView(R.id.mTvEmpty)
        public LinearLayout mTvEmpty;
        @BindView(R.id.empty_img)
        public FrescoImageView empty_img;
        @BindView(R.id.mLlHead)
        public LinearLayout mLlHead;
        @BindView(R.id.mIvVip)
        public ImageView mIvVip;
        @BindView(R.id.mIvRichLv)
        public ImageView mIvRichLv;
        @BindView(R.id.mIvCharmLv)
        public ImageView mIvCharmLv;
        @BindView(R.id.mIvMedal)
        public FrescoImageView mIvMedal;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 更新空数据列表
     */
    public final void updateEmptyView() {
        if (isFinishing() || viewHolder == null) {
            return;
        }
        // The placeholder is part of the header, so it is shown beneath the comment when replies
        // is empty and hidden once it has items.
        if (replies == null || replies.size() < 1) {
            viewHolder.mTvEmpty.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceImage(viewHolder.empty_img, R.drawable.icon_def_empty);
        } else {
            viewHolder.mTvEmpty.setVisibility(View.GONE);
        }
    }

    /**
     * 绑定评论内容
     */
    public final void bindCommentHeader() {
        // Can be called again at any time to redraw the header from commentBean; before the first
        // load it does nothing.
        if (commentBean == null || viewHolder == null) {
            return;
        }
        mLLInput.setVisibility(View.VISIBLE);
        FrescoLoader.loadImageWithHierarchy(viewHolder.mIvImag, commentBean.getUser_avatar());
        viewHolder.mTvName.setText(commentBean.getUser_nickname());
        try {
            EmojiUtils.setEmojiTextView(viewHolder.mTvContent, commentBean.getComment_content(), this, false);
        } catch (Exception e) {
            viewHolder.mTvContent.setText(commentBean.getComment_content());
        }
        // The like count is turned into a string and formatted by DensityUtils.formatCount before
        // display.
        viewHolder.mTvZanNum.setText(DensityUtils.formatCount(commentBean.getComment_like_num() + ""));

        // This uses the same liked rule as the like click handler: a liked comment gets the
        // selected state and the highlight color.
        if (!TextUtils.isEmpty(commentBean.getComment_like_id()) && !"0".equals(commentBean.getComment_like_id())) {
            viewHolder.mTvZanNum.setSelected(true);
            viewHolder.mTvZanNum.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.community_zan_select_color));
        } else {
            viewHolder.mTvZanNum.setSelected(false);
            viewHolder.mTvZanNum.setTextColor(androidx.core.content.ContextCompat.getColor(this, R.color.comm_text_color_black_s));
        }
        try {
            // If the timestamp cannot be formatted, the fallback "just now" string is shown
            // instead.
            viewHolder.mTvAddressAndTime.setText(TimeUtils.formatTimestamp(commentBean.getCreate_time()));
        } catch (Exception e) {
            viewHolder.mTvAddressAndTime.setText(AppUtils.getStringById(R.string.just_now));
        }
        //绑定个人等级
        LiveLevelIcons.bindLevelViewsWithBadge(viewHolder.mIvCharmLv, commentBean.getUser_charm_level(),
                viewHolder.mIvRichLv,commentBean.getUser_rich_level(), viewHolder.mIvMedal, commentBean.getUser_nobility_source());
        GenderViewHelper.setGenderLeftSingleIcon(viewHolder.mTvSexAge, commentBean.getUser_gender());
        // The VIP icon is shown only when the member flag is exactly "Y".
        if ("Y".equals(commentBean.getUser_is_member())) {//vip
            viewHolder.mIvVip.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mIvVip.setVisibility(View.GONE);
        }
    }

}
