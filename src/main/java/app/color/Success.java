package app.color;

/**
 * Wraps a single value of type T: the non-empty result of toResultState (NullHolder is the empty one).
 */
public final class Success<T> extends BaseHolder<T> {
   public final T value;

   public Success(T value) {
      super(null);
      this.value = value;
   }

   public final T getValue() {
      return this.value;
   }
}
