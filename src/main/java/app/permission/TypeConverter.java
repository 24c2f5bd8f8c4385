/*
 * Single-method callback that receives a value of type T.
 */
package app.permission;

public interface TypeConverter<T> {
    void onAction(T target);

}
