/*
 * Shows a single phone-binding dialog on an activity's fragment manager. The static entry points
 * check their arguments, wrap each Java Runnable as a Kotlin Function0 that returns Unit, and pass
 * it to the shared instance's showDialog. showDialog returns early if the activity is finishing or
 * a dialog with the fixed tag already exists. Otherwise it configures a new dialog and shows it.
 */
package app.team.dialog;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BindPhoneDialogLauncher {
    /**
     * Shared instance with no fields of its own; every static entry point routes through it.
     */
    public static final BindPhoneDialogLauncher instance = new BindPhoneDialogLauncher();

    public static final void showFromFragment(Fragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // requireActivity throws if the fragment is not attached, so call this only while the
        // fragment is attached.
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "fragment.requireActivity()");
        show(requireActivity);
    }

    public static final void show(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        instance.showDialog(activity, false, null, null, null);
    }

    public static final void showWithSuccess(FragmentActivity activity, final Runnable onSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        // Callbacks the caller does not supply are passed as null.
        instance.showDialog(activity, false, () -> {
            onSuccess.run();
            return Unit.INSTANCE;
        }, null, null);
    }

    public static final void showWithDismiss(FragmentActivity activity, final Runnable onDismiss) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        instance.showDialog(activity, false, null, null, () -> {
            onDismiss.run();
            return Unit.INSTANCE;
        });
    }

    public static final void showWithSkip(FragmentActivity activity, final Runnable onSkip, final Runnable onSuccess) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onSkip, "onSkip");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        // Only this entry point passes true for the skip flag and supplies an onSkip callback.
        instance.showDialog(activity, true, () -> {
            onSuccess.run();
            return Unit.INSTANCE;
        }, () -> {
            onSkip.run();
            return Unit.INSTANCE;
        }, null);
    }

    public final void showDialog(FragmentActivity activity, boolean skipNoInputEnabled, final Function0<Unit> onComplete, final Function0<Unit> onSkip, final Function0<Unit> onDismiss) {
        // Skip a host that is closing, so no dialog is attached to it.
        if (activity.isFinishing()) {
            return;
        }
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "activity.supportFragmentManager");
        // The fixed tag acts as a duplicate guard. For example, a second showWithSuccess while a
        // dialog is open does nothing, and only the first dialog's callbacks run.
        if (supportFragmentManager.findFragmentByTag("TeamBindPhoneDialog") != null) {
            return;
        }
        TeamBindPhoneDialog d = new TeamBindPhoneDialog();
        // Set the flag and callbacks before show, which adds the dialog under the same tag checked
        // above.
        d.setSkipNoInputEnabled(skipNoInputEnabled);
        d.setOnCompleteAction(onComplete);
        d.setOnSkipAction(onSkip);
        d.setOnDismissAction(onDismiss);
        d.show(supportFragmentManager, "TeamBindPhoneDialog");
    }
}
