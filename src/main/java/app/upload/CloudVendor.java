package app.upload;

/**
 * Names the three object storage services an upload configuration can target.
 */
public enum CloudVendor {
        AWS_S3,
        TENCENT_COS,
        ALIYUN_OSS
    }
