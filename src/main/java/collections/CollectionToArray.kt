/*
 * Copies a collection's elements into an array by walking its iterator instead of trusting its
 * reported size, so a collection that grows or shrinks while being copied still yields exactly the
 * elements seen. The first form always returns a new array, or the shared empty one. The second
 * form fills the caller's array when it is large enough. Otherwise, it creates a new array with
 * the same runtime component type.
 */
package collections

@JvmField
val EMPTY_ARRAY = arrayOfNulls<Any>(0)

fun toArray(collection: Collection<*>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        return EMPTY_ARRAY
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        return EMPTY_ARRAY
    }
    var result = arrayOfNulls<Any>(size)
    var index = 0
    while (true) {
        val next = index + 1
        // The element count is exhausted when next reaches the array length; otherwise a finished
        // iterator means the collection shrank.
        result[index] = iterator.next()
        if (next >= result.size) {
            if (!iterator.hasNext()) {
                return result
            }
            // The collection grew while iterating: enlarge by about 1.5x, capped just below Int.MAX_VALUE
            val extraIndex = (next * 3 + 1) ushr 1
            var newSize = if (extraIndex > next) {
                extraIndex
            } else {
                if (next >= Integer.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                Integer.MAX_VALUE - 2
            }
            result = result.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Trims to the elements actually read: size 5 but only 3 yielded gives a 3-element
            // array.
            return result.copyOf(next)
        }
        index = next
    }
}

fun toArray(collection: Collection<*>, source: Array<Any?>): Array<Any?> {
    val size = collection.size
    if (size == 0) {
        // An empty collection nulls the first slot to mark zero elements, leaving the rest
        // untouched.
        if (source.isNotEmpty()) {
            source[0] = null
        }
        return source
    }
    val iterator = collection.iterator()
    if (!iterator.hasNext()) {
        if (source.isNotEmpty()) {
            source[0] = null
        }
        return source
    }
    var dest = if (size <= source.size) {
        source
    } else {
        // Creating the array reflectively keeps the source's component type, so a String array
        // stays a String array.
        java.lang.reflect.Array.newInstance(
            source.javaClass.componentType,
            size
        ) as Array<Any?>
    }
    var index = 0
    while (true) {
        val next = index + 1
        dest[index] = iterator.next()
        if (next >= dest.size) {
            if (!iterator.hasNext()) {
                return dest
            }
            // The collection grew while iterating: enlarge by about 1.5x, capped just below Int.MAX_VALUE
            val extraIndex = (next * 3 + 1) ushr 1
            var newSize = if (extraIndex > next) {
                extraIndex
            } else {
                if (next >= Integer.MAX_VALUE - 2) {
                    throw OutOfMemoryError()
                }
                Integer.MAX_VALUE - 2
            }
            dest = dest.copyOf(newSize)
        } else if (!iterator.hasNext()) {
            // Here next is below the array length, so the null written next always fits inside the
            // caller's array.
            if (dest == source) {
                // Mark the end of the copied elements in the caller's array
                source[next] = null
                return source
            }
            return dest.copyOf(next)
        }
        index = next
    }
}
