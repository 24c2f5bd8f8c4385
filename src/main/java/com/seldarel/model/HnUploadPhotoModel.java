/*
 * Carries the upload settings in d. ConfigBean has the storage region, bucket, image CDN prefix
 * and a permanent key pair, and CredentialsBean has a temporary key pair with its session token.
 * expiredTime says how long the temporary credentials last. The nested beans expose getters only,
 * so the app reads them as received and never changes them.
 */
package com.seldarel.model;

/**
 * Response model for the upload settings (NetConstant.FILE_UPLOAD_API_TEN): the storage config
 * (region, bucket, CDN, permanent keys) and temporary credentials with their expiry in seconds.
 */
public class HnUploadPhotoModel extends BaseResponseModel {

    private DBean d;

    public DBean getD() {
        return d;
    }

    public void setD(DBean d) {
        this.d = d;
    }

    public static class DBean {

        private ConfigBean config;
        private CredentialsBean credentials;
        /**
         * An int field, so an absent value leaves it at 0.
         */
        private int expiredTime;

        public ConfigBean getConfig() {
            return config;
        }

        public CredentialsBean getCredentials() {
            return credentials;
        }

        public int getExpiredTime() {
            return expiredTime;
        }

        public static class ConfigBean {
            private String region;
            private String bucket;
            /**
             * The CDN address prefix for images, kept apart from the bucket name.
             */
            private String image_cdn;
            private String secret_id;
            private String secret_key;

            public String getRegion() {
                return region;
            }

            public String getBucket() {
                return bucket;
            }

            public String getImage_cdn() {
                return image_cdn;
            }

            public String getSecret_id() {
                return secret_id;
            }

            public String getSecret_key() {
                return secret_key;
            }
        }

        public static class CredentialsBean {
            private String tmpSecretId;
            private String tmpSecretKey;
            /**
             * Belongs with tmpSecretId and tmpSecretKey; the temporary pair is used together with
             * this token.
             */
            private String sessionToken;

            public String getTmpSecretId() {
                return tmpSecretId;
            }

            public String getTmpSecretKey() {
                return tmpSecretKey;
            }

            public String getSessionToken() {
                return sessionToken;
            }
        }
    }
}
