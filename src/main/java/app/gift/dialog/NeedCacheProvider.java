/*
 * Lazy initializer for the cache flag, which reads PARAM_IS_NEED_CACHE from the dialog's
 * arguments. It defaults to false when the arguments or the key are missing, and that sends
 * initView down the non-cached download path.
 */
package app.gift.dialog;

import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import kotlin.jvm.functions.Function0;

public final class NeedCacheProvider extends Lambda<Boolean> implements Function0<Boolean> {
    public final MallPreviewDialog dialog;

    public NeedCacheProvider(MallPreviewDialog mallPreviewDialog) {
        super(0);
        dialog = mallPreviewDialog;
    }

    @Override
    public final Boolean invoke() {
        Bundle arguments = dialog.getArguments();
        return Boolean.valueOf(arguments != null ? arguments.getBoolean("PARAM_IS_NEED_CACHE", false) : false);
    }
}
