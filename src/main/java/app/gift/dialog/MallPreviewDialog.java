/*
 * Full-screen preview of a mall gift, created through Companion.newInstance, which stores the url,
 * gift id and cache flag in the argument Bundle. Those values are read back lazily by the provider
 * lambdas. initView dismisses at once when url or id is empty. Otherwise it plays an SVGA
 * animation when the url ends in ".svga", or loads a static image with Fresco. SVGA load results
 * go to the ready or load handlers and failures go to the error actions. The dialog dismisses
 * itself when playback finishes or the root is tapped, and onDismiss stops the animation.
 */
package app.gift.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.color.SvgaHelper;
import app.color.ViewExtKt;
import app.dialog.BaseDialogFragment;
import app.dialog.DialogBuilder;
import app.image.FrescoLoader;
import app.util.AppUtils;
import app.util.Logger;

import com.hn.library.fresco.FrescoImageView;
import com.hn.library.view.group.HnRelativeLayout;
import com.opensource.svgaplayer.SVGAImageView;
import com.teamgame.top.R;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import kotlin.Lazy;
import kotlin.LazyKt;

import kotlin.text.StringsKt;

import com.opensource.svgaplayer.SVGACallback;

public final class MallPreviewDialog extends BaseDialogFragment {
    public static final Companion Companion = new Companion(null);
    /**
     * Cleared in onDestroyView; nothing in this class adds to it.
     */
    public Map<Integer, View> cachedViews = new LinkedHashMap();
    /**
     * Each of these three lazies reads the argument Bundle once, on first access, and then reuses
     * the value.
     */
    public final Lazy url = LazyKt.lazy(new UrlProvider(this));
    public final Lazy giftId = LazyKt.lazy(new GiftIdProvider(this));
    public final Lazy needCache = LazyKt.lazy(new NeedCacheProvider(this));
    /**
     * Set in initView and read by the SVGA handlers through getSvgaView, so it is null until
     * initView runs or when the layout lacks the view.
     */
    public SVGAImageView svgaView;
    /**
     * Holds what playCachedSvga returns. onFinished treats it as a file path and deletes that
     * file; it stays empty on the non-cached path, so nothing is deleted there.
     */
    public String loadJobId = "";

    public MallPreviewDialog() {
        super();
    }

    public MallPreviewDialog(DialogBuilder dialogBuilder) {
        super(dialogBuilder);
        Intrinsics.checkNotNullParameter(dialogBuilder, "dialogBuilder");
    }

    public static final String getLoadJobId(MallPreviewDialog dialog) {
        return dialog.loadJobId;
    }

    /**
     * Static accessor that the separate handler classes use to reach the private-state view.
     */
    public static final SVGAImageView getSvgaView(MallPreviewDialog dialog) {
        return dialog.svgaView;
    }

    public static final class Companion {

        public Companion() {
        }

        /**
         * Needs non-null giftId and url. Passing empty strings is allowed here but makes initView
         * dismiss immediately.
         */
        public final MallPreviewDialog newInstance(@NonNull String giftId, @NonNull String url, boolean needCache) {
            Intrinsics.checkNotNullParameter(giftId, "giftId");
            Intrinsics.checkNotNullParameter(url, "url");
            // The bottom behaviour is disabled and the dialog_mall_preview layout is used, which
            // supplies the view ids looked up in initView.
            DialogBuilder resId = new DialogBuilder().setShowBottomEnable(false).setResId(R.layout.dialog_mall_preview);
            Intrinsics.checkNotNullExpressionValue(resId, "DialogBuilder()\n        …yout.dialog_mall_preview)");
            MallPreviewDialog dialog = new MallPreviewDialog(resId);
            Bundle arguments = new Bundle();
            arguments.putString("PARAM_URL", url);
            arguments.putString("PARAM_ID", giftId);
            arguments.putBoolean("PARAM_IS_NEED_CACHE", needCache);
            dialog.setArguments(arguments);
            return dialog;
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public final String getUrl() {
        return (String) url.getValue();
    }

    public final String getGiftId() {
        return (String) giftId.getValue();
    }

    public final boolean isNeedCache() {
        return ((Boolean) needCache.getValue()).booleanValue();
    }

    @Override
    public void initView(@Nullable View view) {
        // Either value missing ends the dialog before any view work, because both providers turn
        // absent arguments into "".
        if (TextUtils.isEmpty(getUrl()) || TextUtils.isEmpty(getGiftId())) {
            dismissAllowingStateLoss();
            return;
        }
        // Reset so that a later finish cannot delete a file recorded by an earlier load.
        this.loadJobId = "";

        if (view != null) {
            RelativeLayout rlRoot = view.findViewById(R.id.rlRoot);
            if (rlRoot != null) {
                Intrinsics.checkNotNullExpressionValue(rlRoot, "findViewById<RelativeLayout>(R.id.rlRoot)");
                // The 1000 ms debounce prevents repeated dismiss calls from rapid taps.
                rlRoot.setOnClickListener(new ClickDebounceListener(rlRoot, 1000L, this));
            }
            TextView tvLoading = view.findViewById(R.id.tvLoadingText);
            svgaView = view.findViewById(R.id.mSVGAImage);
            FrescoImageView ivImage = view.findViewById(R.id.mIvImage);
            HnRelativeLayout hrlRoot = view.findViewById(R.id.hrlRoot);

            // The extension check is case-sensitive, so a url ending in ".SVGA" takes the image
            // branch.
            if (StringsKt.endsWith(getUrl(), ".svga", false)) {
                SVGAImageView sVGAImageView = this.svgaView;
                if (sVGAImageView != null) {
                    // The SVGA branch does nothing at all when the layout has no mSVGAImage view.
                    sVGAImageView.setCallback(new SVGACallback() {
                        @Override
                        public void onPause() {
                        }

                        @Override
                        public void onFinished() {
                            try {
                                // Playback end closes the dialog, then removes the cached file
                                // recorded in loadJobId if one exists. Any exception is swallowed
                                // so cleanup cannot crash the callback.
                                dismissAllowingStateLoss();
                                // Remove the cached preview file once playback has finished.
                                if (!TextUtils.isEmpty(loadJobId)) {
                                    File file = new File(loadJobId);
                                    if (file.exists()) {
                                        file.delete();
                                        Logger.log(AppUtils.getStringById(R.string.mall_preview_svga_file_deleted));
                                    }
                                }
                            } catch (Exception e) {}
                        }

                        @Override
                        public void onRepeat() {
                        }

                        @Override
                        public void onStep(int frame, double percentage) {
                        }
                    });

                    if (isNeedCache()) {
                        // The cached path keeps the returned value for the file cleanup in
                        // onFinished.
                        loadJobId = SvgaHelper.playCachedSvga$default(
                                getUrl(),
                                new SvgaReadyHandler(tvLoading, this, sVGAImageView),
                                new LoadErrorAction(tvLoading),
                                null,
                                8,
                                null);
                    } else {
                        // The non-cached path discards any result, leaving loadJobId empty.
                        SvgaHelper.playDownloadedSvga(
                                getUrl(),
                                new SvgaLoadHandler(tvLoading, this, sVGAImageView),
                                new LoadErrorFallbackAction(tvLoading));
                    }
                }
            } else {
                // For a non-SVGA url the loading text is hidden, the image container is shown, and
                // Fresco loads the url into mIvImage.
                Intrinsics.checkNotNullExpressionValue(tvLoading, "tvLoading");
                ViewExtKt.setVisibleOrGone(tvLoading, false);
                Intrinsics.checkNotNullExpressionValue(hrlRoot, "hrlRoot");
                ViewExtKt.setVisibleOrGone(hrlRoot, true);
                Intrinsics.checkNotNullExpressionValue(ivImage, "mIvImage");
                FrescoLoader.loadSizedImage(ivImage, this.getUrl());
            }
        }
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        super.onDismiss(dialogInterface);
        SVGAImageView sVGAImageView = this.svgaView;
        if (sVGAImageView != null) {
            // Stops playback on every dismissal, whether it came from a tap, a finished animation
            // or the system.
            SvgaHelper.stopAnimation(sVGAImageView, true);
        }
    }

    public void _$_clearFindViewByIdCache() {
        this.cachedViews.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view cache after the view hierarchy is torn down.
        this._$_clearFindViewByIdCache();
    }
}
