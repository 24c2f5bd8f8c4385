/*
 * Audience sheet with two tabs (room users and VIP), pull-to-refresh, paging and per-row actions,
 * backed by an AudienceModuleStore. Tab selections, pulls, load-more requests, retries, the room
 * session and domain events become intents. renderState mirrors the state into the title, tab
 * strip, loading layout, refresh header, rows and load-more footer. Effects become toasts, domain
 * requests to open profile or action sheets, or a single-row refresh. createStore must run before
 * onRoomSession, since it sets the roomId that Init carries.
 */
package com.bellenor.live.newcore.ui.overlay.audience;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.AudienceOverlayBinding;

import kotlin.collections.CollectionsKt;

import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrFrameLayout;
import com.teamgame.top.R;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.newcore.domain.RoomSession;
import com.bellenor.live.room.adapter.HnRoomUserAdapter;

import java.util.ArrayList;

import app.loadmore.DefaultLoadMoreView;

import app.refresh.RefreshHandler;

import app.ui.tab.OnTabSelectListener;

import kotlin.text.StringsKt;

import app.util.ToastUtils;
import com.hn.library.loadstate.HnLoadingLayout;

public final class AudienceOverlayView extends BaseModuleView<AudienceIntent, AudienceState, AudienceEffect> {

    @NonNull
    private final AudienceOverlayBinding binding;
    @NonNull
    private final HnRoomUserAdapter adapter;
    /**
     * Tab labels, filled in onHostCreated; index 0 is room users.
     */
    private String[] tabs;
    /**
     * Captured in createStore and later passed into the Init intent.
     */
    private String roomId;
    /**
     * The previous refreshing flag, so the refresh header is closed only when refreshing goes from
     * true to false.
     */
    private boolean lastRefreshing;

    public AudienceOverlayView(@NonNull Context context) {
        this(context, null);
    }

    public AudienceOverlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        binding = AudienceOverlayBinding.inflate(LayoutInflater.from(context), this, true);
        // The adapter starts empty; its rows come only from renderState.
        adapter = new HnRoomUserAdapter(new ArrayList<>());
    }

    @NonNull
    @Override
    public Store<AudienceIntent, AudienceState, AudienceEffect> createStore(@NonNull ModuleRuntime runtime) {
        roomId = runtime.getRoomId();
        return new AudienceModuleStore(runtime.getRoomId(), new AudienceRepository());
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onHostCreated() {
        binding.loading.reset();
        tabs = new String[]{
                getContext().getString(R.string.newcore_audience_tab_room_users),
                getContext().getString(R.string.newcore_audience_tab_vip)
        };
        // This text is shown when renderState switches the loading layout to Empty.
        binding.loading.setEmptyText(getContext().getString(R.string.newcore_audience_empty));
        binding.loading.setOnReloadListener(v -> requireStore().reduce(AudienceIntent.Retry.INSTANCE));

        binding.slidTitleTab.setTabData(tabs);
        binding.slidTitleTab.setCurrentTab(0);
        binding.slidTitleTab.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Position 0 maps to Normal, and any other position maps to Vip.
                AudienceTab tab = position == 0 ? AudienceTab.Normal : AudienceTab.Vip;
                requireStore().reduce(new AudienceIntent.SwitchTab(tab));
            }

            @Override
            public void onTabReselect(int position) {
            }
        });

        binding.recyclerAudience.setLayoutManager(new HnLinearLayoutManager(getContext(), HnLinearLayoutManager.VERTICAL, false));
        binding.recyclerAudience.setAdapter(adapter);

        adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
        adapter.getLoadMoreModule().setPreLoadNumber(6);
        adapter.getLoadMoreModule().setOnLoadMoreListener(() -> requireStore().reduce(AudienceIntent.LoadMore.INSTANCE));
        // Avatar, row and follow clicks call store methods directly instead of sending intents,
        // and are dropped if the store is not an AudienceModuleStore.
        adapter.setOnItemChildClickListener((quickAdapter, view, position) -> {
            int id = view.getId();
            if (id == com.teamgame.top.R.id.mIvHead) {
                AudienceModuleStore store = getStore() instanceof AudienceModuleStore ? (AudienceModuleStore) getStore() : null;
                if (store != null) store.onAvatarClick(position);
            } else if (id == com.teamgame.top.R.id.mRlClick) {
                AudienceModuleStore store = getStore() instanceof AudienceModuleStore ? (AudienceModuleStore) getStore() : null;
                if (store != null) store.onRowClick(position);
            } else if (id == com.teamgame.top.R.id.tvFollow) {
                AudienceModuleStore store = getStore() instanceof AudienceModuleStore ? (AudienceModuleStore) getStore() : null;
                if (store != null) store.onFollowClick(position);
            }
        });

        // Only pull-down refresh is enabled; paging goes through the adapter's load-more instead.
        binding.refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        binding.refreshLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(@NonNull PtrFrameLayout frame) {
                requireStore().reduce(AudienceIntent.Refresh.INSTANCE);
            }
        });
    }

    @Override
    public void onRoomSession(@NonNull RoomSession session) {
        // A null host id is sent as an empty string.
        requireStore().reduce(new AudienceIntent.Init(roomId, session.getUserRole(), session.getHostUserId() == null ? "" : session.getHostUserId()));
    }

    @Override
    public void onDomainEvent(@NonNull DomainEvent event) {
        // Joins, leaves, reconnects and explicit refresh requests all reload the current list.
        if (event instanceof DomainEvent.UserJoined
                || event instanceof DomainEvent.UserLeft
                || event instanceof DomainEvent.Reconnect
                || event instanceof DomainEvent.RefreshAudience) {
            requireStore().reduce(AudienceIntent.Refresh.INSTANCE);
        }
    }

    @Override
    public void onSheetPresented() {
        // The list is reloaded every time the sheet is shown.
        requireStore().reduce(AudienceIntent.Refresh.INSTANCE);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void renderState(@NonNull AudienceState state) {
        binding.tvTitle.setText(getContext().getString(R.string.newcore_audience_overlay_title_count, state.getRoomOnlineCount()));
        int targetTab = state.getTab() == AudienceTab.Normal ? 0 : 1;
        // The tab strip is set only when the state names a different tab than the one shown.
        if (binding.slidTitleTab.getCurrentTab() != targetTab) {
            binding.slidTitleTab.setCurrentTab(targetTab);
        }
        // This status may be overridden to Empty at the end of renderState.
        binding.loading.setStatus(state.getLoading() ? HnLoadingLayout.Loading : HnLoadingLayout.Success);

        if (lastRefreshing && !state.getRefreshing()) {
            binding.refreshLayout.refreshComplete();
        }
        lastRefreshing = state.getRefreshing();

        adapter.setAdminAndOwenr(state.getUserRole());
        // toList gives the adapter a list of its own rather than the state's collection.
        adapter.setList(CollectionsKt.toList(state.getCurrentUsers()));

        if (state.getLoadingMore()) {
            adapter.getLoadMoreModule().loadMoreToLoading();
        } else {
            // Each tab has its own has-more flag, and the one for the current tab is used.
            boolean hasMore = state.getTab() == AudienceTab.Normal
                    ? state.getNormalHasMore()
                    : state.getVipHasMore();
            // If there is no error message or the list is empty, the has-more flag picks the
            // load-more state (complete, ready for the next page, or end); otherwise load-more is
            // marked failed.
            if (StringsKt.isBlank(state.getErrorMsg()) || state.getCurrentUsers().isEmpty()) {
                if (hasMore) {
                    adapter.getLoadMoreModule().loadMoreComplete();
                } else {
                    adapter.getLoadMoreModule().loadMoreEnd(false);
                }
            } else {
                adapter.getLoadMoreModule().loadMoreFail();
            }
        }

        // An empty list with no loading and no refresh in progress shows the empty state, for
        // example when a tab has no users.
        if (state.getCurrentUsers().isEmpty() && !state.getLoading() && !state.getRefreshing()) {
            binding.loading.setStatus(HnLoadingLayout.Empty);
        }
    }

    @Override
    public void handleEffect(@NonNull AudienceEffect effect) {
        if (effect instanceof AudienceEffect.Toast) {
            ToastUtils.displayToast(((AudienceEffect.Toast) effect).getMessage());
        } else if (effect instanceof AudienceEffect.OpenUserProfile) {
            publishDomain(new DomainEvent.RequestOpenUserProfileSheet(((AudienceEffect.OpenUserProfile) effect).getUserId()));
        } else if (effect instanceof AudienceEffect.OpenUserAdminSheet) {
            publishDomain(new DomainEvent.RequestOpenUserActionSheet(((AudienceEffect.OpenUserAdminSheet) effect).getUserId()));
        } else if (effect instanceof AudienceEffect.FollowStateChanged) {
            // Only the row at the reported position is rebound after a follow change.
            adapter.notifyItemChanged(((AudienceEffect.FollowStateChanged) effect).getPosition());
        }
    }
}
