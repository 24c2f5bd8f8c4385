/*
 * Builds one-line HTTP log entries from a response and writes them through LogFacade under the tag
 * "[Net]-http". Each writer builds a request line from methodOf and pathOf. It adds the HTTP
 * status and the model's business code, then passes the body through mask before logging. Success
 * logs choose the full body, a head/tail excerpt or a JSON shape hint by masked length, while
 * failure logs keep the whole masked body. All members are static and stateless, sharing only the
 * precompiled patterns and length thresholds.
 */
package com.hn.library.okgocallback;

import android.net.Uri;
import android.text.TextUtils;

import com.seldarel.model.BaseResponseModel;

import java.util.Iterator;
import java.util.regex.Pattern;

import app.log.LogFacade;

import okhttp3.HttpUrl;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * HTTP 调试日志：写入 {@link LogFacade}，tag 为 {@code [Net]-http}。
 * body 超阈值时仅输出结构提示，不完整写入。
 */
final class NetFileLogHelper {

    /** body 长度 ≤ 此阈值 → 输出完整内容 */
    private static final int SOFT_MAX = 2048;
    /** body 长度 ≤ 此阈值 → 输出头尾片段（head/tail），超过此值仅输出 JSON 结构提示 */
    private static final int HARD_MAX = 16384;
    /** 头尾片段的头部长度与尾部长度。 */
    private static final int HEAD_LEN = 1024;
    private static final int TAIL_LEN = 512;
    /**
     * Matches query-style key=value pairs for the listed keys in any letter case; group 1 keeps
     * the key and group 2 takes the value up to '&', whitespace or comma.
     */
    private static final Pattern SENSITIVE =
            Pattern.compile(
                    "(access_token|sign|Authorization|secret_id|secret_key|sessionToken)=([^&\\s,]*)",
                    Pattern.CASE_INSENSITIVE);
    /**
     * Matches a quoted JSON field for the same keys whose value is a quoted string, allowing
     * escaped characters inside it; numeric, boolean or nested values are not matched.
     */
    private static final Pattern SENSITIVE_JSON =
            Pattern.compile(
                    "\"(access_token|sign|Authorization|secret_id|secret_key|sessionToken)\"\\s*:\\s*\"(?:[^\"\\\\]|\\\\.)*\"",
                    Pattern.CASE_INSENSITIVE);

    private NetFileLogHelper() {}

    // ---- 脱敏 ----
    public static String mask(String s) {
        // Null and empty input are returned unchanged, so callers may pass either.
        if (TextUtils.isEmpty(s)) return s;
        // Keeps the key and replaces only the value up to the next '&', whitespace or comma, e.g.
        // "sign=abc&x=1" becomes "sign=***&x=1".
        // Quoted JSON fields keep their key and get "***" as a string value, so the JSON stays valid.
        String t = SENSITIVE_JSON.matcher(s).replaceAll("\"$1\":\"***\"");
        // Runs on the output of the JSON pass; because it needs '=' right after the key, the
        // "key":"***" fields written above are left as they are.
        return SENSITIVE.matcher(t).replaceAll("$1=***");
    }

    public static String shortUrl(String url) {
        // A null or empty URL gives "" rather than null.
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String path = Uri.parse(url).getPath();
            return (path != null) ? path : url;
        } catch (Exception e) {
            return url;
        }
    }

    /**
     * 取头部 {@code headLen} 与尾部 {@code tailLen} 字符，中间以省略号及省略字符数连接。若
     * {@code length <= headLen + tailLen + 16} 则原样返回。
     */
    public static String headTail(String s, int headLen, int tailLen) {
        if (s == null) {
            return "";
        }
        int n = s.length();
        // The extra 16 characters leave room for the marker, so text that would barely shrink
        // comes back whole; with head 1024 and tail 512, anything up to 1552 characters is
        // unchanged.
        if (n <= headLen + tailLen + 16) {
            return s;
        }
        // Example: a 3000-character string keeps characters 0–1023, then "…(+1464)…", then its
        // last 512 characters.
        return s.substring(0, headLen) + "…(+" + (n - headLen - tailLen) + ")…" + s.substring(n - tailLen);
    }

    /** 输出 JSON 顶层字段名集合与第一层 d 或主数组信息，不输出原文值 */
    public static String jsonShapeHint(String body) {
        if (TextUtils.isEmpty(body)) return "";
        String t = body.trim();
        // Only a top-level JSON object is described; arrays, plain text and parse failures all
        // give "".
        if (!t.startsWith("{")) return "";
        try {
            JSONObject root = new JSONObject(t);
            StringBuilder sb = new StringBuilder();
            appendKeys(sb, " keys=", root);
            // When the root has a "d" object or array, the hint describes it; otherwise it reports
            // the first array found directly in the root.
            Object d = root.opt("d");
            if (d instanceof JSONObject) {
                JSONObject dObj = (JSONObject) d;
                appendKeys(sb, " dKeys=", dObj);
                appendFirstArraySize(sb, dObj);
            } else if (d instanceof JSONArray) {
                sb.append(" dSize=").append(((JSONArray) d).length());
            } else {
                appendFirstArraySize(sb, root);
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static void appendKeys(StringBuilder sb, String label, JSONObject o) {
        sb.append(label).append('[');
        Iterator<String> it = o.keys();
        boolean first = true;
        int cap = 12;
        // Writes at most 12 key names, and any keys left over are shown as ",…" below; for
        // example, 15 keys give 12 names followed by ",…".
        while (it.hasNext() && cap-- > 0) {
            if (!first) sb.append(',');
            sb.append(it.next());
            first = false;
        }
        if (it.hasNext()) {
            sb.append(",…");
        }
        sb.append(']');
    }

    private static void appendFirstArraySize(StringBuilder sb, JSONObject o) {
        Iterator<String> it = o.keys();
        // Stops at the first key, in iterator order, whose value is a JSONArray and appends, for
        // example, " listSize=3"; if there is none, nothing is added.
        while (it.hasNext()) {
            String k = it.next();
            Object v = o.opt(k);
            if (v instanceof JSONArray) {
                sb.append(' ').append(k).append("Size=").append(((JSONArray) v).length());
                break;
            }
        }
    }

    public static String methodOf(Response response) {
        if (response == null || response.request() == null) {
            return "?";
        }
        String m = response.request().method();
        return m != null ? m : "?";
    }

    public static String pathOf(Response response) {
        if (response == null || response.request() == null) {
            return "";
        }
        HttpUrl u = response.request().url();
        // encodedPath is the percent-encoded path only, so query parameters never reach the log
        // line through this helper.
        return u != null ? u.encodedPath() : "";
    }

    // ---- 写入层 ----

    /** 请求成功：输出请求行、HTTP 状态、业务码及脱敏后的响应报文（按长度分级截断）。 */
    public static void logSuccess(
            Response response, String body, BaseResponseModel model) {
        // -1 marks a missing response and 0 a missing model in the log line.
        int http = response != null ? response.code() : -1;
        int code = model != null ? model.getC() : 0;
        // bodyLen is the raw length, but the tier below is chosen on the masked length, which
        // differs once values become "***".
        int bodyLen = body != null ? body.length() : 0;
        StringBuilder b = new StringBuilder(256);
        b.append(methodOf(response)).append(' ').append(pathOf(response));
        b.append(" http=").append(http).append(" c=").append(code).append(" bodyLen=").append(bodyLen);
        if (!TextUtils.isEmpty(body)) {
            String m = mask(body);
            int ml = m.length();
            // Masked text up to 2048 is logged whole and up to 16384 as head/tail, which always
            // truncates because it exceeds 1552; longer text gets only the shape hint, which may
            // be empty.
            if (ml <= SOFT_MAX) {
                b.append(" body=").append(m);
            } else if (ml <= HARD_MAX) {
                b.append(" body=").append(headTail(m, HEAD_LEN, TAIL_LEN));
            } else {
                String s = jsonShapeHint(m);
                if (!TextUtils.isEmpty(s)) {
                    b.append(s);
                }
            }
        }
        // Success entries are written at info level, while failures and errors use debug.
        LogFacade.logInfo("[Net]-http", b.toString());
    }

    /** 请求失败：输出原因 + 脱敏后的响应报文。 */
    public static void logFailure(
            Response response,
            String body,
            BaseResponseModel model,
            String reason) {
        int http = response != null ? response.code() : -1;
        String pathAndHttp = methodOf(response) + ' ' + pathOf(response) + " http=" + http;
        // With a model, its message follows the code; without one, only "c=?" is written.
        String codeExtra =
                model != null
                        ? "c=" + model.getC() + " m=" + model.getM()
                        : "c=?";
        int bodyLen = body != null ? body.length() : 0;
        // The capacity allows for the full body, because failure logs append the masked body
        // without any length tiers.
        StringBuilder b = new StringBuilder(256 + bodyLen);
        b.append(pathAndHttp).append(' ').append(codeExtra).append(" bodyLen=").append(bodyLen);
        if (!TextUtils.isEmpty(reason)) {
            b.append(" reason=").append(reason);
        }
        if (!TextUtils.isEmpty(body)) {
            b.append(" body=").append(mask(body));
        }
        LogFacade.logDebug("[Net]-http", b.toString());
    }

    /** 网络/协议错误：输出脱敏后的请求与异常信息。 */
    public static void logHttpError(String url, String exMessage) {
        // The URL is masked, so sensitive query values appear as key=***.
        LogFacade.logDebug("[Net]-http", "httpError req=" + mask(url) + " ex=" + exMessage);
    }
}
