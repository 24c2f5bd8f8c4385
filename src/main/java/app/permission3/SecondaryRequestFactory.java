package app.permission3;

import app.source.PermissionSource;

/** Creates a SecondaryPermissionRequest. Used on API 26 and up. */
public class SecondaryRequestFactory implements PermissionRequestProvider.RequestFactory {

    @Override
    public PermissionRequest create(PermissionSource source) {
        // Each call builds a new request, so callbacks set on one request never reach another.
        return new SecondaryPermissionRequest(source);
    }
}
