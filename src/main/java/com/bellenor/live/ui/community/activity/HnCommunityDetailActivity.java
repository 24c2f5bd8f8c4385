/*
 * Shows a single community post in full: the post card at the top, a panel of people who sent
 * gifts, and a one-page ViewPager holding the comment fragment, all inside a pull-to-refresh
 * scroll layout. The post id comes from the intent. If the caller also passes a list bean with
 * isHaveDetail, that bean is shown at once while the detail loads. HnCommunityBiz makes every
 * network call and reports back through requesting, requestSuccess and requestFail, which branch
 * on tag strings. The shared state is posts (index 0 is the post shown), detail (the latest detail
 * response), rewardList and replyId. Like, comment and collect changes are broadcast over
 * EventBus, and reply events come back in through updataMsg.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.team.dialog.BindPhoneDialogLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.recycler.HnMeaRecyclerView;
import com.hn.library.recycler.HnNoTouchMeaRecyclerView;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.group.KeyboardLayout;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnCommunityCommentModle;
import com.seldarel.model.HnCommunityCommentReplyModel;
import com.seldarel.model.HnCommunityDetailModel;
import com.seldarel.model.HnCommunityListModel;
import com.seldarel.model.HnCommunityRewardPeopleModel;
import com.seldarel.model.HnCommunitySendCommentModel;
import com.seldarel.model.HnFollowModel;
import com.teamgame.top.R;
import com.dalriro.jzvd.Jzvd;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.community.dialog.CommentInputDialog;
import com.bellenor.live.ui.community.dialog.CommunityPopDialog;
import com.bellenor.live.ui.community.fragment.HnCommunityDetailCommentFragment;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.widget.scollorlayout.ScrollableViewPagerLayout;

import com.hn.library.base.AppContextHolder;
import app.live.bubble.AudioPlayer;
import app.base.BaseCommunityItem;
import com.hn.library.base.RequestCallback;
import app.image.FrescoLoader;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import app.loadmore.DefaultLoadMoreView;
import app.refresh.RefreshHandler;
import com.chad.library.adapter.base.BaseQuickAdapter;
import app.util.ColorUtils;
import app.session.UserSession;
import app.util.AppUtils;
import app.util.DensityUtils;
import app.util.Logger;
import app.util.ToastUtils;

import community.adapter.CommunityListAdapter;

import java.util.ArrayList;
import java.util.List;

import comment.OnCommentSendListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.hn.library.recycler.BaseViewHolder2;
import com.hn.library.recycler.OnItemClickListener;
import com.hn.library.recycler.SimpleRecyclerAdapter;

/**
 * Implements RequestCallback so that biz, built with this activity as its listener, can report
 * loading, success and failure for each tagged request.
 */
public class HnCommunityDetailActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.mIvGiftSend)
    public FrescoImageView mIvGiftSend;
    @BindView(R.id.mKeyBoard)
    public KeyboardLayout mKeyBoard;
    @BindView(R.id.llEmptyView)
    public LinearLayout llEmptyView;
    @BindView(R.id.mRefresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.rlSendGiftRoot)
    public RelativeLayout rlSendGiftRoot;
    @BindView(R.id.mTvAllGiftNum)
    public TextView mTvAllGiftNum;
    @BindView(R.id.mRecyclerGift)
    public HnMeaRecyclerView mRecyclerGift;
    @BindView(R.id.mTvNoGift)
    public TextView mTvNoGift;
    @BindView(R.id.mLlHeader)
    public LinearLayout mLlHeader;
    @BindView(R.id.mTvChatMsg)
    public TextView mTvChatMsg;
    @BindView(R.id.mTvSend)
    public TextView mTvSend;
    @BindView(R.id.mLlBottom)
    public RelativeLayout mLlBottom;
    @BindView(R.id.mPostRecycler)
    public HnNoTouchMeaRecyclerView mPostRecycler;
    @BindView(R.id.mViewPager)
    public ViewPager mViewPager;
    @BindView(R.id.scrollable_layout)
    public ScrollableViewPagerLayout mScrollableViewPagerLayout;
    @BindView(R.id.mHnLoadingLayout)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.mRlGift)
    public RelativeLayout mRlGift;

    @BindView(R.id.empty_img)
    public FrescoImageView empty_img;

    /**
     * Built by initCommentDialog during initListener, and rebuilt by showCommentDialog if it is
     * still null when needed.
     */
    public CommentInputDialog commentInputDialog;
    /**
     * Created in onCreateNew. requestSuccess and requestFail do nothing while it is null.
     */
    public HnCommunityBiz biz;
    /**
     * Read from the "postsId" extra. When it is empty, getInitData shows the empty view and
     * requests nothing.
     */
    public String postsId;
    /**
     * The one page of mViewPager. The same instance is returned for every getItem call, and
     * requestSuccess casts it to HnCommunityDetailCommentFragment to insert a new comment.
     */
    public BaseCommunityItem commentFragment;
    /**
     * Null until a "Commnunity_Detail" request succeeds with post data. Send, like, reply-count
     * and collect-notice logic all check it, and syncPostFromDetail copies its post into posts.
     */
    public HnCommunityDetailModel.DBean detail;
    /**
     * Set just before a user home page opens, so the next onResume requests the detail again and
     * then clears the flag.
     */
    public boolean waitingUserHome;
    /**
     * The post's selection flag from the detail response, passed unchanged to CommunityPopDialog
     * in launchFunDialog.
     */
    public String selection;
    /**
     * Pixel height of mPostRecycler, captured after layout by recordHeaderHeight. Once it is above
     * 750, no new measurement is made.
     */
    public int headerHeight;
    public com.hn.library.view.imagewatchor.ImageWatcherController imageWatcher;
    /**
     * Adapter for the gift-giver grid, bound to rewardList and capped at six cells.
     */
    public SimpleRecyclerAdapter giftAdapter;
    /**
     * 是否直接展示传入的帖子数据
     */
    public boolean haveDetail = false;
    /**
     * "-1" means the next sent text is a top-level comment on the post. Any other value is the
     * target id passed to biz.addReply. replyToUser sets it, and tapping the bottom input bar
     * resets it.
     */
    public String replyId = "-1";
    public CommunityListAdapter postAdapter;
    /**
     * Backing list for postAdapter. The shown code only fills it with one post, at index 0, and
     * every handler reads posts.get(0).
     */
    public List<HnCommunityListModel.DBean.ItemsBean> posts = new ArrayList<>();
    /**
     * Up to six grid entries. Real givers are padded with placeholder beans whose user id is "-1";
     * these render as "send a gift" cells.
     */
    public List<HnCommunityRewardPeopleModel.DBean.ListBean> rewardList = new ArrayList<>();

    @Override
    public int getContentViewId() {
        return R.layout.bbs_activity_community_detail;
    }

    /**
     * 根据ID跳转到详情
     */
    public static void luncher(Activity activity, String id) {
        // Opens the page by id only: there is no bean, so onCreateNew puts the loading layout in
        // its loading state until the detail response arrives.
        Intent intent = new Intent(activity, HnCommunityDetailActivity.class);
        intent.putExtra("postsId", id);
        activity.startActivity(intent);
    }

    /**
     * 跳转到详情
     *
     * @param bean      绑定数据
     * @param isHaveDetail 是否直接展示传入的帖子数据
     */
    public static void start(Activity activity, HnCommunityListModel.DBean.ItemsBean bean, String id, boolean isHaveDetail) {
        // The bean travels as a Serializable extra and is read back by getIntentBean. It is shown
        // before the network reply only if shouldShowDetail accepts it.
        Intent intent = new Intent(activity, HnCommunityDetailActivity.class);
        intent.putExtra("postsId", id);
        intent.putExtra("bean", bean);
        intent.putExtra("isHaveDetail", isHaveDetail);
        activity.startActivity(intent);
    }

    @Override
    public void getInitData() {
        // With no post id, the page goes straight to the empty view, and the return also skips the
        // reward-list request below.
        if (TextUtils.isEmpty(postsId)) {
            showEmpty();
            return;
        } else {
            // Both branches load the detail with the same arguments. When a passed bean is already
            // on screen, the header is measured first and the scroll limit is set, so the layout
            // fits the pre-shown post before the response replaces it.
            if (shouldShowDetail(getIntentBean())) {
                // 先显示帖子再拉详情
                recordHeaderHeight(mPostRecycler);
                updateScrollMaxY();
                biz.getPostDetail(postsId, true);
            } else {
                biz.getPostDetail(postsId, true);
            }
        }
        // The reward list is requested alongside the detail, not after it. Its result arrives
        // under the "Commnunity_RewardPeopleList" tag.
        biz.getRewardPeopleList(-1, postsId);
    }

    @Override
    public void onCreateNew(Bundle bundle) {
        // Guarded so a second onCreateNew cannot register twice. onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setMainColorTitleBar();
        setTitle(R.string.community_detail_title);
        setShowBack(true);
        // Kept so onBackPressed can let the image viewer take the back press first.
        imageWatcher = com.hn.library.view.imagewatchor.ImageWatcherController.create(this, new com.hn.library.view.imagewatchor.ImageWatcherLoader())
                .setLoadingUiProvider(new com.hn.library.view.imagewatchor.LoadingUiProvider())
        ;

        postsId = getIntent().getStringExtra("postsId");
        // 是否用传入的帖子数据
        haveDetail = getIntent().getBooleanExtra("isHaveDetail", false);

        setShowSubTitle(true);
        setSubLeftDrawable(R.drawable.ic_h_more_black);
        // Tints the "more" drawable on the title bar's subtitle white.
        mSubtitle.setCompoundDrawableTintList(ColorStateList.valueOf(ColorUtils.getColor(this, R.color.white)));
        mSubtitle.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         // The menu only opens once a post is in posts. It always uses the first
                         // post and position 0.
                         if (posts.size() <= 0) {
                             return;
                         }
                         launchFunDialog(posts.get(0).getShort_posts_id(), 0, posts.get(0).getUser_id());
                     }
                 });
        biz = new HnCommunityBiz(this);
        biz.setListener(this);
        mLoadingLayout.setEmptyText(AppUtils.getStringById(R.string.now_no_community_detail));
        // Retry puts the layout back into loading and reruns the whole initial load, including the
        // reward list.
        mLoadingLayout.setOnReloadListener(new HnLoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                mLoadingLayout.setStatus(HnLoadingLayout.Loading);
                getInitData();
            }
        });

        // Fragment部分
        commentFragment = HnCommunityDetailCommentFragment.newInstance();
        // Only one page exists, so an offscreen limit of 1 keeps the comment fragment alive.
        mViewPager.setOffscreenPageLimit(1);
        // getItem hands out the same fragment each time and sets its arguments to a bundle holding
        // postsId. The page count is fixed at 1.
        mViewPager.setAdapter(new androidx.fragment.app.FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public Fragment getItem(int position) {
                    Bundle bundle = new Bundle();
                    bundle.putString("postsId", postsId);
                    commentFragment.setArguments(bundle);
                    return commentFragment;
                }

                @Override
                public int getCount() {
                    return 1;
                }
            }
        );
        
        // Tells the scroll layout which inner scrollable it hands scrolling over to once the
        // header has scrolled away. The page-change listener sets it again.
        mScrollableViewPagerLayout.getHelper().setScrollableContainer(commentFragment);
        
        // postAdapter must exist before the intent bean is added to posts further down, because
        // that step calls postAdapter.notifyDataSetChanged.
        initPostRecycler();
        
        // Also builds the comment input dialog, as its last step.
        initListener();
        
        initGiftRecycler();

        FrescoLoader.loadResourceImage(mIvGiftSend, R.drawable.gif_room_gift_nomarl);

        // 判断是否直接显示传入的帖子
        HnCommunityListModel.DBean.ItemsBean bean = getIntentBean();
        // Pre-show path. The follow state is cleared so the follow control does not show a
        // possibly stale value before requestSuccess copies the detail's follow state into the
        // post.
        if (shouldShowDetail(bean)) {
            // 清空关注状态，等待详情接口返回
            bean.setIs_like_user(null);
            posts.add(bean);
            postAdapter.notifyDataSetChanged();
            mPostRecycler.setVisibility(View.VISIBLE);
            llEmptyView.setVisibility(View.GONE);
            mLoadingLayout.showContent();
        } else {
            mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        }
    }

    /**
     * Returns null when the page was opened through luncher, which passes no "bean" extra.
     */
    public final HnCommunityListModel.DBean.ItemsBean getIntentBean() {
        return (HnCommunityListModel.DBean.ItemsBean) getIntent().getSerializableExtra("bean");
    }

    /**
     * All four checks must pass. For example, isHaveDetail true with a bean whose user id is empty
     * returns false, so the page waits for the network like an id-only launch.
     */
    public final boolean shouldShowDetail(HnCommunityListModel.DBean.ItemsBean bean) {
        return haveDetail && bean != null && !TextUtils.isEmpty(bean.getShort_posts_id())
            && !TextUtils.isEmpty(bean.getUser_id());
    }

    /**
     * Sets up a six-column grid of gift givers. getItemCount caps the cells at six, and clicks
     * either open the gift dialog or the giver's home page.
     */
    public final void initGiftRecycler() {

        giftAdapter = new SimpleRecyclerAdapter() {
            @Override
            public int getLayoutID(int position) {
                return R.layout.adapter_community_detail_gift;
            }

            @Override
            public void onBindView(BaseViewHolder2 holder, int position) {
                // Protects against binding a position past rewardList, for example during a notify
                // while the list is being rebuilt.
                if (position >= rewardList.size()) {
                    return;
                }
                // Placeholder cell: the name is hidden and the send prompt is shown. The icon
                // depends on the adapter position; for example, with two real givers, position 2
                // gets send_gift_3, and positions 3 to 5 hide the rank icon and load the empty
                // avatar.
                if ("-1".equals(rewardList.get(position).getUser_id())) {
                    holder.setVisible(R.id.mTvName, false);
                    holder.setVisible(R.id.mTvToSendGift, true);

                    switch (holder.getAdapterPosition()) {
                        case 0:
                            holder.setVisible(R.id.mIvRank, true);
                            ((ImageView) holder.getView(R.id.mIvRank)).setImageDrawable(ColorUtils.getDrawable(HnCommunityDetailActivity.this, R.drawable.icon_community_send_gift_1));
                            break;
                        case 1:
                            holder.setVisible(R.id.mIvRank, true);
                            ((ImageView) holder.getView(R.id.mIvRank)).setImageDrawable(ColorUtils.getDrawable(HnCommunityDetailActivity.this, R.drawable.icon_community_send_gift_2));
                            break;
                        case 2:
                            holder.setVisible(R.id.mIvRank, true);
                            ((ImageView) holder.getView(R.id.mIvRank)).setImageDrawable(ColorUtils.getDrawable(HnCommunityDetailActivity.this, R.drawable.icon_community_send_gift_3));
                            break;
                        default:
                            holder.setVisible(R.id.mIvRank, false);
                            FrescoLoader.loadResourceImage((FrescoImageView) holder.getView(R.id.mIvImg), R.drawable.icon_community_send_gift_empty);
                            break;
                    }
                } else {
                    holder.setVisible(R.id.mTvToSendGift, false);
                    // Real giver: a rank of "1", "2" or "3" picks a medal, and any other rank
                    // hides the rank icon. The avatar and nickname are always filled in.
                    switch (rewardList.get(position).getRank()) {
                        case "1":
                            holder.setVisible(R.id.mIvRank, true);
                            holder.setImageResource(R.id.mIvRank, R.drawable.icon_community_gift_rank1);
                            break;
                        case "2":
                            holder.setVisible(R.id.mIvRank, true);
                            holder.setImageResource(R.id.mIvRank, R.drawable.icon_community_gift_rank2);
                            break;
                        case "3":
                            holder.setVisible(R.id.mIvRank, true);
                            holder.setImageResource(R.id.mIvRank, R.drawable.icon_community_gift_rank3);
                            break;
                        default:
                            holder.setVisible(R.id.mIvRank, false);
                            break;
                    }
                    FrescoLoader.loadImageWithHierarchy((FrescoImageView) holder.getView(R.id.mIvImg), rewardList.get(position).getUser_avatar());
                    holder.setVisible(R.id.mTvName, true);
                    holder.setText(R.id.mTvName, rewardList.get(position).getUser_nickname());
                }
            }

            @Override
            public int getItemCount() {
                // Keeps at most six cells even if rewardList grows longer.
                if (rewardList.size() > 6) {
                    return 6;
                } else {
                    return rewardList.size();
                }
            }
        };
        mRecyclerGift.setLayoutManager(new GridLayoutManager(this, 6));
        mRecyclerGift.setAdapter(giftAdapter);
        mRecyclerGift.setHasFixedSize(true);
        // Placeholder cells open the gift dialog, but only once a post is loaded, since
        // showGiftDialog reads posts.get(0). Real givers open that user's home page.
        giftAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int layoutPosition) {
                if (layoutPosition >= rewardList.size()) {
                    return;
                }
                if ("-1".equals(rewardList.get(layoutPosition).getUser_id())) {
                    // 发礼物，如果帖子不存在则不处理
                    if (posts.size() == 0) {
                        return;
                    }
                    showGiftDialog();
                } else {
                    // 跳转到对应的主页
                    openUserHome(rewardList.get(layoutPosition).getUser_id());
                }
            }
        });

    }

    /**
     * onInputClosed mirrors the dialog's draft into mTvChatMsg, and onSend routes the text to
     * addComment or addReply depending on replyId.
     */
    public final void initCommentDialog() {
        commentInputDialog = CommentInputDialog.newInstance();
        commentInputDialog.setListener(new OnCommentSendListener() {
            @Override
            public void onInputClosed(final String msg) {
                // Posted to the UI thread because it touches TextViews.
                runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (TextUtils.isEmpty(msg)) {
                                mTvChatMsg.setText("");
                            } else {
                                // If emoji rendering throws, the exception is ignored, and the
                                // send button state below is still worked out from whatever text
                                // the view holds.
                                try {
                                    com.hn.library.emoji.EmojiUtils.setEmojiTextView(mTvChatMsg, msg, HnCommunityDetailActivity.this, false);
                                } catch (Exception e) {

                                }
                            }

                            // The send button is marked selected only while the mirrored draft is
                            // non-empty.
                            if (TextUtils.isEmpty(mTvChatMsg.getText().toString())) {
                                mTvSend.setSelected(false);
                            } else {
                                mTvSend.setSelected(true);
                            }
                        }
                    }
                );
            }

            @Override
            public void onSend(String msg, boolean nowNeedSend) {
                // Sending is refused while the page is finishing, when the text is empty, or
                // before the detail has loaded. Users without a bound phone get the bind-phone
                // dialog instead.
                if (isFinishing()) {
                    return;
                }
                if (TextUtils.isEmpty(msg)) {
                    return;
                }
                if (detail == null || detail.getPosts_detail() == null) {
                    return;
                }
                if (!HnUserControl.getInstance().hasPhone()) {
                    openLogin();
                    return;
                }
                if (biz != null) {
                    // A real replyId sends a reply under that id within postsId. Otherwise a
                    // top-level comment is sent using the post id from the detail response.
                    if (!TextUtils.isEmpty(replyId) && !"-1".equals(replyId)) {
                        biz.addReply(msg, replyId, postsId);
                    } else {
                        biz.addComment(detail.getPosts_detail().getShort_posts_id(), msg);
                    }
                }
            }
        });
    }

    public final void initPostRecycler() {
        // Vertical list that holds only the post card.
        mPostRecycler.setLayoutManager(new HnLinearLayoutManager(this, RecyclerView.VERTICAL, false));
        postAdapter = new CommunityListAdapter(posts, true, false);
        postAdapter.setOwnerMode(false);
        mPostRecycler.setAdapter(postAdapter);
        postAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        postAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores clicks on rows past the list, such as the load-more footer.
                if (position >= posts.size()) {
                    return;
                }

                if (view.getId() == R.id.mIvImag) {// 打开主页
                    openUserHome(posts.get(position).getUser_id());
                } else if (view.getId() == R.id.mTvZanNum) {// 点赞
                    // A posts_like_id that is non-empty and not "0" counts as liked, so the call
                    // sends "N" to unlike; otherwise it sends "Y". The count change happens later,
                    // in the "Commnunity_Zan" branch of requestSuccess.
                    if (!TextUtils.isEmpty(posts.get(position).getPosts_like_id()) && !"0".equals(posts.get(position).getPosts_like_id())) {
                        // 当前点赞，取消赞
                        biz.likePost(posts.get(position).getShort_posts_id(), "N", position);
                    } else {
                        // 当前没有赞，加个赞
                        biz.likePost(posts.get(position).getShort_posts_id(), "Y", position);
                    }
                } else if (view.getId() == R.id.mTvFollow) {
                    // Sends the post's current follow value. On success the code flips it: a
                    // returned "Y" stores "N", and anything else stores "Y". A returned "N" also
                    // opens the collect dialog, using room data from the HnFollowModel result.
                    HnUserControl.getInstance().setFollow(posts.get(position).getUser_id(), posts.get(position).getIs_like_user(),
                        new HnUserControl.UserOperationListener() {
                            @Override
                            public void onSuccess(String userId, String followStatus, Object obj) {
                                if (isFinishing()) {
                                    return;
                                }
                                // Applies the result only if the row still belongs to the user who
                                // was followed. The new value is copied into detail, and row 0 is
                                // refreshed.
                                if (posts.get(position).getUser_id().equals(userId)) {
                                    if ("Y".equals(followStatus)) {
                                        posts.get(position).setIs_like_user("N");
                                    } else {
                                        posts.get(position).setIs_like_user("Y");
                                    }

                                    if (detail != null) {
                                        detail.setIs_like_user(posts.get(position).getIs_like_user());
                                    }

                                    if ("N".equals(followStatus)) {
                                        HnFollowModel hnFollowModel = (HnFollowModel) obj;
                                        HnUserControl.getInstance().showCollectDialog(HnCommunityDetailActivity.this,
                                            hnFollowModel.getD().getRoom_collect_flg(),
                                            hnFollowModel.getD().getRoom_id());
                                    }
                                    postAdapter.notifyItemChanged(0);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                                if (isFinishing()) {
                                    return;
                                }
                                ToastUtils.showToastText(msg);
                            }
                        });
                } else if (view.getId() == R.id.mTvGiftNum) {
                    // Restores the post from detail if posts is empty, then opens the gift dialog
                    // only if a post is now available.
                    syncPostFromDetail();
                    if (posts.size() == 0) {
                        return;
                    }
                    showGiftDialog();
                }
            }
        });
    }

    public final void openUserHome(String userId) {
        // Makes onResume reload the detail when the user comes back from that page.
        waitingUserHome = true;
        HnUserHomeActivity.launch(this, userId);
    }

    public final void initListener() {
        // Pull-to-refresh is ignored on horizontal drags and is allowed only when the scroll
        // layout is at its top.
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.REFRESH);
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if (mScrollableViewPagerLayout.isAtTop()) {
                    return checkContentCanBePulledDown(frame, content, header);
                } else {
                    return false;
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh reloads the post detail (passing false rather than the initial true)
                // and tells the comment fragment to refresh as well.
                biz.getPostDetail(postsId, false);
                commentFragment.refresh();
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Sets the comment fragment as the scroll target again whenever a page is
                    // selected.
                    mScrollableViewPagerLayout.getHelper().setScrollableContainer(commentFragment);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            }
        );
        initCommentDialog();
    }

    @Override
    public void requestSuccess(String tag, String action, Object resultInfo) {
        if (isFinishing()) {
            return;
        }
        if (biz == null) {
            return;
        }
        // Detail loaded: a response without post data shows the empty view. Otherwise the post and
        // its selection flag are stored, and a missing post id is filled in from postsId.
        if ("Commnunity_Detail".equals(tag)) {
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
            HnCommunityDetailModel hnCommunityDetailModel = (HnCommunityDetailModel) resultInfo;
            if (hnCommunityDetailModel.getD() == null || hnCommunityDetailModel.getD().getPosts_detail() == null) {
                showEmpty();
            } else {
                selection = hnCommunityDetailModel.getD().getPosts_detail().getShort_posts_is_selection();
                detail = hnCommunityDetailModel.getD();
                if (detail.getPosts_detail() != null) {
                    if (TextUtils.isEmpty(detail.getPosts_detail().getShort_posts_id())) {
                        detail.getPosts_detail().setShort_posts_id(postsId);
                    }
                }
                // The follow state comes at the top level of the response, so it is copied onto
                // the post bean that the adapter renders.
                detail.getPosts_detail().setIs_like_user(detail.getIs_like_user());
                setMessage();
            }
        } else if ("Commnunity_RewardPeopleList".equals(tag)) {
            // No givers, or no usable list: the grid is hidden, the "no gift" text and the send
            // icon are shown, and the panel is resized to 52dp.
            HnCommunityRewardPeopleModel hnCommunityRewardPeopleModel = (HnCommunityRewardPeopleModel) resultInfo;
            if (hnCommunityRewardPeopleModel == null
                || hnCommunityRewardPeopleModel.getD() == null
                || hnCommunityRewardPeopleModel.getD().getList() == null
                || hnCommunityRewardPeopleModel.getD().getList().size() == 0) {
                mRlGift.setVisibility(View.GONE);
                setGiftPanelHeight(52);
                mRecyclerGift.setVisibility(View.GONE);
                mTvNoGift.setVisibility(View.VISIBLE);
                mIvGiftSend.setVisibility(View.VISIBLE);
            } else {
                rewardList.clear();
                mTvNoGift.setVisibility(View.GONE);
                mRlGift.setVisibility(View.GONE);
                setGiftPanelHeight(74);
                mRecyclerGift.setVisibility(View.VISIBLE);
                // Fewer than six givers are padded to six. For example, with 4 givers the loop
                // runs for i = 5 and 6 and adds 2 placeholders, and the big send icon is hidden
                // because placeholders offer sending. Six or more keeps entries 0 to 4 and shows
                // the icon.
                if (hnCommunityRewardPeopleModel.getD().getList().size() < 6) {
                    rewardList.addAll(hnCommunityRewardPeopleModel.getD().getList());
                    for (int i = hnCommunityRewardPeopleModel.getD().getList().size() + 1; i <= 6; i++) {
                        rewardList.add(new HnCommunityRewardPeopleModel.DBean.ListBean("-1"));
                    }
                    mIvGiftSend.setVisibility(View.GONE);
                } else {
                    rewardList.addAll(hnCommunityRewardPeopleModel.getD().getList().subList(0, 5));
                    mIvGiftSend.setVisibility(View.VISIBLE);
                }
                if (giftAdapter != null) {
                    giftAdapter.notifyDataSetChanged();
                }
                // The header line shows the total number of givers and the total coins from the
                // response, not the number of cells shown.
                mTvAllGiftNum.setText(getString(R.string.community_gift_givers_and_boost, String.valueOf(hnCommunityRewardPeopleModel.getD().getTotal_user_num()),
                    String.valueOf(hnCommunityRewardPeopleModel.getD().getTotal_coin())));
            }
        } else if ("Commnunity_Zan".equals(tag)) {
            // action carries the like result, and an empty one is ignored. The new state is the
            // opposite of detail's is_like. For example, a post with 10 likes that was not liked
            // becomes liked with 11, and a pos 1 event is broadcast with that action.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            if (detail == null) {
                return;
            }
            syncPostFromDetail();
            if (posts.size() > 0) {
                if (!"Y".equals(detail.getIs_like())) {
                    posts.get(0).setPosts_like_id(action);
                    detail.setIs_like("Y");
                    posts.get(0).setShort_posts_like_num(posts.get(0).getShort_posts_like_num() + 1);
                    EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityDetailZan, action));
                } else {
                    posts.get(0).setPosts_like_id(null);
                    detail.setIs_like("N");
                    posts.get(0).setShort_posts_like_num(posts.get(0).getShort_posts_like_num() - 1);
                    EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.communityDetailZan, action));
                }
                if (postAdapter != null) {
                    postAdapter.notifyDataSetChanged();
                }
            }
        } else if ("Commnunity_Collect".equals(tag)) {
            // Flips detail's collect flag, moves the post's collect count by one in the same
            // direction, and shows "collected" or "unfavorited" based on the new flag.
            if (TextUtils.isEmpty(action)) {
                return;
            }
            syncPostFromDetail();
            if (posts.size() > 0) {
                if (!"Y".equals(detail.getIs_collect())) {
                    detail.setIs_collect("Y");
                    posts.get(0).setShort_posts_collect_num(posts.get(0).getShort_posts_collect_num() + 1);
                } else {
                    detail.setIs_collect("N");
                    posts.get(0).setShort_posts_collect_num(posts.get(0).getShort_posts_collect_num() - 1);
                }
            }
            setTipDialog("Y".equals(detail.getIs_collect()) ? AppUtils.getStringById(R.string.collected) : AppUtils.getStringById(R.string.community_unfavorited_toast), 2);
        } else if ("Commnunity_AddComment".equals(tag)) {
            // When the response carries a comment with an id, its fields are copied into a
            // comment-list item and inserted into the fragment. If the fragment cast or the insert
            // throws, the exception is ignored.
            HnCommunitySendCommentModel sendCommentModel = (HnCommunitySendCommentModel) resultInfo;
            if (sendCommentModel.getD() == null || sendCommentModel.getD().getComment() == null || TextUtils.isEmpty(sendCommentModel.getD().getComment().getComment_id())) {
            } else {
                HnCommunitySendCommentModel.DBean.CommentBean commentBean = sendCommentModel.getD().getComment();
                HnCommunityCommentModle.DBean.ItemsBean itemsBean = new HnCommunityCommentModle.DBean.ItemsBean();
                itemsBean.setAt_user_id(commentBean.getAt_user_id());
                itemsBean.setAt_user_nickname(commentBean.getAt_user_nickname());
                itemsBean.setComment_content(commentBean.getComment_content());
                itemsBean.setComment_id(commentBean.getComment_id());
                itemsBean.setComment_like_id(commentBean.getComment_like_id());
                itemsBean.setComment_like_num(commentBean.getComment_like_num());
                itemsBean.setCreate_time(commentBean.getCreate_time());
                itemsBean.setReply_num(commentBean.getReply_num());
                itemsBean.setShow_reply_content(commentBean.getShow_reply_content());
                itemsBean.setShow_reply_user_id(commentBean.getShow_reply_user_id());
                itemsBean.setShow_reply_user_nickname(commentBean.getShow_reply_user_nickname());
                itemsBean.setUser_nobility_source(commentBean.getUser_nobility_source());
                itemsBean.setUser_avatar(commentBean.getUser_avatar());
                itemsBean.setUser_is_member(commentBean.getUser_is_member());
                itemsBean.setUser_id(commentBean.getUser_id());
                itemsBean.setUser_rich_level(commentBean.getUser_rich_level());
                itemsBean.setUser_charm_level(commentBean.getUser_charm_level());
                itemsBean.setUser_nickname(commentBean.getUser_nickname());
                itemsBean.setUser_gender(commentBean.getUser_gender());
                try {
                    ((HnCommunityDetailCommentFragment) commentFragment).addComment(itemsBean);
                } catch (Exception e) {
                }
            }
            // These steps run whether or not the response carried a comment: other lists are
            // notified, a tip is shown, and the post's comment count goes up by one.
            EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityComment, postsId));
            setTipDialog(AppUtils.getStringById(R.string.community_comment_posted), 2);
            syncPostFromDetail();
            if (posts.size() > 0) {
                posts.get(0).setShort_posts_comment_num(posts.get(0).getShort_posts_comment_num() + 1);
                if (postAdapter != null) {
                    postAdapter.notifyDataSetChanged();
                }
            }
        } else if ("Commnunity_AddCommentReply".equals(tag)) {
            // Posts a communityCommentReply event with action and the new reply, or null if the
            // response has no reply id. updataMsg on this same activity matches that event type
            // and, for pos 1, raises the post's comment count.
            HnCommunitySendCommentModel sendCommentModel = (HnCommunitySendCommentModel) resultInfo;
            if (sendCommentModel.getD() == null || sendCommentModel.getD().getReply() == null || TextUtils.isEmpty(sendCommentModel.getD().getReply().getReply_id())) {
                EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityCommentReply, action, null));
            } else {
                HnCommunitySendCommentModel.DBean.ReplyBean replyBean = sendCommentModel.getD().getReply();
                HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean reBean = new HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean();
                reBean.setAt_user_id(replyBean.getAt_user_id());
                reBean.setAt_user_nickname(replyBean.getAt_user_nickname());
                reBean.setCreate_time(replyBean.getCreate_time());
                reBean.setUser_avatar(replyBean.getUser_avatar());
                reBean.setUser_id(replyBean.getUser_id());
                reBean.setUser_rich_level(replyBean.getUser_rich_level());
                reBean.setUser_charm_level(replyBean.getUser_charm_level());
                reBean.setUser_nobility_source(replyBean.getUser_nobility_source());
                reBean.setUser_nickname(replyBean.getUser_nickname());
                reBean.setReply_content(replyBean.getReply_content());
                reBean.setUser_gender(replyBean.getUser_gender());
                reBean.setReply_id(replyBean.getReply_id());
                EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityCommentReply, action, reBean));
            }
            setTipDialog(AppUtils.getStringById(R.string.community_comment_posted), 2);
        }
    }

    /**
     * 根据头部高度设置可滚动的最大距离
     */
    public final void updateScrollMaxY() {
        if (mLlHeader == null) {
            return;
        }
        if (mScrollableViewPagerLayout == null) {
            return;
        }
        mLlHeader.post(new Runnable() {
                @Override
                public void run() {
                    if (isFinishing()) {
                        return;
                    }
                    if (mScrollableViewPagerLayout != null) {
                        mScrollableViewPagerLayout.setScrollMaxY(mLlHeader.getHeight() + DensityUtils.dp2px(HnCommunityDetailActivity.this, 8));
                        mScrollableViewPagerLayout.requestLayout();
                    }
                }
            }
        );
    }

    /**
     * Registers a one-shot global-layout listener that stores the view's height and then removes
     * itself. Once a stored height is above 750, later calls return without measuring again.
     */
    public final void recordHeaderHeight(final View headerView) {
        if (headerView == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        if (headerHeight > 750) {
            return;
        }
        ViewTreeObserver viewTreeObserver = headerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                headerHeight = headerView.getHeight();
                headerView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
            }
        });
    }

    @Override
    public void requestFail(String tag, int code, String msg) {
        if (isFinishing()) {
            return;
        }
        if (biz == null) {
            return;
        }
        if (rlSendGiftRoot == null) {
            return;
        }
        // A failed detail load shows the empty view with the server message in place of the
        // default text.
        if ("Commnunity_Detail".equals(tag)) {
            showEmptyMessage(msg);
        } else if ("Commnunity_RewardPeopleList".equals(tag)) {
            setGiftPanelHeight(52);
            mRlGift.setVisibility(View.GONE);
            mRecyclerGift.setVisibility(View.GONE);
            mTvNoGift.setVisibility(View.VISIBLE);
            mIvGiftSend.setVisibility(View.VISIBLE);
        } else if ("Commnunity_AddComment".equals(tag)
            || "Commnunity_AddCommentReply".equals(tag)) {
            // For a failed comment or reply, code 10010 opens the bind-phone dialog; any other
            // code shows the message as a toast.
            if (10010 == code) {
                openLogin();
            } else {
                ToastUtils.showToastText(msg);
            }
        } else {
            ToastUtils.showToastText(msg);
        }
    }

    public final void openLogin() {
        BindPhoneDialogLauncher.show(this);
    }

    /**
     * 停止刷新
     */
    public void stopRefresh() {
        if (isFinishing()) {
            return;
        }
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
        AudioPlayer.stop();
        Logger.onPageEnd(getClass().getSimpleName());
        AudioPlayer.release();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is only cleared when the reload can actually be made; with no id or no biz it
        // stays set.
        if (waitingUserHome) {
            if (!TextUtils.isEmpty(postsId) && biz != null) {
                waitingUserHome = false;
                biz.getPostDetail(postsId, false);
            }
        }
        // Video resumes only in the pre-shown bean mode, and only when the first post is of type
        // "video".
        if (haveDetail && posts.size() > 0 && !TextUtils.isEmpty(posts.get(0).getShort_posts_id())
            && "video".equals(posts.get(0).getShort_posts_type())) {// 视频继续播放
            Jzvd.goOnPlayOnResume();
        }
    }

    public void setSelection(String selection) {
        this.selection = selection;
    }

    public final void showEmpty() {
        showEmptyMessage(null);
    }

    /**
     * With no network, the no-network page is shown unless a pre-shown post is already on screen.
     * With a network, the post list is swapped for the empty view, showing msg or the default
     * "post deleted" text.
     */
    public final void showEmptyMessage(String msg) {
        if (mLoadingLayout == null) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        done();
        if (!DensityUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
            // 无网络且没有帖子数据时显示错误页
            if (!haveDetail || posts.size() <= 0) {
                setLoadViewState(HnLoadingLayout.No_Network, mLoadingLayout);
            }
        } else {
            if (llEmptyView != null) {
                mPostRecycler.setVisibility(View.GONE);
                llEmptyView.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(empty_img, R.drawable.icon_def_empty);
                TextView empty_text = (TextView) llEmptyView.findViewById(R.id.empty_text);
                if (empty_text != null) {
                    empty_text.setVisibility(View.VISIBLE);
                    empty_text.setText(TextUtils.isEmpty(msg) ? AppUtils.getStringById(R.string.now_no_community_delete) : msg);
                }
                setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
            } else {
                mLoadingLayout.setEmptyText(TextUtils.isEmpty(msg) ? AppUtils.getStringById(R.string.now_no_community_delete) : msg);
                setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
            }
        }
    }

    @Override
    public void requesting() {
        showDoing("anim_loading", null);
    }

    /**
     * If the single post shown has the same id as the detail, it is replaced in place and only row
     * 0 is refreshed; otherwise the list is rebuilt. Either way the header is measured again and
     * the scroll limit recomputed, because the loaded post can differ in height.
     */
    public final void setMessage() {
        if (detail == null || detail.getPosts_detail() == null) {
            showEmpty();
            return;
        }
        HnCommunityListModel.DBean.ItemsBean itemsBean = detail.getPosts_detail();
        if (posts.size() == 1 && TextUtils.equals(posts.get(0).getShort_posts_id(), itemsBean.getShort_posts_id())) {
            posts.set(0, itemsBean);
            postAdapter.notifyItemChanged(0);
        } else {
            posts.clear();
            posts.add(itemsBean);
            postAdapter.notifyDataSetChanged();
        }
        mPostRecycler.setVisibility(View.VISIBLE);
        llEmptyView.setVisibility(View.GONE);
        // 刷新后再次计算高度
        recordHeaderHeight(mPostRecycler);
        // 更新滚动最大距离
        updateScrollMaxY();
    }

    /**
     * Converts dp to pixels; for example, 52dp at density 2 gives 104px. Besides resizing, it also
     * hides both the panel root and mRlGift.
     */
    public final void setGiftPanelHeight(int heightDp) {
        if (rlSendGiftRoot == null) {
            return;
        }
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rlSendGiftRoot.getLayoutParams();
        layoutParams.height = DensityUtils.dp2px(HnCommunityDetailActivity.this, heightDp);
        rlSendGiftRoot.setLayoutParams(layoutParams);
        rlSendGiftRoot.setVisibility(View.GONE);
        mRlGift.setVisibility(View.GONE);
    }

    /**
     * Delivered on the main thread. Reply events with pos 1 raise the post's comment count by one
     * and any other pos lowers it, then other pages get a matching communityComment broadcast.
     * Reply-delete events lower the count and broadcast the remaining total.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataMsg(EventBusBean event) {
        if (UserSession.EventNames.communityCommentReply.equals(event.getType())) {
            String commentId = event.getObj().toString();
            HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean replyBean = (HnCommunityCommentReplyModel.DBean.ReplyBean.ItemsBean) event.getData();
            // An empty comment id leaves counts and the list unchanged.
            if (TextUtils.isEmpty(commentId)) {
            } else {
                if (1 == event.getPos()) {
                    if (detail != null && detail.getPosts_detail() != null) {
                        detail.getPosts_detail().setShort_posts_comment_num(detail.getPosts_detail().getShort_posts_comment_num() + 1);
                    }
                    EventBus.getDefault().post(new EventBusBean(1, UserSession.EventNames.communityComment, postsId));
                } else {
                    if (detail != null && detail.getPosts_detail() != null) {
                        detail.getPosts_detail().setShort_posts_comment_num(detail.getPosts_detail().getShort_posts_comment_num() - 1);
                    }
                    EventBus.getDefault().post(new EventBusBean(0, UserSession.EventNames.communityComment, postsId));

                }

                // posts is rebuilt from detail so the card shows the updated count.
                if (detail != null) {
                    posts.clear();
                    posts.add(detail.getPosts_detail());
                    if (postAdapter != null) {
                        postAdapter.notifyDataSetChanged();
                    }
                }
            }
        } else if (UserSession.EventNames.communityCommentReplyDeleteSuccess.equals(event.getType())) {
            String commentId = event.getObj().toString();
            if (TextUtils.isEmpty(commentId) || detail == null || detail.getPosts_detail() == null) {
            } else {
                // This branch runs only once the detail request has succeeded.
                detail.getPosts_detail().setShort_posts_comment_num(detail.getPosts_detail().getShort_posts_comment_num() - 1);
                // The remaining comment count itself goes in the event's pos slot. For example, 8
                // comments minus one sends 7.
                EventBus.getDefault().post(new EventBusBean(detail.getPosts_detail().getShort_posts_comment_num(),
                    UserSession.EventNames.communityCommentDeleteSuccess, postsId));
                if (detail != null) {
                    posts.clear();
                    posts.add(detail.getPosts_detail());
                    if (postAdapter != null) {
                        postAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @OnClick({R.id.mIvGiftSend, R.id.mLlBottom,
        R.id.mTvChatMsg, R.id.mRlGift}
    )
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvGiftSend:
                // 原帖子不存在，不能发礼物
                syncPostFromDetail();
                if (posts.size() == 0) {
                    return;
                }
                showGiftDialog();
                break;
            case R.id.mLlBottom:
            case R.id.mTvChatMsg:
                replyId = "-1";
                if (commentInputDialog != null) {
                    commentInputDialog.setReplyHint(AppUtils.getStringById(
                        R.string.community_comment_input_hint), false);
                }
                showCommentDialog();
                break;
            case R.id.mRlGift:// 打赏详情
                if (posts.size() == 0) {
                    return;
                }
                HnCommunityDetailGiftActivity.start(this, postsId, posts.get(0).getUser_nickname(), posts.get(0).getUser_id(), posts.get(0).getUser_avatar());
                break;
            default:
                break;
        }
    }

    /**
     * Opens the dialog prefilled with the current draft, so text typed earlier and closed without
     * sending comes back.
     */
    public final void showCommentDialog() {
        if (commentInputDialog == null) {
            initCommentDialog();
        }
        commentInputDialog.setInitialText(mTvChatMsg.getText().toString());
        commentInputDialog.show(getFragmentManager(), "commentInputDialog");
    }

    /**
     * 回复者对象为评论回复者
     * 主体依旧是当前详情
     */
    public void replyToUser(String replyId, String displayNickName) {
        this.replyId = replyId;

        if (commentInputDialog != null) {
            commentInputDialog.setReplyHint(getString(R.string.community_comment_at_user_hint, displayNickName), true);
        }
        showCommentDialog();
    }

    /**
     * The dialog uses "CommunityMine" mode when userId matches the logged-in user, and the
     * list/detail mode otherwise. Style 2 from the dialog finishes this page.
     */
    public final void launchFunDialog(String postsId, int pos, String userId) {
        CommunityPopDialog communityPopDialog = CommunityPopDialog.newInstanceWithSelect(
            !TextUtils.isEmpty(userId) && userId.equals(HnUserControl.getInstance().loadUserInfo().getUser_id()) ?
                "CommunityMine" : "CommunityListAndDetail",
            userId, postsId, pos, false, selection);
        communityPopDialog.setPopListener(new CommunityPopDialog.CommunityPopListener() {
            @Override
            public void onPopAction(int style, String msgId, int updatePosition) {
                if (isFinishing()) {
                    return;
                }
                if (2 == style) {
                    finish();
                }
            }
        });
        communityPopDialog.show(getSupportFragmentManager(), "communityFun");
    }

    /**
     * Callers must make sure posts is non-empty, since the recipient's id, nickname and avatar
     * come from posts.get(0). A successful send shows a tip and reloads the giver list.
     */
    public final void showGiftDialog() {// 打赏
        HnGiftDialog hnGiftDialog = HnGiftDialog.newInstance(postsId, posts.get(0).getUser_id(),
            posts.get(0).getUser_nickname(), posts.get(0).getUser_avatar(),
            null, "SendUserCommunity", false);
        hnGiftDialog.setOnSendGiftListener(new HnOnSendGiftListener() {
            @Override
            public void onSuccess(HnGiftSendSucceccBean sucessBean) {
                if (isFinishing()) {
                    return;
                }
                setTipDialog(AppUtils.getStringById(R.string.send_gift_success), 2);
                // 发送礼物后重新请求打赏列表
                biz.getRewardPeopleList(-1, postsId);
            }

            @Override
            public void onWall(String roomOrPostId, String userId, String userName, String userAvatar, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat, String sendType, boolean publicChat, boolean inRoom, HnGiftEvent giftEvent) {
            }
        });
        hnGiftDialog.show(getSupportFragmentManager(), "gift");
    }

    /**
     * 更新评论数量
     */
    public void updateCommentCount(int deleteCount) {
        syncPostFromDetail();
        if (posts.size() > 0) {
            posts.get(0).setShort_posts_comment_num(posts.get(0).getShort_posts_comment_num()-1-deleteCount);
            //发广播 更改所有相关列表 剩余评论数
            EventBus.getDefault().post(new EventBusBean(posts.get(0).getShort_posts_comment_num(), UserSession.EventNames.communityCommentDeleteSuccess, postsId));
            if (postAdapter != null) {
                postAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 更新点赞数量
     */
    public void updateLikeCount(boolean isAdd) {
        syncPostFromDetail();
        if (posts.size() > 0) {
            if (isAdd) {
                posts.get(0).setShort_posts_like_num(posts.get(0).getShort_posts_like_num() + 1);
            } else {
                posts.get(0).setShort_posts_like_num(posts.get(0).getShort_posts_like_num() - 1);
            }
            if (postAdapter != null) {
                postAdapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * 帖子列表为空时用详情数据补上
     */
    public final void syncPostFromDetail() {
        if (posts.size() == 0 && detail != null) {
            posts.clear();
            posts.add(detail.getPosts_detail());
            if (postAdapter != null) {
                postAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The image viewer gets the back press first. The activity only closes when the viewer
        // exists and does not consume the press.
        if (imageWatcher != null && !imageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Any exception from releasing the videos is ignored, so the steps after it still run.
            Jzvd.releaseAllVideos();
        } catch (Exception e) {
        }
        // Sent only when a detail was loaded and the post ends up not collected, so collect lists
        // can drop this post.
        if (detail != null && !"Y".equals(detail.getIs_collect())) {// 未收藏时通知收藏列表刷新
            EventBus.getDefault().post(new EventBusBean(0,
                UserSession.EventNames.communityDetailCollect, postsId));
        }
        AudioPlayer.stop();
        Logger.onPageEnd(getClass().getSimpleName());
        AudioPlayer.release();
        // Matches the register call in onCreateNew.
        EventBus.getDefault().unregister(this);
    }
}
