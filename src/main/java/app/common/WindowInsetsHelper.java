package app.common;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowCompat;

@SuppressWarnings({"deprecation", "RedundantSuppression"})
public final class WindowInsetsHelper {
    public static final int defaultColor = Color.parseColor("#111111");

    public enum Mode {HEIGHT_AND_PADDING, PADDING_ONLY, MARGIN_ONLY}

    /**
     * Apply status/navigation bar style and insets handling for an Activity.
     *
     * @param act              The Activity to configure.
     * @param toolbar          The view that hosts the main header/toolbar. Its padding or
     *                         layout params will be adjusted based on system bars.
     * @param isDarkMode       Appearance flag passed to the status bar controller.
     * @param applyMode        How adjustments are applied to toolbar. See Mode.
     * @param transparentStatusBar When true, status bar will be transparent (color 0).
     * @param transparentNavigation When true, navigation bar will be transparent (color 0); otherwise
     *                         the window backgrounds use barColor and the content gets bottom
     *                         padding for the navigation bar.
     * @param barColor         Color used for the system bars when not transparent.
     */
    public static void applyWindowStyle(
            Activity act,
            View toolbar,
            boolean isDarkMode,
            Mode applyMode,
            boolean transparentStatusBar,
            boolean transparentNavigation,
            int barColor
    ) {
        Activity activity = act;
        Mode mode = applyMode;
        // Translucent flags would override the explicit bar colors set below, so they are cleared
        // before FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added.
        activity.getWindow().clearFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
                        | WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Content draws edge to edge, so the insets listeners below must supply all spacing for
        // the system bars.
        WindowCompat.setDecorFitsSystemWindows(activity.getWindow(), false);

        activity.getWindow().setStatusBarColor(!transparentStatusBar ? barColor : Color.TRANSPARENT);
        activity.getWindow().setNavigationBarColor(!transparentNavigation ? barColor : Color.TRANSPARENT);
        // With an opaque navigation bar the window background is cleared and the decor view and
        // content root are painted in barColor, so the padded area under the content matches the
        // bar.
        if (!transparentNavigation) {
            activity.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            activity.getWindow().getDecorView().setBackgroundColor(barColor);
        }
        // Contrast enforcement exists from API 29; without disabling it the system may add a scrim
        // over the chosen colors.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.getWindow().setStatusBarContrastEnforced(false);
            activity.getWindow().setNavigationBarContrastEnforced(false);
        }
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(activity.getWindow(), activity.getWindow().getDecorView());
        controller.setAppearanceLightStatusBars(isDarkMode);
        controller.setAppearanceLightNavigationBars(false);
        controller.show(WindowInsetsCompat.Type.statusBars());
        controller.show(WindowInsetsCompat.Type.navigationBars());
        boolean remainsTransparentNav = transparentNavigation;
        ViewGroup root = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        View content = root != null ? root.getChildAt(0) : null;
        if (content != null) {
            // Captured once so repeated inset dispatches add to the original padding instead of
            // accumulating; e.g. base 8 and nav 48 always give 56.
            final int basePadBottom = content.getPaddingBottom();
            if (!remainsTransparentNav) {
                root.setBackgroundColor(barColor);
            }

            ViewCompat.setOnApplyWindowInsetsListener(content, (v, insets) -> {
                int navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom;
                int total = remainsTransparentNav ? basePadBottom : basePadBottom + navBottom;
                // Skips setPadding when nothing changed, avoiding a relayout on every inset pass.
                if (v.getPaddingBottom() != total) {
                    v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), total);
                }
                return insets;
            });
            ViewCompat.requestApplyInsets(content);
        }

        if (toolbar == null) return;
        final ViewGroup.LayoutParams lp = toolbar.getLayoutParams();
        // Original values are captured before the listener runs so each pass recomputes from them;
        // e.g. height 56 and status inset 24 gives 80, never 104 on a second pass.
        final int originPaddingTop = toolbar.getPaddingTop();
        final int lpOriginHeight = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        ViewCompat.setOnApplyWindowInsetsListener(toolbar, (v, insets) -> {
            var inset = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top;
            switch (mode) {
                case HEIGHT_AND_PADDING -> {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    // Only a fixed positive height is extended; MATCH_PARENT and WRAP_CONTENT are
                    // negative, and WRAP_CONTENT grows with the padding on its own.
                    if (params != null && lpOriginHeight > 0 && lpOriginHeight != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        params.height = lpOriginHeight + inset;
                        v.setLayoutParams(params);
                    }
                    v.setPadding(v.getPaddingLeft(), originPaddingTop + inset, v.getPaddingRight(), v.getPaddingBottom());
                }
                case PADDING_ONLY -> v.setPadding(v.getPaddingLeft(), originPaddingTop + inset, v.getPaddingRight(), v.getPaddingBottom());
                case MARGIN_ONLY -> {
                    ViewGroup.LayoutParams params = v.getLayoutParams();
                    // Falls back to top padding when the parent's layout params have no margins.
                    if (params instanceof ViewGroup.MarginLayoutParams) {
                        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) params;
                        if (mlp.topMargin != inset) {
                            mlp.topMargin = inset;
                            v.setLayoutParams(params);
                        }
                    } else {
                        v.setPadding(v.getPaddingLeft(), originPaddingTop + inset, v.getPaddingRight(), v.getPaddingBottom());
                    }
                }
            }
            return insets;
        });
        ViewCompat.requestApplyInsets(toolbar);
    }

    /**
     * Variant with default arguments: each set bit of defaultsMask replaces one argument by its default;
     * 0x02 toolbar = null, 0x04 isDarkMode = false, 0x08 applyMode = Mode.HEIGHT_AND_PADDING,
     * 0x10 transparentStatusBar = true, 0x20 transparentNavigation = false, 0x40 barColor = defaultColor
     */
    @SuppressWarnings("unused")
    public static void applyWindowStyleDefault(
            Activity act,
            View toolbar,
            boolean isDarkMode,
            Mode applyMode,
            boolean transparentStatusBar,
            boolean transparentNavigation,
            int barColor,
            int defaultsMask,
            Object marker
    ) {
        applyWindowStyle(
                act,
                (defaultsMask & 0x02) != 0 ? null : toolbar,
                (defaultsMask & 0x04) != 0 ? false : isDarkMode,
                (defaultsMask & 0x08) != 0 ? Mode.HEIGHT_AND_PADDING : applyMode,
                (defaultsMask & 0x10) != 0 ? true : transparentStatusBar,
                (defaultsMask & 0x20) == 0 ? transparentNavigation : false,
                (defaultsMask & 0x40) != 0 ? defaultColor : barColor);
    }
}
