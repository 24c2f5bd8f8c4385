package app.permission2;

/** Made once when app.permission.PermissionHelper loads. */
public class PermissionInit {
}
