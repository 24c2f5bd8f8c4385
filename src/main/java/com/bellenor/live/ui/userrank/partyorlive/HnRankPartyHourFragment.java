/*
 * Shows an hourly party ranking list that loads page by page and pulls to refresh. The top three
 * entries go on a podium header and the rest go in a recycler list. initView builds the adapter
 * and header and registers this fragment as the callback of HnRankBiz. fetchData asks for the
 * current page of "hour_list". requestSuccess and requestFail then update the shared rankList, the
 * adapter data, the header and the loading state. The page field is shared state: refresh, retry
 * and empty-text clicks reset it to 1, and load-more raises it before each request.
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

import app.refresh.RefreshHandler;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.view.edit.HnSkinTextView;
import com.seldarel.model.HnRankPartyOrLiveModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;

import rank.adapter.RankPartyOrLiveAdapter;

import app.image.FrescoLoader;

import app.loadmore.DefaultLoadMoreView;

import app.tracking.PageIds;

import app.util.AppUtils;
import app.util.ToastUtils;

import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import com.hn.library.base.BaseFragment;
import com.hn.library.base.RequestCallback;

public class HnRankPartyHourFragment extends BaseFragment implements RequestCallback {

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
     * On page 1 this holds the first three entries when a response has more than three, or the
     * whole response otherwise. Later pages leave it unchanged.
     */
    public List<HnRankPartyOrLiveModel.DBean.ListBean> rankList = new ArrayList<>();
    public RankPartyOrLiveAdapter adapter;
    /**
     * One-based page index sent with each request. It is reset to 1 before any request that should
     * replace the data.
     */
    public int page = 1;

    public View headerView;
    public ViewHolder headerHolder;

    public Disposable requestDisposable;
    public HnRankBiz rankBiz;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rank_party_or_live;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rlLastRank.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        // The callback is registered before any fetch, so every result reaches requestSuccess or
        // requestFail on this fragment.
        rankBiz = new HnRankBiz(mActivity);
        rankBiz.setCallback(this);

        // The spinner stays until either callback sets the Success state.
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mLoadingLayout.setEmptyTextId(R.string.now_no_party_or_live_rank);
        // The adapter starts empty. Rows are later written straight into getData() and then
        // followed by notifyDataSetChanged.
        adapter = new RankPartyOrLiveAdapter(true, new ArrayList<>());

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // The next page is requested once the list is within six rows of its end, rather than only
        // at the last row.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The page is raised before fetching, so the request asks for the next page.
                // Example: page 1 loaded, the user scrolls near the end, and page 2 is requested.
                page++;
                fetchData();
            }
        });

        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        mRecycler.setAdapter(adapter);

        // The header is inflated without a parent and is added to the adapter below, so it scrolls
        // with the list.
        headerView = getLayoutInflater().inflate(R.layout.layout_rank_partyor_live_head, null);
        if (headerView != null) {
            headerHolder = new ViewHolder(headerView);
        }
        // Each podium button is tied to a fixed rankList index: 0, 1 or 2.
        headerHolder.mTvGoOne.setOnClickListener(this::goToRoomOne);
        headerHolder.mTvGoTwo.setOnClickListener(this::goToRoomTwo);
        headerHolder.mTvGoThree.setOnClickListener(this::goToRoomThree);
        // Tapping the empty text reloads from the first page.
        headerHolder.mTvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                page = 1;
                fetchData();
            }
        });
        adapter.addHeaderView(headerView);

        adapter.setOnItemChildClickListener((adapter1, view, position) -> {
            // Positions past the end of the adapter data are ignored, so goToRoom only reads
            // existing rows.
            if (position >= adapter.getData().size()) {
                return;
            }
            int id = view.getId();
            // Only taps on the row's mTvGo child open a room.
            if (id == R.id.mTvGo) {
                goToRoom(view, position);
            }
        });

        mLoadingLayout.setOnReloadListener(this::onRetryClick);

        // The pull frame handles only refresh. More pages come from the adapter's load-more
        // module.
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
     * The room id is read from the adapter data, which excludes the podium entries when a response
     * has more than three. So list position 0 is overall rank 4.
     */
    private void goToRoom(View v, int position) {
        HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(),
                adapter.getData().get(position).getRoom_id(), false, "0", null);
    }

    /**
     * Each podium handler checks the list size first, so an empty slot's button does nothing even
     * when tapped.
     */
    private void goToRoomOne(View v) {
        if (rankList.size() > 0) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(),
                    rankList.get(0).getRoom_id(), false, "0", null);
        }
    }

    private void goToRoomTwo(View v) {
        if (rankList.size() > 1) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(),
                    rankList.get(1).getRoom_id(), false, "0", null);
        }
    }

    private void goToRoomThree(View v) {
        if (rankList.size() > 2) {
            HnRoomEnterActivity.actionStart(getActivity(), PageIds.accessor.getPartyListEnterRoom(),
                    rankList.get(2).getRoom_id(), false, "0", null);
        }
    }

    /**
     * Shows the spinner again and restarts from page 1.
     */
    private void onRetryClick(View v) {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        page = 1;
        fetchData();
    }

    @Override
    public void fetchData() {
        // Always asks for the "hour_list" ranking at the current page. The answer arrives through
        // requestSuccess or requestFail.
        rankBiz.loadPartyRank(page, "hour_list");
    }

    /**
     * Disposal runs on both view and fragment teardown, and each call only acts when
     * requestDisposable is non-null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeRequest();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        disposeRequest();
    }

    @Override
    public void requesting() {

    }

    /**
     * mSpring can be null once the view bindings are cleared, so the check guards late callbacks.
     */
    public void refreshFinish() {
        if (mSpring != null) {
            mSpring.refreshComplete();
        }
    }

    @Override
    public void requestFail(String bizTag, int code, String message) {
        // A result that arrives after the fragment lost its activity is dropped.
        if (mActivity == null) {
            return;
        }
        // The state is set to Success even on failure so the spinner does not stay up. The
        // empty-state pass below then decides what the header shows.
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        refreshFinish();
        ToastUtils.displayToast(message);
        updateEmptyState();
    }

    @Override
    public void requestSuccess(String bizTag, String requestUrl, Object result) {
        if (mActivity == null || rankBiz == null) {
            return;
        }
        refreshFinish();
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        // Only these two tags carry ranking data. Any other tag skips straight to the header,
        // empty-state and load-more updates.
        if ("RankPartyOrLiveData".equals(bizTag) || "RankPartyLastData".equals(bizTag)) {
            HnRankPartyOrLiveModel model = (HnRankPartyOrLiveModel) result;
            // A response without a data body or list leaves the current rows in place, refreshes
            // the empty state and returns before the load-more update.
            if (model.getD() == null || model.getD().getList() == null || model.getD().getList() == null) {
                updateEmptyState();
                return;
            } else {
                // The first page replaces both the podium and the list. Later pages only append.
                if (page == 1) {
                    rankList.clear();
                    adapter.getData().clear();
                    // 前三名放入头部，其余放入列表
                    if (model.getD().getList().size() > 3) {
                        // Example: 25 entries put ranks 1 to 3 in rankList and the other 22 in the
                        // adapter. With 3 or fewer entries, all of them go to the podium and the
                        // list stays empty.
                        rankList.addAll(model.getD().getList().subList(0, 3));
                        adapter.getData().addAll(model.getD().getList().subList(3, model.getD().getList().size()));
                        // The adapter gets the third entry's price. party_price must be a decimal
                        // long string, or Long.parseLong throws NumberFormatException.
                        adapter.setTopPrice(Long.parseLong(rankList.get(2).getParty_price()));
                    } else {
                        rankList.addAll(model.getD().getList());
                    }
                } else {
                    // Entries from later pages go to the list only, after the existing rows.
                    adapter.getData().addAll(model.getD().getList());
                }
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        }
        // 更新前三
        updateTopThree();
        updateEmptyState();
        // 设置加载更多状态
        AppUtils.updateLoadMore(adapter, page, 20, adapter.getData().size());
    }

    public final void disposeRequest() {
        if (requestDisposable != null) {
            requestDisposable.dispose();
        }
    }


    /**
     * 更新空布局
     */
    public void updateEmptyState() {
        // The holder and the loading layout may be gone after detach, so the method returns early.
        if (!isAdded() || mActivity == null) {
            return;
        }
        if (adapter == null || mLoadingLayout == null) {
            return;
        }
        // Any entry on the podium or in the list counts as content for the loading layout.
        if (rankList.size() >= 1 || adapter.getData().size() >= 1) {
            setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        }
        if (headerHolder == null) {
            return;
        }
        // With no list rows, every podium slot past rankList's size gets the logo placeholder and
        // a hidden button. Example: size 1 fills slots two and three. Size 3 leaves all three
        // slots as they are.
        if (adapter.getData().size() < 1) {
            if (rankList.size() == 0) {
                FrescoLoader.loadResourceImage(headerHolder.mIvImgOne, R.drawable.logo);
                headerHolder.mTvNameOne.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumOne.setText("—");
                headerHolder.mTvGoOne.setVisibility(View.GONE);

                FrescoLoader.loadResourceImage(headerHolder.mIvImgTwo, R.drawable.logo);
                headerHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumTwo.setText("—");
                headerHolder.mTvGoTwo.setVisibility(View.GONE);

                FrescoLoader.loadResourceImage(headerHolder.mIvImgThree, R.drawable.logo);
                headerHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumThree.setText("—");
                headerHolder.mTvGoThree.setVisibility(View.GONE);
            }
            if (rankList.size() == 1) {
                FrescoLoader.loadResourceImage(headerHolder.mIvImgTwo, R.drawable.logo);
                headerHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumTwo.setText("—");
                headerHolder.mTvGoTwo.setVisibility(View.GONE);

                FrescoLoader.loadResourceImage(headerHolder.mIvImgThree, R.drawable.logo);
                headerHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumThree.setText("—");
                headerHolder.mTvGoThree.setVisibility(View.GONE);
            }
            if (rankList.size() == 2) {
                FrescoLoader.loadResourceImage(headerHolder.mIvImgThree, R.drawable.logo);
                headerHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
                headerHolder.mTvNumThree.setText("—");
                headerHolder.mTvGoThree.setVisibility(View.GONE);
            }
            // The empty text shows whenever the list has no rows, even under a full podium, and
            // the divider hides with it.
            headerHolder.mTvEmpty.setVisibility(View.VISIBLE);
            headerHolder.mViewLine.setVisibility(View.GONE);
        } else {
            headerHolder.mTvEmpty.setVisibility(View.GONE);
            headerHolder.mViewLine.setVisibility(View.VISIBLE);
        }
        setNetwork(mLoadingLayout);
    }

    /**
     * 更新前三
     */
    public final void updateTopThree() {
        // The header must exist and the fragment must be attached before any view is touched.
        if (headerView == null || mActivity == null) {
            return;
        }
        // The holder is created on demand, so a header that exists can still be filled without
        // one.
        if (headerHolder == null) {
            headerHolder = new ViewHolder(headerView);
        }
        // With no entries this method changes nothing, and updateEmptyState supplies the
        // placeholders.
        if (rankList == null || rankList.size() < 1) {
            return;
        }
        if (getActivity() == null || mActivity == null) {
            return;
        }
        // Visibility and button text are reset on every call, because an earlier placeholder pass
        // may have hidden them.
        headerHolder.mLlRankOne.setVisibility(View.VISIBLE);
        headerHolder.mLlRankTwo.setVisibility(View.VISIBLE);
        headerHolder.mLlRankThree.setVisibility(View.VISIBLE);
        headerHolder.mTvGoOne.setText(R.string.go_to_room);
        headerHolder.mTvGoTwo.setText(R.string.go_to_room);
        headerHolder.mTvGoThree.setText(R.string.go_to_room);
        headerHolder.mTvGoOne.setVisibility(View.VISIBLE);
        headerHolder.mTvGoTwo.setVisibility(View.VISIBLE);
        headerHolder.mTvGoThree.setVisibility(View.VISIBLE);
        if (rankList.size() > 0) {
            FrescoLoader.loadImageWithHierarchy(headerHolder.mIvImgOne, rankList.get(0).getRoom_cover());
            headerHolder.mTvNameOne.setText(rankList.get(0).getRoom_name());
            // First place has nobody ahead, so it shows a dash instead of a gap.
            headerHolder.mTvNumOne.setText("-");
            // An entry whose live_status is exactly "Y" shows the animated in-room indicator. Any
            // other value, including null, hides it.
            if ("Y".equals(rankList.get(0).getLive_status())) {
                // 直播中
                headerHolder.mLlGIFOne.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(headerHolder.mIvGIFOne, R.drawable.gif_icon_home_user_inroom);
            } else {
                headerHolder.mLlGIFOne.setVisibility(View.GONE);
            }
        } else {
            FrescoLoader.loadResourceImage(headerHolder.mIvImgOne, R.drawable.logo);
            headerHolder.mTvNameOne.setText(R.string.wait_you_to_rank);
            headerHolder.mTvNumOne.setText("—");
            headerHolder.mTvGoOne.setVisibility(View.GONE);
            headerHolder.mLlGIFOne.setVisibility(View.GONE);
        }
        if (rankList.size() > 1) {
            FrescoLoader.loadImageWithHierarchy(headerHolder.mIvImgTwo, rankList.get(1).getRoom_cover());
            headerHolder.mTvNameTwo.setText(rankList.get(1).getRoom_name());
            // The gap is the previous entry's price minus this one's. Example: prices "500" and
            // "320" give the text 距前1名180. Both prices must parse as long.
            String content = "距前1名" + (Long.parseLong(rankList.get(0).getParty_price()) -
                    Long.parseLong(rankList.get(1).getParty_price()));
            headerHolder.mTvNumTwo.setText(content);
            if ("Y".equals(rankList.get(1).getLive_status())) {
                // 直播中
                headerHolder.mLlGIFTwo.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(headerHolder.mIvGIFTwo, R.drawable.gif_icon_home_user_inroom);
            } else {
                headerHolder.mLlGIFTwo.setVisibility(View.GONE);
            }
        } else {
            FrescoLoader.loadResourceImage(headerHolder.mIvImgTwo, R.drawable.logo);
            headerHolder.mTvNameTwo.setText(R.string.wait_you_to_rank);
            headerHolder.mTvNumTwo.setText("—");
            headerHolder.mTvGoTwo.setVisibility(View.GONE);
            headerHolder.mLlGIFTwo.setVisibility(View.GONE);
        }
        if (rankList.size() > 2) {
            FrescoLoader.loadImageWithHierarchy(headerHolder.mIvImgThree, rankList.get(2).getRoom_cover());
            headerHolder.mTvNameThree.setText(rankList.get(2).getRoom_name());
            // Third place measures its gap against second place, not first.
            String content = "距前1名" + (Long.parseLong(rankList.get(1).getParty_price()) -
                    Long.parseLong(rankList.get(2).getParty_price()));
            headerHolder.mTvNumThree.setText(content);
            if ("Y".equals(rankList.get(2).getLive_status())) {
                // 直播中
                headerHolder.mLlGIFThree.setVisibility(View.VISIBLE);
                FrescoLoader.loadResourceImage(headerHolder.mIvGIFThree, R.drawable.gif_icon_home_user_inroom);
            } else {
                headerHolder.mLlGIFThree.setVisibility(View.GONE);
            }
        } else {
            FrescoLoader.loadResourceImage(headerHolder.mIvImgThree, R.drawable.logo);
            headerHolder.mTvNameThree.setText(R.string.wait_you_to_rank);
            headerHolder.mTvNumThree.setText("—");
            headerHolder.mLlGIFThree.setVisibility(View.GONE);
            headerHolder.mTvGoThree.setVisibility(View.GONE);
        }
    }

    /**
     * Holds the header views so the fragment can fill them directly. Binding happens in the
     * constructor, and the fields stay null until then.
     */
    public static class ViewHolder {
        @BindView(R.id.mIvImgTwo)
        public FrescoImageView mIvImgTwo;
        @BindView(R.id.mTvNameTwo)
        public TextView mTvNameTwo;
        @BindView(R.id.mTvGoTwo)
        public TextView mTvGoTwo;
        @BindView(R.id.mIvImgOne)
        public FrescoImageView mIvImgOne;
        @BindView(R.id.mTvNameOne)
        public TextView mTvNameOne;
        @BindView(R.id.mTvGoOne)
        public TextView mTvGoOne;

        @BindView(R.id.mIvGIFOne)
        public FrescoImageView mIvGIFOne;
        @BindView(R.id.mIvGIFTwo)
        public FrescoImageView mIvGIFTwo;
        @BindView(R.id.mIvGIFThree)
        public FrescoImageView mIvGIFThree;
        @BindView(R.id.mLlGIFOne)
        public LinearLayout mLlGIFOne;
        @BindView(R.id.mLlGIFTwo)
        public LinearLayout mLlGIFTwo;
        @BindView(R.id.mLlGIFThree)
        public LinearLayout mLlGIFThree;

        @BindView(R.id.mIvImgThree)
        public FrescoImageView mIvImgThree;
        @BindView(R.id.mTvNameThree)
        public TextView mTvNameThree;
        @BindView(R.id.mTvGoThree)
        public TextView mTvGoThree;
        @BindView(R.id.mTvNumTwo)
        public HnSkinTextView mTvNumTwo;
        @BindView(R.id.mTvNumOne)
        public HnSkinTextView mTvNumOne;
        @BindView(R.id.mTvNumThree)
        public HnSkinTextView mTvNumThree;
        @BindView(R.id.mLlRankTwo)
        public LinearLayout mLlRankTwo;
        @BindView(R.id.mLlRankOne)
        public LinearLayout mLlRankOne;
        @BindView(R.id.mLlRankThree)
        public LinearLayout mLlRankThree;
        @BindView(R.id.mTvEmpty)
        public TextView mTvEmpty;
        @BindView(R.id.mViewLine)
        public View mViewLine;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
