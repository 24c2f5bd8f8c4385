/*
 * Shows the platform broadcast banner in a room and connects it to a PlatformBroadcastStore. Input
 * reaches the store as intents: host start asks for the current broadcast, room sessions and
 * broadcast events are forwarded, and taps on the root send Click. The store answers with state,
 * which renderState turns into visibility, styling, text and a countdown. It also answers with
 * effects, which handleEffect turns into a loading dialog or into navigation to a room or a user's
 * home page. Apart from the inflated binding, the view holds no broadcast data itself.
 */
package com.bellenor.live.newcore.ui.module.platformbroadcast;

import app.color.AnimationsKt;
import app.color.ContextResKt;
import app.color.ViewExtKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.image.FrescoLoader;

import app.ui.binding.PlatformBroadcastModuleBinding;

import app.util.DensityUtils;

import com.hn.library.base.BaseActivity;
import com.seldarel.model.HnBroadCastModel;
import com.teamgame.top.R;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.newcore.domain.RoomSession;
import com.bellenor.live.room.activity.HnRoomEnterActivity;
import com.bellenor.live.ui.userhome.activity.HnUserHomeActivity;

import java.util.Locale;

/**
 * 平台广播模块视图，状态与副作用经 Store 管理。
 */
public final class PlatformBroadcastView extends BaseModuleView<PlatformBroadcastIntent, PlatformBroadcastState, PlatformBroadcastEffect> {
    private final PlatformBroadcastModuleBinding binding;

    public PlatformBroadcastView(Context context) {
        // Mask bit 2 marks attrs as defaulted, so the bridge constructor below replaces it with
        // null.
        this(context, null, 2, null);
    }

    public PlatformBroadcastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with attachToRoot true makes the layout's children children of this view, so
        // the binding's views live inside it.
        this.binding = PlatformBroadcastModuleBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @Override
    public Store<PlatformBroadcastIntent, PlatformBroadcastState, PlatformBroadcastEffect> createStore(ModuleRuntime runtime) {
        // Each store gets a new repository and is scoped to the runtime's room id and host
        // coroutine scope.
        return new PlatformBroadcastStore(runtime.getRoomId(), runtime.getHostScope(), new PlatformBroadcastRepository());
    }

    @Override
    public void onDomainEvent(DomainEvent event) {
        // Other domain events are ignored. A broadcast is forwarded with its server time in
        // seconds, so the store, not the view, decides what the banner shows.
        if (event instanceof DomainEvent.PlatformBroadcastReceived) {
            Store store = this.requireStore();
            DomainEvent.PlatformBroadcastReceived received = (DomainEvent.PlatformBroadcastReceived) event;
            store.reduce(new PlatformBroadcastIntent.ApplyPayload(new PlatformBroadcastPayload(received.getModel(), received.getServerTimeSec())));
        }
    }

    @Override
    public void onHostCreated() {
        // The bold font is loaded from assets on every onHostCreated and applied only to the coin
        // amount.
        Typeface typeface = Typeface.createFromAsset(this.getContext().getAssets(), "fonts/DIN_Alternate_Bold.ttf");
        this.binding.tvCoin.setTypeface(typeface);
        // The view does not navigate on tap. It sends Click, and any navigation returns later as
        // an effect.
        this.binding.clRoot.setOnClickListener((v) -> {
            onRootClicked(this, v);
        });
    }

    @Override
    public void onHostStarted() {
        // Every host start re-requests the current broadcast, so the banner is refreshed after the
        // host comes back.
        this.requireStore().reduce(PlatformBroadcastIntent.FetchCurrent.INSTANCE);
    }

    @Override
    public void onRoomSession(RoomSession session) {
        this.requireStore().reduce(new PlatformBroadcastIntent.ApplyRoomSession(session));
    }

    @Override
    public void renderState(PlatformBroadcastState state) {
        // The banner shows only when the state says visible and a model exists; the root and the
        // header follow the same flag.
        boolean shown = state.getVisible() && state.getModel() != null;
        this.setVisibility(shown ? View.VISIBLE : View.GONE);
        this.binding.headerLayout.setVisibility(shown ? View.VISIBLE : View.GONE);
        HnBroadCastModel model = state.getModel();
        // With no model the method stops after hiding, so the old texts and styling stay in the
        // hidden views.
        if (model == null) {
            return;
        }
        this.bindBroadcastUi(model);
        this.binding.tvRemainTime.setText(this.formatRemainSeconds(state.getRemainingSeconds()));
        // At zero or below the label is hidden, and the formatter also returns an empty string for
        // that case.
        this.binding.tvRemainTime.setVisibility(state.getRemainingSeconds() <= 0L ? View.GONE : View.VISIBLE);
    }

    @Override
    public void handleEffect(PlatformBroadcastEffect effect) {
        Context context = this.getContext();
        // All effects need a BaseActivity context; under any other context every effect, loading
        // included, is dropped.
        BaseActivity activity = context instanceof BaseActivity ? (BaseActivity) context : null;
        if (activity == null) {
            return;
        } else {
            if (Intrinsics.areEqual(effect, PlatformBroadcastEffect.ShowLoading.INSTANCE)) {
                // showDoing takes the tag "platformBroadcast", and HideLoading closes it through
                // done.
                activity.showDoing("platformBroadcast", null);
            } else if (Intrinsics.areEqual(effect, PlatformBroadcastEffect.HideLoading.INSTANCE)) {
                activity.done();
            } else if (effect instanceof PlatformBroadcastEffect.NavigateToRoom) {
                HnRoomEnterActivity.luncher(activity, ((PlatformBroadcastEffect.NavigateToRoom) effect).getRoomId(), false, "", "-1");
            } else if (effect instanceof PlatformBroadcastEffect.NavigateToUserHome) {
                HnUserHomeActivity.launch(activity, ((PlatformBroadcastEffect.NavigateToUserHome) effect).getUserId());
            }
        }
    }

    private final void bindBroadcastUi(HnBroadCastModel model) {
        // Only the exact string "Y" selects the super-user style. Putting the literal first keeps
        // the comparison null-safe, so null or any other value takes the normal branch.
        if (Intrinsics.areEqual("Y", model.getIs_last_month_super_user())) {
            this.binding.clRoot.setBackground(ContextResKt.getDrawableOf(this.getContext(), R.drawable.icon_room_broadcast_bg));
            ViewGroup.LayoutParams layoutParams = this.binding.clRoot.getLayoutParams();
            RelativeLayout.LayoutParams params = layoutParams instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams : null;
            if (params != null) {
                // Margins are given in dp and converted to pixels: 8 dp on the right and 12 dp on
                // top in this style.
                params.rightMargin = DensityUtils.dp2px(this.getContext(), 8.0F);
                params.topMargin = DensityUtils.dp2px(this.getContext(), 12.0F);
                this.binding.clRoot.setLayoutParams(params);
            }

            ViewExtKt.setVisibleOrGone(this.binding.ivWelvoLixCoin, true);
            ImageView headerBg3 = this.binding.ivHeaderBg3;
            headerBg3.setImageResource(R.drawable.icon_room_broadcast_super_rich_header_bg);
            headerBg3.clearAnimation();
            // clearAnimation before startAnimation stops the earlier spin first. Every renderState
            // with a model therefore restarts both spins, at 4000 ms per turn here and 2000 ms for
            // ivHeaderBg2.
            headerBg3.startAnimation(AnimationsKt.createSpinAnimation$default(4000L, null, 2, null));
            ViewExtKt.setVisibleOrGone(this.binding.ivHeaderBg, false);
            ImageView headerBg2 = this.binding.ivHeaderBg2;
            ViewExtKt.setVisibleOrGone(headerBg2, true);
            headerBg2.clearAnimation();
            headerBg2.startAnimation(AnimationsKt.createSpinAnimation$default(2000L, null, 2, null));
            this.binding.tvCoin.setBackground(ContextResKt.getDrawableOf(this.getContext(), R.drawable.icon_room_broadcast_super_rich_coin_bg));
            int padding = DensityUtils.dp2px(this.getContext(), 3.0F);
            this.binding.tvCoin.setPadding(padding, padding, padding, padding);
            this.binding.tvContent.setTextColor(ContextResKt.getColorOf(this.getContext(), R.color.super_rich_in_room));
        } else {
            this.binding.clRoot.setBackground(ContextResKt.getDrawableOf(this.getContext(), R.drawable.shape_comm_card_bg));
            ViewGroup.LayoutParams layoutParams = this.binding.clRoot.getLayoutParams();
            RelativeLayout.LayoutParams params = layoutParams instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) layoutParams : null;
            if (params != null) {
                params.rightMargin = 0;
                params.topMargin = DensityUtils.dp2px(this.getContext(), 12.0F);
                this.binding.clRoot.setLayoutParams(params);
            }

            ViewExtKt.setVisibleOrGone(this.binding.ivWelvoLixCoin, false);
            ImageView headerBg3 = this.binding.ivHeaderBg3;
            ViewExtKt.setVisibleOrGone(headerBg3, false);
            headerBg3.clearAnimation();
            ViewExtKt.setVisibleOrGone(this.binding.ivHeaderBg, true);
            ImageView headerBg2 = this.binding.ivHeaderBg2;
            ViewExtKt.setVisibleOrGone(headerBg2, false);
            headerBg2.clearAnimation();
            this.binding.tvCoin.setBackground(ContextResKt.getDrawableOf(this.getContext(), R.drawable.shape_bg_broad_cast_coin));
            // The asymmetric padding is 1 dp on the left, top and bottom and 3 dp on the right.
            this.binding.tvCoin.setPadding(DensityUtils.dp2px(this.getContext(), 1.0F), DensityUtils.dp2px(this.getContext(), 1.0F), DensityUtils.dp2px(this.getContext(), 3.0F), DensityUtils.dp2px(this.getContext(), 1.0F));
            this.binding.tvContent.setTextColor(ContextResKt.getColorOf(this.getContext(), R.color.comm_room_text_blue));
        }

        FrescoLoader.loadBlurImageSized(this.binding.ivHeader, model.getUser_avatar(), 0.0F, 2, null);
        this.binding.tvCoin.setText(model.getCoin());
        this.binding.tvName.setText(model.getUser_nickname());
        this.binding.tvContent.setText(model.getContent());
    }

    private final String formatRemainSeconds(long remainingSeconds) {
        if (remainingSeconds <= 0L) {
            return "";
        } else {
            // Worked examples: 125 seconds gives 2 minutes and 5 seconds, shown as "2:05"; 60
            // gives "1:00"; 45 has no minutes and shows "45s".
            long minutes = remainingSeconds / 60L;
            long seconds = remainingSeconds % 60L;
            return minutes > 0L ? String.format(Locale.getDefault(), "%d:%02d", minutes, seconds) : seconds + "s";
        }
    }

    /**
     * Static target of the click lambda; it only forwards Click to the store.
     */
    private static final void onRootClicked(PlatformBroadcastView view, View clicked) {
        Store store = view.requireStore();
        store.reduce(PlatformBroadcastIntent.Click.INSTANCE);
    }

    // 供默认参数调用的构造器
    public PlatformBroadcastView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        // Bridge for Kotlin default arguments: when bit 2 of mask is set, attrs is ignored and
        // null is used.
        this(context, (mask & 2) != 0 ? null : attrs);
    }
}
