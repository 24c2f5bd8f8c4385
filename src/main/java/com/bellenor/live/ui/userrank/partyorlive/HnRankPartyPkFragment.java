/*
 * Shows a party PK ranking screen with a banner of rooms currently in PK in a list header and a
 * paged weekly ranking list below it. fetchData sends two requests through HnRankBiz, and each
 * result comes back to requestSuccess or requestFail tagged "RoomPking" or "RoomPkWeek". PK-room
 * results replace rankList and rebuild the banner. Weekly results replace the adapter rows when
 * page is 1 and append them otherwise. Pull-to-refresh and retry reset page to 1, load-more
 * increments it, and a failed later weekly page rolls it back.
 */
package com.bellenor.live.ui.userrank.partyorlive;

import app.color.ViewExtKt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import app.refresh.RefreshHandler;

import butterknife.BindView;

import com.hn.library.banner.convenientbanner.ConvenientBanner;
import com.hn.library.loadstate.HnLoadingLayout;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrClassicFrameLayout;
import com.hn.library.refresh.PtrFrameLayout;
import com.seldarel.model.HnPartyPkRankRoomModel;
import com.seldarel.model.HnRankPkWeekModel;
import com.teamgame.top.R;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;
import com.bellenor.live.ui.userrank.HnRankBiz;
import com.bellenor.live.widget.NoScrollRecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import app.util.DensityUtil;
import app.util.ToastUtils;
import app.util.AppUtils;

import com.hn.library.base.RequestCallback;
import com.hn.library.base.BaseFragment;

import app.loadmore.DefaultLoadMoreView;

import com.bellenor.live.ui.gift.dialog.HnBoxRuleDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;

import holder.BannerHolderCreator;

import app.room.widget.PkRoomHolder;

import rank.adapter.PartyRoomPkAdapter;

public class HnRankPartyPkFragment extends BaseFragment implements RequestCallback {

    @BindView(R.id.ptr_refresh)
    public PtrClassicFrameLayout mSpring;
    @BindView(R.id.recyclerview)
    public NoScrollRecyclerView mRecycler;
    @BindView(R.id.loading)
    public HnLoadingLayout mLoadingLayout;

    public HnRankBiz rankBiz;
    public PartyRoomPkAdapter adapter;
    public ConvenientBanner banner;
    /**
     * One-based page of the weekly ranking, shared by the refresh, load-more, success and failure
     * paths; every fetch uses its current value.
     */
    public int page = 1;
    /**
     * Filled from the PK-room response; showRuleDialog opens it only when it is non-empty.
     */
    public String ruleUrl;
    /**
     * Rooms shown in the banner; it is cleared and refilled on each PK-room response rather than
     * appended to.
     */
    public List<HnPartyPkRankRoomModel.DBean.ListBean> rankList = new ArrayList<>();
    public RelativeLayout emptyPkLayout;
    public LinearLayout emptyView;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_rank_party_pk;
    }

    @Override
    public void initView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        rankBiz = new HnRankBiz(mActivity);
        rankBiz.setCallback(this);
        initRv();
        initRefresh();
    }

    @Override
    public void fetchData() {
        // Both requests go out on every call, so each load-more also reloads the PK rooms and
        // rebuilds the banner.
        rankBiz.loadPkingRooms();
        rankBiz.loadPkWeekRank(page);
    }

    public final void initRefresh() {
        // Starts in the loading state; requestSuccess and requestFail switch it with
        // setLoadViewState(HnLoadingLayout.Success, ...).
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        mLoadingLayout.setEmptyText("还没有人上榜哦~");
        mLoadingLayout.setOnReloadListener(view -> onRetry(view));
        mSpring.disableWhenHorizontalMove(true);
        mSpring.setMode(PtrFrameLayout.Mode.REFRESH);
        mSpring.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                page = 1;
                fetchData();
            }
        });
    }

    public final void initRv() {
        adapter = new PartyRoomPkAdapter();
        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        // Load-more fires once the list scrolls within 6 items of its end.
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Incremented before fetching; requestFail decrements it again if this page fails.
                page += 1;
                fetchData();
            }
        });
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter<?, ?> quickAdapter, View view, int position) {
                if (mActivity == null || adapter == null) {
                    return;
                }
                // Ignores positions beyond the data list so the get(position) calls below cannot
                // go out of range.
                if (position >= adapter.getData().size()) {
                    return;
                }
                int id = view.getId();
                if (id == R.id.ivHostHead) {
                    HnUserHomeActivity.launch(mActivity, adapter.getData().get(position).getUser_id());
                } else if (id == R.id.rlRootView) {
                    HnRoomEnterActivity.luncher(mActivity, adapter.getData().get(position).getRoom_id(), false, "", "");
                }
            }
        });

        // Inflated without a parent; if it is null, banner, emptyPkLayout and emptyView stay null
        // and updateBanner and updateEmptyView return early.
        View header = LayoutInflater.from(mActivity).inflate(R.layout.header_room_pk, null);
        if (header != null) {
            banner = (ConvenientBanner) header.findViewById(R.id.mBanner);
            emptyPkLayout = (RelativeLayout) header.findViewById(R.id.rlEmptyPkRoom);
            emptyView = (LinearLayout) header.findViewById(R.id.llEmptyView);
            adapter.addHeaderView(header);
        }
        // Orientation 1 is vertical, not reversed.
        mRecycler.setLayoutManager(new HnLinearLayoutManager(mActivity, 1, false));
        mRecycler.setAdapter(adapter);
    }

    @Override
    public void requestSuccess(String tag, String msg, Object t) {
        // Drops late callbacks once the activity is gone or finishing, so views are not touched.
        if (mActivity == null || mActivity.isFinishing() || rankBiz == null) {
            return;
        }
        refreshFinish();
        // Switched to Success for either tag, so the list always shows; an empty ranking is shown
        // through emptyView in the header instead.
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        if ("RoomPking".equals(tag)) {
            HnPartyPkRankRoomModel model = (HnPartyPkRankRoomModel) t;
            // With no payload, rankList and the banner keep their previous content.
            if (model == null || model.getD() == null || model.getD().getList() == null) {
                return;
            }
            if (rankList.size() > 0) {
                rankList.clear();
            }
            rankList.addAll(model.getD().getList());
            ruleUrl = model.getD().getRule_url();
            updateBanner();
        } else if ("RoomPkWeek".equals(tag)) {
            if (mActivity == null) {
                return;
            }
            refreshFinish();
            HnRankPkWeekModel model = (HnRankPkWeekModel) t;
            if (model.getD() == null || model.getD().getList() == null || model.getD().getList() == null) {
                updateEmptyView();
            } else {
                // Page 1 replaces the rows; later pages are appended to the rows already loaded.
                if (page == 1) {
                    adapter.getData().clear();
                }
                if (adapter != null) {
                    adapter.getData().addAll(model.getD().getList());
                    adapter.notifyDataSetChanged();
                }
                updateEmptyView();
                // Passes the page, a page size of 20 and the current row count to AppUtils to
                // update the load-more state.
                AppUtils.updateLoadMore(adapter, page, 20, adapter.getData().size());
            }
        }
    }

    public final void updateBanner() {
        if (emptyPkLayout == null || banner == null) {
            return;
        }
        // No PK rooms: the placeholder layout is shown and the banner is hidden.
        if (rankList.size() == 0) {
            ViewExtKt.setVisibleOrGone(emptyPkLayout, true);
            ViewExtKt.setVisibleOrGone(banner, false);
            return;
        }
        ViewExtKt.setVisibleOrGone(emptyPkLayout, false);
        ViewExtKt.setVisibleOrGone(banner, true);
        // One room does not auto-turn and two or more do; for example, a response with 1 room
        // stops turning.
        if (rankList.size() < 2) {
            banner.stopAutoTurning();
        } else {
            banner.startAutoTurning();
        }
        // Rebuilds all banner pages from rankList with PkRoomHolder on the party PK layout, with
        // indicator dots centred 8 dp from the edge.
        banner.setPages(new BannerHolderCreator() {
            @Override
            public PkRoomHolder createHolder(View itemView) {
                return new PkRoomHolder(mActivity, itemView);
            }

            @Override
            public int getLayoutId() {
                return R.layout.banner_layout_party_pking_rank;
            }
        }, rankList).setPointAlignment(ConvenientBanner.TurningPointAlignment.CENTER_HORIZONTAL, DensityUtil.dp2px(mActivity, 8.0F))
                .setPointResources(new int[]{R.drawable.indicator_normal, R.drawable.indicator_selected})
                .setOnItemClickListener(position -> onBannerClick(position));
    }

    @Override
    public void requestFail(String tag, int errorCode, String msg) {
        if (mActivity == null || mActivity.isFinishing() || rankBiz == null) {
            return;
        }
        refreshFinish();
        setLoadViewState(HnLoadingLayout.Success, mLoadingLayout);
        ToastUtils.showToastText(msg);
        // Only a failed weekly page after the first rolls back. For example, if page 3 fails, page
        // becomes 2, so the next load-more asks for page 3 again.
        if ("RoomPkWeek".equals(tag) && page > 1 && adapter != null) {
            page -= 1;
            adapter.getLoadMoreModule().loadMoreFail();
        }
        updateEmptyView();
    }

    public void refreshFinish() {
        if (mSpring != null) {
            mSpring.refreshComplete();
        }
    }

    public void updateEmptyView() {
        if (adapter != null && emptyView != null) {
            // The header empty view shows only when the adapter holds no rows.
            if (adapter.getData().size() <= 0) {
                ViewExtKt.setVisibleOrGone(emptyView, true);
            } else {
                ViewExtKt.setVisibleOrGone(emptyView, false);
            }
        }
    }

    public void showRuleDialog() {
        if (!TextUtils.isEmpty(ruleUrl)) {
            HnBoxRuleDialog.newInstance(ruleUrl).show(HnRankPartyPkFragment.this.getChildFragmentManager(), "");
        }
    }

    @Override
    public void requesting() {
    }

    /**
     * Goes back to the loading state and reloads from page 1.
     */
    private void onRetry(View v) {
        mLoadingLayout.setStatus(HnLoadingLayout.Loading);
        page = 1;
        fetchData();
    }

    private void onBannerClick(int position) {
        if (mActivity.isFinishing()) {
            return;
        }
        ConvenientBanner.noContentText.equals(rankList.get(position));
    }
}
