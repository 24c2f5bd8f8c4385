/*
 * Binds one permission Source to a registry whose getters build a provider, an API client and a
 * view bridge for it. The bridge comes from a factory that is chosen once by API level when the
 * class initializes and is shared by every instance.
 */
package app.permission;

import android.os.Build;

import app.component.ComponentRegistry;
import app.permission3.PermissionRequestProvider;
import app.bridge.LegacyRequestFactory;
import app.bridge.OreoRequestFactory;
import app.bridge.PermissionBridge;
import app.provider.RequestProvider;
import app.runtime.RuntimePermissionsApi23;
import app.runtime.RuntimePermissionsLegacy;
import app.api.ApiClient;
import net.ellazo.ApiService;
import com.yanzhenjie.permission.source.Source;

/**
 * Registry bound to one Source. Each getter builds a new object on every call.
 */
public class PermissionRequest implements ComponentRegistry {

    public static RequestFactory factory;

    /**
     * Public and mutable; each getter reads it at call time, so reassigning it changes what later
     * calls build.
     */
    public Source source;

    public PermissionRequest(Source source) {
        this.source = source;
    }

    @Override
    public RequestProvider getConfig() {
        return new PermissionRequestProvider(source);
    }

    @Override
    public ApiService getDataSource() {
        return new ApiClient(source);
    }

    @Override
    public PermissionBridge getViewFactory() {
        return factory.create(source);
    }

    static {
        // API 26 and up gets the Oreo factory and lower levels get the legacy one. This runs
        // before any instance exists, so getViewFactory finds a factory unless the public field is
        // reassigned later.
        if (Build.VERSION.SDK_INT >= 26) {
            factory = new OreoRequestFactory();
        } else {
            factory = new LegacyRequestFactory();
        }

        if (Build.VERSION.SDK_INT >= 23) {
            // The runtime-permission object is built and then dropped, so only its constructor's
            // effects remain.
            new RuntimePermissionsApi23();
        } else {
            new RuntimePermissionsLegacy();
        }
    }

    public interface RequestFactory {
        PermissionBridge create(Source source);
    }
}
