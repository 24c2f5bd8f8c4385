/*
 * Shows the gift ranking for one community post: a paged list of users who sent gifts, a header
 * with totals and the current user's own rank and contribution, and a button that opens the gift
 * dialog for the user passed in at launch. start packs the post and that user into Intent extras,
 * onCreateNew reads the post id and builds the business object and adapter, and getInitData asks
 * for page 1. Every list response comes back through requestSuccess or requestFail, which replace
 * or append rows in rewardList, fill the header and choose between rows and the empty view. The
 * page counter is shared by the first load, load-more and the reload after a successful gift.
 */
package com.bellenor.live.ui.community.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hn.library.base.BaseActivity;
import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.bean.HnGiftSendSucceccBean;
import com.seldarel.event.HnGiftEvent;
import com.seldarel.model.HnCommunityRewardPeopleModel;
import com.teamgame.top.R;
import com.bellenor.live.biz.HnCommunityBiz;
import com.bellenor.live.room.model.TtEnterRoomMessageModel;
import com.bellenor.live.ui.gift.HnOnSendGiftListener;
import com.bellenor.live.ui.gift.dialog.HnGiftDialog;

import community.adapter.RewardPeopleAdapter;

import com.hn.library.base.RequestCallback;

import app.image.FrescoLoader;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import app.loadmore.DefaultLoadMoreView;

import app.util.AppUtils;
import app.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class HnCommunityDetailGiftActivity extends BaseActivity implements RequestCallback {
    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mRefresh;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoading;
    @BindView(R.id.mViewTop)
    public View mViewTop;
    @BindView(R.id.mTvNum)
    public TextView mTvNum;//用户礼物数量
    @BindView(R.id.mTvMyRankNum)
    public TextView mTvMyRankNum;//我的排名

    @BindView(R.id.mIvMyHead)
    public FrescoImageView mIvMyHead;
    @BindView(R.id.mTvMyName)
    public TextView mTvMyName;
    @BindView(R.id.mTvMyContribute)
    public TextView mTvMyContribute;//我的贡献助力值
    @BindView(R.id.mTvSend)
    public TextView mTvSend;

    /**
     * Sends the network requests; because this activity is set as its listener, every result
     * arrives in requestSuccess or requestFail.
     */
    public HnCommunityBiz communityBiz;
    public RewardPeopleAdapter adapter;
    public View emptyView;

    public String postId;

    /**
     * The same list instance is handed to the adapter, so clearing or adding here and then calling
     * notifyDataSetChanged is what changes the rows on screen; replacing the list object would
     * leave the adapter showing the old one.
     */
    public List<HnCommunityRewardPeopleModel.DBean.ListBean> rewardList = new ArrayList<>();
    /**
     * 1-based page number: reset to 1 for the first load and after a gift is sent, raised by one
     * on each load-more.
     */
    public int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.bbs_activity_community_detail_gift;
    }

    /**
     * The post id is read in onCreateNew; name, userId and avatar are read only when the gift
     * dialog opens.
     */
    public static void start(Activity mActivity, String post_id, String user_name, String user_id, String user_avatar) {
        Intent intent = new Intent(mActivity, HnCommunityDetailGiftActivity.class);
        intent.putExtra("postId", post_id)
                .putExtra("name", user_name)
                .putExtra("userId", user_id)
                .putExtra("avatar", user_avatar);
        mActivity.startActivity(intent);
    }

    @Override
    public void getInitData() {
        // Resetting to 1 makes requestSuccess clear the old rows instead of appending to them.
        page = 1;
        communityBiz.getRewardPeopleList(page, postId);
    }

    public final void initAdapter() {
        mRecycler.setLayoutManager(new HnLinearLayoutManager(this, HnLinearLayoutManager.VERTICAL, false));
        adapter = new RewardPeopleAdapter(rewardList);
        mRecycler.setHasFixedSize(true);
        mRecycler.setAdapter(adapter);
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());

        // The recycler's parent is passed only for layout params; with attachToRoot false the view
        // stays detached until updateEmptyState hands it to the adapter.
        emptyView = LayoutInflater.from(this).inflate(R.layout.empty_data_layout, (ViewGroup) mRecycler.getParent(), false);
        HnLoadingLayout emptyDataLoading = (HnLoadingLayout) emptyView.findViewById(R.id.mLoading);
        emptyDataLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data_community_gift));  // 空数据
        // The empty status is set once here, so the view already shows the no-gift message
        // whenever it is attached.
        emptyDataLoading.setStatus(HnLoadingLayout.Empty);
    }


    public final void initListener() {
        mRefresh.disableWhenHorizontalMove(true);
        mRefresh.setMode(PtrFrameLayout.Mode.NONE);
        // Load-more fires while 6 items are still left below the visible ones, so the next page is
        // asked for before the user reaches the end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page++;//上拉加载 page++
                communityBiz.getRewardPeopleList(page, postId);
            }
        });
    }


    @Override
    public void onCreateNew(Bundle savedInstanceState) {
        this.setImmersionStatue();
        this.setShowTitleBar(false);

        // Needed by every list request and by the gift dialog, so it is read before any request is
        // made.
        postId = getIntent().getStringExtra("postId");

        //业务层
        communityBiz = new HnCommunityBiz(this);
        // Without this listener no response would reach this activity and the loading layout would
        // never leave its loading state.
        communityBiz.setListener(this);

        // Stays in the loading state until the first response calls resetLoadState.
        mLoading.setStatus(HnLoadingLayout.Loading);
        mLoading.setEmptyText(AppUtils.getStringById(R.string.now_no_data)); //当前暂无数据

        // initListener configures the adapter's load-more module, so the adapter must exist first.
        initAdapter();
        initListener();

        // Name and avatar come from the local user; rank and contribution are filled later from
        // the server by bindRewardHeader.
        FrescoLoader.loadImageWithHierarchy(mIvMyHead, HnUserControl.getInstance().getAvatar());
        mTvMyName.setText(HnUserControl.getInstance().getNickname());
    }

    public void resetLoadState() {
        if (mLoading == null) return;
        // Called on both success and failure, so the loading layout leaves the loading state
        // whatever the outcome.
        setLoadViewState(HnLoadingLayout.Success, mLoading);
    }

    @Override
    public void requesting() {
    }

    @OnClick({R.id.mIvFinish, R.id.mTvSend})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIvFinish:
                finish();
                break;
            case R.id.mTvSend://去赠送
                showGiftDialog();
                break;
        }
    }

    /*
    显示礼物对话框
     */
    public final void showGiftDialog() {
        // These extras are the ones packed by start; if they are absent the dialog receives nulls.
        String user_id = getIntent().getStringExtra("userId");//用户id
        String user_name = getIntent().getStringExtra("name");//用户名称
        String user_avater = getIntent().getStringExtra("avatar");//用户头像
        // The type string and the false flag are passed through unchanged; the post id is the
        // first argument.
        HnGiftDialog hnGiftDialog = HnGiftDialog.newInstance(postId, user_id, user_name, user_avater, null, "SendUserCommunity", false);
        hnGiftDialog.setOnSendGiftListener(new HnOnSendGiftListener() {
            @Override
            public void onWall(String roomOrPostId, String userId, String userName, String userAvatar, ArrayList<TtEnterRoomMessageModel.DBean.RoomSeatBean> micSeat, String sendType, boolean publicChat, boolean inRoom, HnGiftEvent giftEvent) {

            }

            @Override
            public void onSuccess(HnGiftSendSucceccBean giftSendSucceccBean) {
                // The dialog can report success after the activity is closing; this stops UI work
                // and a new request in that case.
                if (isFinishing()) return;
                setTipDialog(AppUtils.getStringById(R.string.send_gift_success), 2);
                //重新刷新数据
                page = 1;
                communityBiz.getRewardPeopleList(page, postId);
            }
        });
        hnGiftDialog.show(getSupportFragmentManager(), "gift");
    }


    // 更新空布局状态
    public final void updateEmptyState() {
        if (isFinishing()) return;
        // The empty view is attached only when there are no rows; once rows exist the adapter
        // shows them instead.
        if ((rewardList == null || rewardList.size() < 1) && adapter != null && emptyView != null) {
            // A view can have only one parent, so it is detached from any earlier parent before
            // the adapter takes it again.
            if (emptyView.getParent() != null) {
                ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            }
            adapter.setEmptyView(emptyView);
        }
        setNetwork(mLoading);
    }

    //绑定我的贡献
    public final void bindRewardHeader(HnCommunityRewardPeopleModel.DBean model) {
        // With total_user_num 12 and total_coin 300 this gives "12人送礼  300助力值"; %1s is a minimum
        // width of one, not a position index.
        mTvNum.setText(String.format("%1s人送礼  %2s助力值", model.getTotal_user_num(), model.getTotal_coin()));
        mTvMyRankNum.setText(model.getMy().getRank());
        mTvMyContribute.setText("助力值：" + model.getMy().getCoin());
    }


    @Override
    public void requestFail(String tag, int code, String msg) {
        // Responses that arrive after the activity starts finishing are dropped.
        if (isFinishing() || communityBiz == null) return;
        //如果刷新的话 关闭刷新
        closeRefresh(mRefresh);
        //重置加载状态
        resetLoadState();

        // Only list requests show a toast and update the empty and load-more state; other tags
        // only close the refresh and reset loading.
        if ("Commnunity_RewardPeopleList".equals(tag)) {  //获取打赏列表
            //吐司
            ToastUtils.displayToast(msg);
            updateEmptyState();
            // Runs on failure as well, so the load-more footer is given the current page and row
            // count even when no rows came back.
            AppUtils.updateLoadMore(adapter, page, 20, rewardList.size());
        }
    }

    @Override
    public void requestSuccess(String tag, String msg, Object data) {
        if (isFinishing() || communityBiz == null) return;
        //如果刷新的话 关闭刷新
        closeRefresh(mRefresh);

        if ("Commnunity_RewardPeopleList".equals(tag)) {  //获取打赏列表
            //重置加载状态
            resetLoadState();
            HnCommunityRewardPeopleModel model = (HnCommunityRewardPeopleModel) data;
            if (model != null && model.getD() != null && model.getD().getList() != null) {
                // Page 1 replaces the list and later pages append: 20 rows on page 1 then 5 on
                // page 2 leave 25 rows.
                if (page == 1) {
                    rewardList.clear();
                }
                rewardList.addAll(model.getD().getList());
                //更新打赏列表
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                AppUtils.updateLoadMore(adapter, page, 20, rewardList.size());
                updateEmptyState();
            } else {
                updateEmptyState();
            }
            //绑定页头
            if (model != null && model.getD() != null) {
                bindRewardHeader(model.getD());
            }
        }
    }
}
