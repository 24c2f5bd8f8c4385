/*
 * Builds and shows the host-seat preview. newInstance stores the decoration's id and URL as
 * arguments on a dialog that uses the host preview layout. initView puts the signed-in user's
 * avatar in the seat, then hands the view to the shared showPreview with looping playback. With no
 * view or an empty URL, the dialog closes at once.
 */
package app.gift.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.DialogBuilder;
import app.image.FrescoLoader;

import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.teamgame.top.R;

/**
 * Preview of a host seat decoration: the signed-in user's avatar in a seat, with the decoration
 * (an SVGA animation, or a still image for any other URL) drawn around it. Tapping closes it.
 */
public final class HostPreviewDialog extends SvgaPreviewDialog {
    public static final Companion Companion = new Companion();

    public HostPreviewDialog() {
        super();
    }

    public HostPreviewDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
    }

    public static final class Companion {
        public final HostPreviewDialog newInstance(@NonNull String ornamentId, @NonNull String url) {
            HostPreviewDialog dialog = new HostPreviewDialog(new DialogBuilder().setShowBottomEnable(false).setResId(R.layout.dialog_host_preview));
            Bundle arguments = dialog.getArguments();
            arguments.putString("PARAM_ID", ornamentId);
            arguments.putString("PARAM_URL", url);
            return dialog;
        }
    }

    @Override
    public void initView(@Nullable View view) {
        // getUrl never returns null, so an absent PARAM_URL and an empty one both end here and
        // close the dialog rather than show an empty seat.
        if (view == null || TextUtils.isEmpty(getUrl())) {
            dismissAllowingStateLoss();
            return;
        }
        FrescoImageView ivHead = view.findViewById(R.id.mIvHead);
        FrescoLoader.loadSizedImage(ivHead, HnUserControl.getInstance().getAvatar());
        // false: the decoration keeps looping until the user taps, unlike the entrance preview,
        // which plays once.
        showPreview(view, false);
    }
}
