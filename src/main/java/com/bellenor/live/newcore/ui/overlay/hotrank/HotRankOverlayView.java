/*
 * Shows a paged hot ranking of rooms with a rule dialog and a range toggle, sending taps and
 * scrolls to a store as intents and drawing each state it emits. createStore records the room id,
 * which goes into Init and also into the adapter. The adapter is built on the first getAdapter
 * call and takes roomId at that moment, so it receives null if createStore has not run by then.
 * Load-more requests come from the adapter's load-more module, and renderState sets that module's
 * status from the state's flags.
 */
package com.bellenor.live.newcore.ui.overlay.hotrank;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import app.loadmore.DefaultLoadMoreView;

import app.ui.binding.HotRankBinding;

import com.hn.library.recycler.HnLinearLayoutManager;
import com.seldarel.model.HnLiveRoomHotRankModel;
import com.teamgame.top.R;
import com.bellenor.live.live.adapter.HnLiveRoomFreeGiftRankAdapter;
import com.bellenor.live.live.dialog.HnLiveRoomHotRuleDialog;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.room.activity.HnRoomEnterActivity;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import app.util.ToastUtils;
import com.hn.library.loadstate.HnLoadingLayout;

public final class HotRankOverlayView extends BaseModuleView<HotRankIntent, HotRankState, HotRankEffect> {
    private final HotRankBinding binding;

    /**
     * Holds the adapter, which is created on first access along with its load-more view, preload
     * number and listener.
     */
    private final Lazy adapterLazy;

    /**
     * Set in createStore and read by Init and by the adapter's constructor.
     */
    private String roomId;

    private final HnLiveRoomFreeGiftRankAdapter getAdapter() {
        return (HnLiveRoomFreeGiftRankAdapter) this.adapterLazy.getValue();
    }

    @Override
    public Store<HotRankIntent, HotRankState, HotRankEffect> createStore(ModuleRuntime runtime) {
        this.roomId = runtime.getRoomId();
        return new HotRankStore();
    }

    @Override
    public void onDomainEvent(DomainEvent event) {
        // Matched with instanceof, so any Reconnect instance triggers a refresh.
        if (event instanceof DomainEvent.Reconnect) {
            this.requireStore().reduce(HotRankIntent.Refresh.INSTANCE);
        }

    }

    @Override
    public void onHostCreated() {
        this.binding.loading.init();
        this.binding.loading.setEmptyText(this.getContext().getString(R.string.newcore_hot_rank_empty));
        // This view sends Refresh from the reload button, as it does for reconnects and sheet
        // presentation.
        this.binding.loading.setOnReloadListener(view -> this.requireStore().reduce(HotRankIntent.Refresh.INSTANCE));
        this.binding.recyclerRank.setLayoutManager(new HnLinearLayoutManager(this.getContext(), 1, false));
        this.binding.recyclerRank.setAdapter(this.getAdapter());
        this.getAdapter().setOnItemClickListener((quickAdapter, itemView, position) -> {
            HnLiveRoomHotRankModel.DBean.ListBean bean = CollectionsKt.getOrNull(this.getAdapter().getData(), position);
            if (bean != null) {
                String clickedRoomId = bean.getRoom_id();
                // A row without a room id still sends ClickRoom, with an empty string in place of
                // null.
                if (clickedRoomId == null) {
                    clickedRoomId = "";
                }

                this.requireStore().reduce(new HotRankIntent.ClickRoom(clickedRoomId));
            }

        });
        // The rule and range taps only send intents; the dialog arrives as a ShowRule effect, and
        // the new texts arrive through renderState.
        this.binding.tvRule.setOnClickListener(view -> this.requireStore().reduce(HotRankIntent.ClickRule.INSTANCE));
        this.binding.tvToggleRange.setOnClickListener(view -> this.requireStore().reduce(HotRankIntent.SwitchRange.INSTANCE));
    }

    @Override
    public void onHostStarted() {
        // Init carries the room id captured in createStore.
        this.requireStore().reduce(new HotRankIntent.Init(this.roomId));
    }

    @Override
    public void onSheetPresented() {
        this.requireStore().reduce(HotRankIntent.Refresh.INSTANCE);
    }

    @Override
    public void handleEffect(HotRankEffect effect) {
        if (effect instanceof HotRankEffect.ShowToast) {
            ToastUtils.displayToast(((HotRankEffect.ShowToast) effect).getMessage());
        } else if (effect instanceof HotRankEffect.ShowRule) {
            Context context = this.getContext();
            // The rule dialog is shown only when the context is a FragmentActivity; otherwise the
            // ShowRule effect is dropped.
            FragmentActivity activity = context instanceof FragmentActivity ? (FragmentActivity) context : null;
            if (activity != null) {
                FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    // Shown under the tag "hotRule" with the rules carried by the effect.
                    HnLiveRoomHotRuleDialog.Companion.getInstance(((HotRankEffect.ShowRule) effect).getRules()).show(supportFragmentManager, "hotRule");
                }
            }
        } else if (effect instanceof HotRankEffect.EnterOtherRoom) {
            // Opens the tapped room with false and two empty strings as the remaining arguments.
            HnRoomEnterActivity.luncher(this.getContext(), ((HotRankEffect.EnterOtherRoom) effect).getRoomId(), false, "", "");
        }

    }

    @Override
    public void renderState(HotRankState state) {
        // The title, toggle and range texts all come from the state, so a SwitchRange shows only
        // after the store emits.
        this.binding.tvTitle.setText(state.getTitleText());
        this.binding.tvToggleRange.setText(state.getToggleText());
        this.binding.tvTimeRange.setText(state.getRangeText());
        // Loading is shown only while a load is flagged; the Empty check further down can override
        // it.
        this.binding.loading.setStatus(state.getLoading() ? HnLoadingLayout.Loading : HnLoadingLayout.Success);
        // The current rank is set on the adapter before the list is replaced.
        this.getAdapter().setNowRank(state.getNowRank());
        this.getAdapter().setList(CollectionsKt.toMutableList(state.getItems()));
        // A failed page is only shown as a load-more failure when earlier items are present
        if (state.getLoadingMore()) {
            // The state is checked in order. For example, with items present, an error message of
            // "x" and loadingMore false, the module gets loadMoreFail. With no items, the error is
            // not shown as a load-more failure, and the branch falls through to hasMore.
            this.getAdapter().getLoadMoreModule().loadMoreToLoading();
        } else if (!StringsKt.isBlank(state.getErrorMsg()) && !state.getItems().isEmpty()) {
            this.getAdapter().getLoadMoreModule().loadMoreFail();
        } else if (state.getHasMore()) {
            // Another page exists, so the module is marked complete and can request the next one.
            this.getAdapter().getLoadMoreModule().loadMoreComplete();
        } else {
            // No more pages, so paging is ended.
            this.getAdapter().getLoadMoreModule().loadMoreEnd(false);
        }

        // Empty shows whenever there are no items and no load is running, even if an error message
        // is set; there is no refreshing check here.
        if (state.getItems().isEmpty() && !state.getLoading()) {
            this.binding.loading.setStatus(HnLoadingLayout.Empty);
        }

    }

    public HotRankOverlayView(Context context) {
        this(context, null);
    }

    public HotRankOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.binding = HotRankBinding.inflate(LayoutInflater.from(context), this, true);

        this.adapterLazy = LazyKt.lazy(() -> {
            // The adapter is built with the room id current at first access and true as its second
            // argument.
            HnLiveRoomFreeGiftRankAdapter adapter = new HnLiveRoomFreeGiftRankAdapter(HotRankOverlayView.this.roomId, true);
            adapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
            adapter.getLoadMoreModule().setPreLoadNumber(6);
            // When the load-more module asks for the next page, a LoadMore intent goes to the
            // store.
            adapter.getLoadMoreModule().setOnLoadMoreListener(() -> HotRankOverlayView.this.requireStore().reduce(HotRankIntent.LoadMore.INSTANCE));
            return adapter;
        });
    }
}
