/*
 * Shows a private-message sheet inside a live room: a dialog list, a pinned public-chat message, a
 * gift headline row and a loading or empty state. All state lives in a PrivateMsgStore:
 * createStore builds it, and taps, pull-to-refresh, domain events, EventBus posts and
 * ingestPrivateMessage feed it intents through requireStore().reduce. renderState redraws the
 * list, the top row, the rich text and the load state from each state. handleEffect runs one-shot
 * effects: toasts, ending the refresh, scrolling to the top and forwarding unread changes as
 * domain events. EventBus delivery is tied to host start and stop, so subscriber updates arrive
 * only between onHostStarted and onHostStopped.
 */
package com.bellenor.live.newcore.ui.overlay.privatemsg;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.hjq.gson.factory.GsonFactory;
import com.hn.library.base.BaseActivity;
import com.hn.library.fresco.FrescoImageView;
import com.hn.library.recycler.HnLinearLayoutManager;
import com.hn.library.refresh.PtrFrameLayout;
import com.calnotix.chatui.enity.MessageInfo;
import com.calnotix.chatui.enity.MessageNumModel;
import com.seldarel.bean.HnChatFriendMsgBean;
import com.seldarel.event.EventBusBean;
import com.seldarel.event.HnSendMsgUpdataMsgListEvent;
import com.seldarel.model.HnMessageListDataModel;
import com.seldarel.model.HnPublicChatTopModel;
import com.seldarel.model.MsgStrangerDltModel;
import com.teamgame.top.R;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.room.dialog.msg.HnRoomMsgPublicChatDialog;
import com.bellenor.live.ui.chat.activity.HnChatActivity;
import com.bellenor.live.ui.chat.adapter.MessageListAdapter;
import com.bellenor.live.ui.chat.model.HnMostRichModel;
import com.bellenor.live.ui.chat.model.HnTopGiftModel;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import app.ui.binding.PrivateMessageModuleBinding;

import app.image.FrescoLoader;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlin.collections.CollectionsKt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.refresh.RefreshHandler;

import app.span.ColorClickSpan;

import app.util.ToastUtils;
import com.hn.library.loadstate.HnLoadingLayout;

/**
 * Private-message sheet view. Creates its own {@link PrivateMsgStore},
 * exposes view-only callbacks, and uses EventBus to keep the dialog list,
 * top message, rich banner, and stranger count in sync.
 */
public final class PrivateMsgOverlayView extends BaseModuleView<PrivateMsgIntent, PrivateMsgState, PrivateMsgEffect> {

    /**
     * Invoked when the sheet should be dismissed after another surface
     * (user profile, public chat, stranger messages, gift headline) was opened.
     */
    private Function0<Unit> onCloseSheet;

    /**
     * Lets the host handle a dialog tap; returning true consumes it.
     * The first argument is true for a tap on the item body and false for a
     * tap on the avatar.
     */
    private Function2<? super Boolean, ? super HnMessageListDataModel.DBean.UserDialogBean, Boolean> onItemClick;

    /**
     * The singleton Gson is fetched lazily, on the first getGson call from onTopGiftUpdate, so the
     * factory is not touched unless a gift payload arrives.
     */
    private final Lazy gsonDelegate = LazyKt.lazy(new Function0<Gson>() {
        @Override
        public Gson invoke() {
            return GsonFactory.getSingletonGson();
        }
    });

    /**
     * Passes no attributes to the two-argument constructor, so the view can be built from code.
     */
    public PrivateMsgOverlayView(Context context) {
        this(context, null);
    }

    
    public final Function0<Unit> getOnCloseSheet() {
        return this.onCloseSheet;
    }

    
    /**
     * Casts the wildcard-typed field to concrete type arguments for callers; the result is null
     * when no callback was set.
     */
    public final Function2<Boolean, HnMessageListDataModel.DBean.UserDialogBean, Boolean> getOnItemClick() {
        return (Function2<Boolean, HnMessageListDataModel.DBean.UserDialogBean, Boolean>) this.onItemClick;
    }

    public final void setOnCloseSheet(Function0<Unit> function0) {
        this.onCloseSheet = function0;
    }

    public final void setOnItemClick(Function2<? super Boolean, ? super HnMessageListDataModel.DBean.UserDialogBean, Boolean> function2) {
        this.onItemClick = function2;
    }

    /**
     * The layout is inflated and attached to this view, and the adapter starts with an empty list,
     * so both final fields exist before any lifecycle callback or render reaches them.
     */
    public PrivateMsgOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = PrivateMessageModuleBinding.inflate(LayoutInflater.from(context), this, true);
        adapter = new MessageListAdapter(new ArrayList(), true);
    }

    /**
     * Every render step and click listener reaches its widgets through this binding.
     */
    private final PrivateMessageModuleBinding binding;
    /**
     * renderState replaces this adapter's list wholesale, and the child-click listener reads items
     * back from it by position.
     */
    private final MessageListAdapter adapter;

    // ── Lifecycle ─────────────────────────────────────────────────────────

    /**
     * Creates the store and initialises it with the room id.
     */
    @Override
    public Store<PrivateMsgIntent, PrivateMsgState, PrivateMsgEffect> createStore(ModuleRuntime runtime) {
        // Init is reduced before the store is returned, so the room id is already in the state
        // when the first render happens.
        PrivateMsgStore store = new PrivateMsgStore();
        store.reduce(new PrivateMsgIntent.Init(runtime.getRoomId(), true));
        return store;
    }

    @Override
    public void onDomainEvent(DomainEvent event) {
        // Only the can-look-user-home change is handled; every other domain event is ignored. That
        // flag decides, in every click handler, whether a profile sheet is requested instead of
        // opening activities or dialogs.
        if (event instanceof DomainEvent.PrivateMsgCanLookUserHomeChanged) {
            requireStore().reduce(new PrivateMsgIntent.SetCanLookUserHome(((DomainEvent.PrivateMsgCanLookUserHomeChanged) event).getCanLookUserHome()));
        }
    }

    @Override
    public void onHostCreated() {
        super.onHostCreated();
        // Listeners and the adapter are wired once per host creation, after the base class has
        // finished its own setup.
        initUi();
    }

    @Override
    public void onSheetPresented() {
        // Refresh the list each time the sheet is shown.
        requireStore().reduce(PrivateMsgIntent.Refresh.INSTANCE);
    }

    @Override
    public void onHostStarted() {
        super.onHostStarted();
        // The guard avoids a second registration, which EventBus rejects with an exception when
        // start is called again without a stop.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The flipper animates only while the host is started; onHostStopped halts it again.
        binding.messageFlipper.startFlipping();
    }

    @Override
    public void onHostStopped() {
        // Unregistering here means any EventBus post made while the host is stopped never reaches
        // this view's subscribers.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        binding.messageFlipper.stopFlipping();
        super.onHostStopped();
    }

    // ── Render path ───────────────────────────────────────────────────────

    @Override
    public void handleEffect(PrivateMsgEffect effect) {
        // Each effect type maps to exactly one action; an unknown effect is ignored.
        if (effect instanceof PrivateMsgEffect.ShowFailTip) {
            ToastUtils.showToast(((PrivateMsgEffect.ShowFailTip) effect).getMsg());
        } else if (Intrinsics.areEqual(effect, PrivateMsgEffect.RefreshComplete.INSTANCE)) {
            // Ends the pull-to-refresh indicator that onRefreshBegin started.
            binding.refreshLayout.refreshComplete();
        } else if (Intrinsics.areEqual(effect, PrivateMsgEffect.ScrollTop.INSTANCE)) {
            // Scrolling is skipped on an empty list, so an empty result does not ask the recycler
            // for position 0.
            if (adapter.getDefItemCount() > 0) {
                binding.recycler.scrollToPosition(0);
            }
        } else if (effect instanceof PrivateMsgEffect.PrivateMsgUnreadChanged) {
            // The unread flag is re-published as a domain event for other modules, such as a
            // badge.
            publishDomain(new DomainEvent.PrivateMsgUnreadChanged(((PrivateMsgEffect.PrivateMsgUnreadChanged) effect).getHasUnread()));
        }
    }

    @Override
    public void renderState(PrivateMsgState state) {
        // toMutableList hands the adapter a new list, so later edits inside the adapter don't
        // touch the state's dialogs.
        adapter.setList(CollectionsKt.toMutableList(state.getDialogs()));
        HnPublicChatTopModel.DBean.TopMsgBean top = state.getTopMsgBean();
        // A top message counts only with a real user id: a null id becomes "" and is blank, so
        // there is no top; "0" also means no top; an id such as "123" shows the avatar, name and
        // content.
        boolean hasTop = top != null
            && !StringsKt.isBlank(top.getUser_id() == null ? "" : top.getUser_id())
            && !Intrinsics.areEqual(top.getUser_id(), "0");
        if (hasTop) {
            binding.topUserHead.setVisibility(View.VISIBLE);
            binding.topNoUserIcon.setVisibility(View.GONE);
            FrescoImageView head = binding.topUserHead;
            String avatar = top.getUser_avatar();
            // The avatar goes through the same blur-sized loader call that applyRichInfo uses for
            // the rich header.
            FrescoLoader.loadBlurImageSized(head, avatar, 0.0F, 2, null);
            binding.topUserName.setText(top.getUser_nickname());
            binding.topUserContent.setText(top.getMsg_content());
        } else {
            binding.topUserHead.setVisibility(View.GONE);
            binding.topNoUserIcon.setVisibility(View.VISIBLE);
            // Placeholder texts replace the name and content when there is no top user, so stale
            // text from an earlier top message is overwritten.
            binding.topUserName.setText(R.string.now_not_top_msg);
            binding.topUserContent.setText(R.string.now_not_top_msg_hint);
        }
        // Both helpers return early when the context is not a BaseActivity, and in that case they
        // leave their views as they were.
        applyRichInfo(state);
        applyLoadState(state);
    }

    // ── Wiring ────────────────────────────────────────────────────────────

    private void initUi() {
        // The loading layout is reset before any state is applied to it.
        binding.loadingLayout.reset();
        binding.messageFlipper.setInAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filper_push_up_in));
        binding.messageFlipper.setOutAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.filper_push_up_out));
        binding.recycler.setLayoutManager(new HnLinearLayoutManager(getContext(), 1, false));
        binding.recycler.setAdapter(adapter);

        // Pull-to-refresh only reduces Refresh; the indicator stops when the store emits
        // RefreshComplete, which handleEffect handles.
        binding.refreshLayout.setMode(PtrFrameLayout.Mode.REFRESH);
        binding.refreshLayout.setPtrHandler(new RefreshHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                requireStore().reduce(PrivateMsgIntent.Refresh.INSTANCE);
            }
        });

        // Reload from the loading layout's error or empty view goes through the same Refresh
        // intent as pull-to-refresh.
        binding.loadingLayout.setOnReloadListener(v -> requireStore().reduce(PrivateMsgIntent.Refresh.INSTANCE));

        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            int adapterSize = this.adapter.getDefItemCount();
            // The bounds check drops taps whose position no longer fits the current list, for
            // example after setList has shrunk it.
            if (position < 0 || position >= adapterSize) return;
            HnMessageListDataModel.DBean.UserDialogBean data =
                this.adapter.getItem(position);
            if (data == null) return;

            // Item type 1 is the stranger entry; open the stranger message sheet.
            if (data.getItemType() == 1) {
                // Seeds are read only when the store really is a PrivateMsgStore; otherwise they
                // count as an empty list.
                PrivateMsgStore storeRef = requireStore() instanceof PrivateMsgStore
                    ? (PrivateMsgStore) requireStore()
                    : null;
                List seeds =
                    storeRef != null ? storeRef.peekStrangerDialogSeeds() : null;
                if (seeds == null) seeds = CollectionsKt.emptyList();
                // A copy of the seeds is sent, or null when there are none, and the sheet closes
                // after the request is published.
                publishDomain(new DomainEvent.RequestOpenStrangerMsgSheet(
                    !seeds.isEmpty() ? new ArrayList(seeds) : null));
                if (onCloseSheet != null) onCloseSheet.invoke();
                return;
            }

            // Only the avatar and the body views are acted on; a tap on any other child view does
            // nothing.
            int id = view.getId();
            if (id == R.id.mIvHead) {
                // When user homes may not be opened, a profile-sheet request is published instead,
                // with "" when the dialog has no user id, and the sheet closes.
                if (!currentCanLookUserHome()) {
                    String userId = data.getUser_id();
                    publishDomain(new DomainEvent.RequestOpenUserProfileSheet(userId != null ? userId : ""));
                    if (onCloseSheet != null) onCloseSheet.invoke();
                    return;
                }
                Function2<? super Boolean, ? super HnMessageListDataModel.DBean.UserDialogBean, Boolean> head = onItemClick;
                // The host sees avatar taps with false; when it returns true, the profile activity
                // is not launched.
                if (head != null && ((Boolean) head.invoke(Boolean.FALSE, data)).booleanValue()) return;
                // Launching needs a BaseActivity context; with any other context the tap is
                // silently dropped.
                BaseActivity base = getContext() instanceof BaseActivity ? (BaseActivity) getContext() : null;
                if (base == null) return;
                HnUserHomeActivity.launch(base, data.getUser_id());
            } else if (id == R.id.mLlClick) {
                if (!currentCanLookUserHome()) {
                    String userId = data.getUser_id();
                    publishDomain(new DomainEvent.RequestOpenUserProfileSheet(userId != null ? userId : ""));
                    if (onCloseSheet != null) onCloseSheet.invoke();
                    return;
                }
                Function2<? super Boolean, ? super HnMessageListDataModel.DBean.UserDialogBean, Boolean> body = onItemClick;
                // The host sees body taps with true; when it returns true, the chat screen is not
                // opened.
                if (body != null && ((Boolean) body.invoke(Boolean.TRUE, data)).booleanValue()) return;
                BaseActivity base = getContext() instanceof BaseActivity ? (BaseActivity) getContext() : null;
                if (base == null) return;
                // The chat is opened with the dialog's user id, avatar, nickname, frame and bubble
                // info.
                HnChatActivity.startChat(base,
                    new HnChatFriendMsgBean(data.getUser_id(), data.getUser_avatar(),
                        data.getUser_nickname(), data.getUser_frame_source(),
                        data.getUser_bubble_info()), false);
            }
        });

        // Taps on the pinned-message row use the current top message's user, or "-1" when there is
        // none.
        binding.topMessageLayout.setOnClickListener(v -> {
            AppCompatActivity activity = getContext() instanceof AppCompatActivity
                ? (AppCompatActivity) getContext() : null;
            if (activity == null) return;
            HnPublicChatTopModel.DBean.TopMsgBean topBean = ((PrivateMsgState) requireStore().getState().getValue())
                .getTopMsgBean();
            String userId = topBean != null ? topBean.getUser_id() : null;
            if (userId == null) userId = "-1";

            // In restricted mode no profile request is sent for the "-1" sentinel, but the sheet
            // still closes.
            if (!currentCanLookUserHome()) {
                if (!Intrinsics.areEqual(userId, "-1")) {
                    publishDomain(new DomainEvent.RequestOpenUserProfileSheet(userId));
                }
                if (onCloseSheet != null) onCloseSheet.invoke();
                return;
            }
            // A failure while creating or showing the public-chat dialog becomes a toast instead
            // of a crash.
            try {
                HnRoomMsgPublicChatDialog
                    .newInstance(userId, currentCanLookUserHome(), 0)
                    .show(activity.getSupportFragmentManager(), "");
            } catch (Throwable throwable) {
                ToastUtils.showToast(getContext().getString(R.string.newcore_private_msg_open_chat_hall_failed));
            }
            // The sheet closes whether or not the dialog could be shown.
            if (onCloseSheet != null) onCloseSheet.invoke();
        });

        // The gift-headline row prefers the first rich entry's sender id, then the top message's
        // user id, then "-1".
        binding.richMsgLayout.setOnClickListener(v -> {
            AppCompatActivity activity = getContext() instanceof AppCompatActivity
                ? (AppCompatActivity) getContext() : null;
            if (activity == null) return;
            HnMostRichModel richModel = ((PrivateMsgState) requireStore().getState().getValue()).getRichModel();
            HnMostRichModel.DBean.ListBean first = richModel != null && richModel.getD() != null
                && richModel.getD().getList() != null
                ? CollectionsKt.firstOrNull(richModel.getD().getList())
                : null;
            String userId = first != null ? first.getSend_user_id() : null;
            if (userId == null) {
                HnPublicChatTopModel.DBean.TopMsgBean topBean = ((PrivateMsgState) requireStore().getState().getValue())
                    .getTopMsgBean();
                // A missing top bean gives "-1" directly; a top bean without a user id is caught
                // by the null check below.
                userId = topBean != null ? topBean.getUser_id() : "-1";
                if (userId == null) userId = "-1";
            }

            if (!currentCanLookUserHome()) {
                if (!Intrinsics.areEqual(userId, "-1")) {
                    publishDomain(new DomainEvent.RequestOpenUserProfileSheet(userId));
                }
                if (onCloseSheet != null) onCloseSheet.invoke();
                return;
            }
            // Follows the same flow as the top-message row, but with a different last argument to
            // newInstance and its own failure toast.
            try {
                HnRoomMsgPublicChatDialog
                    .newInstance(userId, currentCanLookUserHome(), 1)
                    .show(activity.getSupportFragmentManager(), "");
            } catch (Throwable throwable) {
                ToastUtils.showToast(getContext().getString(R.string.newcore_private_msg_open_gift_headline_failed));
            }
            if (onCloseSheet != null) onCloseSheet.invoke();
        });
    }

    // ── Render helpers ────────────────────────────────────────────────────

    private void applyLoadState(PrivateMsgState state) {
        BaseActivity base = getContext() instanceof BaseActivity
            ? (BaseActivity) getContext() : null;
        // Without a BaseActivity the load state is never applied, so the loading layout keeps its
        // last state.
        if (base == null) return;
        // Loading shows the loading state, and a finished load with no dialogs the empty one;
        // otherwise success. The loading flag wins, so an empty list while loading still shows the
        // loading view.
        base.setLoadViewState(state.getLoading() ? HnLoadingLayout.Loading : state.getDialogs().isEmpty() ? HnLoadingLayout.Empty : HnLoadingLayout.Success, binding.loadingLayout);
        base.setNetwork(binding.loadingLayout);
    }

    private void applyRichInfo(PrivateMsgState state) {
        BaseActivity base = getContext() instanceof BaseActivity
            ? (BaseActivity) getContext() : null;
        if (base == null) return;
        // Only the first entry of the rich list is ever shown.
        HnMostRichModel.DBean.ListBean first = null;
        HnMostRichModel richModel = state.getRichModel();
        if (richModel != null && richModel.getD() != null && richModel.getD().getList() != null) {
            first = CollectionsKt.firstOrNull(richModel.getD().getList());
        }
        // With no entry the avatar is hidden and a placeholder is shown in the plainer text
        // colour.
        if (first == null) {
            binding.headerImage.setVisibility(View.GONE);
            binding.richInfoText.setTextColor(ContextCompat.getColor(base, R.color.comm_text_color_black_s));
            binding.richInfoText.setText(getContext().getString(R.string.newcore_private_msg_empty_rich));
            return;
        }
        binding.headerImage.setVisibility(View.VISIBLE);
        FrescoImageView head = binding.headerImage;
        String src = first.getSend_user_avatar();
        FrescoLoader.loadBlurImageSized(head, src, 0.0F, 2, null);
        // Null names and gift text become "" so that formatting and span lookup never see null.
        String sendName = first.getSend_user_nickname() != null ? first.getSend_user_nickname() : "";
        String getName = first.getGet_user_nickname() != null ? first.getGet_user_nickname() : "";
        String pinkText = first.getSend_gift_text() != null ? first.getSend_gift_text() : "";
        // The gift part combines the name and the count; for example "Rose" and 3 give "Rose x3".
        String giftText = first.getGift_name() + " x" + first.getGift_number();
        // The format resource sets the order and wording of the four parts; generateSp finds them
        // again by searching the finished text.
        String joined = getContext().getString(
            R.string.newcore_private_msg_rich_line,
            sendName,
            getName,
            pinkText,
            giftText
        );
        binding.richInfoText.setText(generateSp(base, joined, sendName, getName, giftText));
    }

    /**
     * Reads the flag from the current store state on every call, so a SetCanLookUserHome change
     * applies to the next tap without rewiring any listeners.
     */
    private boolean currentCanLookUserHome() {
        return ((PrivateMsgState) requireStore().getState().getValue()).getCanLookUserHome();
    }

    private String currentRoomId() {
        // Reads the room id from the current store state.
        return ((PrivateMsgState) requireStore().getState().getValue()).getRoomId();
    }

    /**
     * Colours the first occurrence of each part in the joined text: both names in one colour, the
     * gift part in another. For example, in "Ann sent Bob Rose x3", Ann spans 0 to 3, Bob 9 to 12
     * and "Rose x3" 13 to 20.
     */
    private SpannableString generateSp(BaseActivity act, String mTxt, String sendName, String getName, String mGiftName) {
        SpannableString spannableString = new SpannableString(mTxt);
        // Empty parts are skipped, since an empty string matches at index 0 and would give a
        // zero-length span.
        boolean hasSendName = sendName.length() > 0;
        if (hasSendName && StringsKt.contains(mTxt, sendName, false)) {
            // Only the first match is coloured. If a name also occurs earlier, for example inside
            // the other name, that earlier spot gets the colour.
            spannableString.setSpan(simpleSpan(act, R.color.comm_text_color_black),
                StringsKt.indexOf(mTxt, sendName, 0, false),
                StringsKt.indexOf(mTxt, sendName, 0, false) + sendName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        boolean hasGetName = getName.length() > 0;
        if (hasGetName && StringsKt.contains(mTxt, getName, false)) {
            spannableString.setSpan(simpleSpan(act, R.color.comm_text_color_black),
                StringsKt.indexOf(mTxt, getName, 0, false),
                StringsKt.indexOf(mTxt, getName, 0, false) + getName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        boolean hasGiftName = mGiftName.length() > 0;
        // The gift part is located and coloured in the same way as the two names.
        if (hasGiftName && StringsKt.contains(mTxt, mGiftName, false)) {
            spannableString.setSpan(simpleSpan(act, R.color.room_tip_friend),
                StringsKt.indexOf(mTxt, mGiftName, 0, false),
                StringsKt.indexOf(mTxt, mGiftName, 0, false) + mGiftName.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

    /**
     * Both colour arguments get the same value and onSpanClick is empty, so the span only colours
     * text.
     */
    private ColorClickSpan simpleSpan(BaseActivity act, int colorResId) {
        int color = ContextCompat.getColor(act, colorResId);
        return new ColorClickSpan(color, color, 0, 0) {
            @Override
            public void onSpanClick(View widget) {
            }
        };
    }

    // ── EventBus subscribers ──────────────────────────────────────────────

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onUpdateStrangerNum(MessageNumModel model) {
        // Carries only the count from the model into the store.
        requireStore().reduce(new PrivateMsgIntent.UpdateStrangerNum(model.getNum()));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onClearUnread(EventBusBean bean) {
        // Every EventBusBean posted reaches both this method and onTopGiftUpdate; here the whole
        // bean goes to the store, while onTopGiftUpdate reacts only to the gift-top type.
        requireStore().reduce(new PrivateMsgIntent.ClearUnread(bean));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onSendMsgSuccess(HnSendMsgUpdataMsgListEvent event) {
        requireStore().reduce(new PrivateMsgIntent.SendMsgSuccess(event));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onDeleteStranger(MsgStrangerDltModel event) {
        // The deleted-stranger payload is not read; the intent carries no data.
        requireStore().reduce(PrivateMsgIntent.DeleteStranger.INSTANCE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTopMsgUpdate(HnPublicChatTopModel.DBean.TopMsgBean bean) {
        // A pushed top message is handed to the store as it is; renderState then decides whether
        // it has a real user.
        requireStore().reduce(new PrivateMsgIntent.TopMsgUpdated(bean));
    }

    /** Parses the gift-top payload and folds it into the rich state. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onTopGiftUpdate(EventBusBean event) {
        // Only gift-top changes with a payload are handled; the payload's toString form is parsed
        // as JSON.
        if (Intrinsics.areEqual(event.getType(), "gift_top_msg_change") && event.getObj() != null) {
            HnTopGiftModel gift = null;
            try {
                gift = (HnTopGiftModel) getGson().fromJson(event.getObj().toString(), HnTopGiftModel.class);
            } catch (Throwable ignored) {
                // A malformed payload leaves the rich row unchanged.
            }
            // A payload that parses to null also leaves the rich row unchanged.
            if (gift == null) return;
            HnTopGiftModel.DataBean inner = gift.getData();
            // A payload that parses but lacks the receiver, sender or gift clears the rich row,
            // and applyRichInfo then shows the empty placeholder.
            if (inner == null
                || inner.getGet_user() == null
                || inner.getSend_user() == null
                || inner.getGift() == null) {
                requireStore().reduce(new PrivateMsgIntent.RichUpdated(null));
                return;
            }
            // The pushed gift is mapped into the same entry type the fetched rich list uses, so
            // applyRichInfo and the rich-row click read it the same way.
            HnMostRichModel.DBean.ListBean entry = new HnMostRichModel.DBean.ListBean();
            entry.setSend_user_avatar(inner.getSend_user().getUser_avatar());
            entry.setGet_user_avatar(inner.getGet_user().getUser_avatar());
            entry.setSend_user_nickname(inner.getSend_user().getUser_nickname());
            entry.setGet_user_nickname(inner.getGet_user().getUser_nickname());
            entry.setGift_name(inner.getGift().getGift_name());
            entry.setGift_logo(inner.getGift().getGift_logo());
            entry.setGift_number(inner.getGift().getGift_number());
            entry.setSend_user_id(inner.getSend_user().getUser_id());
            entry.setGet_user_id(inner.getGet_user().getUser_id());
            entry.setRoom_id(inner.getRoom_id());
            entry.setSend_gift_text(inner.getSend_gift_text());

            // The single entry is wrapped as a one-item list, which is the first entry that
            // applyRichInfo shows.
            HnMostRichModel richModel = new HnMostRichModel();
            HnMostRichModel.DBean data = new HnMostRichModel.DBean();
            data.setList(CollectionsKt.listOf(entry));
            richModel.setD(data);
            requireStore().reduce(new PrivateMsgIntent.RichUpdated(richModel));
        }
    }

    private Gson getGson() {
        // The first call creates the delegate's value, and every later call returns that same
        // Gson.
        return (Gson) gsonDelegate.getValue();
    }

    /**
     * Feeds a single inbound private-message event into the store.
     */
    public final void ingestPrivateMessage(MessageInfo messageInfo) {
        // Gives the host a way to push one incoming message into the store; the view only forwards
        // it and the store does the list update.
        requireStore().reduce(new PrivateMsgIntent.ReceivePrivateEvent(messageInfo));
    }
}
