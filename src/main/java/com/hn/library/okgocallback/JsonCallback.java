/*
 * Base OkGo callback that signs each request it is attached to, parses the reply, and reduces the
 * outcome to onRequestSuccess or onRequestFailure. onStart adds the token header and common
 * parameters. convertResponse resolves the target type and hands the raw response to JsonConvert.
 * onSuccess inspects the code c of a BaseResponseModel and posts EventBus events for login and
 * some other codes. onError turns transport failures into a localized message and writes an HTTP
 * error log entry.
 */
package com.hn.library.okgocallback;

import android.text.TextUtils;

import com.hn.library.R;
import com.hn.library.config.NetConstant;
import com.hn.library.utils.EncryptUtils;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.seldarel.event.EventBusBean;
import com.seldarel.model.BaseResponseModel;

import com.hn.library.device.AppContextHolder;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import org.greenrobot.eventbus.EventBus;

import com.seldarel.event.ErrorCodeEvent;

import app.log.LogFacade;

import app.util.AppUtils;
import app.util.AuthErrorCodes;
import app.util.ConfigPrefs;
import app.util.DensityUtils;
import app.util.ToastUtils;

public abstract class JsonCallback<T> extends AbsCallback<T> {

    private static final String AUTH_LOG_TAG = "NewLogin";

    /**
     * Resolved in convertResponse on first use and then kept, so later responses skip the
     * reflection.
     */
    private Type type;
    private Class<T> clazz;

    public JsonCallback() {
    }

    public JsonCallback(Type type) {
        this.type = type;
    }

    public JsonCallback(Class<T> clazz) {
        this.clazz = clazz;
    }

    private static String encodedRequestPath(com.lzy.okgo.model.Response<?> response) {
        if (response.getRawCall() == null || response.getRawCall().request() == null) {
            return "";
        }
        return response.getRawCall().request().url().encodedPath();
    }

    @Override
    public T convertResponse(final okhttp3.Response response) throws Throwable {
        if (type == null) {
            if (clazz != null) {
                JsonConvert<T> convert = new JsonConvert<>(clazz);
                return convert.convertResponse(response);
            }
            // Reads T from the subclass declaration: for new JsonCallback<HnConfigModel>() {} this
            // gives HnConfigModel. If a subclass does not bind T, this returns a Class rather than
            // a ParameterizedType, and the cast throws ClassCastException.
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        // A Class-typed T goes to JsonConvert.parseClass, which can decrypt and inflate the body.
        // A ParameterizedType such as BaseResponseModel<Foo> is streamed as plain JSON.
        JsonConvert<T> convert = new JsonConvert<>(type);
        return convert.convertResponse(response);
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        // Runs the superclass handling first, then picks the disconnected or the weak-network
        // message according to current connectivity. Both formats receive the HTTP code and the
        // exception.
        super.onError(response);
        if (!DensityUtils.isNetworkAvailable(AppContextHolder.getContext())) {
            onRequestFailure(response.code(), String.format(AppUtils.getStringById(R.string.json_callback_network_disconnected_detail), response.code(), response.getException()));
        } else {
            onRequestFailure(response.code(), String.format(AppUtils.getStringById(R.string.json_callback_network_weak_detail), response.code(), response.getException()));
        }
        if (response.getRawCall() != null && response.getRawCall().request() != null) {
            NetFileLogHelper.logHttpError(response.getRawCall().request().toString(), String.valueOf(response.getException()));
        } else {
            NetFileLogHelper.logHttpError("", String.valueOf(response.getException()));
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Seconds since the epoch. The same value feeds both the timestamp parameter and the sign,
        // so the two must not be computed separately.
        long timestamp = System.currentTimeMillis() / 1000;
        if (!NetConstant.SERVER_IS_TEST) {
            // Asks for gz encoding only against the non-test server. JsonConvert.parseClass
            // attempts URL-decoding and inflating whether or not this header was sent.
            request.headers("ENCODE","gz");
        }
        request.headers("Authorization", ConfigPrefs.getString("TOKEN", ""))
                .params("access_token", ConfigPrefs.getString("TOKEN", ""))
                .params("sign", EncryptUtils.md5Encryp(ConfigPrefs.getString("TOKEN", "") + "_" + timestamp + "_SIGN_SALT_PLACEHOLDER"))
                .params("timestamp", timestamp)
                .params("public_imei", AppContextHolder.getImei())
                .params("public_app_os", "Android")
                .params("public_app_flg", AppContextHolder.getAppFlag())
                .params("public_app_version", "V1.0.3")
                .params("public_app_version_code", 187L)
                .params("public_device_id", AppContextHolder.getDeviceId());
        // The channel parameter is sent only when a channel is known. oaid is always sent, and is
        // empty when unset.
        String channel = AppContextHolder.getChannel();
        if (!TextUtils.isEmpty(channel)) {
            request.params("public_app_channel", channel);
        }
        request.params("public_oaid", ConfigPrefs.getString("oaid", ""));
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        // Any HTTP status other than 200 goes straight to onRequestFailure with that status code.
        if (response.code() == 200) {
            if (response.body() instanceof BaseResponseModel) {
                BaseResponseModel baseResponseModel = (BaseResponseModel) response.body();
                // The auth, 10031 and 10044 events are posted in addition to, not instead of, the
                // success or failure callback chosen below.
                if (AuthErrorCodes.isAuthErrorCode(baseResponseModel.getC())) {
                    String path = encodedRequestPath(response);
                    new StringBuilder().append("TokenInvalid | scope=JsonCallback path=").append(path).append(" code=")
                            .append(baseResponseModel.getC()).append(" msg=").append(baseResponseModel.getM())
                            .append(" action=LoginFailurePosted");
                    LogFacade.logDebug("[Login]-auth",
                            "tokenInvalid path=" + path + " code=" + baseResponseModel.getC() + " msg=" + baseResponseModel.getM());
                    EventBus.getDefault().post(new EventBusBean(0, "LoginFailure", baseResponseModel.getM()));
                }
                if (10031 == baseResponseModel.getC()) {
                    EventBus.getDefault().post(new EventBusBean(0, "User_Not_InThisRoom", baseResponseModel));
                }
                if (10044 == baseResponseModel.getC()) {
                    EventBus.getDefault().post(new EventBusBean(baseResponseModel.getC(), "-2", baseResponseModel.getM()));
                }
                // Exactly one callback runs. Code 0 succeeds with an empty message, 10091 also
                // posts ErrorCodeEvent 21, 10083 also shows m as a toast when it is non-empty, and
                // every other code reports c and m. For a BaseResponseModel<X> target, JsonConvert
                // already throws on non-zero codes, so those replies never reach these branches.
                if (baseResponseModel.getC() == 0) {
                    onRequestSuccess(response.body(), "");
                } else if (baseResponseModel.getC() == 10091) {
                    EventBus.getDefault().post(new ErrorCodeEvent(21, baseResponseModel.getM()));
                    onRequestFailure(baseResponseModel.getC(), baseResponseModel.getM());
                } else if (baseResponseModel.getC() == 10083) {
                    if (!TextUtils.isEmpty(baseResponseModel.getM())) {
                        ToastUtils.showToast(baseResponseModel.getM());
                    }
                    onRequestFailure(baseResponseModel.getC(), baseResponseModel.getM());
                } else if (10002 == baseResponseModel.getC()) {
                    onRequestFailure(baseResponseModel.getC(), baseResponseModel.getM());
                } else {
                    onRequestFailure(baseResponseModel.getC(), baseResponseModel.getM());
                }
            } else {
                // A body that is not a model succeeds whenever it is non-null. A null body becomes
                // failure code 3 with a message chosen by connectivity.
                if (response.body() != null) {
                    onRequestSuccess(response.body(), "");
                } else {
                    if (!DensityUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                        onRequestFailure(3, AppUtils.getStringById(R.string.json_callback_network_disconnected));
                    } else {
                        onRequestFailure(3, String.format(AppUtils.getStringById(R.string.json_callback_network_weak_detail), response.code(), response.getException()));
                    }
                }
            }
        } else {
            if (!DensityUtils.isNetworkAvailable(AppContextHolder.getContext())) {
                onRequestFailure(response.code(), AppUtils.getStringById(R.string.json_callback_network_disconnected));
            } else {
                onRequestFailure(response.code(), String.format(AppUtils.getStringById(R.string.json_callback_network_weak_detail), response.code(), response.getException()));
            }
        }
    }


    public abstract void onRequestSuccess(T response, String message);

    /**
     * 无网络或者服务器错误或者其他错误
     *
     * @param code    错误码
     * @param message 错误信息
     */
    public abstract void onRequestFailure(int code, String message);
}
