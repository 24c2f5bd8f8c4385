package app.color;

/**
 * Wraps a single value of type T. The superclass receives null.
 */
public final class Success<T> extends LuckyBagListener<T> {
   public final T value;

   public Success(T value) {
      super(null);
      this.value = value;
   }

   public final T getValue() {
      return this.value;
   }
}
