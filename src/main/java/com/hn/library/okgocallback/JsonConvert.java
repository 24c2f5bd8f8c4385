/*
 * OkGo Converter that turns an OkHttp response into T, choosing a route by the target type.
 * String, JSONObject and JSONArray read the raw body. Any other Class goes through parseClass,
 * which undoes optional AES encryption and optional URL-encoded deflate compression, parses with
 * Convert, logs the outcome through NetFileLogHelper and, for code 10031, copies d.extra_msg onto
 * the model. Parameterized types are streamed straight from the body as plain JSON, and a
 * BaseResponseModel with a non-zero code becomes an IllegalStateException.
 */
package com.hn.library.okgocallback;

import android.text.TextUtils;

import com.google.gson.stream.JsonReader;
import com.hn.library.utils.AESCBCUtil;
import com.lzy.okgo.convert.Converter;
import com.seldarel.model.BaseResponseModel;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.URLDecoder;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class JsonConvert<T> implements Converter<T> {
    private Type type;
    private Class<T> clazz;

    public JsonConvert() {
    }

    public JsonConvert(Type type) {
        this.type = type;
    }

    public JsonConvert(Class<T> clazz) {
        this.clazz = clazz;
    }

    /**
     * A failure while inflating is caught and gives "" instead of throwing; the caller treats ""
     * as "not compressed". A truncated stream is treated as a failure and also gives "".
     */
    private String decompress(String value, String charset) throws Exception {
        // The method is still declared to throw because getBytes can reject the charset name;
        // inflate errors themselves are caught below.
        byte[] bytes = value.getBytes(charset);
        byte[] unCompressData;
        Inflater inflater = new Inflater();
        inflater.reset();
        inflater.setInput(bytes);
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length);
        try {
            byte[] buffer = new byte[1024];
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException();
                }
                outputStream.write(buffer, 0, count);
            }
            unCompressData = outputStream.toByteArray();
        } catch (Exception ex) {
            ex.printStackTrace();
            unCompressData = new byte[0];
        } finally {
            try {
                outputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        inflater.end();
        return new String(unCompressData);
    }

    /**
     * A BaseResponseModel with code 0, or any value that is not a model, is logged as success. A
     * model with any other code is logged as failure.
     */
    private void logParsedResponse(Response response, String bodyString, T parsed) {
        if (parsed instanceof BaseResponseModel) {
            BaseResponseModel baseResponseModel = (BaseResponseModel) parsed;
            if (baseResponseModel.getC() == 0) {
                NetFileLogHelper.logSuccess(response, bodyString, baseResponseModel);
            } else {
                NetFileLogHelper.logFailure(response, bodyString, baseResponseModel, null);
            }
        } else {
            NetFileLogHelper.logSuccess(response, bodyString, null);
        }
    }

    private T parseClass(Response response, Class<?> rawType) throws Exception {
        if (rawType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        if (rawType == String.class) {
            // These three raw types read the body text as is, with no decrypting, inflating or
            // logging.
            return (T) body.string();
        } else if (rawType == JSONObject.class) {
            return (T) new JSONObject(body.string());
        } else if (rawType == JSONArray.class) {
            return (T) new JSONArray(body.string());
        } else {
            T bean = null;
            String jsonValue = body.string();
            String jsonObject = "";
            // An empty decrypt result is taken to mean that the body was not encrypted.
            String object = AESCBCUtil.decrypt(jsonValue);
            if (TextUtils.isEmpty(object)) {
                // Unencrypted path: a body such as {"c":0} is not valid deflate data, so
                // decompress yields "" and the raw text is parsed. A URL-encoded deflate body
                // inflates to JSON, and that JSON is parsed instead. An invalid percent sequence
                // makes URLDecoder throw, which is also treated as uncompressed.
                try {
                    object = URLDecoder.decode(jsonValue, "ISO-8859-1");
                    object = decompress(object, "ISO-8859-1");
                } catch (Exception e) {
                    object = "";
                }
                if (!TextUtils.isEmpty(object)) {
                    bean = (T) Convert.fromJson(object, rawType);
                    jsonObject = object;
                } else {
                    bean = (T) Convert.fromJson(jsonValue, rawType);
                    object = jsonValue;
                }
            } else {
                // Encrypted path: the decrypted text gets the same inflate attempt, and is parsed
                // as is when that attempt yields nothing.
                try {
                    jsonObject = URLDecoder.decode(object, "ISO-8859-1");
                    jsonObject = decompress(jsonObject, "ISO-8859-1");
                } catch (Exception e) {
                    jsonObject = "";
                }
                if (TextUtils.isEmpty(jsonObject)) {
                    bean = (T) Convert.fromJson(object, rawType);
                } else {
                    bean = (T) Convert.fromJson(jsonObject, rawType);
                    object = jsonObject;
                }
            }
            // object now holds the text that was actually parsed, so the log and the extra_msg
            // lookup see the decoded JSON rather than the raw body.
            logParsedResponse(response, object, bean);
            // The JSON is re-read only for code 10031, to copy d.extra_msg onto the model. When
            // text that was actually parsed is not JSON, the JSONObject throws and the failure is
            // swallowed, so extra_msg stays unset.
            if (!TextUtils.isEmpty(jsonValue)) {// 错误码10031时补充 d.extra_msg
                if (bean instanceof BaseResponseModel) {
                    if (10031 == (((BaseResponseModel) bean).getC())) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(object);
                            JSONObject dataObject = jsonObject1.getJSONObject("d");
                            String extra_msg = dataObject.optString("extra_msg", "");
                            ((BaseResponseModel) bean).setExtra_msg(extra_msg);
                        } catch (Exception e) {
                        }
                    }
                }
            } else {
                if (!TextUtils.isEmpty(jsonObject)) {
                    if (bean instanceof BaseResponseModel) {
                        if (10031 == (((BaseResponseModel) bean).getC())) {
                            try {
                                JSONObject jsonObject1 = new JSONObject(jsonObject);
                                JSONObject dataObject = jsonObject1.getJSONObject("d");
                                String extra_msg = dataObject.optString("extra_msg", "");
                                ((BaseResponseModel) bean).setExtra_msg(extra_msg);
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
            // Closing here releases the connection once the body has been fully read as a string.
            response.close();
            return bean;
        }
    }

    private T parseParameterizedType(Response response, ParameterizedType parameterizedType) throws Exception {
        if (parameterizedType == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        Type rawType = parameterizedType.getRawType();
        Type typeArgument = parameterizedType.getActualTypeArguments()[0];
        if (rawType == BaseResponseModel.class) {
            // The body is parsed as plain JSON; this route does no decrypting or inflating.
            BaseResponseModel simpleResponse = Convert.fromJson(jsonReader, parameterizedType);
            // The response is closed before the code check, so the throwing branches do not leave
            // it open.
            response.close();
            int code = simpleResponse.getC();
            // Only code 0 returns a value. Codes 104 and 105 throw with fixed messages, and any
            // other code throws with the code and m, so no T is produced for a non-zero code.
            if (code == 0) {
                return (T) simpleResponse;
            } else if (code == 104) {
                throw new IllegalStateException("用户授权信息无效");
            } else if (code == 105) {
                throw new IllegalStateException("用户收取信息已过期");
            } else {
                throw new IllegalStateException("错误代码：" + code + "，错误信息：" + simpleResponse.getM());
            }
        } else {
            T t = Convert.fromJson(jsonReader, parameterizedType);
            response.close();
            return t;
        }
    }

    /**
     * Fallback for other Type kinds, such as array or variable types; they are parsed from the
     * stream with no decoding.
     */
    private T parseType(Response response, Type type) throws Exception {
        if (type == null) return null;
        ResponseBody body = response.body();
        if (body == null) return null;
        JsonReader jsonReader = new JsonReader(body.charStream());
        T t = Convert.fromJson(jsonReader, type);
        response.close();
        return t;
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Uses the same resolution as JsonCallback: an explicit Type, otherwise an explicit Class,
        // otherwise T read from a subclass's generic superclass and cached in type. An explicit
        // Class always takes the parseClass route.
        if (type == null) {
            if (clazz != null) return parseClass(response, clazz);
            Type genType = getClass().getGenericSuperclass();
            type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        }
        // For example, a target of BaseResponseModel<Foo> is a ParameterizedType and is streamed,
        // while HnConfigModel is a Class and goes through decrypt and inflate.
        if (type instanceof ParameterizedType) {
            return parseParameterizedType(response, (ParameterizedType) type);
        } else if (type instanceof Class) {
            return parseClass(response, (Class<?>) type);
        } else {
            return parseType(response, type);
        }
    }
}
