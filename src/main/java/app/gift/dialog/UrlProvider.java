/*
 * Lazy initializer for the preview url, which reads PARAM_URL from the dialog's argument Bundle.
 */
package app.gift.dialog;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class UrlProvider extends Lambda<String> implements Function0<String> {
    public final MallPreviewDialog dialog;

    public UrlProvider(MallPreviewDialog mallPreviewDialog) {
        super(0);
        dialog = mallPreviewDialog;
    }

    @Override
    public final String invoke() {
        Bundle arguments = dialog.getArguments();
        String string = arguments != null ? arguments.getString("PARAM_URL", "") : null;
        // Absent arguments produce "", never null, so callers can use endsWith and isEmpty without
        // null checks.
        return string == null ? "" : string;
    }
}
