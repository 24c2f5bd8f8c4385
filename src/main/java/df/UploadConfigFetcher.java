/*
 * The callback is a Kotlin function type, so Java callers must return Unit.INSTANCE from it.
 */
package df;

import app.upload.UploadConfigPatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Fetches the upload settings from the backend; the callback gets null when there are none. */
public interface UploadConfigFetcher {
    void fetchRemoteConfig(Function1<? super UploadConfigPatch, Unit> callback);
}
