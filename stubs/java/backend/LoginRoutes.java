// Part of the backend stand-in (see BackendServer): the start's device paths, device activation
// the guest (device) account that a first start signs in with, and the change of an account's phone.
package backend;

import java.util.Map;

final class LoginRoutes implements Routes {
    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/app/basic/activeDevice", call -> {
            s.devices.add(call.required("device_id"));
            return null;
        });
        // One guest account per device (with the gender the app sends, "unset"): a second register from the
        // same device signs it in again.
        routes.put("/account/register/index", call -> {
            String account = "device:" + call.required("device_id");
            Store.User u = s.userByAccount(account);
            boolean registered = u == null;
            if (u == null) {
                u = s.newUser();
                u.account = account;
                if (!call.param("gender").isEmpty()) u.gender = call.param("gender");
            }
            return AccountRoutes.login(s, u, call, registered);
        });
        // The signed-in account's phone is changed to the one the code was sent to.
        routes.put("/user/bind/changePhone", call -> {
            Store.User u = call.user();
            String phone = call.required("phone");
            if (!call.required("code").equals(s.smsCodes.get(phone))) {
                throw new ApiError(AccountRoutes.WRONG_CODE, "wrong verification code");
            }
            Store.User holder = s.userByPhone(phone);
            if (holder != null && holder != u) throw new ApiError(ApiError.FAILED, "this phone has an account");
            s.smsCodes.remove(phone);
            u.phone = phone;
            return null;
        });
    }
}
