/*
 * Stores one key-value Pair in an Intent, choosing the putExtra overload from the runtime type of
 * the value. The instanceof checks run top to bottom and the first match wins, so their order
 * decides which overload a value of several types gets. For example, Pair("id", 7) goes through
 * putExtra(String, int), and Pair("name", "a") goes through the CharSequence overload. A value
 * that matches no branch ends in IllegalArgumentException, which names the key and the class.
 */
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
    public static final void putAnyExtra(Intent intent, Pair<String, ? extends Object> pair) {
        Intrinsics.checkNotNullParameter(intent, "<this>");
        Intrinsics.checkNotNullParameter(pair, "it");
        // Dispatch looks only at the value; in every branch the key from the Pair is used
        // unchanged as the extra name.
        Object value = pair.getSecond();
        // Boxed numbers are unboxed, so the primitive overloads are used and the extra reads back
        // with getIntExtra and its siblings.
        if (value instanceof Integer) {
            intent.putExtra(pair.getFirst(), ((Number) value).intValue());
            return;
        }
        if (value instanceof Long) {
            intent.putExtra(pair.getFirst(), ((Number) value).longValue());
            return;
        }
        // A String is a CharSequence, so strings are stored here through the CharSequence overload
        // and never reach the String test below.
        if (value instanceof CharSequence) {
            intent.putExtra(pair.getFirst(), (CharSequence) value);
            return;
        }
        if (value instanceof String) {
            intent.putExtra(pair.getFirst(), (String) value);
            return;
        }
        if (value instanceof Float) {
            intent.putExtra(pair.getFirst(), ((Number) value).floatValue());
            return;
        }
        if (value instanceof Double) {
            intent.putExtra(pair.getFirst(), ((Number) value).doubleValue());
            return;
        }
        if (value instanceof Character) {
            intent.putExtra(pair.getFirst(), ((Character) value).charValue());
            return;
        }
        if (value instanceof Short) {
            intent.putExtra(pair.getFirst(), ((Number) value).shortValue());
            return;
        }
        if (value instanceof Boolean) {
            intent.putExtra(pair.getFirst(), ((Boolean) value).booleanValue());
            return;
        }
        // Every Java array implements Serializable, and so do the boxed types handled above. Any
        // array that gets this far, int[] or String[] included, is therefore stored as a
        // Serializable extra.
        if (value instanceof Serializable) {
            intent.putExtra(pair.getFirst(), (Serializable) value);
            return;
        }
        // A Bundle, or another Parcelable, reaches these tests only when it is not also
        // Serializable.
        if (value instanceof Bundle) {
            intent.putExtra(pair.getFirst(), (Bundle) value);
            return;
        }
        if (value instanceof Parcelable) {
            intent.putExtra(pair.getFirst(), (Parcelable) value);
            return;
        }
        if (value instanceof Object[]) {
            Object[] array = (Object[]) value;
            if (array instanceof CharSequence[]) {
                intent.putExtra(pair.getFirst(), (Serializable) value);
                return;
            }
            if (array instanceof String[]) {
                intent.putExtra(pair.getFirst(), (Serializable) value);
                return;
            } else {
                if (array instanceof Parcelable[]) {
                    intent.putExtra(pair.getFirst(), (Serializable) value);
                    return;
                }
                throw new IllegalArgumentException("Intent extra " + pair.getFirst() + " has wrong type " + value.getClass().getName());
            }
        }
        if (value instanceof int[]) {
            intent.putExtra(pair.getFirst(), (int[]) value);
            return;
        }
        if (value instanceof long[]) {
            intent.putExtra(pair.getFirst(), (long[]) value);
            return;
        }
        if (value instanceof float[]) {
            intent.putExtra(pair.getFirst(), (float[]) value);
            return;
        }
        if (value instanceof double[]) {
            intent.putExtra(pair.getFirst(), (double[]) value);
            return;
        }
        if (value instanceof char[]) {
            intent.putExtra(pair.getFirst(), (char[]) value);
            return;
        }
        if (value instanceof short[]) {
            intent.putExtra(pair.getFirst(), (short[]) value);
        } else {
            if (value instanceof boolean[]) {
                intent.putExtra(pair.getFirst(), (boolean[]) value);
                return;
            }
            throw new IllegalArgumentException("Intent extra " + pair.getFirst() + " has wrong type " + value.getClass().getName());
        }
    }

}
