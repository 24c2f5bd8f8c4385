package app.compat;

/** Chosen by PermissionRequestProvider's static setup below API 18. */
public class LegacyCompat {
}
