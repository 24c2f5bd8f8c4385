package app.runtime;

/** Chosen by app.permission.PermissionRequest's static setup below API 23 (install-time permissions). */
public class RuntimePermissionsLegacy {
}
