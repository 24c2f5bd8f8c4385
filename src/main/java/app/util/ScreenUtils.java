package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.hn.library.base.AppContextHolder;

/**
 * 界面尺寸与软键盘工具。
 *
 * <p>该类统一封装窗口测量、显示单位换算和输入法控制逻辑。</p>
 */
public class ScreenUtils {

    /**
     * Zero means not yet cached; the cached values are never refreshed after rotation unless
     * cacheScreenSize is called again.
     */
    public static int screenWidth;
    public static int screenHeight;

    /**
     * 获取指定 Activity 当前窗口的可见区域高度。
     *
     * @param activity 目标页面实例；取值要求：已经完成 attach 且可获取 Window。
     * @return 返回值语义：可见窗口高度，单位像素。
     */
    public static int getVisibleFrameHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * 根据传入 Context 计算屏幕宽度，并按 dp 返回。
     *
     * @param context 当前显示上下文。
     * @return 返回值语义：以 dp 表示的屏幕宽度。
     */
    public static int getScreenWidthDp(Context context) {
        // The conversion rounds by adding 0.5 before truncation; for example, 1080 px at density 3
        // gives 360.5, truncated to 360.
        return (int) pxToDp(context, getScreenWidth(context));
    }

    /**
     * 懒加载并复用屏幕尺寸后，返回缓存的屏幕高度。
     *
     * @param context 仅在缓存尚未初始化时用于读取 Display Metrics。
     * @return 返回值语义：最近一次缓存的屏幕高度，单位像素。
     */
    public static int getCachedScreenHeight(Context context) {
        if (screenHeight == 0) {
            // Both dimensions are filled together, so either getter initializes the other.
            cacheScreenSize(context);
        }
        return screenHeight;
    }

    /**
     * 通过 Activity 当前窗口的显示尺寸获取屏幕高度。
     *
     * @param activity 目标页面实例。
     * @return 返回值语义：屏幕总高度，单位像素。
     */
    public static int getScreenHeight(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 获取屏幕宽度。
     *
     * @param context 当前显示上下文；取值要求：必须能够从中拿到 WindowManager。
     * @return 返回值语义：屏幕总宽度，单位像素。
     */
    public static int getScreenWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * 懒加载并复用屏幕尺寸后，返回缓存的屏幕宽度。
     *
     * @param context 仅在缓存尚未初始化时用于读取 Display Metrics。
     * @return 返回值语义：最近一次缓存的屏幕宽度，单位像素。
     */
    public static int getCachedScreenWidth(Context context) {
        if (screenWidth == 0) {
            cacheScreenSize(context);
        }
        return screenWidth;
    }

    /**
     * 通过 Activity 当前窗口的显示尺寸获取屏幕宽度。
     *
     * @param activity 目标页面实例。
     * @return 返回值语义：屏幕总宽度，单位像素。
     */
    public static int getActivityScreenWidth(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * 获取窗口可视区域相对屏幕顶部的偏移。
     *
     * @param activity 目标页面实例；取值要求：已经完成 attach 且可获取 Window。
     * @return 返回值语义：可视区域顶部偏移，单位像素。
     */
    public static int getVisibleFrameTop(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /**
     * 按当前页面内容隐藏软件盘。
     *
     * @param activity 目标页面实例；允许为 {@code null}，传入空值时直接忽略。
     */
    public static void hideKeyboard(Activity activity) {
        if (activity == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null before the window content exists, and in that case nothing is
        // hidden.
        View decorView = activity.getWindow().peekDecorView();
        if (null != decorView) {
            imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
        }
    }

    /**
     * 根据指定视图所在窗口隐藏软件盘。
     *
     * @param view 任意锚点视图；允许为 {@code null}，此时直接返回。
     */
    public static void hideKeyboardFromView(View view) {
        // 隐藏输入法
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hiding with a detached view has a null window token and does nothing.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 缓存当前显示设备的宽高。
     *
     * @param context 当前显示上下文；取值要求：不能为 {@code null}。
     */
    public static void cacheScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
    }

    /**
     * 判断软件盘当前是否处于显示状态。
     *
     * @param activity 目标页面实例；取值要求：已经完成 attach 且可获取窗口几何信息。
     * @return 返回值语义：{@code true} 表示底部遮挡高度不为 0，推测软件盘已经展开；{@code false} 表示当前未检测到软件盘。
     */
    public static boolean isKeyboardShowing(Activity activity) {
        // This is the screen height minus the visible top minus the visible height; for example,
        // 2000 - 80 - 1920 = 0 when no keyboard is shown. A navigation bar also makes the result
        // non-zero.
        int diff = getScreenHeight(activity) - getVisibleFrameTop(activity) - getVisibleFrameHeight(activity);
        return diff != 0;
    }

    /**
     * 将像素值转换为 dp。
     *
     * @param context 当前显示上下文；取值要求：不能为 {@code null}，且需能读取显示密度。
     * @param pxValue 像素值。
     * @return 返回值语义：换算后的 dp 值。
     */
    public static float pxToDp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // The 0.5 is added before any cast, so callers that truncate get rounding to the nearest
        // value.
        return (pxValue / scale + 0.5f);
    }

    /**
     * 主动请求显示软件盘。
     *
     * @param activity 当前显示上下文；必须可取到 InputMethodManager。
     * @param editText 接收输入焦点的目标视图；取值要求：不能为 {@code null}。
     */
    public static void showKeyboard(final Context activity, final View editText) {
        editText.requestFocus();
        // Posting lets the focus change take effect before the keyboard request; without it the
        // request can be ignored.
        editText.post(new Runnable() {
            @Override
            public void run() {
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
            }
        });
    }

    /**
     * 请求焦点后延迟 300 毫秒显示软件盘。
     *
     * @param et 将要获得输入焦点的视图；取值要求：不能为 {@code null}。
     */
    public static void showKeyboardDelayed(final View et) {
        et.requestFocus();
        // The 300 ms delay gives the window time to gain focus; showing the keyboard earlier can
        // be dropped.
        et.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) AppContextHolder.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(et, 0);
            }
        }, 300);
    }

}
