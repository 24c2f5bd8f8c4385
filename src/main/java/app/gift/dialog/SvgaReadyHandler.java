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

/**
 * Runs once the animation has loaded on the cached path: hides the loading text, shows the view
 * and starts playback from frame 0.
 */
public final class SvgaReadyHandler extends Lambda implements Function1 {
    public final TextView $tvLoading;
    public final MallPreviewDialog this$0;
    public final SVGAImageView $svgaView;

    public SvgaReadyHandler(TextView textView, MallPreviewDialog mallPreviewDialog, SVGAImageView sVGAImageView) {
        super(1);
        $tvLoading = textView;
        this$0 = mallPreviewDialog;
        $svgaView = sVGAImageView;
    }

    @Override
    public Object invoke(Object o) {
        invoke((SVGAVideoEntity) o);
        return Unit.INSTANCE;
    }

    public final void invoke(@NonNull SVGAVideoEntity videoItem) {
        Intrinsics.checkNotNullParameter(videoItem, "videoItem");
        TextView tvLoading = $tvLoading;
        Intrinsics.checkNotNullExpressionValue(tvLoading, "tvLoading");
        ViewExtKt.setVisibleOrGone(tvLoading, false);
        // Reads the dialog's current field for the visibility change but plays on the captured
        // view; both are the same view set in initView.
        SVGAImageView svgaView = MallPreviewDialog.getSvgaView(this$0);
        if (svgaView != null) {
            ViewExtKt.setVisibleOrGone(svgaView, true);
        }
        $svgaView.setVideoItem(videoItem);
        $svgaView.stepToFrame(0, true);
    }
}
