package app.compat;

/** Chosen by PermissionRequestProvider's static setup from API 18 (notification listener access). */
public class Api18Compat {
}
