package cache;

import app.resource.ResourceInterceptor;

/** The game pages' resource cache, set on their web view clients as the interceptor. */
public interface CacheCoordinator extends ResourceInterceptor {
}
