/*
 * Abstract generic base for result holders; the marker constructor only delegates to the
 * no-argument one.
 */
package app.color;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class BaseHolder<T> {

    public BaseHolder() {}

    // 供子类调用的合成构造函数
    public BaseHolder(DefaultConstructorMarker marker) {
        this();
    }

}
