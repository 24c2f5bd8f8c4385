// Stand-in for the UTDID SDK's (com.ta.utdid2) common.util.StringUtils.
package com.ta.utdid2.common.util;

public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }
}
