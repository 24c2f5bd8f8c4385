/*
 * Builds the install request from AndPermission's ORequestFactory for the source and wraps it in a
 * PermissionBridge, so callers get the same type whichever factory was chosen.
 */
package app.bridge;

import com.yanzhenjie.permission.install.ORequestFactory;
import com.yanzhenjie.permission.source.Source;

import app.permission.PermissionRequest;

/** From API 26 installing needs the "install unknown apps" grant first (AndPermission's ORequest). */
public class OreoRequestFactory implements PermissionRequest.RequestFactory {
    @Override
    public PermissionBridge create(Source source) {
        return new PermissionBridge(new ORequestFactory().create(source));
    }
}
