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
 * Same handling as the cached-path handler, used when the dialog preloads without caching.
 */
public final class SvgaLoadHandler extends Lambda implements Function1 {
    public final TextView $tvLoading;
    public final MallPreviewDialog this$0;
    public final SVGAImageView $svgaView;

    public SvgaLoadHandler(TextView textView, MallPreviewDialog mallPreviewDialog, SVGAImageView sVGAImageView) {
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
        SVGAImageView svgaView = MallPreviewDialog.getSvgaView(this$0);
        if (svgaView != null) {
            ViewExtKt.setVisibleOrGone(svgaView, true);
        }
        $svgaView.setVideoItem(videoItem);
        $svgaView.stepToFrame(0, true);
    }
}
