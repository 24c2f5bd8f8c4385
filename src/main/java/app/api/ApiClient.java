/*
 * Wraps one AndPermission Runtime built from the given source and passes both query forms straight
 * to its permission overloads. The Runtime is public, so callers can also use it directly.
 */
package app.api;

import com.yanzhenjie.permission.runtime.PermissionRequest;
import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.source.Source;

import net.ellazo.ApiService;

/** Runtime permission requests of one source, by groups or by single permissions (AndPermission's Runtime). */
public class ApiClient implements ApiService {

    public final Runtime runtime;

    public ApiClient(Source source) {
        this.runtime = new Runtime(source);
    }

    @Override
    public PermissionRequest query(String[]... groups) {
        return runtime.permission(groups);
    }

    @Override
    public PermissionRequest queryWithHeaders(String... permissions) {
        return runtime.permission(permissions);
    }
}
