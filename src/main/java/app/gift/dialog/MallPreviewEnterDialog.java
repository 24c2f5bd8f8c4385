/*
 * Builds and shows the entrance-effect preview. newInstance stores the gift id, URL and cache flag
 * as arguments on a dialog that uses the entrance preview layout. initView writes the signed-in
 * user's nickname into the layout, then the shared showPreview plays the effect once. A missing
 * view or an empty URL closes the dialog instead.
 */
package app.gift.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.DialogBuilder;

import com.hn.library.control.HnUserControl;
import com.teamgame.top.R;

/**
 * Preview of an entrance effect: the effect plays once over the signed-in user's name, as it
 * shows when the user enters a room, then the dialog closes. A URL that is not an SVGA file is
 * shown as a still image; tapping closes the dialog.
 */
public final class MallPreviewEnterDialog extends SvgaPreviewDialog {
    public static final Companion Companion = new Companion();

    public MallPreviewEnterDialog() {
        super();
    }

    public MallPreviewEnterDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
    }

    public static final class Companion {
        public final MallPreviewEnterDialog newInstance(@NonNull String giftId, @NonNull String url, boolean needCache) {
            MallPreviewEnterDialog dialog = new MallPreviewEnterDialog(new DialogBuilder().setShowBottomEnable(false).setResId(R.layout.dialog_mall_preview_enter));
            Bundle arguments = dialog.getArguments();
            arguments.putString("PARAM_URL", url);
            arguments.putString("PARAM_ID", giftId);
            arguments.putBoolean("PARAM_IS_NEED_CACHE", needCache);
            return dialog;
        }
    }

    @Override
    public void initView(@Nullable View view) {
        // Same guard as the host preview: a missing or empty URL dismisses the dialog rather than
        // play nothing.
        if (view == null || TextUtils.isEmpty(getUrl())) {
            dismissAllowingStateLoss();
            return;
        }
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(HnUserControl.getInstance().getNickname());
        // true: one loop, after which the end of the animation closes the dialog; a still image
        // stays until it is tapped.
        showPreview(view, true);
    }
}
