/*
 * OkHttp interceptor that turns request and response traffic into readable text. Before
 * forwarding, intercept copies out a text-typed request body. After the call it times the exchange
 * and builds the status line and header lines. For text-typed responses it peeks at the body,
 * tries to decrypt it, then URL-decodes and inflates it, and splits the result into fixed-size
 * segments. The response from the chain is returned unchanged.
 */
package com.hn.library.okgocallback;

import android.text.TextUtils;

import com.hn.library.utils.AESCBCUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.zip.Inflater;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;

public class DebugPlainBodyLogInterceptor implements Interceptor {
    private static final String TAG = "AppLog";
    /**
     * Limit for peekBody: 1024 * 1024 = 1,048,576 bytes, so only that much of a larger body is
     * read for decoding.
     */
    private static final long MAX_LOG_BODY = 1024 * 1024L;
    private static final int LOG_CHUNK_SIZE = 3500;

    /**
     * Each stage replaces the text only when it yields something non-empty. An empty decrypt
     * result means the body was not in that form, and an inflate error leaves the text from the
     * previous stage in place.
     */
    private String decodeReadableBody(String body) {
        if (TextUtils.isEmpty(body)) {
            return body;
        }

        String result = body;
        String decrypted = AESCBCUtil.decrypt(result);
        if (!TextUtils.isEmpty(decrypted)) {
            result = decrypted;
        }

        try {
            // ISO-8859-1 maps each byte 0-255 to exactly one char, so percent-decoding with it and
            // then calling getBytes with it restores the raw deflate bytes.
            String decompressed = decompress(URLDecoder.decode(result, "ISO-8859-1"), "ISO-8859-1");
            if (!TextUtils.isEmpty(decompressed)) {
                result = decompressed;
            }
        } catch (Exception e) {
            // Ignore decompression failure and keep the body as is.
        }
        return result;
    }

    private String decompress(String value, String charset) throws Exception {
        byte[] bytes = value.getBytes(charset);
        Inflater inflater = new Inflater();
        inflater.reset();
        inflater.setInput(bytes);

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytes.length);
        try {
            byte[] buffer = new byte[1024];
            // If the input is not complete deflate data, inflate can return 0 without finished()
            // ever becoming true, so that case throws and the caller keeps the body in its catch.
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new IOException("incomplete deflate data");
                }
                outputStream.write(buffer, 0, count);
            }
            return new String(outputStream.toByteArray());
        } finally {
            try {
                outputStream.close();
            } catch (Exception ignored) {
            }
            // end releases the Inflater's native memory on every path, including the thrown
            // incomplete-data case.
            inflater.end();
        }
    }

    /**
     * Only the subtype is checked. application/json and text/plain count as text, while image/png
     * and multipart/form-data count as binary and are skipped. A missing content type counts as
     * text.
     */
    private boolean isBinary(MediaType mediaType) {
        if (mediaType == null) {
            return false;
        }
        String type = mediaType.subtype();
        if (type == null) {
            return false;
        }
        type = type.toLowerCase();
        boolean textLike = type.contains("json") ||
                type.contains("xml") ||
                type.contains("html") ||
                type.contains("x-www-form-urlencoded") ||
                type.contains("plain");
        return !textLike;
    }

    private static void logLongInfo(String tag, String prefix, String content) {
        if (content == null) {
            new StringBuilder().append(prefix).append("null");
            return;
        }
        if (content.length() <= LOG_CHUNK_SIZE) {
            new StringBuilder().append(prefix).append(content);
            return;
        }
        // Ceiling division: a 7,001-char body gives (7001 + 3499) / 3500 = 3 segments, numbered
        // [1/3] to [3/3], and the last one holds a single char.
        int chunkCount = (content.length() + LOG_CHUNK_SIZE - 1) / LOG_CHUNK_SIZE;
        int start = 0;
        int index = 1;
        while (start < content.length()) {
            int end = Math.min(start + LOG_CHUNK_SIZE, content.length());
            String segment = content.substring(start, end);
            new StringBuilder().append(prefix).append("[").append(index).append("/").append(chunkCount).append("]")
                    .append(segment);
            start = end;
            index++;
        }
    }

    private void logRequestBody(Request request) {
        RequestBody requestBody = request.body();
        if (requestBody == null || isBinary(requestBody.contentType())) {
            return;
        }
        try {
            Buffer buffer = new Buffer();
            // The body is copied into a local buffer, and any failure here is swallowed so that
            // reading the body never stops the request.
            requestBody.writeTo(buffer);
            String requestBodyString = buffer.readUtf8();
            logLongInfo(TAG, "request body(plain):", requestBodyString);
        } catch (Exception e) {
            // Ignore secondary log errors.
        }
    }

    private void logResponse(Response response, long tookMs) {
        ResponseBody responseBody = response.body();
        String url = response.request().url().toString();
        new StringBuilder()
                .append("<-- ")
                .append(response.code())
                .append(" ")
                .append(response.message())
                .append(" ")
                .append(url)
                .append(" (")
                .append(tookMs)
                .append("ms)");
        for (int i = 0, count = response.headers().size(); i < count; i++) {
            new StringBuilder().append("\t").append(response.headers().name(i)).append(": ").append(response.headers().value(i));
        }
        if (responseBody == null || isBinary(responseBody.contentType())) {
            return;
        }
        printPlainBody(response);
    }

    private void printPlainBody(Response response) {
        try {
            // peekBody copies at most MAX_LOG_BODY bytes without consuming the real body, so the
            // caller can still read the full response afterwards.
            ResponseBody body = response.peekBody(MAX_LOG_BODY);
            String bodyString = decodeReadableBody(body.string());
            logLongInfo(TAG, "response body(plain):", bodyString);
        } catch (Exception e) {
            // Ignore secondary log errors.
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        logRequestBody(request);
        long startNs = System.nanoTime();
        Response response = chain.proceed(request);
        // Nanoseconds divided by 1,000,000 give whole milliseconds, truncated. Only the time spent
        // in chain.proceed is counted, not the work on the request body.
        long tookMs = (System.nanoTime() - startNs) / 1000000;
        logResponse(response, tookMs);
        return response;
    }
}
