/*
 * Holds one install request and exposes it both as a public field and through getRequest, while
 * the class itself is typed as a ViewFactory.
 */
package app.bridge;

import com.yanzhenjie.permission.install.InstallRequest;

import app.view.ViewFactory;

/** The package-install request of a permission source (AndPermission's InstallRequest). */
public class PermissionBridge implements ViewFactory {

    public final InstallRequest request;

    public PermissionBridge(InstallRequest request) {
        this.request = request;
    }

    public InstallRequest getRequest() {
        return request;
    }
}
