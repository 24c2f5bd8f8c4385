/*
 * Base for the mall previews. Subclasses read the URL through getUrl and call showPreview from
 * initView. showPreview makes a tap on the root close the dialog and picks SVGA playback or a
 * still image by the URL's ending. The SVGA view it finds is kept in a field, so onDestroyView can
 * stop the animation when the view goes away.
 */
package app.gift.dialog;

import android.view.View;
import android.widget.TextView;

import app.color.SvgaHelper;
import app.color.ViewExtKt;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogBuilder;
import app.image.FrescoLoader;

import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

import kotlin.Unit;

/**
 * What the mall's host-seat and entrance-effect previews share: the URL argument, a tap that
 * closes, and an SVGA URL played in mSVGAImage (any other URL shown as a still image in mIvImage).
 */
abstract class SvgaPreviewDialog extends BaseDialogFragment {
    public SVGAImageView svgaView;

    SvgaPreviewDialog() {
        super();
    }

    SvgaPreviewDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
    }

    public final String getUrl() {
        // A missing arguments bundle and a missing key both give an empty string, so callers can
        // test with isEmpty alone.
        String url = getArguments() != null ? getArguments().getString("PARAM_URL", "") : "";
        return url == null ? "" : url;
    }

    /** Shows the preview; with playOnce the animation plays one loop and then closes the dialog. */
    final void showPreview(View view, boolean playOnce) {
        view.findViewById(R.id.rlRoot).setOnClickListener(v -> dismissAllowingStateLoss());
        TextView tvLoading = view.findViewById(R.id.tvLoadingText);
        svgaView = view.findViewById(R.id.mSVGAImage);
        // Only a URL ending exactly in lowercase .svga is played as an animation; any other
        // ending, a query string included, is loaded as an image.
        if (getUrl().endsWith(".svga")) {
            if (playOnce) {
                // The finish listener is set before the download starts, so it is already in place
                // when the single loop ends.
                SvgaHelper.setOnFinished(svgaView, () -> {
                    dismissAllowingStateLoss();
                    return Unit.INSTANCE;
                });
            }
            SvgaHelper.playDownloadedSvga(getUrl(), videoItem -> {
                ViewExtKt.setVisibleOrGone(tvLoading, false);
                if (playOnce) {
                    // With playOnce the view plays exactly one loop; otherwise the loop count
                    // stays as the view has it.
                    svgaView.setLoops(1);
                }
                svgaView.setVideoItem(videoItem);
                svgaView.startAnimation();
                return Unit.INSTANCE;
            }, new LoadErrorAction(tvLoading));
        } else {
            ViewExtKt.setVisibleOrGone(tvLoading, false);
            FrescoLoader.loadSizedImage(view.findViewById(R.id.mIvImage), getUrl());
        }
    }

    @Override
    public void onDestroyView() {
        if (svgaView != null) {
            SvgaHelper.stopAnimation(svgaView, true);
        }
        super.onDestroyView();
    }
}
