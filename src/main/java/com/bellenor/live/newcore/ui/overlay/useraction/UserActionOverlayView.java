/*
 * Overlay sheet offering actions on one user: toggling admin, mute (the can-chat label) and
 * blacklist, and kicking the user out. Label clicks become intents for a UserActionStore, which
 * createStore seeds with Init for the room id. Each new state flows into renderState to set label
 * texts and admin visibility. Effects come back through handleEffect to show toasts, close the
 * sheet via onCloseSheet, republish applied actions as domain events, or open confirmation dialogs
 * whose confirm button sends the matching Confirm intent. A target is chosen with openForUser, or
 * re-sent from the current state in onSheetPresented.
 */
package com.bellenor.live.newcore.ui.overlay.useraction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.binding.RoomAdminDialogBinding;
import app.util.ToastUtils;

import com.hn.library.dialog.CommDialog;
import com.teamgame.top.R;
import com.bellenor.live.newcore.base.BaseModuleView;
import com.bellenor.live.newcore.base.ModuleRuntime;
import com.bellenor.live.newcore.base.Store;
import com.bellenor.live.newcore.domain.DomainEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import kotlinx.coroutines.flow.StateFlow;

public final class UserActionOverlayView extends BaseModuleView<UserActionIntent, UserActionState, UserActionEffect> {
    private final RoomAdminDialogBinding binding;
    /**
     * Host-supplied dismiss callback, run by the cancel label and by the CloseSheet effect; while
     * it is null, both do nothing.
     */
    private Function0<Unit> onCloseSheet;

    public UserActionOverlayView(Context context) {
        // Mask 2 makes the bridge constructor pass null attrs.
        this(context, null, 2, (DefaultConstructorMarker)null);
    }

    public UserActionOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The third argument true attaches the inflated layout to this view, so the binding's
        // views are already children here.
        RoomAdminDialogBinding binding = RoomAdminDialogBinding.inflate(LayoutInflater.from(context), this, true);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.from(context), this, true)");
        this.binding = binding;
    }

    // Default-argument bridge: bit 2 of the mask means attrs was omitted.
    public UserActionOverlayView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    /**
     * Each action label sends its own fixed intent to the store, while the cancel label skips the
     * store and closes the sheet directly. Runs from onHostCreated.
     */
    private final void bindClicks() {
        this.binding.adminLabel.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                UserActionOverlayView.this.requireStore().reduce(UserActionIntent.ClickAdmin.INSTANCE);
            }
        }));
        this.binding.canChatLabel.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                UserActionOverlayView.this.requireStore().reduce(UserActionIntent.ClickShutUp.INSTANCE);
            }
        }));
        this.binding.kickOutLabel.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                UserActionOverlayView.this.requireStore().reduce(UserActionIntent.ClickKickOut.INSTANCE);
            }
        }));
        this.binding.blackLabel.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                UserActionOverlayView.this.requireStore().reduce(UserActionIntent.ClickBlack.INSTANCE);
            }
        }));
        this.binding.cancelLabel.setOnClickListener((android.view.View.OnClickListener)(new android.view.View.OnClickListener() {
            public final void onClick(View it) {
                Function0<Unit> closeSheet = UserActionOverlayView.this.onCloseSheet;
                if (closeSheet != null) {
                    closeSheet.invoke();
                }

            }
        }));
    }

    @Override
    public Store<UserActionIntent, UserActionState, UserActionEffect> createStore(ModuleRuntime runtime) {
        Intrinsics.checkNotNullParameter(runtime, "runtime");
        Store store = (Store)(new UserActionStore());
        // Init with the room id is reduced before the store is returned, so it is the first intent
        // this view sends to it.
        store.reduce(new UserActionIntent.Init(runtime.getRoomId()));
        return store;
    }

    public final Function0<Unit> getOnCloseSheet() {
        return this.onCloseSheet;
    }

    @Override
    public void onHostCreated() {
        super.onHostCreated();
        // Click listeners are attached only after the base host setup has run.
        this.bindClicks();
    }

    @Override
    public void onSheetPresented() {
        // Re-sends Open for the target already held in state. A missing store, state or target, or
        // a blank id, sends nothing; for example, a target of "  " is blank and is dropped.
        Store<UserActionIntent, UserActionState, UserActionEffect> store = this.getStore();
        String targetId = null;
        if (store != null) {
            StateFlow<UserActionState> state = store.getState();
            if (state != null) {
                UserActionState value = state.getValue();
                if (value != null) {
                    targetId = value.getTargetUserId();
                }
            }
        }

        String orEmpty = targetId;
        if (targetId == null) {
            orEmpty = "";
        }

        targetId = orEmpty;
        if (StringsKt.isBlank(orEmpty)) {
            targetId = null;
        }

        if (targetId != null) {
            this.requireStore().reduce(new UserActionIntent.Open(targetId));
        }

    }

    /**
     * Unlike onSheetPresented, this sends Open for any non-null id, including a blank one.
     */
    public final void openForUser(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        this.requireStore().reduce(new UserActionIntent.Open(userId));
    }

    public final void setOnCloseSheet(Function0<Unit> onCloseSheet) {
        this.onCloseSheet = onCloseSheet;
    }

    @Override
    public void handleEffect(UserActionEffect effect) {
        Intrinsics.checkNotNullParameter(effect, "effect");
        // Effects are matched by type for Toast and ActionApplied, which carry data, and by
        // equality with the singleton instances for the others.
        if (effect instanceof UserActionEffect.Toast) {
            ToastUtils.displayToast(((UserActionEffect.Toast)effect).getMessage());
        } else if (Intrinsics.areEqual(effect, UserActionEffect.CloseSheet.INSTANCE)) {
            Function0<Unit> closeSheet = this.onCloseSheet;
            if (closeSheet != null) {
                closeSheet.invoke();
            }
        } else if (effect instanceof UserActionEffect.ActionApplied) {
            UserActionEffect.ActionApplied applied = (UserActionEffect.ActionApplied)effect;
            // Passes the store's result on through publishDomain as a domain event with the
            // action, user id and enabled flag.
            this.publishDomain(new DomainEvent.UserActionApplied(applied.getAction(), applied.getUserId(), applied.getEnabled()));
        } else if (Intrinsics.areEqual(effect, UserActionEffect.AskConfirmKickOut.INSTANCE)) {
            Context context = this.getContext();
            // The confirmation dialog needs an AppCompatActivity; if the view's context is
            // anything else, the effect is dropped and nothing is shown.
            AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity)context : null;
            if (activity == null) {
                return;
            }

            // Only the right button acts, by sending ConfirmKickOut; the left button sends
            // nothing, so the kick-out stays pending.
            CommDialog.create(activity).setMessage(this.getContext().getString(R.string.sure_kickout_user_inroom)).showDoubleButtons((CommDialog.ButtonClickListener)(new CommDialog.ButtonClickListener() {
                @Override
                public void rightClick() {
                    UserActionOverlayView.this.requireStore().reduce(UserActionIntent.ConfirmKickOut.INSTANCE);
                }

                @Override
                public void leftClick() {
                }
            })).showIfNotShowing();
        } else if (Intrinsics.areEqual(effect, UserActionEffect.AskConfirmBlack.INSTANCE)) {
            Context context = this.getContext();
            AppCompatActivity activity = context instanceof AppCompatActivity ? (AppCompatActivity)context : null;
            if (activity == null) {
                return;
            }

            // Same confirmation flow as kick-out, but the right button sends ConfirmBlack.
            CommDialog.create(activity).setMessage(this.getContext().getString(R.string.sure_black_user_inroom)).showDoubleButtons((CommDialog.ButtonClickListener)(new CommDialog.ButtonClickListener() {
                @Override
                public void rightClick() {
                    UserActionOverlayView.this.requireStore().reduce(UserActionIntent.ConfirmBlack.INSTANCE);
                }

                @Override
                public void leftClick() {
                }
            })).showIfNotShowing();
        }

    }

    @Override
    public void renderState(UserActionState state) {
        Intrinsics.checkNotNullParameter(state, "state");
        // The other labels are always visible and only change their text.
        this.binding.adminLabel.setVisibility(state.getShowAdminAction() ? View.VISIBLE : View.GONE);
        // Each label shows its cancel text when the target already has that status, and otherwise
        // the set text; for example, targetIsShutUp true shows prohibit_to_speak_cancel.
        this.binding.adminLabel.setText(state.getTargetIsAdmin() ? this.getContext().getString(R.string.room_admin_cancel) : this.getContext().getString(R.string.room_admin_set));
        this.binding.canChatLabel.setText(state.getTargetIsShutUp() ? this.getContext().getString(R.string.prohibit_to_speak_cancel) : this.getContext().getString(R.string.prohibit_to_speak_set));
        this.binding.blackLabel.setText(state.getTargetIsBlack() ? this.getContext().getString(R.string.room_black_cancel) : this.getContext().getString(R.string.room_black_set));
    }
}
