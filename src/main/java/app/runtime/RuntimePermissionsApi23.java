package app.runtime;

/** Chosen by app.permission.PermissionRequest's static setup from API 23 (runtime permissions). */
public class RuntimePermissionsApi23 {
}
