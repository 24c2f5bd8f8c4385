/*
 * Error callback for the cached SVGA load path. When invoked, it replaces the loading text with
 * the mall_preview_load_error string and returns Unit, as Function0 requires.
 */
package app.gift.dialog;

import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import app.util.AppUtils;

import com.teamgame.top.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class LoadErrorAction extends Lambda implements Function0 {
    public final TextView loadingView;

    public LoadErrorAction(TextView textView) {
        super(0);
        loadingView = textView;
    }

    @Override
    public Object invoke() {
        showError();
        return Unit.INSTANCE;
    }

    public final void showError() {
        loadingView.setText(AppUtils.getStringById(R.string.mall_preview_load_error));
    }
}
