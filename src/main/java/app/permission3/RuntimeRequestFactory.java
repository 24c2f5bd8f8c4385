/*
 * Builds permission requests for PermissionRequestProvider, whose static block picks this factory
 * when SDK_INT is below 26.
 */
package app.permission3;

import com.yanzhenjie.permission.source.Source;

/** Creates a RuntimePermissionRequest. Used below API 26. */
public class RuntimeRequestFactory implements PermissionRequestProvider.RequestFactory {
    @Override
    public PermissionRequest create(Source source) {
        // A new request on each call keeps every caller's granted and denied callbacks separate.
        return new RuntimePermissionRequest(source);
    }
}
