/*
 * Exposes one fixed, read-only set of twenty one-letter command strings, ten letters in both
 * cases; lookups are case-sensitive, and adding through the returned set throws
 * UnsupportedOperationException.
 */
package app.svga2;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** The path commands that PathData reads as operators (absolute upper case, relative lower case). */
public final class PathOperators {
    private static final Set<String> VALID_OPERATORS = Collections.unmodifiableSet(new HashSet<>(Arrays.asList(
            "M", "L", "H", "V", "C", "S", "Q", "R", "A", "Z", "m", "l", "h", "v", "c", "s", "q", "r", "a", "z")));

    private PathOperators() {
    }

    public static Set<String> getValidOperators() {
        return VALID_OPERATORS;
    }
}
