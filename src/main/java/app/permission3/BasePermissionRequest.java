package app.permission3;

import android.content.Context;

import app.permission.Action;
import app.permission.Dispatcher;
import app.permission.TypeConverter;
import com.yanzhenjie.permission.source.Source;

/**
 * Base implementation of PermissionRequest.
 *
 * Holds callback storage, the rationale dispatcher, and the permission source.
 * Subclasses implement start() to drive the check/request flow.
 *
 * @property source The source of the permission request
 * @property grantedCallback Invoked when the permission is granted
 * @property deniedCallback Invoked when the permission is denied
 * @property rationaleHandler Decides how to present the rationale; by default it continues right away
 * @see PermissionRequest
 */
public abstract class BasePermissionRequest implements PermissionRequest {

    /**
     * Callbacks are optional; the notify methods do nothing while they are unset.
     */
    public TypeConverter<Void> deniedCallback;
    public TypeConverter<Void> grantedCallback;
    public Dispatcher<Void> rationaleHandler;
    public Source source;

    public BasePermissionRequest(Source source) {
        // The default runs the next step immediately, so without setRationale the request goes
        // straight to the bridge.
        this.rationaleHandler = new Dispatcher<Void>() {
            @Override
            public void dispatch(Context context, Void data, Action action) {
                action.execute();
            }
        };
        this.source = source;
    }

    @Override
    public final PermissionRequest onGranted(TypeConverter<Void> callback) {
        // Each setter replaces any earlier value; only the last callback or handler is kept.
        grantedCallback = callback;
        return this;
    }

    @Override
    public final PermissionRequest setRationale(Dispatcher<Void> handler) {
        rationaleHandler = handler;
        return this;
    }

    @Override
    public final PermissionRequest onDenied(TypeConverter<Void> callback) {
        deniedCallback = callback;
        return this;
    }

    public final void notifyDenied() {
        // Read once into a local, so the null check and the call use the same reference.
        TypeConverter<Void> denied = deniedCallback;
        if (denied != null) {
            denied.onAction((Void) null);
        }
    }

    public final void notifyGranted() {
        TypeConverter<Void> granted = grantedCallback;
        if (granted != null) {
            granted.onAction((Void) null);
        }
    }

    public final void showRationale(Action nextAction) {
        // rationaleHandler must be non-null here. The handler receives the next step: running it
        // continues the request, and cancelling it reports denial in the subclasses.
        rationaleHandler.dispatch(source.getContext(), null, nextAction);
    }
}
