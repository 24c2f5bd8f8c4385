/*
 * Carries the values needed to open the game web screen: a base URL, user id, token, sign, GPS
 * coordinates and location, and a cache directory. A Builder collects them and turns null inputs
 * into empty strings, except for the GPS coordinates and the cache directory, which may stay null.
 * toIntent writes every field as an extra on an Intent for GameWebActivity, and fromIntent reads
 * the same keys back. buildUrl appends the non-empty values to the base URL as query parameters.
 */
package game;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import com.belmelix.top.web.game.GameWebActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** 游戏容器启动参数，负责构建跳转意图并生成最终 URL。 */
public final class GameLaunchParams {

    public static final class Builder {
        /**
         * Fields start as empty strings, so build works even when a setter is never called;
         * cacheAssetsDir starts as null.
         */
        public String url = "";
        public String userId = "";
        public String token = "";
        public String sign = "";
        public String gpsLongitude = "";
        public String gpsLatitude = "";
        public String gpsLocation = "";
        public String cacheAssetsDir;

        public Builder setUrl(String url) {
            this.url = url == null ? "" : url;
            return this;
        }

        public Builder setUserId(String userId) {
            // Unlike the other setters, a null user id is rejected rather than replaced with an
            // empty string.
            Intrinsics.checkNotNullParameter(userId, "userId");
            this.userId = userId;
            return this;
        }

        public Builder setToken(String token) {
            this.token = token == null ? "" : token;
            return this;
        }

        public Builder setSign(String sign) {
            this.sign = sign == null ? "" : sign;
            return this;
        }

        public Builder setGps(String longitude, String latitude, String location) {
            // Longitude and latitude are stored as given, so they can be null; buildUrl checks for
            // that.
            this.gpsLongitude = longitude;
            this.gpsLatitude = latitude;
            this.gpsLocation = location == null ? "" : location;
            return this;
        }

        public Builder setCacheAssetsDir(String dir) {
            this.cacheAssetsDir = dir;
            return this;
        }

        /** 构建最终的参数对象。 */
        public GameLaunchParams build() {
            return new GameLaunchParams(url, userId, token, sign, gpsLongitude, gpsLatitude, gpsLocation, cacheAssetsDir);
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public Builder newBuilder() {
            return new Builder();
        }

        /** 从 Intent 解析参数。 */
        public GameLaunchParams fromIntent(Intent intent) {
            Intrinsics.checkNotNullParameter(intent, "intent");
            String url = intent.getStringExtra("url");
            // Returns null when the url extra is absent; other missing extras become empty
            // strings, while GPS coordinates and the cache directory stay null.
            if (url == null) {
                return null;
            }
            Builder builder = newBuilder()
                    .setUrl(url)
                    .setUserId(intent.getStringExtra("user_id") == null ? "" : intent.getStringExtra("user_id"))
                    .setToken(intent.getStringExtra("token") == null ? "" : intent.getStringExtra("token"))
                    .setSign(intent.getStringExtra("sign") == null ? "" : intent.getStringExtra("sign"))
                    .setGps(intent.getStringExtra("gps_longitude"), intent.getStringExtra("gps_latitude"), intent.getStringExtra("gps_location"))
                    .setCacheAssetsDir(intent.getStringExtra("cache_assets_dir"));
            return builder.build();
        }

        /** 快速构建参数并直接启动 Activity。 */
        public void launch(Context context, Function1<? super Builder, Unit> block) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(block, "block");
            // block configures a fresh Builder in place before the Intent is built and started.
            Builder builder = new Builder();
            block.invoke(builder);
            context.startActivity(builder.build().toIntent(context));
        }
    }

    public final String url;
    public final String userId;
    public final String token;
    public final String sign;
    public final String gpsLongitude;
    public final String gpsLatitude;
    public final String gpsLocation;
    public final String cacheAssetsDir;

    /**
     * Static holder for the factory methods, reached as GameLaunchParams.Companion.
     */
    public static final Companion Companion = new Companion();

    public GameLaunchParams(String url, String userId, String token, String sign,
                              String gpsLongitude, String gpsLatitude, String gpsLocation, String cacheAssetsDir) {
        this.url = url;
        this.userId = userId;
        this.token = token;
        this.sign = sign;
        this.gpsLongitude = gpsLongitude;
        this.gpsLatitude = gpsLatitude;
        this.gpsLocation = gpsLocation;
        this.cacheAssetsDir = cacheAssetsDir;
    }

    /** 组装最终访问的 URL，附带所有需要的查询参数。 */
    public String buildUrl() {
        // An empty base URL yields an empty string without looking at any other field.
        if (url.isEmpty()) {
            return "";
        }
        android.net.Uri.Builder builder = android.net.Uri.parse(url).buildUpon();
        // Each parameter is appended only when non-empty, and Uri.Builder percent-encodes the
        // values.
        if (userId.length() > 0) {
            builder.appendQueryParameter("user_id", userId);
        }
        if (token.length() > 0) {
            builder.appendQueryParameter("token", token);
        }
        if (sign.length() > 0) {
            builder.appendQueryParameter("sign", sign);
        }
        // Coordinates are added only as a pair; if either is null or empty, neither is sent.
        if (gpsLongitude != null && gpsLongitude.length() > 0 && gpsLatitude != null && gpsLatitude.length() > 0) {
            // 经纬度以字符串保存，格式化前先转成数值
            String longitude = gpsLongitude != null ? String.format(java.util.Locale.US, "%.6f", Double.parseDouble(gpsLongitude)) : "";
            // Both values are reformatted with six decimals and a dot separator under Locale.US,
            // e.g. "121.5" becomes "121.500000"; a value that is not a number makes
            // Double.parseDouble throw NumberFormatException.
            String latitude = gpsLatitude != null ? String.format(java.util.Locale.US, "%.6f", Double.parseDouble(gpsLatitude)) : "";
            builder.appendQueryParameter("gps_longitude", longitude);
            builder.appendQueryParameter("gps_latitude", latitude);
        }
        if (gpsLocation.length() > 0) {
            builder.appendQueryParameter("gps_location", gpsLocation);
        }
        return builder.build().toString();
    }

    public Intent toIntent(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // The extra keys are the same ones fromIntent reads, so parameters built here can be
        // recovered on the receiving side.
        Intent intent = new Intent(context, GameWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("user_id", userId);
        intent.putExtra("token", token);
        intent.putExtra("sign", sign);
        intent.putExtra("gps_longitude", gpsLongitude);
        intent.putExtra("gps_latitude", gpsLatitude);
        intent.putExtra("gps_location", gpsLocation);
        intent.putExtra("cache_assets_dir", cacheAssetsDir);
        return intent;
    }

    public String getCacheAssetsDir() {
        return cacheAssetsDir;
    }
}
