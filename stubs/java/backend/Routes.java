// Part of the backend stand-in (see BackendServer): one domain's paths.
package backend;

import java.util.Map;

public interface Routes {
    void register(Map<String, Route> routes, Store store);
}
