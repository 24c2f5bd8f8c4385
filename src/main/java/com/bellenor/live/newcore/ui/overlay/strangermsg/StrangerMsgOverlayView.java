/*
 * Shows a paged list of stranger message dialogs inside an overlay sheet and turns user actions
 * into intents for a StrangerMsgStore created from the host's room id. renderState draws each
 * store state into the adapter, loading layout and load-more footer, while handleEffect carries
 * out store effects such as toasts, ending a refresh, opening a chat dialog or opening a user
 * home. Pull-to-refresh, reload, scroll-driven load-more, row and avatar taps, and float-menu
 * choices all reduce intents on that store. While the host is started, the view listens on the
 * default EventBus for sent-message events and incoming stranger private messages, and domain
 * events update whether user homes may be opened.
 */
package com.bellenor.live.newcore.ui.overlay.strangermsg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.ui.binding.StrangerMsgOverlayBinding;

import kotlin.collections.CollectionsKt;

import com.hn.library.base.BaseActivity;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrFrameLayout;
import com.calnotix.chatui.enity.MessageInfo;
import com.seldarel.event.HnSendMsgUpdataMsgListEvent;
import com.seldarel.model.HnMessageListDataModel;
import com.teamgame.top.R;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.room.dialog.msg.HnRoomMsgChatDialog;
import com.bellenor.live.ui.chat.adapter.StrangerMessageAdapter;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import kotlin.jvm.functions.Function0;

import java.util.ArrayList;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import com.chad.library.adapter.base.module.LoadMoreModule;

import app.loadmore.DefaultLoadMoreView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import com.chad.library.adapter.base.BaseQuickAdapter;

import app.refresh.RefreshHandler;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;

import android.text.TextUtils;
import kotlin.text.StringsKt;

import app.util.ToastUtils;
import com.hn.library.loadstate.HnLoadingLayout;

public final class StrangerMsgOverlayView extends BaseModuleView<StrangerMsgIntent, StrangerMsgState, StrangerMsgEffect> {
    /**
     * Set by the host and invoked on back press and after a chat dialog is opened; when it is null
     * those paths do nothing extra.
     */
    private Function0<Unit> onCloseSheet;
    /**
     * Captured in createStore from the runtime and null until then.
     */
    private String roomId;
    /**
     * Inflated and attached to this view in the two-argument constructor.
     */
    private final StrangerMsgOverlayBinding binding;
    /**
     * Builds the adapter on the first getAdapter call rather than during construction.
     */
    private final Lazy adapterLazy;

    // Builds the list adapter lazily, wired to request more items on scroll.
    private static final class AdapterProvider extends Lambda<StrangerMessageAdapter> implements Function0<StrangerMessageAdapter> {
        final StrangerMsgOverlayView overlay;

        AdapterProvider(StrangerMsgOverlayView overlay) {
            // Arity 0, matching Function0.
            super(0);
            this.overlay = overlay;
        }

        @Override
        public final StrangerMessageAdapter invoke() {
            StrangerMessageAdapter strangerMessageAdapter = new StrangerMessageAdapter(new ArrayList<>());
            final StrangerMsgOverlayView strangerMsgOverlayView = this.overlay;
            strangerMessageAdapter.getLoadMoreModule().setLoadMoreView(new DefaultLoadMoreView());
            // Starts loading more once scrolling comes within 6 items of the end instead of
            // waiting for the last item.
            strangerMessageAdapter.getLoadMoreModule().setPreLoadNumber(6);
            strangerMessageAdapter.getLoadMoreModule().setOnLoadMoreListener(() -> onLoadMore(strangerMsgOverlayView));
            return strangerMessageAdapter;
        }

        private static void onLoadMore(StrangerMsgOverlayView overlay) {
            Intrinsics.checkNotNullParameter(overlay, "this$0");
            overlay.requireStore().reduce(StrangerMsgIntent.LoadMore.INSTANCE);
        }
    }

    // Bit 1 of the mask drops the attribute set.
    public StrangerMsgOverlayView(Context context, AttributeSet attributeSet, int i, DefaultConstructorMarker defaultConstructorMarker) {
        // For example, the one-argument constructor passes mask 2, so null reaches the
        // two-argument constructor even though it passes null already.
        this(context, (i & 2) != 0 ? null : attributeSet);
    }

    public final Function0<Unit> getOnCloseSheet() {
        return this.onCloseSheet;
    }

    public final void setOnCloseSheet(Function0<Unit> onCloseSheet) {
        this.onCloseSheet = onCloseSheet;
    }

    @Override
    public Store<StrangerMsgIntent, StrangerMsgState, StrangerMsgEffect> createStore(ModuleRuntime runtime) {
        Intrinsics.checkNotNullParameter(runtime, "runtime");
        String roomId = runtime.getRoomId();
        this.roomId = roomId;
        StrangerMsgStore strangerMsgStore = new StrangerMsgStore();
        String str = this.roomId;
        // Kotlin lateinit check: a null room id from the runtime throws here instead of reaching
        // Init.
        if (str == null) {
            Intrinsics.throwUninitializedPropertyAccessException("roomId");
            str = null;
        }
        strangerMsgStore.reduce(new StrangerMsgIntent.Init(str));
        strangerMsgStore.reduce(new StrangerMsgIntent.SetCanLookUserHome(true));
        return strangerMsgStore;
    }

    @Override
    public void onDomainEvent(DomainEvent event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Only this event type is handled; every other domain event is ignored.
        if (event instanceof DomainEvent.PrivateMsgCanLookUserHomeChanged) {
            requireStore().reduce(new StrangerMsgIntent.SetCanLookUserHome(((DomainEvent.PrivateMsgCanLookUserHomeChanged) event).getCanLookUserHome()));
        }
    }

    @Override
    public void onHostCreated() {
        // The first getAdapter call here builds the lazy adapter and binds it to the list, and the
        // click handlers registered below attach to that same instance.
        super.onHostCreated();
        this.binding.loadingView.reset();
        this.binding.loadingView.setEmptyText(getContext().getString(R.string.stranger_message_empty_hint));
        this.binding.loadingView.setOnReloadListener(view -> onReloadClick(this, view));
        this.binding.recyclerView.setLayoutManager(new HnLinearLayoutManager(getContext(), 1, false));
        this.binding.recyclerView.setAdapter(getAdapter());
        // REFRESH mode allows only pull-down refresh; paging is handled by the adapter's load-more
        // module instead.
        this.binding.refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        this.binding.refreshLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                Intrinsics.checkNotNullParameter(frame, "frame");
                // The spinner started by this pull is stopped later by the RefreshComplete effect
                // in handleEffect.
                StrangerMsgOverlayView.this.requireStore().reduce(StrangerMsgIntent.Refresh.INSTANCE);
            }
        });
        // Back press bypasses the store and only asks the host to close the sheet.
        this.binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        getAdapter().setOnItemChildClickListener((adapter, view, position) -> onItemChildClick(this, adapter, view, position));
        getAdapter().setOnFloatMenuItemClickListener((view, menuIndex, position) -> onFloatMenuItemClick(this, view, menuIndex, position));
    }

    /**
     * The loading view's reload button sends the same Refresh intent as a pull-down.
     */
    private static void onReloadClick(StrangerMsgOverlayView overlay, View view) {
        Intrinsics.checkNotNullParameter(overlay, "this$0");
        overlay.requireStore().reduce(StrangerMsgIntent.Refresh.INSTANCE);
    }

    private static void onBackClick(StrangerMsgOverlayView overlay, View view) {
        Intrinsics.checkNotNullParameter(overlay, "this$0");
        Function0<Unit> function0 = overlay.onCloseSheet;
        if (function0 != null) {
            function0.invoke();
        }
    }

    private static void onItemChildClick(StrangerMsgOverlayView overlay, BaseQuickAdapter adapter, View view, int position) {
        Intrinsics.checkNotNullParameter(overlay, "this$0");
        Intrinsics.checkNotNullParameter(adapter, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(view, "view");
        // Drops positions outside the current adapter data, such as an index that no longer exists
        // after setList replaced the list.
        if (position < 0 || position >= overlay.getAdapter().getData().size()) {
            return;
        }
        int id = view.getId();
        // The avatar view maps to ClickAvatar and the row container to ClickRow; taps on other
        // child ids do nothing.
        if (id == R.id.mIvHead) {
            overlay.requireStore().reduce(new StrangerMsgIntent.ClickAvatar(position));
        } else if (id == R.id.mLlClick) {
            overlay.requireStore().reduce(new StrangerMsgIntent.ClickRow(position));
        }
    }

    private static void onFloatMenuItemClick(StrangerMsgOverlayView overlay, View view, int menuIndex, int position) {
        Intrinsics.checkNotNullParameter(overlay, "this$0");
        // Uses the same bounds check as row clicks before reading the row.
        if (position < 0 || position >= overlay.getAdapter().getData().size()) {
            return;
        }
        HnMessageListDataModel.DBean.UserDialogBean userDialogBean = overlay.getAdapter().getData().get(position);
        // Index 0 clears unread and index 1 removes the dialog, both keyed by the row's user id
        // plus its position; a null user id is sent as an empty string, and any other index is
        // ignored.
        if (menuIndex == 0) {
            String user_id = userDialogBean.getUser_id();
            overlay.requireStore().reduce(new StrangerMsgIntent.ClearUnread(user_id == null ? "" : user_id, position));
        } else if (menuIndex == 1) {
            String user_id2 = userDialogBean.getUser_id();
            overlay.requireStore().reduce(new StrangerMsgIntent.RemoveDialog(user_id2 == null ? "" : user_id2, position));
        }
    }

    @Override
    public void onHostStarted() {
        super.onHostStarted();
        // The isRegistered check keeps a repeated start from registering twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onHostStopped() {
        // Unregisters before calling super, so no bus events reach the store once the host has
        // stopped.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onHostStopped();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSendMsgSuccess(HnSendMsgUpdataMsgListEvent event) {
        // Delivered on the main thread; a null event is ignored, and otherwise the whole event is
        // passed to the store.
        if (event == null) {
            return;
        }
        requireStore().reduce(new StrangerMsgIntent.SendMsgSuccess(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onPrivateImMessage(MessageInfo event) {
        // Only events of type privateMsg whose IM message has is_stranger equal to Y reach the
        // store; for example, a privateMsg with is_stranger N, or with no IM message, is dropped.
        if (event == null || !Intrinsics.areEqual(event.getType(), "privateMsg") || event.getImMessage() == null || !Intrinsics.areEqual("Y", event.getImMessage().getIs_stranger())) {
            return;
        }
        requireStore().reduce(new StrangerMsgIntent.ReceivePrivateEvent(event));
    }

    @Override
    public void onSheetPresented() {
        // Every presentation of the sheet reloads the list through Refresh.
        requireStore().reduce(StrangerMsgIntent.Refresh.INSTANCE);
    }

    public final void openWithBootstrap(ArrayList<HnMessageListDataModel.DBean.UserDialogBean> bootstrap) {
        // A null bootstrap becomes an empty list, so Open always receives a list.
        requireStore().reduce(new StrangerMsgIntent.Open(bootstrap == null ? CollectionsKt.emptyList() : bootstrap));
    }

    @Override
    public void renderState(StrangerMsgState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // toList hands the adapter a separate list built from the state's items rather than the
        // state's own collection.
        getAdapter().setList(CollectionsKt.toList(state.getItems()));
        Context context = getContext();
        BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
        // With no BaseActivity host, the list still updates but the loading layout and footer do
        // not.
        if (baseActivity == null) {
            return;
        }
        // Loading takes priority; otherwise an empty item list shows the empty hint, and anything
        // else shows success.
        baseActivity.setLoadViewState(state.getLoading() ? HnLoadingLayout.Loading : state.getItems().isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success, this.binding.loadingView);
        baseActivity.setNetwork(this.binding.loadingView);
        // Footer priority: an active load-more shows loading, an error with items on screen shows
        // the retry footer, and otherwise hasMore chooses between complete and end. For example,
        // an error with no items skips loadMoreFail and falls through to the hasMore check.
        if (state.getLoadingMore()) {
            getAdapter().getLoadMoreModule().loadMoreToLoading();
        } else if (!TextUtils.isEmpty(state.getErrorMsg()) && !state.getItems().isEmpty()) {
            getAdapter().getLoadMoreModule().loadMoreFail();
        } else if (state.getHasMore()) {
            getAdapter().getLoadMoreModule().loadMoreComplete();
        } else {
            // Passing false keeps the end footer visible instead of hiding it.
            getAdapter().getLoadMoreModule().loadMoreEnd(false);
        }
    }

    @Override
    public void handleEffect(StrangerMsgEffect effect) {
        Object result;
        Intrinsics.checkNotNullParameter(effect, "effect");
        // Stops the pull-down animation started in onRefreshBegin.
        if (Intrinsics.areEqual(effect, StrangerMsgEffect.RefreshComplete.INSTANCE)) {
            this.binding.refreshLayout.refreshComplete();
            return;
        }
        if (effect instanceof StrangerMsgEffect.ShowToast) {
            ToastUtils.displayToast(((StrangerMsgEffect.ShowToast) effect).getMessage());
            return;
        }
        if (effect instanceof StrangerMsgEffect.OpenChatDialog) {
            Context context = getContext();
            // Showing the dialog needs a FragmentManager, so a context that is not an
            // AppCompatActivity drops the effect without closing the sheet.
            FragmentActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity) context : null;
            if (activity == null) {
                return;
            }
            // Works like Kotlin runCatching: any throwable while building or showing the dialog
            // becomes a failure that is shown as a toast instead of being rethrown.
            try {
                HnRoomMsgChatDialog.newInstance(((StrangerMsgEffect.OpenChatDialog) effect).getBean(), ((StrangerMsgEffect.OpenChatDialog) effect).getUserShowNew(), ((StrangerMsgEffect.OpenChatDialog) effect).getRoomId(), ((StrangerMsgEffect.OpenChatDialog) effect).getCanLookHome()).show(activity.getSupportFragmentManager(), "msgChat");
                result = Unit.INSTANCE;
            } catch (Throwable th) {
                result = ResultKt.createFailure(th);
            }
            if (result instanceof Result.Failure) {
                ToastUtils.displayToast(getContext().getString(R.string.newcore_private_msg_open_chat_hall_failed));
            }
            // The sheet is closed whether or not the dialog opened.
            Function0<Unit> function0 = this.onCloseSheet;
            if (function0 != null) {
                function0.invoke();
                return;
            }
            return;
        }
        if (effect instanceof StrangerMsgEffect.OpenUserHome) {
            Context context = getContext();
            // Launching a user home needs a BaseActivity; any other context drops the effect.
            BaseActivity baseActivity = context instanceof BaseActivity ? (BaseActivity) context : null;
            if (baseActivity == null) {
                return;
            }
            HnUserHomeActivity.launch(baseActivity, ((StrangerMsgEffect.OpenUserHome) effect).getUserId());
        }
    }

    private final StrangerMessageAdapter getAdapter() {
        // The first call builds the adapter through AdapterProvider, and later calls return the
        // same instance.
        return (StrangerMessageAdapter) this.adapterLazy.getValue();
    }

    public StrangerMsgOverlayView(Context context) {
        this(context, null, 2, null);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public StrangerMsgOverlayView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
        // attachToRoot is true, so the inflated layout becomes this view's children.
        StrangerMsgOverlayBinding inflate = StrangerMsgOverlayBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = inflate;
        // Only the lazy holder is created here; the adapter itself is built on first use.
        this.adapterLazy = LazyKt.lazy(new AdapterProvider(this));
    }
}
