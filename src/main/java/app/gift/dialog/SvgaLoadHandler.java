/*
 * Success callback for the non-cached SVGA download in MallPreviewDialog. It hides the loading
 * text, shows the dialog's SVGA view, hands the parsed video to the player and starts playback
 * from the first frame.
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

public final class SvgaLoadHandler extends Lambda implements Function1 {
    public final TextView loadingView;
    public final MallPreviewDialog dialog;
    public final SVGAImageView playerView;

    public SvgaLoadHandler(TextView textView, MallPreviewDialog mallPreviewDialog, SVGAImageView sVGAImageView) {
        super(1);
        loadingView = textView;
        dialog = mallPreviewDialog;
        playerView = sVGAImageView;
    }

    @Override
    public Object invoke(Object o) {
        // Function1 bridge that casts the untyped argument to SVGAVideoEntity; any other type
        // throws ClassCastException.
        invoke((SVGAVideoEntity) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NonNull SVGAVideoEntity videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        TextView tvLoading = loadingView;
        Intrinsics.checkNotNullExpressionValue(tvLoading, "tvLoading");
        ViewExtKt.setVisibleOrGone(tvLoading, false);
        // The dialog's view is read at callback time rather than captured, and may be null.
        SVGAImageView svgaView = MallPreviewDialog.getSvgaView(dialog);
        if (svgaView != null) {
            ViewExtKt.setVisibleOrGone(svgaView, true);
        }
        // playerView is the same view that initView passed from the dialog's svgaView field.
        playerView.setVideoItem(videoItem);
        // The true flag makes the player start playing from frame 0.
        playerView.stepToFrame(0, true);
    }
}
