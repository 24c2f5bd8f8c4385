/*
 * Overwrites RecyclerView's private fling velocity cap through reflection.
 */
package app.color;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.reflect.Field;

import kotlin.jvm.internal.Intrinsics;

/**
 * 通过反射修改 RecyclerView 的最大滑动速度，失败时忽略
 */
public final class RecyclerFlingUtil {
    public static final void setMaxFlingVelocity(RecyclerView recyclerView, int velocity) {
        Intrinsics.checkNotNullParameter(recyclerView, "<this>");
        try {
            // getDeclaredField searches only the runtime class itself. On a RecyclerView subclass
            // the lookup throws and, like any other failure here, is swallowed, so the velocity
            // stays as it was.
            Field declaredField = recyclerView.getClass().getDeclaredField("mMaxFlingVelocity");
            declaredField.setAccessible(true);
            declaredField.set(recyclerView, Integer.valueOf(velocity));
        } catch (Exception unused) {
        }
    }

}
