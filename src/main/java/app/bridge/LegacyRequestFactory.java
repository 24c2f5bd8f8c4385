/*
 * Builds the install request from AndPermission's NRequestFactory for the given source and wraps
 * it in a PermissionBridge, the same type OreoRequestFactory returns.
 */
package app.bridge;

import com.yanzhenjie.permission.install.NRequestFactory;
import com.yanzhenjie.permission.source.Source;

import app.permission.PermissionRequest;

/** Below API 26 a package installs without a grant (AndPermission's NRequest). */
public class LegacyRequestFactory implements PermissionRequest.RequestFactory {
    @Override
    public PermissionBridge create(Source source) {
        return new PermissionBridge(new NRequestFactory().create(source));
    }
}
