/*
 * Holds one process-wide Navigator. The volatile field makes a navigator set on one thread visible
 * to readers on other threads, and getNavigator returns null until setNavigator has run.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

// Navigator holder
public final class NavigatorHolder {
    public static volatile Navigator navigator;
    public static final NavigatorHolder instance = new NavigatorHolder();

    public NavigatorHolder() {
    }

    public static final void setNavigator(Navigator nav) {
        Intrinsics.checkNotNullParameter(nav, "navigator");
        navigator = nav;
    }

    public final Navigator getNavigator() {
        // 返回当前配置的导航实现。
        return navigator;
    }
}
