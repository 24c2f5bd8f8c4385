package app.permission3;

import app.permission.Dispatcher;
import app.permission.TypeConverter;

/**
 * Fluent builder for configuring and executing a permission request.
 *
 * @see BasePermissionRequest
 * @see RuntimePermissionRequest
 * @see SecondaryPermissionRequest
 */
public interface PermissionRequest {

    /**
     * Sets the callback for when the permission is granted.
     *
     * @param callback the success callback
     * @return this request for method chaining
     */
    PermissionRequest onGranted(TypeConverter<Void> callback);

    /**
     * Sets the handler that shows rationale UI before the permission is requested.
     *
     * @param handler function to display rationale
     * @return this request for method chaining
     */
    PermissionRequest setRationale(Dispatcher<Void> handler);

    /**
     * Sets the callback for when the permission is denied.
     *
     * @param callback the denial callback
     * @return this request for method chaining
     */
    PermissionRequest onDenied(TypeConverter<Void> callback);

    /** Starts the permission request flow. Notifies the granted callback immediately if already granted. */
    void start();
}
