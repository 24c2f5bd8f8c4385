/*
 * Shows the weekly party PK ranking, with the first three rooms in three fixed top slots and the
 * rest in a paged list. fetchData sends the PK-room and weekly rank requests through HnRankBiz,
 * and each result returns to requestSuccess or requestFail by tag. On page 1 the first three
 * entries go to topRooms and the rest to the adapter; later pages append to the adapter only.
 * updateTopThree and updateEmptyState then rebind the slots and toggle the empty view. The
 * bindRank methods fill a slot, or reset it to a placeholder when given empty strings.
 * Pull-to-refresh, retry and a tap on the empty view reset page to 1, load-more increments it, and
 * a failed later page rolls it back.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnPartyPkRankRoomModel;
import com.seldarel.model.HnRankPkWeekModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;
import app.util.AppUtils;
import app.util.DensityUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

import app.loadmore.DefaultLoadMoreView;

import app.image.FrescoLoader;

import app.tracking.PageIds;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import rank.adapter.PkWeekAdapter;

/**
 * 派对PK榜
 *
 */
public class HnRankPartyPkFragment2 extends BaseFragment implements RequestCallback {

    @BindView(R.id.mIvImgOne)
    public FrescoImageView mIvImgOne;
    @BindView(R.id.mIvImgTwo)
    public FrescoImageView mIvImgTwo;
    @BindView(R.id.mIvImgThree)
    public FrescoImageView mIvImgThree;
    @BindView(R.id.mLlRankOne)
    public LinearLayout mLlRankOne;
    @BindView(R.id.mLlRankTwo)
    public LinearLayout mLlRankTwo;
    @BindView(R.id.mLlRankThree)
    public LinearLayout mLlRankThree;
    @BindView(R.id.mTvNameOne)
    public TextView mTvNameOne;
    @BindView(R.id.mTvNameTwo)
    public TextView mTvNameTwo;
    @BindView(R.id.mTvNameThree)
    public TextView mTvNameThree;
    @BindView(R.id.mTvNumOne)
    public HnSkinTextView mTvNumOne;
    @BindView(R.id.mTvNumTwo)
    public HnSkinTextView mTvNumTwo;
    @BindView(R.id.mTvNumThree)
    public HnSkinTextView mTvNumThree;
    @BindView(R.id.mIvGIF1)
    public FrescoImageView mIvGIF1;
    @BindView(R.id.mIvGIF2)
    public FrescoImageView mIvGIF2;
    @BindView(R.id.mIvGIF3)
    public FrescoImageView mIvGIF3;
    @BindView(R.id.fivEmpty)
    public FrescoImageView fivEmpty;
    @BindView(R.id.llEmptyView)
    public LinearLayout llEmptyView;

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;

    @BindView(R.id.loading)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mSpring;

    public HnRankBiz rankBiz;
    public PkWeekAdapter adapter;
    /**
     * Holds at most three rooms, taken only from page 1; indices 0, 1 and 2 feed slots one, two
     * and three and their click handlers.
     */
    public List<HnRankPkWeekModel.DBean.ListBean> topRooms = new ArrayList<>(); // PK周榜 top3
    /**
     * One-based weekly rank page shared by refresh, load-more, success and failure handling.
     */
    public int page = 1;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rank_party_pk2;
    }

    /**
     * Description: 初始化view
     *
     */
    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        //顶部预留出空间
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mSpring.getLayoutParams();
        // The cast requires the refresh layout's parent to be a FrameLayout.
        layoutParams.topMargin = DensityUtils.dp2px(mActivity, 36.0f);
        mSpring.setLayoutParams(layoutParams);

        // Slots start as placeholders until the first weekly response arrives.
        bindRankOne("", "", "", "");
        bindRankTwo("", "", "", "");
        bindRankThree("", "", "", "");

        rankBiz = new HnRankBiz(mActivity);
        rankBiz.setCallback(this);
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mLoadingLayout.setEmptyText("数据统计中~\n赶紧给喜欢的派对送礼助TA上榜吧");
        mLoadingLayout.setEmptyImage(R.drawable.icon_def_empty);
        // The cast requires the loading layout's parent to be a LinearLayout; it gets a 16 dp top
        // margin.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mLoadingLayout.getLayoutParams();
        lp.topMargin = DensityUtils.dp2px(mActivity, 16.0f);
        mLoadingLayout.setLayoutParams(lp);

        adapter = new PkWeekAdapter(new ArrayList<>());
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                page += 1;
                fetchData();
            }
        });

        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(adapter);

        mLlRankOne.setOnClickListener(view -> onRankOneClick(view));
        mLlRankTwo.setOnClickListener(view -> onRankTwoClick(view));
        mLlRankThree.setOnClickListener(view -> onRankThreeClick(view));

        // Tapping the empty view reloads from the first page.
        llEmptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                fetchData();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                // Guards the get(position) below against positions beyond the data list.
                if (position >= adapter.getData().size()) {
                    return;
                }
                // Opens the tapped room with the party-list entry page id and no extra payload.
                HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(), adapter.getData().get(position).getRoom_id(), false, "0", null);
            }
        });

        mLoadingLayout.setOnReloadListener(view -> onRetry(view));

        mSpring.setMode(PtrFrameLayout.Mode.REFRESH);
        mSpring.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                fetchData();
            }
        });

    }

    /**
     * Description:  fetch data
     *
     */
    @Override
    public void fetchData() {
        rankBiz.loadPkingRooms();
        rankBiz.loadPkWeekRank(page);
    }

    /**
     * Description: 请求成功回调方法
     *
     * @param tag 1.请求标志
     * @param msg 2.成功信息
     * @param t   3.成功数据
     */
    @Override
    public void requestSuccess(String tag, String msg, Object t) {
        if (mActivity == null || rankBiz == null) {
            return;
        }
        refreshFinish();
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        if ("RoomPking".equals(tag)) {
            HnPartyPkRankRoomModel model = (HnPartyPkRankRoomModel) t;
            if (model == null || model.getD() == null || model.getD().getList() == null) {
                return;
            }
            model.getD().getRule_url();// 规则
        } else if ("RoomPkWeek".equals(tag)) {
            if (mActivity == null) {
                return;
            }
            refreshFinish();
            HnRankPkWeekModel model = (HnRankPkWeekModel) t;
            if (model == null || model.getD() == null || model.getD().getList() == null) {
                updateEmptyState();
                return;
            }
            // Example: a first page of 20 rooms puts 3 in topRooms and 17 in the adapter. With 3
            // or fewer rooms, all go to topRooms and the list stays empty.
            if (page == 1) {
                topRooms.clear();
                adapter.getData().clear();

                // Strictly more than three, so exactly three rooms take the else branch and leave
                // the adapter empty.
                if (model.getD().getList().size() > 3) {
                    topRooms.addAll(model.getD().getList().subList(0, 3));
                    adapter.getData().addAll(model.getD().getList().subList(3, model.getD().getList().size()));
                } else {
                    topRooms.addAll(model.getD().getList());
                }
            } else {
                adapter.getData().addAll(model.getD().getList());
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
        // Runs after either tag, so a PK-room response also rebinds the slots and re-evaluates the
        // empty state; early returns above skip it.
        updateTopThree();
        updateEmptyState();
        // Page 1 expects 17 rows because three of its 20 entries moved to the slots; later pages
        // expect 20.
        AppUtils.updateLoadMore(adapter, page, page == 1 ? 17 : 20, adapter.getData().size());
    }

    public final void updateTopThree() {
        if (mActivity == null) {
            return;
        }
        // PK排行榜 前三
        if (topRooms != null && topRooms.size() >= 1 && getActivity() != null && mActivity != null) {
            mLlRankOne.setVisibility(View.VISIBLE);
            mLlRankTwo.setVisibility(View.VISIBLE);
            mLlRankThree.setVisibility(View.VISIBLE);
            if (topRooms.size() > 0) {
                bindRankOne(topRooms.get(0).getRoom_cover(), topRooms.get(0).getRoom_name(), topRooms.get(0).getScore() + "", topRooms.get(0).getIn_pk_flg());
            }
            if (topRooms.size() > 1) {
                bindRankTwo(topRooms.get(1).getRoom_cover(), topRooms.get(1).getRoom_name(), topRooms.get(1).getScore() + "", topRooms.get(1).getIn_pk_flg());
            } else {
                bindRankTwo("", "", "", "");
            }
            if (topRooms.size() > 2) {
                bindRankThree(topRooms.get(2).getRoom_cover(), topRooms.get(2).getRoom_name(), topRooms.get(2).getScore() + "", topRooms.get(2).getIn_pk_flg());
            } else {
                bindRankThree("", "", "", "");
            }
        }
    }

    /**
     * Description: 请求失败的回调--
     *
     * @param tag       1.请求标志
     * @param errorCode 2.失败码
     * @param msg       3.失败信息
     */
    @Override
    public void requestFail(String tag, int errorCode, String msg) {
        if (mActivity == null) {
            return;
        }
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        refreshFinish();
        // The failure path keeps existing rows and slots and re-evaluates the empty state.
        if ("RoomPkWeek".equals(tag) && page > 1) {
            page -= 1;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        ToastUtils.displayToast(msg);
        updateEmptyState(); // 空页面
    }

    @Override
    public void requesting() {
    }

    public void refreshFinish() {
        if (mSpring != null) {
            mSpring.refreshComplete();
        }
    }

    private void onRankOneClick(View view) {
        if (topRooms.size() > 0) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(), topRooms.get(0).getRoom_id(), false, "0", null);
        }
    }

    private void onRankTwoClick(View view) {
        if (topRooms.size() > 1) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(), topRooms.get(1).getRoom_id(), false, "0", null);
        }
    }

    private void onRankThreeClick(View view) {
        if (topRooms.size() > 2) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(), topRooms.get(2).getRoom_id(), false, "0", null);
        }
    }

    private void onRetry(View v) {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        page = 1;
        fetchData();
    }

    /**
     * Description: 空处理
     *
     */
    public void updateEmptyState() {
        // Returns while the fragment is detached so no view is touched.
        if (!isAdded()) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (adapter == null || mLoadingLayout == null) {
            return;
        }
        // Any slot or row switches the loading layout to Success.
        if (topRooms.size() >= 1 || adapter.getData().size() >= 1) {
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        }
        // With an empty list, slots beyond topRooms' size are reset; e.g. one top room resets
        // slots two and three. The empty view then shows even when slots are filled. With rows
        // present, the slots are left as updateTopThree bound them.
        if (adapter.getData().size() < 1) {
            if (topRooms.size() == 0) {
                bindRankOne("", "", "", "");
                bindRankTwo("", "", "", "");
                bindRankThree("", "", "", "");
            }
            if (topRooms.size() == 1) {
                bindRankTwo("", "", "", "");
                bindRankThree("", "", "", "");
            }
            if (topRooms.size() == 2) {
                bindRankThree("", "", "", "");
            }
            llEmptyView.setVisibility(View.VISIBLE);
            // Loads the empty-state image from a resource at size 120.
            FrescoLoader.loadResourceWithSize(fivEmpty, R.drawable.icon_def_empty, 120.0f);
        } else {
            llEmptyView.setVisibility(View.GONE);
        }

        setNetwork(mLoadingLayout);
    }

    /**
     * Description: 绑定topthree
     *
     */
    public final void bindRankOne(String imgUrl, String nickName, String income, String type) {
        // Does nothing until the slot's views are bound.
        if (mIvImgOne == null || mTvNameOne == null || mTvNumOne == null || mIvGIF1 == null) {
            return;
        }
        // A missing cover or name shows the waiting image, the "wait you to rank" text and "-" as
        // the score.
        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(nickName)) {
            FrescoLoader.loadResourceImage(mIvImgOne, R.drawable.icon_leave_for_wait);
            mTvNameOne.setText(R.string.wait_you_to_rank);
            mTvNumOne.setText("-");
        } else {
            // The cover is loaded blurred at size 120, and income is shown as the score text.
            FrescoLoader.loadBlurImageSized(mIvImgOne, imgUrl, 120.0F);
            mTvNameOne.setText(nickName);
            mTvNumOne.setText(income);
        }
        // The animated badge shows only for "Y", which updateTopThree takes from in_pk_flg;
        // placeholder calls pass "" and hide it.
        if ("Y".equals(type)) {
            mIvGIF1.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceCached(mIvGIF1, R.drawable.icon_gif_host_head);
        } else {
            mIvGIF1.setVisibility(View.GONE);
        }
    }

    /**
     * Same binding as slot one, applied to slot two's views.
     */
    public final void bindRankTwo(String imgUrl, String nickName, String income, String type) {
        if (mIvImgTwo == null || mTvNameTwo == null || mTvNumTwo == null || mIvGIF2 == null) {
            return;
        }
        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(nickName)) {
            FrescoLoader.loadResourceImage(mIvImgTwo, R.drawable.icon_leave_for_wait);
            mTvNameTwo.setText(R.string.wait_you_to_rank);
            mTvNumTwo.setText("-");
        } else {
            FrescoLoader.loadBlurImageSized(mIvImgTwo, imgUrl, 120.0F);
            mTvNameTwo.setText(nickName);
            mTvNumTwo.setText(income);
        }
        if ("Y".equals(type)) {
            mIvGIF2.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceCached(mIvGIF2, R.drawable.icon_gif_host_head);
        } else {
            mIvGIF2.setVisibility(View.GONE);
        }

    }

    /**
     * Same binding as slot one, applied to slot three's views.
     */
    public final void bindRankThree(String imgUrl, String nickName, String income, String type) {
        if (mIvImgThree == null || mTvNameThree == null || mTvNumThree == null) {
            return;
        }
        if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(nickName)) {
            FrescoLoader.loadResourceImage(mIvImgThree, R.drawable.icon_leave_for_wait);
            mTvNameThree.setText(R.string.wait_you_to_rank);
            mTvNumThree.setText("-");
        } else {
            FrescoLoader.loadBlurImageSized(mIvImgThree, imgUrl, 120.0F);
            mTvNameThree.setText(nickName);
            mTvNumThree.setText(income);
        }
        if ("Y".equals(type)) {
            mIvGIF3.setVisibility(View.VISIBLE);
            FrescoLoader.loadResourceCached(mIvGIF3, R.drawable.icon_gif_host_head);
        } else {
            mIvGIF3.setVisibility(View.GONE);
        }
    }
}
