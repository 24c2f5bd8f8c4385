/*
 * Dialog with one invitation-code input and a Confirm button, driven by a
 * TeamBindInvitationViewModel scoped to this fragment. Typing reaches the view model as
 * InviteCodeChanged through onFieldChanged, and Confirm sends SubmitClicked. Each State then sets
 * the input's enabled flag and error tip, the button flags and the close button. A Dismiss effect
 * notifies the host activity if it implements BindFinishedListener and then closes the dialog; a
 * Toast effect shows its message.
 */
package app.team.dialog;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.util.ToastUtils;

import com.teamgame.top.R;
import com.bellenor.live.widget.CommonInputRowView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/*
 * 绑定邀请码
 */
public final class TeamBindInvitationDialog extends ContentDialogFragment {
    /**
     * Resolved on the first getViewModel call, which happens in observeData or on a click.
     */
    public final Lazy viewModelLazy;
    /**
     * Views cached by id; cleared in onDestroyView so references from a destroyed hierarchy are
     * dropped.
     */
    public java.util.Map<Integer, android.view.View> viewCache = new java.util.LinkedHashMap();

    public TeamBindInvitationDialog() {
        InvitationFactoryProvider factoryProducer = InvitationFactoryProvider.INSTANCE;
        InvitationFragmentProvider ownerProducer = new InvitationFragmentProvider(this);
        // The view model is scoped to this fragment's own ViewModelStore
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TeamBindInvitationViewModel.class),
                new InvitationStoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), factoryProducer);
    }

    // Static bridges used by the state and effect callbacks
    public static final void access$applyState(TeamBindInvitationDialog dialog, TeamBindInvitationViewModel.State state) {
        dialog.applyState(state);
    }

    public static final TeamBindInvitationViewModel access$getViewModel(TeamBindInvitationDialog dialog) {
        return dialog.getViewModel();
    }

    public static final void access$handleEffect(TeamBindInvitationDialog dialog, TeamBindInvitationViewModel.Effect effect) {
        dialog.handleEffect(effect);
    }

    @Override
    public DialogButtons defaultButtonState() {
        // Sends SubmitClicked on each click, reading the view model at click time rather than
        // capturing it.
        final class SubmitAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                getViewModel().onAction(TeamBindInvitationViewModel.Action.SubmitClicked.INSTANCE);
            }

            public SubmitAction() {
                super(0);
            }
        }
        return new DialogButtons.SingleButton(new DialogButtonState("Confirm", false, false, 6, null), new SubmitAction());
    }

    @Override
    public java.util.List<DialogRow> getItems() {
        // The key inviteCode links this row to onFieldChanged and to the findNamedView lookup in
        // applyState, so renaming it in one place breaks the other two.
        return CollectionsKt.listOf(new DialogRow.InputRow("inviteCode", R.drawable.icon_sidemenu_bind_invite_code, "Please enter the invitation code", false, false, 0, 0, 120, null));
    }

    @Override
    public CharSequence getTitle() {
        return "Bind Invitation code";
    }

    @Override
    public CharSequence getTipText() {
        return "Only allowed to enter once!";
    }

    public final TeamBindInvitationViewModel getViewModel() {
        return (TeamBindInvitationViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onFieldChanged(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        if (Intrinsics.areEqual(key, "inviteCode")) {
            getViewModel().onAction(new TeamBindInvitationViewModel.Action.InviteCodeChanged(value));
        }
    }

    /**
     * Looks up the input row by key. If the row is missing or is not a CommonInputRowView, only
     * the button and close button are updated. While submitting, the input and close button are
     * disabled so the code and the dialog stay fixed.
     */
    public final void applyState(TeamBindInvitationViewModel.State state) {
        android.view.View inviteCodeRow = findNamedView("inviteCode");
        CommonInputRowView commonInputRowView = null;

        if (inviteCodeRow instanceof CommonInputRowView) {
            commonInputRowView = (CommonInputRowView) inviteCodeRow;
        }

        if (commonInputRowView != null) {
            commonInputRowView.setInputEnabled(!state.isSubmitting());
            commonInputRowView.setErrorTip(state.getInviteCodeError());
        }

        // Only one button state is passed, matching the single button from defaultButtonState.
        applyButtonState(null, new DialogButtonState("Confirm", state.isSubmittable(), state.isSubmitting()));
        getBinding().closeButton.setEnabled(!state.isSubmitting());
    }

    /**
     * A Toast shows its message and returns. Dismiss tells the activity the bind finished, but
     * only if it implements BindFinishedListener, and then dismisses. Any other effect is ignored.
     */
    public final void handleEffect(TeamBindInvitationViewModel.Effect effect) {
        if ((effect instanceof TeamBindInvitationViewModel.Effect.Toast)) {
            ToastUtils.displayToast(((TeamBindInvitationViewModel.Effect.Toast) effect).getMessage());
            return;
        }
        // Dismiss is a singleton, so an equality check is enough to identify it.
        if (Intrinsics.areEqual(effect, TeamBindInvitationViewModel.Effect.Dismiss.INSTANCE)) {
            FragmentActivity activity = getActivity();
            BindFinishedListener bindFinishedListener = null;

            if (activity instanceof BindFinishedListener) {
                bindFinishedListener = (BindFinishedListener) activity;
            }

            if (bindFinishedListener != null) {
                bindFinishedListener.onBindFinished();
            }

            // Allowing state loss lets the dismiss go through even after the activity has saved
            // its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDestroyView() {
        // Clears the view cache once the view is destroyed.
        super.onDestroyView();
        _$_clearFindViewByIdCache();
    }

    public void _$_clearFindViewByIdCache() {
        this.viewCache.clear();
    }

    /**
     * Checks the cache, then calls findViewById on the current root; only non-null results are
     * cached, so misses are looked up again.
     */
    public android.view.View _$_findCachedViewById(final int i) {
        java.util.Map<Integer, android.view.View> map = this.viewCache;
        android.view.View view = map.get(Integer.valueOf(i));

        if (view == null) {
            android.view.View view2 = getView();
            android.view.View view3 = null;

            if (!(view2 == null || (view3 = view2.findViewById(i)) == null)) {
                map.put(Integer.valueOf(i), view3);
            }

            view = view3;
        }

        return view;
    }

    @Override
    public void observeData() {
        observeMvi(getViewModel(), new InvitationStateAdapter(this), new InvitationEffectAdapter(this));
    }
}
