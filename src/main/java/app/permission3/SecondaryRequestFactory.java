package app.permission3;

import com.yanzhenjie.permission.source.Source;

/** Creates a SecondaryPermissionRequest. Used on API 26 and up. */
public class SecondaryRequestFactory implements PermissionRequestProvider.RequestFactory {

    @Override
    public PermissionRequest create(Source source) {
        // Each call builds a new request, so callbacks set on one request never reach another.
        return new SecondaryPermissionRequest(source);
    }
}
