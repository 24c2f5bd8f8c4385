package app.color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LazyDelegateKt {
    /**
     * Delegate getter so a ViewLazy can back a property; thisRef and property are only
     * null-checked.
     */
    public static final <T> T getValue(ViewLazy<T> $this$getValue, Object obj, KProperty<?> kProperty) {
        Intrinsics.checkNotNullParameter($this$getValue, "<this>");
        Intrinsics.checkNotNullParameter(obj, "thisRef");
        Intrinsics.checkNotNullParameter(kProperty, "property");
        return $this$getValue.getView();
    }
}
