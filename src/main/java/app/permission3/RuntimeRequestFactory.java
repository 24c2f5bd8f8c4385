package app.permission3;

import app.source.PermissionSource;

/** Creates a RuntimePermissionRequest. Used below API 26. */
public class RuntimeRequestFactory implements PermissionRequestProvider.RequestFactory {
    @Override
    public PermissionRequest create(PermissionSource source) {
        // Each call builds a new request, so callbacks set on one request never reach another.
        return new RuntimePermissionRequest(source);
    }
}
