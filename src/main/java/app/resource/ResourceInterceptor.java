/*
 * Functional interface with one method, so an implementation can be written as a lambda over the
 * WebResourceRequest.
 */
package app.resource;

import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;

/** Answers a web view's resource request itself (a response), or lets it load normally (null). */
public interface ResourceInterceptor {
    WebResourceResponse intercept(WebResourceRequest request);
}
