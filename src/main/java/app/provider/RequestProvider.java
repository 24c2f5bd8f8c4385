/*
 * Joins ComponentConfig with one factory method returning a PermissionRequest; implementations
 * decide how each request is built.
 */
package app.provider;

import app.config.ComponentConfig;
import app.permission3.PermissionRequest;

/** Hands out notification-permission requests bound to one source (PermissionRequestProvider). */
public interface RequestProvider extends ComponentConfig {
    PermissionRequest createRequest();
}
