package app.view;

/** What ComponentRegistry.getViewFactory() hands out; PermissionBridge is the one kind. */
public interface ViewFactory {
}
