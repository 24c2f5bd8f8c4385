/*
 * Shows a paged ranking of anchors. The first three entries of the first page fill a podium
 * header, and the remaining entries fill a RecyclerView list. initView wires the adapter, the
 * header holder, the click handlers, retry, load-more and pull-to-refresh; each of these sets page
 * and calls fetchData, which asks HnLiveRankBiz for the rankType list at that page. Results return
 * through requestSuccess or requestFail, which split the data between rankList and the adapter,
 * then call bindTopThreeRanks and updateEmptyState to redraw the podium and pick the loading
 * layout's state. page is the shared cursor: load-more raises it before fetching, and a failed
 * later page lowers it again.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.FrescoLoader;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnLiveAnchorRankModel;
import com.teamgame.top.R;
import com.bellenor.live.live.biz.HnLiveRankBiz;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.activity.HnLastRankNewActivity;

import rank.adapter.RankLiveAdapter;

import app.refresh.RefreshHandler;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import app.util.ToastUtils;
import app.util.AppUtils;

import app.loadmore.DefaultLoadMoreView;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

/**
 * 主播排行榜Fragment
 *
 */

public class HnRankLiveFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.recyclerview)
    public RecyclerView mRecycler;
    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mSpring;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadingLayout;
    @BindView(R.id.rlLastRank)
    public RelativeLayout rlLastRank;
    @BindView(R.id.tvTime)
    public TextView tvTime;

    /**
     * Podium entries: at most the first three entries of page one. Later pages never add to this
     * list.
     */
    public List<HnLiveAnchorRankModel.DBean.ListBean> rankList = new ArrayList<>();
    /**
     * Holds every entry after the podium. Page one adds entries from index 3 on, and each later
     * page appends its whole list.
     */
    public RankLiveAdapter adapter;
    public View headerView;
    public ViewHolder viewHolder;
    /**
     * Rule page link from the latest successful response that carried data; read through
     * getRuleUrl.
     */
    public String ruleUrl;

    public Disposable disposable;
    public HnLiveRankBiz rankBiz;
    /**
     * Ranking period sent with every request; initView replaces it with the "type" argument.
     */
    public String rankType = "this_week";
    /**
     * One-based page cursor; a value of 1 means a fresh load that replaces both lists.
     */
    public int page = 1;

    public static HnRankLiveFragment newInstance() {
        return new HnRankLiveFragment();
    }

    /**
     * Picks the loading layout's Empty or Success state and fills placeholders into podium slots
     * that have no entry. Empty is chosen only when both rankList and the adapter data are empty.
     * The placeholder work is skipped if no header holder exists.
     */
    public void updateEmptyState() {
        if (!isAdded()){
            return;
        }
        if (mActivity == null) {
            return;
        }
        if (adapter == null || mLoadingLayout == null) {
            return;
        }
        if (rankList.size() < 1 && adapter.getData().size() < 1) {
            setLoadViewState(HnLoadingLayout.Empty, mLoadingLayout);
        } else {
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        }
        if (viewHolder==null){
            return;
        }
        // Placeholders apply only when the list below the podium is empty. Each size case covers
        // just the slots past the entries present: with two podium entries, only slot three gets
        // the logo, the wait text and a dash, and its Go button is hidden. With three entries, no
        // slot changes.
        if (adapter.getData().size() < 1) {
            if (rankList.size() == 0) {
                //无排行（小于3名）
                FrescoLoader.loadResourceImage(viewHolder.mIvImgOne, R.drawable.logo);
                viewHolder.mTvNameOne.setText(R.string.wait_you_to_rank);
                viewHolder.mTvNumOne.setText("—");
                viewHolder.mTvGoOne.setVisibility(View.GONE);
                FrescoLoader.loadResourceImage(viewHolder.mIvImgTwo, R.drawable.logo);
                viewHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
                viewHolder.mTvNumTwo.setText("—");
                viewHolder.mTvGoTwo.setVisibility(View.GONE);
                FrescoLoader.loadResourceImage(viewHolder.mIvImgThree, R.drawable.logo);
                viewHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                viewHolder.mTvNumThree.setText("—");
                viewHolder.mTvGoThree.setVisibility(View.GONE);

            }
            if (rankList.size() == 1) {
                //无排行（小于3名）
                FrescoLoader.loadResourceImage(viewHolder.mIvImgTwo, R.drawable.logo);
                viewHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
                viewHolder.mTvNumTwo.setText("—");
                viewHolder.mTvGoTwo.setVisibility(View.GONE);
                FrescoLoader.loadResourceImage(viewHolder.mIvImgThree, R.drawable.logo);
                viewHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                viewHolder.mTvNumThree.setText("—");
                viewHolder.mTvGoThree.setVisibility(View.GONE);
            }
            if (rankList.size() == 2) {
                //无排行（小于3名）
                FrescoLoader.loadResourceImage(viewHolder.mIvImgThree, R.drawable.logo);
                viewHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                viewHolder.mTvNumThree.setText("—");
                viewHolder.mTvGoThree.setVisibility(View.GONE);
            }
            // mTvEmpty shows whenever the list below the podium is empty, even with a full podium
            // of three entries. Tapping it reloads page one (see initView).
            viewHolder.mTvEmpty.setVisibility(View.VISIBLE);
        } else {
            viewHolder.mTvEmpty.setVisibility(View.GONE);
        }
        // Reached only when viewHolder exists, after the text and state above are set.
        setNetwork(mLoadingLayout);
    }

    /**
     * All podium handlers share one rule: a room_id of "0" opens the entry's user home page by
     * user_id, and any other value enters that room. The size check makes a tap on an empty slot
     * do nothing.
     */
    private void onFirstRankAvatarClick(View v) {
        if (rankList.size() > 0) {
            if ("0".equals(rankList.get(0).getRoom_id())) {
                HnUserHomeActivity.launch(getActivity(), rankList.get(0).getUser_id());
            } else {
                HnRoomEnterActivity.luncher(getActivity(), rankList.get(0).getRoom_id(), false, "0", null);
            }

        }
    }

    private void onSecondRankAvatarClick(View v) {
        if (rankList.size() > 1) {
            if ("0".equals(rankList.get(1).getRoom_id())) {
                HnUserHomeActivity.launch(getActivity(), rankList.get(1).getUser_id());
            } else {
                HnRoomEnterActivity.luncher(getActivity(), rankList.get(1).getRoom_id(), false, "0", null);
            }
        }
    }

    private void onThirdRankAvatarClick(View v) {
        if (rankList.size() > 2) {
            if ("0".equals(rankList.get(2).getRoom_id())) {
                HnUserHomeActivity.launch(getActivity(), rankList.get(2).getUser_id());
            } else {
                HnRoomEnterActivity.luncher(getActivity(), rankList.get(2).getRoom_id(), false, "0", null);
            }
        }
    }

    /**
     * Each slot's Go button navigates the same way as that slot's avatar.
     */
    private void onFirstRankGoClick(View v) {
        if (rankList.size() > 0) {
            if ("0".equals(rankList.get(0).getRoom_id())) {
                HnUserHomeActivity.launch(getActivity(), rankList.get(0).getUser_id());
            } else {
                HnRoomEnterActivity.luncher(getActivity(), rankList.get(0).getRoom_id(), false, "0", null);
            }
        }
    }

    private void onSecondRankGoClick(View v) {
        if (rankList.size() > 1) {
            if ("0".equals(rankList.get(1).getRoom_id())) {
                HnUserHomeActivity.launch(getActivity(), rankList.get(1).getUser_id());
            } else {
                HnRoomEnterActivity.luncher(getActivity(), rankList.get(1).getRoom_id(), false, "0", null);
            }
        }
    }

    private void onThirdRankGoClick(View v) {
        if (rankList.size() > 2) {
            if ("0".equals(rankList.get(2).getRoom_id())) {
                HnUserHomeActivity.launch(getActivity(), rankList.get(2).getUser_id());
            } else {
                HnRoomEnterActivity.luncher(getActivity(), rankList.get(2).getRoom_id(), false, "0", null);
            }
        }
    }

    /**
     * Retry from the loading layout restarts at page one, so a successful response replaces both
     * lists.
     */
    private void onLoadingRetry(View v) {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        page = 1;
        fetchData();
    }


    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to "this_week" when the arguments carry no "type" key.
        rankType = getArguments().getString("type", "this_week");

        rlLastRank.setVisibility(View.GONE);
        rlLastRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HnLastRankNewActivity.launch(mActivity);
            }
        });
        // Registers this fragment as the callback, so rankBiz delivers its results to
        // requestSuccess and requestFail.
        rankBiz = new HnLiveRankBiz(mActivity);
        rankBiz.setListener(this);
        //设置空白页

        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mLoadingLayout.setEmptyTextId(R.string.now_no_party_or_live_rank);
        // The adapter starts empty. requestSuccess fills its data list directly and then notifies
        // it.
        adapter = new RankLiveAdapter(false, new ArrayList<>());
        //初始化加载更多
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // A pre-load number of 6 asks the load-more module to start the next page when the user is
        // within 6 items of the end of the list.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        //设置加载更多监听
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page is advanced before the request is sent. requestFail steps it back if the
                // load fails, so the next attempt asks for the same page again.
                page += 1;
                fetchData();
            }
        });
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(adapter);
        // The podium layout is inflated without a parent and added below as the adapter's header,
        // so it scrolls together with the list rows.
        headerView = getLayoutInflater().inflate(R.layout.layout_rank_partyor_live_head, null);
        if (headerView != null) {
            viewHolder = new ViewHolder(headerView);
        }
        viewHolder.mTvGoOne.setOnClickListener(this::onFirstRankGoClick);
        viewHolder.mIvImgOne.setOnClickListener(this::onFirstRankAvatarClick);
        viewHolder.mTvGoTwo.setOnClickListener(this::onSecondRankGoClick);
        viewHolder.mIvImgTwo.setOnClickListener(this::onSecondRankAvatarClick);
        viewHolder.mTvGoThree.setOnClickListener(this::onThirdRankGoClick);
        viewHolder.mIvImgThree.setOnClickListener(this::onThirdRankAvatarClick);
        // Tapping the empty-list text reloads from page one.
        viewHolder.mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                fetchData();
            }
        });
        adapter.addHeaderView(headerView);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Ignores clicks whose position falls outside the data list; position is then used
                // directly as an index into getData.
                if (position>=HnRankLiveFragment.this.adapter.getData().size()){
                    return;
                }
                switch (view.getId()) {
                    // The row's Go button uses the same room_id rule as the podium, while a tap on
                    // the row's avatar always opens the user home page.
                    case R.id.mTvGo:
                        if ("0".equals(HnRankLiveFragment.this.adapter.getData().get(position).getRoom_id())) {
                            HnUserHomeActivity.launch(getActivity(), HnRankLiveFragment.this.adapter.getData().get(position).getUser_id());
                        } else {
                            HnRoomEnterActivity.luncher(getActivity(), HnRankLiveFragment.this.adapter.getData().get(position).getRoom_id(), false, "0", null);
                        }
                        break;
                    case R.id.mIvImage:
                        HnUserHomeActivity.launch(mActivity, HnRankLiveFragment.this.adapter.getData().get(position).getUser_id());
                        break;
                }
            }
        });
        mLoadingLayout.setOnReloadListener(this::onLoadingRetry);

        // REFRESH mode allows only pull-down refresh, and each refresh restarts from page one.
        mSpring.setMode(PtrFrameLayout.Mode.REFRESH);
        mSpring.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                fetchData();
            }
        });

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rank_party_or_live;
    }

    @Override
    public void fetchData() {
        if (rankBiz != null) {
            rankBiz.getAnchorRankList(rankType, page);
        }
    }

    /**
     * Ends the pull-to-refresh animation; both requestSuccess and requestFail call it.
     */
    public void refreshFinish() {
        if (mSpring != null) {
            mSpring.refreshComplete();
        }
    }

    @Override
    public void requestSuccess(String biz, String msg, Object o) {
        if (mActivity == null) {
            return;
        }
        if (rankBiz == null) {
            return;
        }

        if ("LiveAnchorRank".equals(biz)) {
            refreshFinish();
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
            HnLiveAnchorRankModel model = (HnLiveAnchorRankModel) o;
            if (model.getD() != null && model.getD().getList() != null && model.getD().getList() != null) {
                ruleUrl = model.getD().getRule_url();
                // Page one replaces both lists. With 25 entries, indexes 0 to 2 go to rankList and
                // indexes 3 to 24 (22 entries) go to the adapter. With 3 or fewer entries, all of
                // them go to rankList and the list below stays empty.
                if (page == 1) {
                    rankList.clear();
                    adapter.getData().clear();
                    if (model.getD().getList().size() > 3) {
                        rankList.addAll(model.getD().getList().subList(0, 3));
                        adapter.getData().addAll(model.getD().getList().subList(3, model.getD().getList().size()));
                    } else {
                        rankList.addAll(model.getD().getList());
                    }
                } else {
                    // Later pages go to the list whole.
                    adapter.getData().addAll(model.getD().getList());
                }

                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                // The podium is drawn from rankList first, then updateEmptyState picks the layout
                // state. The count passed to the load-more check below is 22 + 3 = 25 for that
                // first page, and a second page of 20 entries raises it to 45.
                bindTopThreeRanks();
                updateEmptyState();
                // Load-more state is decided using 20 as the page size, compared against the total
                // count of entries received: the list rows and the podium.
                AppUtils.updateLoadMore(adapter, page, 20,adapter.getData().size() + rankList.size());
            } else {
                // A response without data leaves both lists as they were and only rechecks the
                // empty state.
                updateEmptyState();
            }


        }
    }

    @Override
    public void requestFail(String biz, int errCode, String msg) {
        if (mActivity == null) {
            return;
        }
        // Sets Success first; updateEmptyState then switches to Empty if both lists are still
        // empty.
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        refreshFinish();
        // Only a load-more failure rolls page back and reports the failure to the load-more
        // module. A failed page-one load keeps whatever lists are already shown.
        if (page > 1) {
            page -= 1;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        ToastUtils.displayToast(msg);
        updateEmptyState();
    }

    @Override
    public void requesting() {
    }

    /**
     * Disposes the held subscription if one has been set.
     */
    public void cancelRequest() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Holds the podium header's views. Each of the three numbered slots has an avatar, a name, a
     * score, a Go button, a rank container and an in-room animation container.
     */
    public static class ViewHolder {
        @BindView(R.id.mIvImgOne)
        public FrescoImageView mIvImgOne;
        @BindView(R.id.mTvNameOne)
        public TextView mTvNameOne;
        @BindView(R.id.mTvGoOne)
        public TextView mTvGoOne;
        @BindView(R.id.mIvImgTwo)
        public FrescoImageView mIvImgTwo;
        @BindView(R.id.mTvNameTwo)
        public TextView mTvNameTwo;
        @BindView(R.id.mTvGoTwo)
        public TextView mTvGoTwo;
        @BindView(R.id.mIvImgThree)
        public FrescoImageView mIvImgThree;
        @BindView(R.id.mTvNameThree)
        public TextView mTvNameThree;
        @BindView(R.id.mTvGoThree)
        public TextView mTvGoThree;
        @BindView(R.id.mLlRankThree)
        public LinearLayout mLlRankThree;
        @BindView(R.id.mLlRankOne)
        public LinearLayout mLlRankOne;
        @BindView(R.id.mLlRankTwo)
        public LinearLayout mLlRankTwo;
        @BindView(R.id.mTvNumThree)
        public HnSkinTextView mTvNumThree;
        @BindView(R.id.mTvNumOne)
        public HnSkinTextView mTvNumOne;
        @BindView(R.id.mTvNumTwo)
        public HnSkinTextView mTvNumTwo;
        @BindView(R.id.mLlGIFTwo)
        public LinearLayout mLlGIFTwo;
        @BindView(R.id.mLlGIFOne)
        public LinearLayout mLlGIFOne;
        @BindView(R.id.mLlGIFThree)
        public LinearLayout mLlGIFThree;
        @BindView(R.id.mTvEmpty)
        public TextView mTvEmpty;
        @BindView(R.id.mIvGIFOne)
        public FrescoImageView mIvGIFOne;
        @BindView(R.id.mIvGIFTwo)
        public FrescoImageView mIvGIFTwo;
        @BindView(R.id.mIvGIFThree)
        public FrescoImageView mIvGIFThree;

        /**
         * ButterKnife.bind fills these fields through HnRankLiveFragment$ViewHolder_ViewBinding,
         * which requires every listed id to exist in view.
         */
        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 绑定前三名排行榜
     */
    public final void bindTopThreeRanks() {
        // Fills the podium slots from rankList. It returns without changes when there is no header
        // or activity, or when rankList is empty. In the empty case, updateEmptyState is what
        // writes the placeholders.
        if (headerView == null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // Rebuilds the holder from headerView if none exists yet.
        if (viewHolder == null) {
            viewHolder = new ViewHolder(headerView);
        }
        if (rankList == null || rankList.size() < 1) {
            return;
        }
        if(getActivity()==null) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // For any non-empty rankList, all three rank containers are shown and the Go buttons are
        // reset. Slots without an entry hide their Go button again below.
        viewHolder.mLlRankOne.setVisibility(View.VISIBLE);
        viewHolder.mLlRankTwo.setVisibility(View.VISIBLE);
        viewHolder.mLlRankThree.setVisibility(View.VISIBLE);
        // Labels and Go buttons are reset here; slots without an entry hide their button below.
        viewHolder.mTvGoOne.setText(R.string.living_in_room);
        viewHolder.mTvGoTwo.setText(R.string.living_in_room);
        viewHolder.mTvGoThree.setText(R.string.living_in_room);
        viewHolder.mTvGoOne.setVisibility(View.VISIBLE);
        viewHolder.mTvGoTwo.setVisibility(View.VISIBLE);
        viewHolder.mTvGoThree.setVisibility(View.VISIBLE);
        // In each filled slot, a room_id other than "0" shows the in-room label and loads the
        // animated icon, and "0" shows the not-in-room label and hides the icon. For example, two
        // entries fill slots one and two from indexes 0 and 1, and slot three gets the logo
        // placeholder with its Go button hidden.
        if (rankList.size() > 0) {
            FrescoLoader.loadImageWithHierarchy(viewHolder.mIvImgOne, rankList.get(0).getUser_avatar());
            viewHolder.mTvNameOne.setText(rankList.get(0).getUser_nickname());
            viewHolder.mTvNumOne.setText(rankList.get(0).getTotal_score());
            if (!"0".equals(rankList.get(0).getRoom_id())) {
                viewHolder.mTvGoOne.setText(R.string.living_in_room);
                viewHolder.mLlGIFOne.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(viewHolder.mIvGIFOne, R.drawable.gif_icon_home_user_inroom);
            } else {
                viewHolder.mTvGoOne.setText(R.string.living_not_in_room);
                viewHolder.mLlGIFOne.setVisibility(View.GONE);
            }
        } else {
            //无排行（小于3名）
            FrescoLoader.loadResourceImage(viewHolder.mIvImgOne, R.drawable.logo);
            viewHolder.mTvNameOne.setText(R.string.wait_you_to_rank);
            viewHolder.mTvNumOne.setText("—");
            viewHolder.mTvGoOne.setVisibility(View.GONE);
            viewHolder.mLlGIFOne.setVisibility(View.VISIBLE);

        }
        if (rankList.size() > 1) {
            FrescoLoader.loadImageWithHierarchy(viewHolder.mIvImgTwo, rankList.get(1).getUser_avatar());
            viewHolder.mTvNameTwo.setText(rankList.get(1).getUser_nickname());
            viewHolder.mTvNumTwo.setText(rankList.get(1).getTotal_score());
            if (!"0".equals(rankList.get(1).getRoom_id())) {
                viewHolder.mTvGoTwo.setText(R.string.living_in_room);
                viewHolder.mLlGIFTwo.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(viewHolder.mIvGIFTwo, R.drawable.gif_icon_home_user_inroom);

            } else {
                viewHolder.mTvGoTwo.setText(R.string.living_not_in_room);
                viewHolder.mLlGIFTwo.setVisibility(View.GONE);
            }
        } else {
            //无排行（小于3名）
            FrescoLoader.loadResourceImage(viewHolder.mIvImgTwo, R.drawable.logo);
            viewHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
            viewHolder.mTvNumTwo.setText("—");
            viewHolder.mTvGoTwo.setVisibility(View.GONE);
            viewHolder.mLlGIFTwo.setVisibility(View.VISIBLE);
        }
        if (rankList.size() > 2) {
            FrescoLoader.loadImageWithHierarchy(viewHolder.mIvImgThree, rankList.get(2).getUser_avatar());
            viewHolder.mTvNameThree.setText(rankList.get(2).getUser_nickname());
            viewHolder.mTvNumThree.setText(rankList.get(2).getTotal_score());
            if (!"0".equals(rankList.get(2).getRoom_id())) {
                viewHolder.mTvGoThree.setText(R.string.living_in_room);
                viewHolder.mLlGIFThree.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(viewHolder.mIvGIFThree, R.drawable.gif_icon_home_user_inroom);

            } else {
                viewHolder.mTvGoThree.setText(R.string.living_not_in_room);
                viewHolder.mLlGIFThree.setVisibility(View.GONE);
            }
        } else {
            //无排行（小于3名）
            FrescoLoader.loadResourceImage(viewHolder.mIvImgThree, R.drawable.logo);
            viewHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
            viewHolder.mTvNumThree.setText("—");
            viewHolder.mTvGoThree.setVisibility(View.GONE);
            viewHolder.mLlGIFThree.setVisibility(View.GONE);
        }

    }

    /**
     * Returns the rule link from the last successful response that carried data, or null before
     * one arrives.
     */
    public String getRuleUrl() {
        return ruleUrl;
    }
}
