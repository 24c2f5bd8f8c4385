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
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

import kotlin.Unit;

/**
 * Preview of an entrance effect: the effect plays once over the signed-in user's name, as it
 * shows when the user enters a room, then the dialog closes. A URL that is not an SVGA file is
 * shown as a still image; tapping closes the dialog.
 */
public final class MallPreviewEnterDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion();
    public SVGAImageView svgaView;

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
        TextView tvName = view.findViewById(R.id.tvName);
        tvName.setText(HnUserControl.getInstance().getNickname());
        TextView tvLoading = view.findViewById(R.id.tvLoadingText);
        svgaView = view.findViewById(R.id.mSVGAImage);
        if (getUrl().endsWith(".svga")) {
            SvgaHelper.setOnFinished(svgaView, () -> {
                dismissAllowingStateLoss();
                return Unit.INSTANCE;
            });
            SvgaHelper.playDownloadedSvga(getUrl(), videoItem -> {
                ViewExtKt.setVisibleOrGone(tvLoading, false);
                svgaView.setLoops(1);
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
