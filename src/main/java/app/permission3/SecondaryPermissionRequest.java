package app.permission3;

import permission.TaskExecutor;
import app.permission.Action;
import com.yanzhenjie.permission.source.Source;
import com.yanzhenjie.permission.bridge.BridgeRequest;

/**
 * Permission request used on API 26 and up.
 *
 * Checks whether the source holds the permission; if not, shows the rationale
 * and then queues a bridge request of type 6.
 *
 * @property source3 The source of the permission request
 * @see BasePermissionRequest
 */
public class SecondaryPermissionRequest extends BasePermissionRequest implements Action, BridgeRequest.Callback {

    public Source source3;

    public SecondaryPermissionRequest(Source source) {
        super(source);
        this.source3 = source;
    }

    @Override
    public void cancel() {
        // Cancelling from the rationale reports denial without queuing a bridge request.
        notifyDenied();
    }

    @Override
    public void onCallback() {
        // After the bridge finishes, the result comes only from reading the permission state from
        // the source again.
        if (source3.canNotify()) {
            notifyGranted();
        } else {
            notifyDenied();
        }
    }

    @Override
    public void execute() {
        BridgeRequest permissionTask = new BridgeRequest(source3);
        int requestCode = 6;
        permissionTask.setType(requestCode);
        permissionTask.setCallback(this);
        // Registered as the callback, so onCallback runs once the bridge request completes.
        TaskExecutor.getInstance().execute(permissionTask);
    }

    @Override
    public void start() {
        if (source3.canNotify()) {
            notifyGranted();
        } else {
            // Passes itself as the next step, so the handler's continue leads to execute() and its
            // cancel leads to cancel().
            showRationale(this);
        }
    }

}
