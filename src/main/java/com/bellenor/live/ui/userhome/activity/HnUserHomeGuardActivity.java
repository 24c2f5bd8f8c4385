/*
 * Shows the users ranked by coin score for the user named in the launching intent, with up to
 * three in a header row and the rest in a list, and lets the viewer send that user a gift.
 * onCreateNew reads the intent extras, creates an HnRankBiz that reports back through this class,
 * builds the list and header, and fills the viewer's own row. getInitData asks rankBiz for the
 * ranking; it runs on pull-to-refresh, on retry and after a gift is sent. requestSuccess splits
 * the result into topRankList and rankList, then bindRankViews and refreshLoadState update the
 * header and the loading layout. After a gift succeeds, sendGiftMessage also wraps it as a private
 * IM message to the ranked user.
 */
package com.bellenor.live.ui.userhome.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.image.FrescoLoader;

import app.refresh.RefreshHandler;

import com.hn.library.base.RequestCallback;

import im.transport.SendResult;

import rank.adapter.RoomRankAdapter;

import app.im.PrivateMsgSender;

import app.util.AppUtils;
import app.util.LiveLevelIcons;
import app.util.ToastUtils;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.calnotix.chatui.enity.IMMessageImpl;
import com.calnotix.chatui.enity.MessageBuilder;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.event.HnSendMsgUpdataMsgListEvent;
import com.seldarel.model.HnRankModel;
import com.teamgame.top.R;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;
import com.bellenor.live.ui.gift.dialog.HnGiftWallDialog;
import com.bellenor.live.ui.userrank.HnRankBiz;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as gift-dialog listener (onSuccess, onWall) and as the request callback that rankBiz
 * reports ranking results to.
 */
public class HnUserHomeGuardActivity extends BaseActivity implements HnOnSendGiftListener, RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadLayout;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.mIvMyHead)
    public FrescoImageView mIvMyHead;
    @BindView(R.id.mTvMyName)
    public TextView mTvMyName;
    @BindView(R.id.mIvCharmLv)
    public ImageView mIvCharmLv;
    @BindView(R.id.mIvRichLv)
    public ImageView mIvRichLv;
    @BindView(R.id.mIvMedal)
    public FrescoImageView mIvMedal;
    @BindView(R.id.mIvMobileNumber)
    public ImageView mIvMobileNumber;
    @BindView(R.id.mTvMyRankNum)
    public TextView mTvMyRankNum;
    @BindView(R.id.mViewTop)
    public View mViewTop;
    @BindView(R.id.mRlMine)
    public RelativeLayout mRlMine;
    public RoomRankAdapter adapter;
    /**
     * Given to the adapter when it is built and afterwards only cleared and refilled in place,
     * never reassigned, so the adapter keeps the same list object.
     */
    public List<HnRankModel.DBean.RankBean> rankList = new ArrayList<>();
    /**
     * Holds at most three entries, index 0 being first place; the podium click handlers and
     * bindRankViews index into it by position.
     */
    public List<HnRankModel.DBean.RankBean> topRankList = new ArrayList<>();
    public View headerView;
    public ViewHolder headerHolder;

    /**
     * The ranked user: whose ranking is loaded, who receives gifts and private messages. Read from
     * intent extras, so it is null when the extra is missing.
     */
    public String userId;
    public String userName;
    public String userAvatar;


    /**
     * The extra keys here must match the keys read back in onCreateNew.
     */
    public static void luncher(Activity activity, String userName, String userId, String userAvatar) {
        activity.startActivity(new Intent(activity, HnUserHomeGuardActivity.class)
                .putExtra("userName", userName)
                .putExtra("userId", userId)
                .putExtra("userAvatar", userAvatar));
    }

    public HnRankBiz rankBiz;

    @Override
    public int getContentViewId() {
        return R.layout.activity_user_home_guard;
    }

    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        setImmersionStatue();
        setShowTitleBar(false);
        addLinearStatusBar(mViewTop);
        // Extras are read before bindMyInfo runs, because bindMyInfo compares userId with the
        // current user.
        userAvatar = getIntent().getStringExtra("userAvatar");
        userId = getIntent().getStringExtra("userId");
        userName = getIntent().getStringExtra("userName");
        rankBiz = new HnRankBiz(this);
        rankBiz.setCallback(this);

        // Stays in Loading until requestSuccess or requestFail changes the state.
        mLoadLayout.setStatus(HnLoadingLayout.Loading);
        // initAdapter creates headerHolder, which bindRankViews and refreshLoadState later write
        // into.
        initAdapter();
        bindMyInfo();
    }

    /**
     * Called after a gift is sent from either dialog. It first sends the IM gift message, then
     * reloads the ranking so it reflects the new gift.
     */
    @Override
    public void onSuccess(HnGiftSendSucceccBean bean) {
        sendGiftMessage(bean);
        getInitData();
    }


    @OnClick({R.id.mIvBack, R.id.mTvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvBack:
                finish();
                break;
            case R.id.mTvSend:
                // Opens the gift dialog aimed at the ranked user's id, name and avatar. This
                // activity is registered as the listener, so success and wall callbacks return
                // here.
                HnGiftDialog.newInstance(null,
                        userId,
                        userName,
                        userAvatar,
                        null, "SendUser", false).setOnSendGiftListener(this).show(getSupportFragmentManager(), "gift");
                break;
        }
    }

    @Override
    public void onWall(String roomId, String themeId, String themeName, String broadcasterName, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> roomSeat, String groupId, boolean isThemeWall, boolean isLuckGiftPackage, HnGiftEvent hnGiftEvent) {
        // Passes every argument through unchanged and registers this activity again as listener,
        // so a gift sent from the wall also reaches onSuccess.
        HnGiftWallDialog.newInstance(roomId, themeId, themeName, broadcasterName, roomSeat, groupId, isThemeWall, isLuckGiftPackage, hnGiftEvent).setOnSendGiftListener(this).show(getSupportFragmentManager(), "");
    }

    /**
     * Holds the three podium slots of the header. Views named One, Two and Three show topRankList
     * entries 0, 1 and 2; mViewLine is the separator above the list.
     */
    public static class ViewHolder {
        @BindView(R.id.mIvImgTwo)
        public FrescoImageView mIvImgTwo;
        @BindView(R.id.mTvNameTwo)
        public TextView mTvNameTwo;
        @BindView(R.id.mTvNumTwo)
        public HnSkinTextView mTvNumTwo;
        @BindView(R.id.mIvMedal2)
        public FrescoImageView mIvMedal2;
        @BindView(R.id.mIvRichLv2)
        public ImageView mIvRichLv2;
        @BindView(R.id.mIvCharmLv2)
        public ImageView mIvCharmLv2;
        @BindView(R.id.mLlRankTwo)
        public LinearLayout mLlRankTwo;
        @BindView(R.id.mIvImgOne)
        public FrescoImageView mIvImgOne;
        @BindView(R.id.mTvNameOne)
        public TextView mTvNameOne;
        @BindView(R.id.mTvNumOne)
        public HnSkinTextView mTvNumOne;
        @BindView(R.id.mIvMedal1)
        public FrescoImageView mIvMedal1;
        @BindView(R.id.mIvRichLv1)
        public ImageView mIvRichLv1;
        @BindView(R.id.mIvCharmLv1)
        public ImageView mIvCharmLv1;
        @BindView(R.id.mLlLv)
        public LinearLayout mLlLv;
        @BindView(R.id.mLlRankOne)
        public LinearLayout mLlRankOne;
        @BindView(R.id.mIvImgThree)
        public FrescoImageView mIvImgThree;
        @BindView(R.id.mTvNameThree)
        public TextView mTvNameThree;
        @BindView(R.id.mTvNumThree)
        public HnSkinTextView mTvNumThree;
        @BindView(R.id.mIvMedal3)
        public FrescoImageView mIvMedal3;
        @BindView(R.id.mIvRichLv3)
        public ImageView mIvRichLv3;
        @BindView(R.id.mIvCharmLv3)
        public ImageView mIvCharmLv3;
        @BindView(R.id.mLlRankThree)
        public LinearLayout mLlRankThree;
        @BindView(R.id.mViewLine)
        public View mViewLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }

    /**
     * Positions at or beyond rankList's size are ignored. A row whose user_rank_show_flg is
     * exactly "N" does not open a profile, while any other value, including null, does.
     */
    private void onRankItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
        if (position >= rankList.size()) {
            return;
        }
        if (!"N".equals(rankList.get(position).getUser_rank_show_flg())) {
            HnUserHomeActivity.launch(HnUserHomeGuardActivity.this, rankList.get(position).getUser_id());
        }
    }

    /**
     * Puts the layout back into Loading before reloading, so the spinner shows until the request
     * answers.
     */
    private void onRetryClick(View view) {
        mLoadLayout.setStatus(HnLoadingLayout.Loading);
        getInitData();
    }

    /**
     * The size checks keep a podium click from indexing past a header that holds fewer than three
     * entries. Entries flagged "N" stay unclickable, as in list rows.
     */
    private void onTopOneClick(View view) {
        if (topRankList.size() > 0 && !"N".equals(topRankList.get(0).getUser_rank_show_flg())) {
            HnUserHomeActivity.launch(HnUserHomeGuardActivity.this, topRankList.get(0).getUser_id());
        }
    }

    private void onTopTwoClick(View view) {
        if (topRankList.size() > 1 && !"N".equals(topRankList.get(1).getUser_rank_show_flg())) {
            HnUserHomeActivity.launch(HnUserHomeGuardActivity.this, topRankList.get(1).getUser_id());
        }
    }

    private void onTopThreeClick(View view) {
        if (topRankList.size() > 2 && !"N".equals(topRankList.get(2).getUser_rank_show_flg())) {
            HnUserHomeActivity.launch(HnUserHomeGuardActivity.this, topRankList.get(2).getUser_id());
        }
    }

    /**
     * The result arrives later through requestSuccess with tag "RankUserHome", or through
     * requestFail.
     */
    @Override
    public void getInitData() {
        rankBiz.loadUserCoinRank(userId);
    }

    public final void initAdapter() {
        // Receives rankList itself, so later in-place changes plus notifyDataSetChanged update the
        // rows.
        adapter = new RoomRankAdapter(true, rankList, "", false);
        mRecycler.setLayoutManager(new HnLinearLayoutManager(HnUserHomeGuardActivity.this, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(adapter);
        // The header is built once and its holder kept, so each reload rebinds the same header
        // views instead of adding a new header.
        headerView = getLayoutInflater().inflate(R.layout.layout_userhome_guard_rank_head, null);
        headerHolder = new ViewHolder(headerView);
        adapter.addHeaderView(headerView);
        adapter.setOnItemClickListener((adapterView, view, i) -> onRankItemClick(adapterView, view, i));
        // This text appears when refreshLoadState finds both lists empty.
        mLoadLayout.setEmptyText("还没有守护者哦");
        mLoadLayout.setOnReloadListener(view -> onRetryClick(view));
        mRefresh.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getInitData();
            }
        });
        // Each podium avatar opens its own index in topRankList through the guarded handlers
        // above.
        headerHolder.mIvImgOne.setOnClickListener(view -> onTopOneClick(view));
        headerHolder.mIvImgTwo.setOnClickListener(view -> onTopTwoClick(view));
        headerHolder.mIvImgThree.setOnClickListener(view -> onTopThreeClick(view));
    }

    /**
     * Ends the pull-to-refresh animation. It is called from both success and failure so the
     * refresh indicator never stays spinning.
     */
    public void refreshFinish() {
        if (mRefresh != null) {
            mRefresh.refreshComplete();
        }
    }

    @Override
    public void requesting() {

    }

    /**
     * Does nothing once the activity is finishing. The lists are left as they were, so earlier
     * data stays on screen; refreshLoadState may then switch to Empty if nothing was loaded yet.
     */
    @Override
    public void requestFail(String RequestTag, int state, String message) {
        if (!isFinishing()) {
            if (rankBiz == null) {
                return;
            }
            setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
            refreshFinish();
            ToastUtils.displayToast(message);
            refreshLoadState();
        }
    }

    /**
     * Only the "RankUserHome" tag is handled; results with other tags are ignored.
     */
    @Override
    public void requestSuccess(String RequestTag, String state, Object object) {
        if (!isFinishing()) {
            if (rankBiz == null) {
                return;
            }
            if ("RankUserHome".equals(RequestTag)) {
                refreshFinish();
                setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
                HnRankModel rankModel = (HnRankModel) object;
                if (rankModel.getD() != null && rankModel.getD().getRank() != null) {
                    if (rankModel.getD().getRank() != null) {
                        // Both lists are emptied before refilling, so a shorter new ranking leaves
                        // no stale entries.
                        rankList.clear();
                        topRankList.clear();
                        // 前三名显示在头部，其余放入列表
                        if (rankModel.getD().getRank().size() > 3) {
                            topRankList.addAll(rankModel.getD().getRank().subList(0, 3));
                            rankList.addAll(rankModel.getD().getRank().subList(3, rankModel.getD().getRank().size()));
                            // The list's first row shows its gap to the third place.
                            if (adapter != null) adapter.setTopScore(topRankList.get(2).getRank_score());
                        } else {
                            // For example, 2 entries give topRankList size 2 and an empty
                            // rankList, so the header shows two slots.
                            topRankList.addAll(rankModel.getD().getRank());
                        }
                        mTvMyRankNum.setText(rankModel.getD().getMy_index());
                        // The header is rebound before the adapter is notified, and
                        // refreshLoadState runs last so it sees the refilled lists.
                        bindRankViews();
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        refreshLoadState();
                    } else {
                        refreshLoadState();
                    }
                } else {
                    // When the response has no d or no rank list, the lists are not cleared and
                    // the previous ranking stays visible.
                    refreshLoadState();
                }
            }

        }
    }

    /**
     * <p>
     * 用户本地包装成IM消息
     */
    public final void sendGiftMessage(HnGiftSendSucceccBean giftSendSucceccBean) {
        // The success toast below shows even when the viewer is the ranked user, but in that case
        // no message is sent to oneself.
        if (isFinishing()) {
            return;
        }
        ToastUtils.showToastText(AppUtils.getStringById(R.string.send_gift_success));
        if (HnUserControl.getInstance().isSelf(userId)) {
            return;
        }
        // Builds a peer-to-peer gift message from the send result, addressed to userId.
        IMMessageImpl imMessage = MessageBuilder.createGiftMessage(userId, "p2p", giftSendSucceccBean);
        imMessage.setReadType("normal");
        // The recipient data comes from the intent extras, and the sender data from the current
        // user in HnUserControl.
        IMMessageImpl.UserBean toUser = new IMMessageImpl.UserBean(userAvatar, userId, userName);
        imMessage.setToUser(toUser);
        IMMessageImpl.UserBean fromUser = new IMMessageImpl.UserBean(HnUserControl.getInstance().getAvatar(), HnUserControl.getInstance().getUserId(), HnUserControl.getInstance().getNickname());
        imMessage.setFromUser(fromUser);
        MessageInfo messageInfo = new MessageInfo(imMessage);
        // On failure, an event is posted carrying the recipient's avatar, nickname, message time
        // and a content string made from the gift count and gift name. Success does nothing
        // further.
        PrivateMsgSender.send(userId, messageInfo, new PrivateMsgSender.SendCallback() {
            @Override
            public void onFailure(int code, String errorMsg, boolean repeat) {
                HnSendMsgUpdataMsgListEvent event = new HnSendMsgUpdataMsgListEvent(messageInfo.getImMessage().getToUser().getUser_avatar(), messageInfo.getImMessage().getToUser().getUser_nickname(),
                        messageInfo.getImMessage().getTime(), messageInfo.getContent(), userId);
                event.setContent("送了" + messageInfo.getImMessage().getGift().getGiftNum() + "个" + messageInfo.getImMessage().getGift().getGiftName());
                EventBus.getDefault().post(event);
            }

            @Override
            public void onSuccess(SendResult result, String msgId) {

            }
        });
    }

    /**
     * Shows Empty only when both lists are empty, otherwise Success. The separator is visible only
     * when rankList has entries, so with exactly 3 ranked users it is invisible. It returns early
     * before the separator step if there is no adapter, loading layout or header holder.
     */
    public void refreshLoadState() {
        if (isFinishing()) {
            return;
        }
        if (adapter == null || mLoadLayout == null) {
            return;
        }
        if (topRankList.size() < 1 && rankList.size() < 1) {
            setLoadViewState(HnLoadingLayout.Empty, mLoadLayout);
        } else {
            setLoadViewState(HnLoadingLayout.Success, mLoadLayout);
        }
        if (headerHolder == null) {
            return;
        }
        if (rankList.size() < 1) {
            headerHolder.mViewLine.setVisibility(View.INVISIBLE);
        } else {
            headerHolder.mViewLine.setVisibility(View.VISIBLE);
        }
        setNetwork(mLoadLayout);
    }

    /**
     * Fills the header from topRankList, which never holds more than three entries. Empty slots
     * are INVISIBLE rather than GONE so the filled slots keep their positions; with no entries all
     * three slots are GONE.
     */
    public final void bindRankViews() {
        if (headerView == null || isFinishing()) {
            return;
        }
        if (headerHolder == null) {
            // Rebuilds the holder from the kept header view if it was lost, so the bindings below
            // have targets.
            headerHolder = new ViewHolder(headerView);
        }
        if (topRankList == null || topRankList.size() < 1) {
            headerHolder.mLlRankOne.setVisibility(View.GONE);
            headerHolder.mLlRankTwo.setVisibility(View.GONE);
            headerHolder.mLlRankThree.setVisibility(View.GONE);
        } else {
            if (isFinishing()) {
                return;
            }
            // One entry fills only the first-place slot.
            if (topRankList.size() == 1) {
                headerHolder.mLlRankOne.setVisibility(View.VISIBLE);
                headerHolder.mLlRankTwo.setVisibility(View.INVISIBLE);
                headerHolder.mLlRankThree.setVisibility(View.INVISIBLE);
                FrescoLoader.loadBlurImage(headerHolder.mIvImgOne, topRankList.get(0).getUser_avatar());
                headerHolder.mTvNameOne.setText(topRankList.get(0).getUser_nickname());
                // The score is turned into text by string concatenation, since a number passed to
                // setText would be read as a resource id.
                headerHolder.mTvNumOne.setText(topRankList.get(0).getRank_score() + "");
                LiveLevelIcons.bindLevelViewsWithBadge(headerHolder.mIvCharmLv1, topRankList.get(0).getUser_charm_level(),
                        headerHolder.mIvRichLv1, topRankList.get(0).getUser_rich_level(),
                        headerHolder.mIvMedal1, topRankList.get(0).getUser_nobility_source());
            } else if (topRankList.size() == 2) {
                headerHolder.mLlRankOne.setVisibility(View.VISIBLE);
                headerHolder.mLlRankTwo.setVisibility(View.VISIBLE);
                headerHolder.mLlRankThree.setVisibility(View.INVISIBLE);
                FrescoLoader.loadBlurImage(headerHolder.mIvImgOne, topRankList.get(0).getUser_avatar());
                headerHolder.mTvNameOne.setText(topRankList.get(0).getUser_nickname());
                headerHolder.mTvNumOne.setText(topRankList.get(0).getRank_score() + "");
                LiveLevelIcons.bindLevelViewsWithBadge(headerHolder.mIvCharmLv1, topRankList.get(0).getUser_charm_level(),
                        headerHolder.mIvRichLv1, topRankList.get(0).getUser_rich_level(),
                        headerHolder.mIvMedal1, topRankList.get(0).getUser_nobility_source());
                FrescoLoader.loadBlurImage(headerHolder.mIvImgTwo, topRankList.get(1).getUser_avatar());
                headerHolder.mTvNameTwo.setText(topRankList.get(1).getUser_nickname());
                headerHolder.mTvNumTwo.setText(topRankList.get(1).getRank_score() + "");
                LiveLevelIcons.bindLevelViewsWithBadge(headerHolder.mIvCharmLv2,  topRankList.get(1).getUser_charm_level(),
                        headerHolder.mIvRichLv2, topRankList.get(1).getUser_rich_level(),
                        headerHolder.mIvMedal2, topRankList.get(1).getUser_nobility_source());
            } else if (topRankList.size() == 3) {
                headerHolder.mLlRankOne.setVisibility(View.VISIBLE);
                headerHolder.mLlRankTwo.setVisibility(View.VISIBLE);
                headerHolder.mLlRankThree.setVisibility(View.VISIBLE);
                FrescoLoader.loadBlurImage(headerHolder.mIvImgOne, topRankList.get(0).getUser_avatar());
                headerHolder.mTvNameOne.setText(topRankList.get(0).getUser_nickname());
                headerHolder.mTvNumOne.setText(topRankList.get(0).getRank_score() + "");
                LiveLevelIcons.bindLevelViewsWithBadge(headerHolder.mIvCharmLv1, topRankList.get(0).getUser_charm_level(),
                        headerHolder.mIvRichLv1, topRankList.get(0).getUser_rich_level(),
                        headerHolder.mIvMedal1, topRankList.get(0).getUser_nobility_source());
                FrescoLoader.loadBlurImage(headerHolder.mIvImgTwo, topRankList.get(1).getUser_avatar());
                headerHolder.mTvNameTwo.setText(topRankList.get(1).getUser_nickname());
                headerHolder.mTvNumTwo.setText(topRankList.get(1).getRank_score() + "");
                LiveLevelIcons.bindLevelViewsWithBadge(headerHolder.mIvCharmLv2, topRankList.get(1).getUser_charm_level(),
                        headerHolder.mIvRichLv2, topRankList.get(1).getUser_rich_level(),
                        headerHolder.mIvMedal2, topRankList.get(1).getUser_nobility_source());
                FrescoLoader.loadBlurImage(headerHolder.mIvImgThree, topRankList.get(2).getUser_avatar());
                headerHolder.mTvNameThree.setText(topRankList.get(2).getUser_nickname());
                headerHolder.mTvNumThree.setText(topRankList.get(2).getRank_score() + "");
                LiveLevelIcons.bindLevelViewsWithBadge(headerHolder.mIvCharmLv3, topRankList.get(2).getUser_charm_level(),
                        headerHolder.mIvRichLv3, topRankList.get(2).getUser_rich_level(),
                        headerHolder.mIvMedal3, topRankList.get(2).getUser_nobility_source());
            }
        }
    }

    /**
     * The viewer's own row is hidden when viewing their own ranking. Otherwise it shows the
     * current user's avatar, nickname, level badges and number from HnUserControl.
     */
    public final void bindMyInfo() {
        if (HnUserControl.getInstance().isSelf(userId)) {
            mRlMine.setVisibility(View.GONE);
        } else {
            mRlMine.setVisibility(View.VISIBLE);
            FrescoLoader.loadImageWithHierarchy(mIvMyHead, HnUserControl.getInstance().getAvatar());
            mTvMyName.setText(HnUserControl.getInstance().getNickname());
            LiveLevelIcons.bindLevelViewsWithUserBadge(mIvCharmLv, HnUserControl.getInstance().loadUserInfo().getUser_charm_level(),
                    mIvRichLv, HnUserControl.getInstance().loadUserInfo().getUser_rich_level(),
                    mIvMedal, HnUserControl.getInstance().loadUserInfo().getUser_nobility_source(),
                    mIvMobileNumber, HnUserControl.getInstance().getNumber());
        }


    }


}
