// Part of the backend stand-in (see BackendServer): the upload settings (/app/upload/config), the
// cloud storage the app puts its files into (PUT /storage/<bucket>/<key>, standing in for S3), and
// the report of uploaded logs (/app/basic/uploadUserLog).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class UploadRoutes implements Routes {
    static final String BUCKET = "app-media";
    static final String REGION = "south";

    @Override
    public void register(Map<String, Route> routes, Store s) {
        // The bucket lives on this server; files are then shown from its /storage address, so
        // the CDN is left blank.
        routes.put("/app/upload/config", call -> {
            Map<String, Object> config = new LinkedHashMap<>();
            config.put("region", REGION);
            config.put("bucket", BUCKET);
            config.put("image_cdn", "");
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("config", config);
            return d;
        });
        // Stores the object under its key; a GET answers what was stored.
        routes.put("/storage/", call -> {
            String key = call.path.substring("/storage/".length());
            if (!key.startsWith(BUCKET + "/") || key.length() == BUCKET.length() + 1) {
                throw new ApiError(ApiError.FAILED, "no such bucket or key: " + key);
            }
            // Any method other than PUT is answered as a read here, so a DELETE returns the stored
            // object and removes nothing, unlike S3, where a DELETE removes the object.
            if ("PUT".equals(call.method)) {
                s.storedObjects.put(key, call.body);
                return null;
            }
            if (!s.storedObjects.containsKey(key)) throw new ApiError(ApiError.FAILED, "no such key: " + key);
            return s.storedObjects.get(key);
        });
        routes.put("/app/basic/uploadUserLog", call -> {
            String urls = call.required("log_file_url");
            for (String url : urls.split(",")) {
                int at = url.indexOf("/storage/");
                if (at < 0 || !s.storedObjects.containsKey(url.substring(at + 9))) {
                    throw new ApiError(ApiError.FAILED, "not uploaded: " + url);
                }
            }
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("log_id", call.param("log_id"));
            log.put("log_file_url", urls);
            s.userLogs.add(log);
            return null;
        });
    }
}
