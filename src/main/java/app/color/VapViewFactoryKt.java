/*
 * Each call builds a new ViewLazy for the given activity and view id.
 */
package app.color;

import android.app.Activity;

public final class VapViewFactoryKt {
   public static final <T> ViewLazy<T> create(Activity activity, int id) {
      return new ViewLazy<>(activity, id);
   }
}
