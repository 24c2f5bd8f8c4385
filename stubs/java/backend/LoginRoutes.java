// Part of the backend stand-in (see BackendServer): the start's device paths, device activation
// and the guest (device) account that a first start signs in with.
package backend;

import java.util.Map;

final class LoginRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/app/basic/activeDevice", call -> {
            s.devices.add(call.required("device_id"));
            return null;
        });
        // One guest account per device: a second register from the same device signs it in again.
        routes.put("/account/register/index", call -> {
            String account = "device:" + call.required("device_id");
            Store.User u = s.userByAccount(account);
            boolean registered = u == null;
            if (u == null) {
                u = s.newUser();
                u.account = account;
            }
            return AccountRoutes.login(s, u, call, registered);
        });
    }
}
