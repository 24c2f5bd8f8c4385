package app.gift.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.color.SvgaHelper;
import app.color.ViewExtKt;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogBuilder;
import app.image.FrescoLoader;

import com.hn.library.control.HnUserControl;
import com.hn.library.fresco.FrescoImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

import kotlin.Unit;

/**
 * Preview of a host seat decoration: the signed-in user's avatar in a seat, with the decoration
 * (an SVGA animation, or a still image for any other URL) drawn around it. Tapping closes it.
 */
public final class HostPreviewDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion();
    public SVGAImageView svgaView;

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

    public final String getUrl() {
        String url = getArguments() != null ? getArguments().getString("PARAM_URL", "") : "";
        return url == null ? "" : url;
    }

    @Override
    public void initView(@Nullable View view) {
        if (view == null || TextUtils.isEmpty(getUrl())) {
            dismissAllowingStateLoss();
            return;
        }
        view.findViewById(R.id.rlRoot).setOnClickListener(v -> dismissAllowingStateLoss());
        FrescoImageView ivHead = view.findViewById(R.id.mIvHead);
        FrescoLoader.loadSizedImage(ivHead, HnUserControl.getInstance().getAvatar());
        TextView tvLoading = view.findViewById(R.id.tvLoadingText);
        svgaView = view.findViewById(R.id.mSVGAImage);
        if (getUrl().endsWith(".svga")) {
            SvgaHelper.playDownloadedSvga(getUrl(), videoItem -> {
                ViewExtKt.setVisibleOrGone(tvLoading, false);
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
            SvgaHelper.restartAnimation(svgaView, true);
        }
        super.onDestroyView();
    }
}
