// Part of the backend stand-in (see BackendServer): /app/basic/config, the app-wide config.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class ConfigRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // Answers the config as the operator set it in the store; unset keys are left out, so the
        // app falls back to its own defaults for them.
        routes.put("/app/basic/config", call -> {
            synchronized (s) {
                return new LinkedHashMap<>(s.appConfig);
            }
        });
    }
}
