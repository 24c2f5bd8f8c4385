/*
 * Success callback for the cached SVGA path in MallPreviewDialog. It hides the loading text,
 * reveals the dialog's SVGA view, assigns the parsed video to the player and starts it from the
 * first frame.
 */
package app.gift.dialog;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import android.widget.TextView;

import androidx.annotation.NonNull;

import app.color.ViewExtKt;

import com.opensource.svgaplayer.SVGAImageView;

import kotlin.Unit;

import com.opensource.svgaplayer.SVGAVideoEntity;

import kotlin.jvm.functions.Function1;

public final class SvgaReadyHandler extends Lambda implements Function1 {
    public final TextView loadingView;
    public final MallPreviewDialog dialog;
    public final SVGAImageView playerView;

    public SvgaReadyHandler(TextView textView, MallPreviewDialog mallPreviewDialog, SVGAImageView sVGAImageView) {
        super(1);
        loadingView = textView;
        dialog = mallPreviewDialog;
        playerView = sVGAImageView;
    }

    @Override
    public Object invoke(Object o) {
        // Bridges the generic Function1 call by casting to SVGAVideoEntity; any other argument
        // type throws ClassCastException.
        invoke((SVGAVideoEntity) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NonNull SVGAVideoEntity videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        TextView tvLoading = loadingView;
        Intrinsics.checkNotNullExpressionValue(tvLoading, "tvLoading");
        ViewExtKt.setVisibleOrGone(tvLoading, false);
        // Fetched when the callback runs, so it reflects the dialog's current field and can be
        // null.
        SVGAImageView svgaView = MallPreviewDialog.getSvgaView(dialog);
        if (svgaView != null) {
            ViewExtKt.setVisibleOrGone(svgaView, true);
        }
        playerView.setVideoItem(videoItem);
        // Jumps to frame 0 and, with the true flag, begins playback; the finish callback set in
        // initView then dismisses the dialog.
        playerView.stepToFrame(0, true);
    }
}
