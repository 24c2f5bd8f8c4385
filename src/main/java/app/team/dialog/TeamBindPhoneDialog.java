/*
 * Dialog for binding a phone number, with a phone row that has a Send button, a verification-code
 * row and a Complete button, all driven by a TeamBindPhoneViewModel scoped to this fragment. Edits
 * reach the view model as PhoneChanged or VerifyCodeChanged, and Send and Complete send
 * SendCodeClicked and SubmitClicked. Each State sets the send label, the enabled flags and the
 * error tips. Callers can turn on a skip button and attach skip, complete and dismiss callbacks. A
 * Dismiss effect notifies the activity, then runs the complete callback, then closes the dialog.
 */
package app.team.dialog;

import android.content.DialogInterface;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;

import app.util.ToastUtils;

import com.teamgame.top.R;
import com.bellenor.live.widget.CommonInputRowView;
import com.bellenor.live.widget.PhoneInputRowView;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Reflection;

/*
 * 绑定手机号
 */
public final class TeamBindPhoneDialog extends ContentDialogFragment {
    /**
     * Resolved on first access through getViewModel.
     */
    public final Lazy viewModelLazy;
    /**
     * Views cached by id; cleared in onDestroyView so references from a destroyed hierarchy are
     * dropped.
     */
    public java.util.Map<Integer, android.view.View> viewCache = new java.util.LinkedHashMap();
    /**
     * When true, defaultButtonState builds a skip button before Complete and applyState passes a
     * state for it; false keeps a single Complete button.
     */
    public boolean skipNoInputEnabled;
    /**
     * Run on a Dismiss effect after the activity has been notified and before the dialog closes;
     * null means nothing runs.
     */
    public Function0<Unit> onCompleteAction;
    /**
     * Run from onDismiss, so it also fires after skip and after completion, since both call
     * dismissAllowingStateLoss.
     */
    public Function0<Unit> onDismissAction;
    /**
     * Run by the skip button before it dismisses; the dialog closes even when this is null.
     */
    public Function0<Unit> onSkipAction;

    public TeamBindPhoneDialog() {
        PhoneFactoryProvider factoryProducer = PhoneFactoryProvider.INSTANCE;
        PhoneFragmentProvider ownerProducer = new PhoneFragmentProvider(this);
        // The view model is scoped to this fragment's own ViewModelStore
        viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(this,
                Reflection.getOrCreateKotlinClass(TeamBindPhoneViewModel.class),
                new PhoneStoreProducer(ownerProducer), () -> getDefaultViewModelCreationExtras(), factoryProducer);
    }

    // Static bridges used by the state and effect callbacks
    public static final void access$applyState(TeamBindPhoneDialog dialog, TeamBindPhoneViewModel.State state) {
        dialog.applyState(state);
    }

    public static final TeamBindPhoneViewModel access$getViewModel(TeamBindPhoneDialog dialog) {
        return dialog.getViewModel();
    }

    public static final void access$handleEffect(TeamBindPhoneDialog dialog, TeamBindPhoneViewModel.Effect effect) {
        dialog.handleEffect(effect);
    }

    @Override
    public DialogButtons defaultButtonState() {
        final class SubmitAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                getViewModel().onAction(TeamBindPhoneViewModel.Action.SubmitClicked.INSTANCE);
            }

            public SubmitAction() {
                super(0);
            }
        }
        // Shared by both layouts, so Complete sends SubmitClicked in either one.
        SubmitAction submitAction = new SubmitAction();

        if (!this.skipNoInputEnabled) {
            return new DialogButtons.SingleButton(new DialogButtonState("Complete", false, false, 6, null), submitAction);
        }

        String string = getString(R.string.skip_now_no_input);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.skip_now_no_input)");

        DialogButtonState dialogButtonState = new DialogButtonState(string, false, false, 6, null);
        DialogButtonState dialogButtonState2 = new DialogButtonState("Complete", false, false, 6, null);

        // Runs the caller's skip callback, if one is set, then dismisses without telling the view
        // model; onDismiss then runs onDismissAction as well.
        final class SkipAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                Function0<Unit> onSkipAction = TeamBindPhoneDialog.this.getOnSkipAction();

                if (onSkipAction != null) {
                    onSkipAction.invoke();
                }

                TeamBindPhoneDialog.this.dismissAllowingStateLoss();
            }

            public SkipAction() {
                super(0);
            }
        }
        SkipAction skipAction = new SkipAction();

        return new DialogButtons.DoubleButton(dialogButtonState, dialogButtonState2, skipAction, submitAction);
    }

    @Override
    public java.util.List<DialogRow> getItems() {
        // The Send button sends SendCodeClicked; whether it is enabled is set from canSendCode in
        // applyState.
        final class SendCodeAction extends Lambda implements Function0 {
            @Override
            public Object invoke() {
                invokeAction();
                return Unit.INSTANCE;
            }

            public final void invokeAction() {
                getViewModel().onAction(TeamBindPhoneViewModel.Action.SendCodeClicked.INSTANCE);
            }

            public SendCodeAction() {
                super(0);
            }
        }

        DialogRow[] dialogRowArr = new DialogRow[2];
        dialogRowArr[0] = new DialogRow.PhoneInputRow("phone", R.drawable.icon_sidemenu_phone, "+91", "Enter your phone number", "Send", new SendCodeAction(), 0, 64, null);
        dialogRowArr[1] = new DialogRow.InputRow("verifyCode", R.drawable.icon_sidemenu_verification_code, "Enter the received verification code", false, true, 8, 10, 8, null);

        return CollectionsKt.listOf(dialogRowArr);
    }

    @Override
    public CharSequence getTitle() {
        return "Bind Phone No.";
    }

    @Override
    public CharSequence getTipText() {
        return "To ensure the security of your funds, please link your mobile number.";
    }

    public final TeamBindPhoneViewModel getViewModel() {
        return (TeamBindPhoneViewModel) this.viewModelLazy.getValue();
    }

    /**
     * SkipAction reads this callback at click time, so setting it after the buttons are built
     * still takes effect; passing null clears it.
     */
    public final void setOnSkipAction(Function0<Unit> action) {
        this.onSkipAction = action;
    }

    public final Function0<Unit> getOnSkipAction() {
        return this.onSkipAction;
    }

    /**
     * Read in onDismiss, so it can be set at any time before the dialog closes.
     */
    public final void setOnDismissAction(Function0<Unit> action) {
        this.onDismissAction = action;
    }

    /**
     * Read only when the Dismiss effect arrives, not at setup.
     */
    public final void setOnCompleteAction(Function0<Unit> action) {
        this.onCompleteAction = action;
    }

    /**
     * Read by defaultButtonState when the buttons are built and by applyState on each state, so
     * set it before the dialog is shown.
     */
    public final void setSkipNoInputEnabled(boolean enabled) {
        this.skipNoInputEnabled = enabled;
    }

    @Override
    public void onFieldChanged(String key, String value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");

        if (Intrinsics.areEqual(key, "phone")) {
            getViewModel().onAction(new TeamBindPhoneViewModel.Action.PhoneChanged(value));
        } else if (Intrinsics.areEqual(key, "verifyCode")) {
            getViewModel().onAction(new TeamBindPhoneViewModel.Action.VerifyCodeChanged(value));
        }
    }

    /**
     * Each row is updated only if findNamedView returns the expected view type, so a missing row
     * is skipped instead of failing.
     */
    public final void applyState(TeamBindPhoneViewModel.State state) {
        android.view.View phoneRow = findNamedView("phone");
        PhoneInputRowView phoneInputRowView = null;

        if (phoneRow instanceof PhoneInputRowView) {
            phoneInputRowView = (PhoneInputRowView) phoneRow;
        }

        if (phoneInputRowView != null) {
            // The Send label and its enabled flag come entirely from the state's send-button
            // fields.
            phoneInputRowView.setSendText(state.getSendButtonText());
            phoneInputRowView.setSendEnabled(state.canSendCode());
            // Both inputs lock while submitting so their values cannot change mid-submit.
            phoneInputRowView.setInputEnabled(!state.isSubmitting());
            phoneInputRowView.setErrorTip(state.getPhoneError());
        }

        View verifyCodeRow = findNamedView("verifyCode");
        CommonInputRowView commonInputRowView = null;

        if (verifyCodeRow instanceof CommonInputRowView) {
            commonInputRowView = (CommonInputRowView) verifyCodeRow;
        }

        if (commonInputRowView != null) {
            commonInputRowView.setInputEnabled(!state.isSubmitting());
            commonInputRowView.setErrorTip(state.getVerifyCodeError());
        }

        // Stays null unless skip is enabled, so in single-button mode only the Complete state is
        // applied.
        DialogButtonState dialogButtonState = null;

        if (this.skipNoInputEnabled) {
            String string = getString(R.string.skip_now_no_input);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.skip_now_no_input)");
            // Skip's first flag follows !isSubmitting and its second stays false, unlike Complete,
            // whose flags follow canSubmit and isSubmitting.
            dialogButtonState = new DialogButtonState(string, !state.isSubmitting(), false, 4, null);
        }

        applyButtonState(dialogButtonState, new DialogButtonState("Complete", state.canSubmit(), state.isSubmitting()));
        // The close button is also disabled while submitting, matching the inputs.
        getBinding().closeButton.setEnabled(!state.isSubmitting());
    }

    /**
     * A Toast shows its message and stops. Dismiss first notifies the activity if it implements
     * BindFinishedListener, then runs onCompleteAction, then dismisses, which leads to onDismiss
     * and onDismissAction. Any other effect is ignored.
     */
    public final void handleEffect(TeamBindPhoneViewModel.Effect effect) {
        if ((effect instanceof TeamBindPhoneViewModel.Effect.Toast)) {
            ToastUtils.displayToast(((TeamBindPhoneViewModel.Effect.Toast) effect).getMessage());
            return;
        }
        if (Intrinsics.areEqual(effect, TeamBindPhoneViewModel.Effect.Dismiss.INSTANCE)) {
            FragmentActivity activity = getActivity();
            BindFinishedListener bindFinishedListener = null;

            if (activity instanceof BindFinishedListener) {
                bindFinishedListener = (BindFinishedListener) activity;
            }

            if (bindFinishedListener != null) {
                bindFinishedListener.onBindFinished();
            }

            Function0<Unit> onComplete = this.onCompleteAction;

            if (onComplete != null) {
                onComplete.invoke();
            }

            // Allowing state loss lets this run even after the activity has saved its state.
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");

        super.onDismiss(dialogInterface);

        Function0<Unit> dismissAction = this.onDismissAction;

        if (dismissAction != null) {
            dismissAction.invoke();
        }
    }

    @Override
    public void onDestroyView() {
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
        observeMvi(getViewModel(), new PhoneStateAdapter(this), new PhoneEffectAdapter(this));
    }
}
