/*
 * Wraps a PopupWindow around a vertical white LinearLayout of TextView rows. setMenuItems()
 * rebuilds the rows; each click dismisses the popup and then passes the row and its index to the
 * current listener; showAt() places the popup in the anchor's window at the given point.
 */
package widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/** A small pop-up menu of text items shown at a screen point over an anchor view. */
public class FloatMenu extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private final Context context;
    private final View anchor;
    private final LinearLayout menuLayout;
    private OnItemClickListener listener;

    public FloatMenu(Context context, View anchor) {
        super(context);
        this.context = context;
        this.anchor = anchor;
        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.VERTICAL);
        menuLayout.setBackgroundColor(Color.WHITE);
        setContentView(menuLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable and outside-touchable with a background drawable lets a tap outside or the
        // back key dismiss the popup; the transparent drawable leaves the white layout as the
        // visible background.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setMenuItems(String... items) {
        // Old rows go first, so repeated calls replace the menu rather than add to it.
        menuLayout.removeAllViews();
        // 12 dp in pixels: at density 2 that is 24 px, giving 48 px of side padding and 24 px top
        // and bottom.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.length; i++) {
            // A final copy of the index for the click lambda.
            final int position = i;
            TextView item = new TextView(context);
            item.setText(items[i]);
            item.setTextColor(Color.BLACK);
            item.setPadding(padding * 2, padding, padding * 2, padding);
            item.setOnClickListener(v -> {
                dismiss();
                // listener is read at click time, so one set after setMenuItems() still applies;
                // with none set the click only dismisses.
                if (listener != null) {
                    listener.onItemClick(v, position);
                }
            });
            menuLayout.addView(item);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void showAt(Point point) {
        // With NO_GRAVITY, x and y are offsets from the top-left of the anchor's window; the
        // anchor only supplies that window.
        showAtLocation(anchor, Gravity.NO_GRAVITY, point.x, point.y);
    }
}
