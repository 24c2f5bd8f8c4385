/*
 * Hands a permissions value of type T and a follow-up Action to an implementation for a given
 * context.
 */
package app.permission;

import android.content.Context;

public interface Dispatcher<T> {

    void dispatch(Context context, T permissions, Action callback);

}
