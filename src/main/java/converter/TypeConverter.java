package converter;

/**
 * Marks a class that converts between a stored form and values of type T.
 */
public interface TypeConverter<T> {
}
