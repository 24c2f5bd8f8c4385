package app.color;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import java.io.Serializable;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class IntentExtKt {

    /**
     * 按值的类型将 Pair 存入 Intent extra，类型不支持时抛出 IllegalArgumentException
     */
    public static final void putAnyExtra(Intent $this$putAnyExtra, Pair<String, ? extends Object> pair) {
        // Null receiver or pair throws before anything is stored.
        Intrinsics.checkNotNullParameter($this$putAnyExtra, "<this>");
        Intrinsics.checkNotNullParameter(pair, "it");
        Object value = pair.getSecond();
        if (value instanceof Integer) {
            $this$putAnyExtra.putExtra(pair.getFirst(), ((Number) value).intValue());
            return;
        }
        if (value instanceof Long) {
            $this$putAnyExtra.putExtra(pair.getFirst(), ((Number) value).longValue());
            return;
        }
        if (value instanceof CharSequence) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (CharSequence) value);
            return;
        }
        if (value instanceof String) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (String) value);
            return;
        }
        if (value instanceof Float) {
            $this$putAnyExtra.putExtra(pair.getFirst(), ((Number) value).floatValue());
            return;
        }
        if (value instanceof Double) {
            $this$putAnyExtra.putExtra(pair.getFirst(), ((Number) value).doubleValue());
            return;
        }
        if (value instanceof Character) {
            $this$putAnyExtra.putExtra(pair.getFirst(), ((Character) value).charValue());
            return;
        }
        if (value instanceof Short) {
            $this$putAnyExtra.putExtra(pair.getFirst(), ((Number) value).shortValue());
            return;
        }
        if (value instanceof Boolean) {
            $this$putAnyExtra.putExtra(pair.getFirst(), ((Boolean) value).booleanValue());
            return;
        }
        // Serializable is tested before Bundle and Parcelable, and all object arrays are
        // Serializable, so array values are taken here and the Object[] branch below is not
        // reached for them.
        if (value instanceof Serializable) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (Serializable) value);
            return;
        }
        if (value instanceof Bundle) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (Bundle) value);
            return;
        }
        if (value instanceof Parcelable) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (Parcelable) value);
            return;
        }
        if (value instanceof Object[]) {
            Object[] objArr = (Object[]) value;
            if (objArr instanceof CharSequence[]) {
                $this$putAnyExtra.putExtra(pair.getFirst(), (Serializable) value);
                return;
            }
            if (objArr instanceof String[]) {
                $this$putAnyExtra.putExtra(pair.getFirst(), (Serializable) value);
                return;
            } else {
                if (objArr instanceof Parcelable[]) {
                    $this$putAnyExtra.putExtra(pair.getFirst(), (Serializable) value);
                    return;
                }
                // Object arrays of other element types are rejected with the key and class name in
                // the message.
                throw new IllegalArgumentException("Intent extra " + pair.getFirst() + " has wrong type " + value.getClass().getName());
            }
        }
        if (value instanceof int[]) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (int[]) value);
            return;
        }
        if (value instanceof long[]) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (long[]) value);
            return;
        }
        if (value instanceof float[]) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (float[]) value);
            return;
        }
        if (value instanceof double[]) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (double[]) value);
            return;
        }
        if (value instanceof char[]) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (char[]) value);
            return;
        }
        // A short array falls through to the end without a return, which has the same effect as
        // returning.
        if (value instanceof short[]) {
            $this$putAnyExtra.putExtra(pair.getFirst(), (short[]) value);
        } else {
            if (value instanceof boolean[]) {
                $this$putAnyExtra.putExtra(pair.getFirst(), (boolean[]) value);
                return;
            }
            // A null value also ends here and fails on getClass with a NullPointerException, not
            // IllegalArgumentException.
            throw new IllegalArgumentException("Intent extra " + pair.getFirst() + " has wrong type " + value.getClass().getName());
        }
    }

}
