/*
 * Requests upload settings from the server and turns the response into an UploadConfigPatch for
 * the caller. fetchRemoteConfig posts to the upload API and passes the callback either the
 * converted patch or null. toUploadConfig does the conversion: it checks the region and bucket,
 * then picks credentials through createCredentials, falling back to createTempCredentials.
 * normalizeRegion maps one short region alias to a full region id. The callback gets null both
 * when the request fails and when the response has no usable config, so the value alone can't tell
 * those cases apart.
 */
package com.bellenor.live.upload;

import kotlin.jvm.internal.Intrinsics;

import com.hn.library.config.NetConstant;
import com.hn.library.okgocallback.JsonCallback;
import com.lzy.okgo.OkGo;
import com.seldarel.model.HnUploadPhotoModel;

import df.UploadConfigFetcher;

import app.logging.AppLogger;

import app.upload.CloudVendor;
import app.upload.UploadConfigPatch;
import app.upload.UploadCredentials;

import kotlin.Unit;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;

import java.util.Locale;

public final class AppRemoteUploadConfigFetcher implements UploadConfigFetcher {

    @Override
    public void fetchRemoteConfig(Function1<? super UploadConfigPatch, Unit> callback) {
        final String api = NetConstant.setHttpUrl(NetConstant.FILE_UPLOAD_API_TEN);
        AppLogger.INSTANCE.info("Upload[Config]", "remote fetch start api=" + api);
        OkGo.<HnUploadPhotoModel>post(api).execute(new JsonCallback<HnUploadPhotoModel>() {
            @Override
            public void onRequestSuccess(HnUploadPhotoModel model, String json) {
                // A null body from getD() is treated like a missing config and yields a null
                // patch.
                UploadConfigPatch patch = toUploadConfig(model.getD());
                if (patch == null) {
                    AppLogger.INSTANCE.warn("Upload[Config]", "remote fetch success but patch invalid");
                } else {
                    AppLogger.INSTANCE.info(
                        "Upload[Config]",
                        "remote fetch success vendor=" + patch.getVendor()
                            + ", region=" + patch.getRegion()
                            + ", bucket=" + patch.getBucketName()
                            + ", cdn=" + patch.getCdnBaseUrl()
                    );
                }
                // The callback runs even when patch is null, so callers must treat null as "no
                // remote config".
                callback.invoke(patch);
            }

            @Override
            public void onRequestFailure(int code, String errorMessage) {
                AppLogger.INSTANCE.warn("Upload[Config]", "remote fetch failed code=" + code + ", msg=" + errorMessage);
                // A failed request is reported the same way as an invalid patch, with a null
                // argument.
                callback.invoke(null);
            }
        });
    }

    /**
     * Returns null when the config, region or bucket is missing or blank. The cdn and credentials
     * may still be null in the returned patch.
     */
    public final UploadConfigPatch toUploadConfig(HnUploadPhotoModel.DBean data) {
        final HnUploadPhotoModel.DBean.ConfigBean config = data != null ? data.getConfig() : null;
        if (config == null) {
            return null;
        }

        // Region is checked before bucket, so a blank region stops conversion even if the bucket
        // is valid.
        final String region = normalizeRegion(config.getRegion());
        if (region == null) {
            return null;
        }

        final String bucket = config.getBucket() == null || StringsKt.isBlank(config.getBucket()) ? null : config.getBucket();
        if (bucket == null) {
            return null;
        }

        // The vendor is fixed to AWS_S3 whatever the response says.
        final CloudVendor vendor = CloudVendor.AWS_S3;

        final String cdn = config.getImage_cdn() != null && !StringsKt.isBlank(config.getImage_cdn()) ? config.getImage_cdn() : null;
        // Permanent keys in config take priority. Temporary credentials from data are used only
        // when either permanent key is missing or blank, and both paths may give null, which
        // leaves the patch without credentials.
        UploadCredentials credentials = createCredentials(config.getSecret_id(), config.getSecret_key());
        if (credentials == null) {
            credentials = createTempCredentials(data.getCredentials(), data.getExpiredTime());
        }
        return new UploadConfigPatch(
            vendor,      // 云厂商
            region,      // 区域
            bucket,      // 桶名
            cdn,         // CDN 域名
            null,
            credentials, // 凭证
            16,          // 第五个参数使用默认值
            null
        );
    }

    /**
     * Both values must be non-blank. For example, secretId "a" with a blank secretKey gives null.
     */
    public final UploadCredentials createCredentials(String secretId, String secretKey) {
        if (secretId != null && !StringsKt.isBlank(secretId) && secretKey != null && !StringsKt.isBlank(secretKey)) {
            // 后两个参数使用默认值
            return new UploadCredentials(secretId, secretKey, null, null, 12, null);
        }
        return null;
    }

    public final UploadCredentials createTempCredentials(HnUploadPhotoModel.DBean.CredentialsBean credentials, int expiredTime) {
        if (credentials == null) {
            return null;
        }

        String secretId = credentials.getTmpSecretId();
        if (secretId == null || StringsKt.isBlank(secretId)) {
            return null;
        }

        String secretKey = credentials.getTmpSecretKey();
        if (secretKey == null || StringsKt.isBlank(secretKey)) {
            return null;
        }

        // A blank session token becomes null rather than an empty string.
        String sessionToken = credentials.getSessionToken() == null || StringsKt.isBlank(credentials.getSessionToken()) ? null : credentials.getSessionToken();

        // Zero or a negative expiredTime means no expiry is passed. For example, 3600 becomes
        // 3600L and 0 becomes null.
        Long expiredAtSec = expiredTime > 0 ? Long.valueOf(expiredTime) : null;
        return new UploadCredentials(secretId, secretKey, sessionToken, expiredAtSec);
    }

    /**
     * Matching ignores case, so "South" and "SOUTH" both map to ap-south-1. Any other non-blank
     * value comes back unchanged, in its original case.
     */
    public final String normalizeRegion(String region) {
        if (region == null || StringsKt.isBlank(region)) {
            return null;
        }

        String normalized = region.toLowerCase(Locale.ROOT);
        if (Intrinsics.areEqual(normalized, "south")) {
            return "ap-south-1";
        }

        return region;
    }
}
