/*
 * Puts an icon-plus-text action at the end of an activity's toolbar and hides the activity's sub
 * view. The action layout is inflated and added to the toolbar only once. Later calls find it by
 * id and just rebind its icon, text, color and click handler, so repeated calls replace the action
 * rather than stack new ones.
 */
package app.decor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.hn.library.base.BaseLayoutActivity;
import com.teamgame.top.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * 在标题栏右侧显示「图标+文案」操作入口，并隐藏原有的 subView。
 */
public final class ToolbarSubtitleAction {

    /**
     * Returns without changes when the activity has no R.id.toolbar view. textColor is a resolved
     * color value, not a resource id, because it goes straight to setTextColor.
     */
    public static final void showSubtitleAction(BaseLayoutActivity activity, int iconResId, int textResId, int textColor, final Runnable onClick) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        if (toolbar == null) {
            return;
        }
        View sub = activity.getSubView();
        if (sub != null) {
            // The regular sub view is hidden so only this action shows.
            sub.setVisibility(View.GONE);
        }
        View layout = toolbar.findViewById(R.id.toolbar_subtitle_action_layout);
        if (layout == null) {
            layout = LayoutInflater.from(activity).inflate(R.layout.layout_toolbar_subtitle_action, toolbar, false);
            // -2 is WRAP_CONTENT width and -1 is MATCH_PARENT height. 8388613 is Gravity.END,
            // which pins the action to the toolbar's trailing side.
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(-2, -1, 8388613);
            layout.setLayoutParams(lp);
            toolbar.addView(layout);
        }

        ImageView ivIcon = (ImageView) layout.findViewById(R.id.ivSubtitleActionIcon);
        ivIcon.setImageResource(iconResId);
        AppCompatTextView tvText = (AppCompatTextView) layout.findViewById(R.id.tvSubtitleAction);
        tvText.setText(textResId);
        tvText.setTextColor(textColor);
        // Each call replaces the previous listener, so only the latest onClick runs.
        layout.setOnClickListener(view -> {
            Intrinsics.checkNotNullParameter(onClick, "$onClick");
            onClick.run();
        });
        // Needed in case a reused layout was hidden earlier.
        layout.setVisibility(View.VISIBLE);
    }
}
