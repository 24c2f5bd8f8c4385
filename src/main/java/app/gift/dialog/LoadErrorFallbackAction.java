/*
 * Error callback for the non-cached SVGA download path. When invoked, it shows the
 * mall_preview_load_error string in the loading text view and returns Unit to satisfy Function0.
 */
package app.gift.dialog;

import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import app.util.AppUtils;

import com.teamgame.top.R;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public final class LoadErrorFallbackAction extends Lambda implements Function0 {
    public final TextView loadingView;

    public LoadErrorFallbackAction(TextView textView) {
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
