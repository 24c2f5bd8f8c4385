package app.bridge;

import java.util.Map;

// Plugin handler interface for JS bridge
public interface PluginHandler {
    String getName();
    PluginResult dispatch(String method, Map<String, ? extends Object> params);
}
