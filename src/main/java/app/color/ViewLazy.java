/*
 * Finds a view by id in an Activity on first access and caches it, for use as a property delegate
 * through LazyDelegateKt.getValue.
 */
package app.color;

import android.app.Activity;

import kotlin.jvm.internal.Intrinsics;

/**
 * 首次访问时查找 Activity 中的 View 并缓存
 */
public final class ViewLazy<T> {
    public final Activity activity;

    public final int viewId;
    /**
     * Public and mutable: setting it back to null makes the next getView look the view up again.
     */
    public T cachedView;

    public ViewLazy(Activity context, int viewId) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.activity = context;
        this.viewId = viewId;
    }

    public final T getView() {
        // As long as the lookup keeps returning null, every call retries findViewById.
        if (cachedView == null) {
            cachedView = (T) activity.findViewById(viewId);
        }
        T t = cachedView;
        // Throws when no view with viewId exists. The cast to T is unchecked, so a wrong view type
        // only fails where the caller uses the result.
        Intrinsics.checkNotNull(t);
        return t;
    }
}
