/*
 * Panel showing the room notice title and text, backed by a TopicNoticeStore. Session data and
 * notice-updated events become UpdateNotice intents, toggle requests become TogglePanel, and a
 * full-size transparent scrim sends HidePanel when tapped. renderState copies the state into the
 * text views and shows or hides the panel with a short fade and slide. Each time the panel is
 * shown, it is placed below a notice-title anchor looked up in the window's view tree.
 */
package com.bellenor.live.newcore.ui.module.topic;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ui.binding.TopicNoticeBinding;

import com.bellenor.live.newcore.LiveRoomNoticeDefaultsKt;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;
import com.bellenor.live.newcore.domain.RoomSession;

import kotlin.ranges.RangesKt;

import kotlin.text.StringsKt;

/**
 * 房间话题/公告面板。
 *
 * 数据来源：RoomSession 的公告标题与内容，以及 DomainEvent.RoomNoticeUpdated。
 */
public final class TopicNoticeView extends BaseModuleView<TopicNoticeIntent, TopicNoticeState, TopicNoticeEffect> {

    @NonNull
    private final TopicNoticeBinding binding;
    @NonNull
    private final View dismissScrim;

    public TopicNoticeView(@NonNull Context context) {
        this(context, null);
    }

    public TopicNoticeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The scrim is added before the layout is inflated, so it sits below the panel and catches
        // taps around it.
        dismissScrim = new View(context);
        dismissScrim.setLayoutParams(new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dismissScrim.setBackgroundColor(0x00000000);
        dismissScrim.setVisibility(GONE);
        // Being clickable and focusable, the scrim consumes taps instead of letting them reach the
        // views beneath.
        dismissScrim.setClickable(true);
        dismissScrim.setFocusable(true);
        addView(dismissScrim);
        binding = TopicNoticeBinding.inflate(LayoutInflater.from(context), this, true);
    }

    @NonNull
    @Override
    public Store<TopicNoticeIntent, TopicNoticeState, TopicNoticeEffect> createStore(@NonNull ModuleRuntime runtime) {
        return new TopicNoticeStore();
    }

    @Override
    public void onHostCreated() {
        // A tap anywhere on the scrim outside the panel hides the panel through the store.
        dismissScrim.setOnClickListener(v -> requireStore().reduce(TopicNoticeIntent.HidePanel.INSTANCE));
    }

    @Override
    public void onRoomSession(@NonNull RoomSession session) {
        requireStore().reduce(new TopicNoticeIntent.UpdateNotice(session.getRoomNoticeTitle(), session.getRoomNoticeWord()));
    }

    @Override
    public void onDomainEvent(@NonNull DomainEvent event) {
        if (event instanceof DomainEvent.RequestToggleRoomNotice) {
            requireStore().reduce(TopicNoticeIntent.TogglePanel.INSTANCE);
        } else if (event instanceof DomainEvent.RoomNoticeUpdated) {
            DomainEvent.RoomNoticeUpdated updated = (DomainEvent.RoomNoticeUpdated) event;
            requireStore().reduce(new TopicNoticeIntent.UpdateNotice(updated.getTitle(), updated.getWord()));
        }
    }

    @Override
    public void renderState(@NonNull TopicNoticeState state) {
        binding.noticeTitleText.setText(state.getTitle());
        // A blank notice text falls back to the default welcome text; the title gets no fallback.
        binding.noticeWordText.setText(StringsKt.isBlank(state.getWord())
                ? LiveRoomNoticeDefaultsKt.liveRoomWelcomeDefault()
                : state.getWord());
        // The whole view and the inner panel both follow the visible flag.
        setVisibility(state.getVisible() ? VISIBLE : GONE);
        setPanelVisible(state.getVisible());
    }

    private void setPanelVisible(boolean visible) {
        dismissScrim.setVisibility(visible ? VISIBLE : GONE);
        if (visible) {
            alignPanelToNoticeAnchor();
            // Cancelling first stops a running hide animation, whose end action would otherwise
            // set the panel to GONE after this show begins.
            binding.getRoot().animate().cancel();
            binding.getRoot().setAlpha(0f);
            // The offsets are raw pixels, not dp: the panel starts 12px above its rest position
            // and slides down while fading in over 180 ms.
            binding.getRoot().setTranslationY(-12f);
            binding.getRoot().setVisibility(VISIBLE);
            binding.getRoot().animate().alpha(1f).translationY(0f).setDuration(180L).start();
        } else {
            // If the panel is not already visible, it is set to GONE at once with no fade-out.
            if (binding.getRoot().getVisibility() != VISIBLE) {
                binding.getRoot().setVisibility(GONE);
                return;
            }
            binding.getRoot().animate().cancel();
            // The panel fades out and rises 8px over 150 ms, and is set to GONE only when that
            // animation ends.
            binding.getRoot().animate().alpha(0f).translationY(-8f).setDuration(150L)
                    .withEndAction(() -> binding.getRoot().setVisibility(GONE))
                    .start();
        }
    }

    // 将面板定位到公告标题锚点下方，水平位置限制在父布局宽度内
    private void alignPanelToNoticeAnchor() {
        // Posting defers the placement until after layout, so the anchor and the parent have
        // screen positions and sizes.
        post(() -> {
            // The search covers the whole window's view tree and tries a second id if the first is
            // missing; if neither is found, the panel keeps its current position.
            View anchor = getRootView().findViewById(com.teamgame.top.R.id.mIvNoticeTitle);
            if (anchor == null) {
                anchor = getRootView().findViewById(com.teamgame.top.R.id.tvNoticeTitle);
            }
            if (anchor == null) {
                return;
            }
            View parentView = getParent() instanceof View ? (View) getParent() : null;
            if (parentView == null) {
                return;
            }
            ViewGroup.LayoutParams params = binding.getRoot().getLayoutParams();
            FrameLayout.LayoutParams frameParams = params instanceof FrameLayout.LayoutParams
                    ? (FrameLayout.LayoutParams) params
                    : null;
            // Layout params of any other type are replaced with wrap-content frame params so that
            // gravity and margins take effect.
            if (frameParams == null) {
                frameParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                binding.getRoot().setLayoutParams(frameParams);
            }
            float density = getContext().getResources().getDisplayMetrics().density;
            int[] anchorLoc = new int[2];
            int[] parentLoc = new int[2];
            anchor.getLocationOnScreen(anchorLoc);
            parentView.getLocationOnScreen(parentLoc);
            // The panel is measured at most as wide as the parent, to get its width before the
            // next layout pass.
            binding.getRoot().measure(
                    View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int panelWidth = RangesKt.coerceAtLeast(binding.getRoot().getMeasuredWidth(), 1);
            // For example, with density 2, an anchor at x 300 and the parent at x 0, the left edge
            // is 300 - 36 = 264. With a 720px parent and a 500px panel the upper bound is 220, so
            // the left edge is 220. If the panel is wider than the parent, the bound becomes 0.
            int targetLeft = RangesKt.coerceIn(
                    anchorLoc[0] - parentLoc[0] - (int) (18f * density),
                    0,
                    RangesKt.coerceAtLeast(parentView.getWidth() - panelWidth, 0));
            // The panel sits 6dp below the anchor's bottom, measured in the parent's coordinates.
            // For example, anchor y 100, parent y 40, anchor height 50 and density 2 give 60 + 50
            // + 12 = 122.
            int targetTop = anchorLoc[1] - parentLoc[1] + anchor.getHeight() + (int) (density * 6f);

            // Top-start gravity makes the margins act as offsets from the parent's top-left
            // corner, and the other margins are cleared.
            frameParams.gravity = Gravity.TOP | Gravity.START;
            frameParams.leftMargin = targetLeft;
            frameParams.topMargin = targetTop;
            frameParams.rightMargin = 0;
            frameParams.bottomMargin = 0;
            binding.getRoot().setLayoutParams(frameParams);
        });
    }
}
