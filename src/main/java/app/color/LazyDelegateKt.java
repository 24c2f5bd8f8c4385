/*
 * Property-delegate getValue operator for ViewLazy. thisRef and property are only null-checked;
 * the value comes from ViewLazy.getView, which looks the view up once and caches it.
 */
package app.color;

import kotlin.jvm.internal.Intrinsics;
import kotlin.reflect.KProperty;

public final class LazyDelegateKt {
    public static final <T> T getValue(ViewLazy<T> viewLazy, Object thisRef, KProperty<?> property) {
        Intrinsics.checkNotNullParameter(viewLazy, "<this>");
        Intrinsics.checkNotNullParameter(thisRef, "thisRef");
        Intrinsics.checkNotNullParameter(property, "property");
        return viewLazy.getView();
    }
}
