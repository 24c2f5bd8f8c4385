// Part of the backend stand-in (see BackendServer): /account paths (codes, sign-in, sign-out) and the
// binding of a phone to the signed-in account.
// The SMS gateway and third-party sign-in are not rebuilt: a code is kept in the Store for tests to
// read, and a third-party id is taken as given.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class AccountRoutes implements Routes {
    static final int WRONG_CODE = 10003;
    static final int WRONG_PASSWORD = 10004;
    static final String CHANGE_DEVICE = "10082";

    @Override
    public void register(Map<String, Route> routes, Store s) {
        routes.put("/account/verifycode/register", call -> {
            s.issueSmsCode(call.required("phone"));
            return null;
        });
        routes.put("/account/login/index", call -> {
            String phone = call.required("phone");
            String code = call.required("code");
            if (!code.equals(s.smsCodes.get(phone))) throw new ApiError(WRONG_CODE, "wrong verification code");
            s.smsCodes.remove(phone);
            Store.User u = s.userByPhone(phone);
            boolean registered = u == null;
            if (u == null) {
                u = s.newUser();
                u.phone = phone;
            }
            return login(s, u, call, registered);
        });
        routes.put("/account/Login/accountLogin", call -> {
            Store.User u = s.userByAccount(call.required("account"));
            if (u == null || u.password.isEmpty() || !u.password.equals(call.param("password"))) {
                throw new ApiError(WRONG_PASSWORD, "wrong account or password");
            }
            // From another device than the account's last one, the code sent to its phone must sign in.
            if (!u.device.isEmpty() && !u.device.equals(call.param("public_device_id")) && !u.phone.isEmpty()) {
                Map<String, Object> d = new LinkedHashMap<>();
                d.put("error_code", CHANGE_DEVICE);
                d.put("user_phone", u.phone);
                return d;
            }
            return login(s, u, call, false);
        });
        routes.put("/account/login/thirdPartyLogin", call -> {
            String account = call.required("category") + ":" + call.required("open_id");
            Store.User u = s.userByAccount(account);
            boolean registered = u == null;
            if (u == null) {
                u = s.newUser();
                u.account = account;
            }
            // A phone is bound once, with the code sent to it.
            String phone = call.param("phone").trim();
            if (!phone.isEmpty() && u.phone.isEmpty()) {
                String code = s.smsCodes.get(phone);
                if (code == null || !code.equals(call.param("code"))) throw new ApiError(ApiError.FAILED, "wrong code");
                if (s.userByPhone(phone) != null) throw new ApiError(ApiError.FAILED, "this phone has an account");
                s.smsCodes.remove(phone);
                u.phone = phone;
            }
            return login(s, u, call, registered);
        });
        // A code for setting the password, sent to the phone given, or else to the signed-in user's.
        routes.put("/account/verifycode/settingPassword", call -> {
            String phone = call.param("phone").trim();
            if (phone.isEmpty()) phone = call.user().phone;
            if (phone.isEmpty() || s.userByPhone(phone) == null) throw new ApiError(ApiError.FAILED, "no account with this phone");
            s.issueSmsCode(phone);
            return null;
        });
        // A phone is bound to the signed-in account with the code sent to it; a phone that already
        // has an account can't be bound again.
        routes.put("/account/verifycode/bindPhone", call -> {
            call.user();
            String phone = call.required("phone");
            if (s.userByPhone(phone) != null) throw new ApiError(ApiError.FAILED, "this phone has an account");
            s.issueSmsCode(phone);
            return null;
        });
        routes.put("/user/bind/phone", call -> {
            Store.User u = call.user();
            String phone = call.required("phone");
            if (!call.required("code").equals(s.smsCodes.get(phone))) throw new ApiError(WRONG_CODE, "wrong verification code");
            if (s.userByPhone(phone) != null) throw new ApiError(ApiError.FAILED, "this phone has an account");
            s.smsCodes.remove(phone);
            u.phone = phone;
            return null;
        });
        routes.put("/account/logout/index", call -> {
            call.user();
            s.closeSession(call.token());
            return null;
        });
    }

    static Map<String, Object> login(Store s, Store.User u, Call call, boolean registered) {
        u.device = call.param("public_device_id");
        String token = s.openSession(u);
        Map<String, Object> d = UserRoutes.profile(s, u);
        d.put("access_token", token);
        d.put("register_flg", registered ? "Y" : "N");
        Map<String, Object> agora = new LinkedHashMap<>();
        agora.put("chat_token", "chat-" + token);
        d.put("agora", agora);
        return d;
    }
}
