/*
 * Plugin named "share" that opens the system share chooser with a title and text taken from the
 * call payload. dispatch accepts only the "share" method. share reads the parameters and either
 * schedules shareText on the main thread or reports a failure. The outcome is delivered
 * asynchronously through notifyResult under the caller's requestId, and the synchronous return
 * value is null.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;

import com.belmelix.top.web.game.plugin.PluginManager;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class ShareHandler extends BasePlugin {
    public final String name;

    public ShareHandler(PluginManager pm) {
        super(pm);
        Intrinsics.checkNotNullParameter(pm, "pm");
        this.name = "share";
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public PluginResult dispatch(String method, Map<String, ? extends Object> payload) {
        Intrinsics.checkNotNullParameter(method, "method");
        if (Intrinsics.areEqual(method, "share")) {
            return share(payload);
        }
        // Unknown methods also yield null rather than an error result.
        return null;
    }

    public final PluginResult share(Map<String, ? extends Object> payload) {
        final String title = stringParam(payload, "title", "");
        final String text = stringParam(payload, "text", "");
        final String requestId = stringParam(payload, "requestId", "");
        // Shares when at least one of title and text is non-empty; the failure with code 22001 is
        // reported only when both are empty.
        if (!((text.length() == 0) & (title.length() == 0))) {
            runOnMainThread(() -> shareText(ShareHandler.this, title, requestId, text));
        } else {
            notifyResult("share", AsyncResult.Companion.failure(22001, "no content to share"), requestId);
        }
        // The caller learns the outcome from notifyResult, not from this return value.
        return null;
    }

    public static final void shareText(ShareHandler handler, String title, String requestId, String text) {
        Intrinsics.checkNotNullParameter(handler, "this$0");
        Intrinsics.checkNotNullParameter(title, "$title");
        Intrinsics.checkNotNullParameter(requestId, "$requestId");
        Intrinsics.checkNotNullParameter(text, "$text");
        Intent i = new Intent("android.intent.action.SEND");
        i.setType("text/plain");
        i.putExtra("android.intent.extra.SUBJECT", title);
        i.putExtra("android.intent.extra.TEXT", text);
        // The title is also used as the chooser's heading.
        handler.getPluginManager().getActivity().startActivity(Intent.createChooser(i, title));
        // Success is reported as soon as the chooser is launched, with platform "system", not
        // after the user picks a target.
        AsyncResult success = AsyncResult.Companion.success(MapsKt.mapOf(kotlin.TuplesKt.to("platform", "system")));
        handler.notifyResult("share", success, requestId);
    }
}
