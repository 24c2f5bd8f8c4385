/*
 * View and Intent extensions. They cover a click debouncer that keeps the time of the last
 * accepted click in a view tag, visibility toggles that return the view for chaining, bulk typed
 * Intent extras, and the screen width in pixels. setTagTime and getTagTime share one fixed tag
 * key, and the debouncer reads and writes the stamp only through them. Any other code that writes
 * that key on the same view therefore changes when clicks pass.
 */
package app.color;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Checkable;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ViewExtKt {

    /**
     * 设置view的tag time
     *
     * @param time time
     */
    public static final <T extends View> void setTagTime(T view, long time) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // Boxes the time into a Long, the only tag type getTagTime accepts under this key.
        view.setTag(1766613352, Long.valueOf(time));
    }
    /**
     * 获取view的tag time
     *
     * @return 如果没有值，返回0
     */
    public static final <T extends View> long getTagTime(T view) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        Object tag = view.getTag(1766613352);
        // A missing tag, or a tag of any other type, counts as no stamp and yields 0.
        Long l = tag instanceof Long ? (Long) tag : null;
        return l != null ? l.longValue() : 0L;
    }

    /**
     * 点击事件 去抖动 扩展
     * 如果点击的View实现了Checkable接口，则不受时间影响
     *
     * @param block 点击时以该View为参数调用
     */
    public static final <T extends View> void setDebouncedClickListener(T target, final long delayMillis, final Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter(target, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long time = System.currentTimeMillis();
                // Compares wall-clock milliseconds with the last accepted click. With delayMillis
                // 500 and a stamp of 1000, a click at 1400 gives 400, which is not over 500, so it
                // is dropped; a click at 1600 runs block and moves the stamp to 1600. With no
                // stamp the difference is the whole current time, so the first click passes.
                // Checkable views skip the time test, so every toggle reaches block, but they
                // still update the stamp.
                if (time - ViewExtKt.getTagTime(target) > delayMillis || (target instanceof Checkable)) {
                    ViewExtKt.setTagTime(target, time);
                    // Passes target, the view the listener was set on, so block gets it typed as T
                    // rather than as the plain View argument.
                    block.invoke(target);
                }
            }
        });
    }

    /**
     * show 为 true 时可见，否则 INVISIBLE
     */
    public static final View showIf(View view, boolean show) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // INVISIBLE keeps the layout space.
        view.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
        return view;
    }

    /**
     * visible 为 true 时可见，否则 GONE
     */
    public static final View setVisibleOrGone(View view, boolean visible) {
        Intrinsics.checkNotNullParameter(view, "<this>");
        // GONE frees the layout space.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        return view;
    }
    
    /**
     * 按值的类型将多个 Pair 存入 Intent extra
     */
    public static final Intent putExtras(Intent intent, Pair<String, ? extends Object>... pairArr) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(pairArr, "params");
        // With no pairs the intent is returned untouched, which gives the same result as running
        // the loop zero times.
        if (pairArr.length == 0) {
            return intent;
        }
        // Unlike putAnyExtra, unsupported types never throw: a value that matches no branch, null
        // included, is skipped silently. The order differs too: a String reaches its own overload
        // before CharSequence, Parcelable is tested before CharSequence, and Serializable is
        // tested last.
        for (Pair<String, ? extends Object> pair : pairArr) {
            String first = pair.component1();
            Object second = pair.component2();
            // Byte and byte[] get their own overloads here; putAnyExtra has no branch for either.
            if (second instanceof Integer) {
                intent.putExtra(first, ((Number) second).intValue());
            } else if (second instanceof Byte) {
                intent.putExtra(first, ((Number) second).byteValue());
            } else if (second instanceof Character) {
                intent.putExtra(first, ((Character) second).charValue());
            } else if (second instanceof Long) {
                intent.putExtra(first, ((Number) second).longValue());
            } else if (second instanceof Float) {
                intent.putExtra(first, ((Number) second).floatValue());
            } else if (second instanceof Short) {
                intent.putExtra(first, ((Number) second).shortValue());
            } else if (second instanceof Double) {
                intent.putExtra(first, ((Number) second).doubleValue());
            } else if (second instanceof Boolean) {
                intent.putExtra(first, ((Boolean) second).booleanValue());
            } else if (second instanceof Bundle) {
                intent.putExtra(first, (Bundle) second);
            } else if (second instanceof String) {
                intent.putExtra(first, (String) second);
            } else if (second instanceof int[]) {
                intent.putExtra(first, (int[]) second);
            } else if (second instanceof byte[]) {
                intent.putExtra(first, (byte[]) second);
            } else if (second instanceof char[]) {
                intent.putExtra(first, (char[]) second);
            } else if (second instanceof long[]) {
                intent.putExtra(first, (long[]) second);
            } else if (second instanceof float[]) {
                intent.putExtra(first, (float[]) second);
            } else if (second instanceof Parcelable) {
                intent.putExtra(first, (Parcelable) second);
            } else if (second instanceof short[]) {
                intent.putExtra(first, (short[]) second);
            } else if (second instanceof double[]) {
                intent.putExtra(first, (double[]) second);
            } else if (second instanceof boolean[]) {
                intent.putExtra(first, (boolean[]) second);
            } else if (second instanceof CharSequence) {
                intent.putExtra(first, (CharSequence) second);
            } else if (second instanceof Object[]) {
                Object[] array = (Object[]) second;
                if (array instanceof String[]) {
                    intent.putExtra(first, (String[]) second);
                } else if (array instanceof Parcelable[]) {
                    intent.putExtra(first, (Parcelable[]) second);
                } else if (array instanceof CharSequence[]) {
                    intent.putExtra(first, (CharSequence[]) second);
                } else {
                    intent.putExtra(first, (Serializable) second);
                }
            } else if (second instanceof Serializable) {
                intent.putExtra(first, (Serializable) second);
            }
        }
        return intent;
    }

    public static final int getScreenWidth(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Fills outMetrics from the default display of the activity's window manager and returns
        // its width in pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
