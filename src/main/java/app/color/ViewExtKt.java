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
    public static final <T extends View> void setTagTime(T $this$tagTime, long time) {
        Intrinsics.checkNotNullParameter($this$tagTime, "<this>");
        $this$tagTime.setTag(1766613352, Long.valueOf(time));
    }
    /**
     * 获取view的tag time
     *
     * @return 如果没有值，返回0
     */
    public static final <T extends View> long getTagTime(T $this$getTagTime) {
        Intrinsics.checkNotNullParameter($this$getTagTime, "<this>");
        Object tag = $this$getTagTime.getTag(1766613352);
        Long l = tag instanceof Long ? (Long) tag : null;
        return l != null ? l.longValue() : 0L;
    }

    /**
     * 点击事件 去抖动 扩展
     * 如果点击的View实现了Checkable接口，则不受时间影响
     *
     * @param block 点击时以该View为参数调用
     */
    public static final <T extends View> void setDebouncedClickListener(T $this$bindDebouncedClickListener, final long delayMillis, final Function1<? super T, Unit> block) {
        Intrinsics.checkNotNullParameter($this$bindDebouncedClickListener, "<this>");
        Intrinsics.checkNotNullParameter(block, "block");
        $this$bindDebouncedClickListener.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                long time = System.currentTimeMillis();
                // Checkable views always pass, so toggling is never dropped.
                if (time - ViewExtKt.getTagTime($this$bindDebouncedClickListener) > delayMillis || ($this$bindDebouncedClickListener instanceof Checkable)) {
                    // The time is recorded before block runs, so a block that throws still starts
                    // the wait.
                    ViewExtKt.setTagTime($this$bindDebouncedClickListener, time);
                    block.invoke($this$bindDebouncedClickListener);
                }
            }
        });
    }

    /**
     * show 为 true 时可见，否则 INVISIBLE
     */
    public static final View showIf(View $this$showIf, boolean show) {
        Intrinsics.checkNotNullParameter($this$showIf, "<this>");
        // 4 is View.INVISIBLE, which keeps the layout space.
        $this$showIf.setVisibility(show ? 0 : 4);
        return $this$showIf;
    }

    /**
     * visible 为 true 时可见，否则 GONE
     */
    public static final View setVisibleOrGone(View $this$setVisibleOrGone, boolean visible) {
        Intrinsics.checkNotNullParameter($this$setVisibleOrGone, "<this>");
        // 8 is View.GONE, which frees the layout space.
        $this$setVisibleOrGone.setVisibility(visible ? 0 : 8);
        return $this$setVisibleOrGone;
    }
    
    /**
     * 按值的类型将多个 Pair 存入 Intent extra
     */
    public static final Intent putExtras(Intent $this$putExtras, Pair<String, ? extends Object>... pairArr) {
        Intrinsics.checkNotNullParameter($this$putExtras, "<this>");
        Intrinsics.checkNotNullParameter(pairArr, "params");
        boolean z = true;
        if (!(pairArr.length == 0)) {
            z = false;
        }
        if (z) {
            return $this$putExtras;
        }
        // A repeated key is overwritten by the later pair.
        for (Pair<String, ? extends Object> pair : pairArr) {
            String first = pair.component1();
            Object second = pair.component2();
            if (second instanceof Integer) {
                $this$putExtras.putExtra(first, ((Number) second).intValue());
            } else if (second instanceof Byte) {
                $this$putExtras.putExtra(first, ((Number) second).byteValue());
            } else if (second instanceof Character) {
                $this$putExtras.putExtra(first, ((Character) second).charValue());
            } else if (second instanceof Long) {
                $this$putExtras.putExtra(first, ((Number) second).longValue());
            } else if (second instanceof Float) {
                $this$putExtras.putExtra(first, ((Number) second).floatValue());
            } else if (second instanceof Short) {
                $this$putExtras.putExtra(first, ((Number) second).shortValue());
            } else if (second instanceof Double) {
                $this$putExtras.putExtra(first, ((Number) second).doubleValue());
            } else if (second instanceof Boolean) {
                $this$putExtras.putExtra(first, ((Boolean) second).booleanValue());
            } else if (second instanceof Bundle) {
                $this$putExtras.putExtra(first, (Bundle) second);
            } else if (second instanceof String) {
                $this$putExtras.putExtra(first, (String) second);
            } else if (second instanceof int[]) {
                $this$putExtras.putExtra(first, (int[]) second);
            } else if (second instanceof byte[]) {
                $this$putExtras.putExtra(first, (byte[]) second);
            } else if (second instanceof char[]) {
                $this$putExtras.putExtra(first, (char[]) second);
            } else if (second instanceof long[]) {
                $this$putExtras.putExtra(first, (long[]) second);
            } else if (second instanceof float[]) {
                $this$putExtras.putExtra(first, (float[]) second);
            } else if (second instanceof Parcelable) {
                $this$putExtras.putExtra(first, (Parcelable) second);
            } else if (second instanceof short[]) {
                $this$putExtras.putExtra(first, (short[]) second);
            } else if (second instanceof double[]) {
                $this$putExtras.putExtra(first, (double[]) second);
            } else if (second instanceof boolean[]) {
                $this$putExtras.putExtra(first, (boolean[]) second);
            } else if (second instanceof CharSequence) {
                $this$putExtras.putExtra(first, (CharSequence) second);
            } else if (second instanceof Object[]) {
                Object[] objArr = (Object[]) second;
                if (objArr instanceof String[]) {
                    $this$putExtras.putExtra(first, (String[]) second);
                } else if (objArr instanceof Parcelable[]) {
                    $this$putExtras.putExtra(first, (Parcelable[]) second);
                } else if (objArr instanceof CharSequence[]) {
                    $this$putExtras.putExtra(first, (CharSequence[]) second);
                } else {
                    $this$putExtras.putExtra(first, (Serializable) second);
                }
            } else if (second instanceof Serializable) {
                $this$putExtras.putExtra(first, (Serializable) second);
            }
        }
        return $this$putExtras;
    }

    /**
     * Reads the default display's width in pixels through the older metrics call.
     */
    public static final int getScreenWidth(Activity $this$screenWidth) {
        Intrinsics.checkNotNullParameter($this$screenWidth, "<this>");
        DisplayMetrics outMetrics = new DisplayMetrics();
        $this$screenWidth.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

}
