/*
 * Static helpers for chat rows and screens. loadBubbleGifs maps the six corner fields of a
 * bubble's GIF list onto six image views through show, which hides a view with no URL and loads
 * the rest. init puts a global layout listener on a screen's content view that shrinks it to the
 * visible window while the keyboard is up. The format methods turn durations into the texts on
 * voice and call rows. The other public methods forward to these under other names.
 */
package app.live.bubble;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.hn.library.fresco.FrescoImageView;
import com.seldarel.bean.HnUserBubbleGifListBean;

import java.util.Locale;

import app.image.FrescoLoader;

/**
 * The chat bubble's corner GIFs (six corners of a user's bubble), the duration texts of the voice
 * and call rows, and the content resize that keeps a screen's input above the soft keyboard.
 */
public final class BubbleGifLoader {
    private BubbleGifLoader() {
    }

    /** Shows each corner that the list names and hides the rest; a null list hides all six. */
    public static void loadBubbleGifs(HnUserBubbleGifListBean gifs, FrescoImageView leftTop,
                                      FrescoImageView leftBottom, FrescoImageView rightTop,
                                      FrescoImageView rightBottom, FrescoImageView bigLeftBottom,
                                      FrescoImageView bigRightBottom) {
        // Each corner is handled on its own, so a list with only some fields set shows just those
        // corners.
        show(leftTop, gifs == null ? null : gifs.getLeft_top());
        show(leftBottom, gifs == null ? null : gifs.getLeft_bottom());
        show(rightTop, gifs == null ? null : gifs.getRight_top());
        show(rightBottom, gifs == null ? null : gifs.getRight_bottom());
        show(bigLeftBottom, gifs == null ? null : gifs.getLeft_bottom_2());
        show(bigRightBottom, gifs == null ? null : gifs.getRight_bottom_2());
    }

    public static void loadGifs(HnUserBubbleGifListBean gifs, FrescoImageView leftTop,
                                FrescoImageView leftBottom, FrescoImageView rightTop,
                                FrescoImageView rightBottom, FrescoImageView bigLeftBottom,
                                FrescoImageView bigRightBottom) {
        loadBubbleGifs(gifs, leftTop, leftBottom, rightTop, rightBottom, bigLeftBottom, bigRightBottom);
    }

    public static void load(HnUserBubbleGifListBean gifs, FrescoImageView leftTop,
                            FrescoImageView leftBottom, FrescoImageView rightTop,
                            FrescoImageView rightBottom, FrescoImageView bigLeftBottom,
                            FrescoImageView bigRightBottom) {
        loadBubbleGifs(gifs, leftTop, leftBottom, rightTop, rightBottom, bigLeftBottom, bigRightBottom);
    }

    public static void showBubbleGifs(HnUserBubbleGifListBean gifs, FrescoImageView leftTop,
                                      FrescoImageView leftBottom, FrescoImageView rightTop,
                                      FrescoImageView rightBottom, FrescoImageView bigLeftBottom,
                                      FrescoImageView bigRightBottom) {
        loadBubbleGifs(gifs, leftTop, leftBottom, rightTop, rightBottom, bigLeftBottom, bigRightBottom);
    }

    private static void show(FrescoImageView view, String url) {
        // A missing view is skipped, so a layout without one of the corners still works.
        if (view == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        FrescoLoader.loadSeatImage(view, url);
    }

    /**
     * Keeps the screen's content above the soft keyboard: on each layout the content is resized
     * to the part of the window that stays visible.
     */
    public static void init(Activity activity) {
        if (activity == null) {
            return;
        }
        FrameLayout content = activity.findViewById(android.R.id.content);
        if (content == null || content.getChildCount() == 0) {
            return;
        }
        // The first child of android.R.id.content is the screen's own root view, and its height is
        // the one changed below.
        final View child = content.getChildAt(0);
        // Held in an array so the listener lambda can update it; it stops repeated layouts from
        // setting the same height again.
        final int[] usedHeight = {0};
        child.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            child.getWindowVisibleDisplayFrame(visible);
            int height = visible.bottom - visible.top;
            // An unchanged height returns early, which also stops the requestLayout below from
            // looping back through this listener.
            if (height <= 0 || height == usedHeight[0]) {
                return;
            }
            // Example: a 2000 px root with 1200 px visible loses 800 px, more than 500 px, so the
            // content gets 1200 px. With 1900 px visible it loses only 100 px, and the content
            // goes back to MATCH_PARENT.
            int full = child.getRootView().getHeight();
            ViewGroup.LayoutParams params = child.getLayoutParams();
            // A keyboard takes more than a quarter of the window; otherwise the content fills it.
            params.height = full - height > full / 4 ? height : ViewGroup.LayoutParams.MATCH_PARENT;
            child.requestLayout();
            usedHeight[0] = height;
        });
    }

    public static void attach(Activity activity) {
        init(activity);
    }

    public static void load(Activity activity) {
        init(activity);
    }

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** A recording's length in milliseconds as m:ss. */
    public static String formatDuration(long millis) {
        // Negative lengths count as zero; 75500 ms is 75 s, shown as 1:15.
        long seconds = Math.max(0, millis) / 1000;
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    /** A voice message's length in seconds, as shown on its bubble: 5". */
    public static String formatVoiceTime(long seconds) {
        // Negative seconds show as 0; 5 shows as 5 followed by a double quote.
        return Math.max(0, seconds) + "\"";
    }

    /** A call's length given in seconds (text) as mm:ss, or h:mm:ss from an hour on. */
    public static String formatChatDuration(String seconds) {
        long total;
        try {
            // Null, blank or non-numeric text throws here and is shown as zero; negative values
            // also become zero.
            total = Math.max(0, Long.parseLong(seconds.trim()));
        } catch (RuntimeException e) {
            total = 0;
        }
        // 3725 seconds gives 1:02:05; 59 seconds gives 00:59.
        long h = total / 3600, m = total % 3600 / 60, s = total % 60;
        return h > 0 ? String.format(Locale.US, "%d:%02d:%02d", h, m, s)
                : String.format(Locale.US, "%02d:%02d", m, s);
    }
}
