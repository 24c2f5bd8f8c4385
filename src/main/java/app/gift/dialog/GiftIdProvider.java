/*
 * Lazy initializer for the dialog's gift id, which reads PARAM_ID from the dialog's argument
 * Bundle on first access.
 */
package app.gift.dialog;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class GiftIdProvider extends Lambda<String> implements Function0<String> {
    public final MallPreviewDialog dialog;

    public GiftIdProvider(MallPreviewDialog mallPreviewDialog) {
        super(0);
        dialog = mallPreviewDialog;
    }

    @Override
    public final String invoke() {
        Bundle arguments = dialog.getArguments();
        String string = arguments != null ? arguments.getString("PARAM_ID", "") : null;
        // Missing arguments give null, which becomes the empty string, so initView's emptiness
        // check dismisses the dialog.
        return string == null ? "" : string;
    }
}
