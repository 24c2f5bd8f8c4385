package app.gift.dialog;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

/**
 * Lazily supplies the gift id argument, giving "" when there are no arguments or no value so the
 * emptiness check closes the dialog.
 */
public final class GiftIdProvider extends Lambda<String> implements Function0<String> {
    public final MallPreviewDialog this$0;

    public GiftIdProvider(MallPreviewDialog mallPreviewDialog) {
        super(0);
        this$0 = mallPreviewDialog;
    }

    @Override
    public final String invoke() {
        Bundle arguments = this$0.getArguments();
        String string = arguments != null ? arguments.getString("PARAM_ID", "") : null;
        return string == null ? "" : string;
    }
}
