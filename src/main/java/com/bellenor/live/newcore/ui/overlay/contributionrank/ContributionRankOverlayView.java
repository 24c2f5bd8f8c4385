/*
 * Shows a contribution ranking inside a sheet, with a session tab and a week tab, by sending
 * intents to a store and drawing each state the store emits. createStore records the room id and
 * builds the store. onHostCreated wires the loading layout, tabs, list and pull-to-refresh so that
 * each one sends an intent. onHostStarted and onRoomSession send Init carrying that room id, which
 * is null if createStore has not run. Sheet presentation and reconnects send Refresh. renderState
 * maps state onto the views, and handleEffect shows toasts or opens a user's home page.
 */
package com.bellenor.live.newcore.ui.overlay.contributionrank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import app.refresh.RefreshHandler;

import kotlinx.coroutines.flow.StateFlow;

import app.ui.binding.ContributionRankBinding;

import app.ui.tab.OnTabSelectListener;

import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrFrameLayout;
import com.hn.library.tab.SegmentTabLayout;
import com.seldarel.model.HnRankModel;
import com.teamgame.top.R;
import com.bellenor.live.live.adapter.HnLiveRoomRankAdapter;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.newcore.domain.RoomSession;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

import app.util.ToastUtils;
import com.hn.library.loadstate.HnLoadingLayout;

public final class ContributionRankOverlayView extends BaseModuleView<ContributionRankIntent, ContributionRankState, ContributionRankEffect> {
    /**
     * Inflated in the constructor and attached to this view, so every view reference is ready
     * before any callback runs.
     */
    private final ContributionRankBinding binding;
    private final HnLiveRoomRankAdapter adapter;
    /**
     * Set only by createStore and sent unchanged in every Init intent.
     */
    private String moduleRoomId;
    /**
     * Titles filled in onHostCreated: index 0 is the session tab and index 1 is the week tab.
     */
    private String[] tabs;
    /**
     * The refreshing flag from the previous render, kept to detect the change from true to false.
     */
    private boolean lastRefreshing;

    @Override
    public Store<ContributionRankIntent, ContributionRankState, ContributionRankEffect> createStore(ModuleRuntime runtime) {
        this.moduleRoomId = runtime.getRoomId();
        return new ContributionRankStore();
    }

    @Override
    public void onDomainEvent(DomainEvent event) {
        // Only the Reconnect singleton is matched, by equality; every other event is ignored.
        if (event.equals(DomainEvent.Reconnect.INSTANCE)) {
            this.requireStore().reduce(ContributionRankIntent.Refresh.INSTANCE);
        }

    }

    @Override
    public void onHostCreated() {
        this.binding.loading.init();
        String sessionTab = this.getContext().getString(R.string.newcore_contribution_rank_tab_session);
        String weekTab = this.getContext().getString(R.string.newcore_contribution_rank_tab_week);
        this.tabs = new String[]{sessionTab, weekTab};
        this.binding.loading.setEmptyText(this.getContext().getString(R.string.newcore_contribution_rank_empty));
        // The reload button sends Retry, a different intent from the Refresh sent by
        // pull-to-refresh and sheet presentation.
        this.binding.loading.setOnReloadListener(view -> this.requireStore().reduce(ContributionRankIntent.Retry.INSTANCE));

        SegmentTabLayout tabLayout = this.binding.slidTitleTab;
        String[] tabs = this.tabs;

        tabLayout.setTabData(tabs);
        // Starts on the session tab; renderState later moves the selection to match the state's
        // tab.
        this.binding.slidTitleTab.setCurrentTab(0);
        this.binding.slidTitleTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 is the session ranking, any other the weekly one
                ContributionTab tab = position == 0 ? ContributionTab.Day : ContributionTab.Week;
                ContributionRankOverlayView.this.requireStore().reduce(new ContributionRankIntent.SwitchTab(tab));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });
        this.binding.recyclerRank.setLayoutManager(new HnLinearLayoutManager(this.getContext(), 1, false));
        this.binding.recyclerRank.setAdapter(this.adapter);
        this.adapter.setOnItemClickListener((quickAdapter, itemView, position) -> {
            // getOrNull yields null for a position outside the current data, and the click is then
            // ignored.
            HnRankModel.DBean.RankBean bean = CollectionsKt.getOrNull(this.adapter.getData(), position);
            if (bean != null) {
                Store<ContributionRankIntent, ContributionRankState, ContributionRankEffect> store = this.getStore();
                // The click is passed straight to onRankItemClick rather than as an intent, and
                // only when the store is a ContributionRankStore.
                ContributionRankStore contributionRankStore = store instanceof ContributionRankStore ? (ContributionRankStore) store : null;

                if (contributionRankStore != null) {
                    contributionRankStore.onRankItemClick(bean);
                }
            }

        });
        this.binding.refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        // A pull gesture sends Refresh, and renderState closes the header once refreshing drops
        // back to false.
        this.binding.refreshLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                ContributionRankOverlayView.this.requireStore().reduce(ContributionRankIntent.Refresh.INSTANCE);
            }
        });
    }

    @Override
    public void onHostStarted() {
        Store<ContributionRankIntent, ContributionRankState, ContributionRankEffect> store = this.getStore();
        StateFlow<ContributionRankState> state;
        ContributionRankState value;
        boolean isHost;
        // Init reuses the host flag the store already holds, or false when there is no store,
        // state or value yet; on the very first start this gives false.
        if (store != null && (state = store.getState()) != null && (value = state.getValue()) != null) {
            isHost = value.isHost();
        } else {
            isHost = false;
        }
        Store<ContributionRankIntent, ContributionRankState, ContributionRankEffect> requiredStore = this.requireStore();
        String roomId = this.moduleRoomId;

        requiredStore.reduce(new ContributionRankIntent.Init(roomId, isHost));
    }

    @Override
    public void onRoomSession(RoomSession session) {
        Store<ContributionRankIntent, ContributionRankState, ContributionRankEffect> store = this.requireStore();
        String roomId = this.moduleRoomId;

        // Sends Init again, this time with the session's own meIsHost flag in place of the flag
        // held in state.
        store.reduce(new ContributionRankIntent.Init(roomId, session.getMeIsHost()));
    }

    @Override
    public void onSheetPresented() {
        // Every presentation of the sheet reloads the ranking.
        this.requireStore().reduce(ContributionRankIntent.Refresh.INSTANCE);
    }

    @Override
    public void handleEffect(ContributionRankEffect effect) {
        // Effects of any other type are ignored.
        if (effect instanceof ContributionRankEffect.ShowToast) {
            ToastUtils.displayToast(((ContributionRankEffect.ShowToast) effect).getMessage());
        } else if (effect instanceof ContributionRankEffect.OpenUserHome) {
            HnUserHomeActivity.launch(this.getContext(), ((ContributionRankEffect.OpenUserHome) effect).getUserId());
        }

    }

    @Override
    public void renderState(ContributionRankState state) {
        // The layout shows Loading only for a full load, so a refresh with loading false keeps the
        // list visible under the pull header.
        this.binding.loading.setStatus(state.getLoading() ? HnLoadingLayout.Loading : HnLoadingLayout.Success);
        // Finish the pull-to-refresh animation once a refresh has ended
        if (this.lastRefreshing && !state.getRefreshing()) {
            this.binding.refreshLayout.refreshComplete();
        }

        // Stored after the check, so refreshComplete runs once per end of a refresh, not on every
        // later render.
        this.lastRefreshing = state.getRefreshing();
        // Day maps to 0 and any other tab to 1, the same mapping onTabSelect uses in reverse.
        int tabIndex = 1;
        if (state.getTab() == ContributionTab.Day) {
            tabIndex = 0;
        }

        // The tab is set only when it differs, so a render never resets a selection that is
        // already correct.
        if (this.binding.slidTitleTab.getCurrentTab() != tabIndex) {
            this.binding.slidTitleTab.setCurrentTab(tabIndex);
        }

        // The adapter's whole list is replaced on every render with a mutable copy of the current
        // tab's list.
        this.adapter.setList(CollectionsKt.toMutableList(state.getCurrentList()));
        // Overrides the status set above only when nothing is pending; an empty list while
        // refreshing stays on Success.
        if (state.getCurrentList().isEmpty() && !state.getLoading() && !state.getRefreshing()) {
            this.binding.loading.setStatus(HnLoadingLayout.Empty);
        }

    }

    public ContributionRankOverlayView(Context context) {
        this(context, null);
    }

    public ContributionRankOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaches the inflated layout to this view; the adapter starts with an empty list until
        // the first render.
        this.binding = ContributionRankBinding.inflate(LayoutInflater.from(context), this, true);
        this.adapter = new HnLiveRoomRankAdapter(new ArrayList<>());
    }
}
