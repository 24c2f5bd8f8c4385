/*
 * Builds a two-button, untitled confirmation dialog and hooks it into DialogProvider.
 * registerDialogs installs showExitConfirm as the factory and hideLoading as the callback, so it
 * must run before DialogProvider can use either of them. The factory shows the dialog and returns
 * a Runnable that closes it, so the caller can dismiss it later without keeping the CommDialog.
 */
package com.bellenor.live.ui.web;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

import androidx.appcompat.app.AppCompatActivity;

import com.hn.library.dialog.CommDialog;
import com.teamgame.top.R;

import app.alteria.AlteRiaDialogHelper;

import game.DialogProvider;

public final class GameExitDialogKt {
    public static final void registerDialogs() {
        DialogProvider.setFactory(GameExitDialogKt::showExitConfirm);
        DialogProvider.setCallback(GameExitDialogKt::hideLoading);
    }

    public static final Runnable showExitConfirm(
            AppCompatActivity activity,
            CharSequence message,
            Function0<Unit> onConfirm,
            Function0<Unit> onCancel) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        CommDialog dialog = CommDialog.create(activity);
        dialog.setTitleVisible(false);
        dialog.setMessage(message.toString());
        dialog.setLeftText(activity.getString(R.string.game_exit_confirm_cancel));
        dialog.setRightText(activity.getString(R.string.game_exit_confirm_ok));
        // Touches outside the dialog do not close it, so it ends through a button or through the
        // returned Runnable.
        dialog.setOutsideCancelable(false);
        // The left button is cancel and the right button is confirm, matching the labels set just
        // above.
        dialog.setDoubleButtonListener(new CommDialog.ButtonClickListener() {
            @Override
            public void leftClick() {
                onCancel.invoke();
            }
            @Override
            public void rightClick() {
                onConfirm.invoke();
            }
        });
        dialog.showIfNotShowing();
        // The Runnable holds this dialog. Running it after the dialog has already closed does
        // nothing, because dismissExitConfirm checks isCurrentShowing first.
        return () -> dismissExitConfirm(dialog);
    }

    public static final void dismissExitConfirm(CommDialog dialog) {
        if (dialog.isCurrentShowing()) {
            dialog.dismiss();
        }
    }

    public static final void hideLoading() {
        AlteRiaDialogHelper.markPendingShow();
    }
}
