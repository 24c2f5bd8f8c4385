// Part of the backend stand-in (see BackendServer): /app/basic paths and the start's location upload.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class AppRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        // The start ad is the one the operator set (Store.startAd), else none ("0"); the device counts
        // as new the first time its public_device_id is seen.
        routes.put("/app/basic/startAd", call -> {
            String device = call.param("public_device_id");
            boolean isNew = s.devices.add(device);
            Map<String, Object> d = new LinkedHashMap<>();
            d.put("duration", 0);
            d.put("new_device_flg", isNew ? "Y" : "N");
            d.put("share_flg", "N");
            d.put("start_ad_id", "0");
            d.put("start_ad_source", "");
            d.putAll(s.startAd);
            return d;
        });
        // The main screen's first resume sends where the device is (GeoColdStart): kept on the user.
        routes.put("/user/user/updateUserLocation", call -> {
            Store.User me = call.user();
            for (String key : new String[]{"province", "city", "zone", "lat", "lng"}) {
                me.profile.put(key, call.required(key));
            }
            return new LinkedHashMap<String, Object>();
        });
    }
}
