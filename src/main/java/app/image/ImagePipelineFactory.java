/*
 * Builds the Fresco pipeline configuration. It sets fixed memory cache limits for decoded and
 * encoded images and a size-capped disk cache in the app's external files directory. It also turns
 * on decode-time downsampling and RGB_565 bitmaps. createImagePipelineConfigDefault returns the
 * same result.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.facebook.imagepipeline.cache.MemoryCacheParams;

import com.facebook.imagepipeline.core.ImagePipelineConfig;

import com.facebook.cache.disk.DiskCacheConfig;

import java.io.File;

import com.facebook.common.memory.MemoryTrimmable;
import com.facebook.common.memory.MemoryTrimmableRegistry;
import com.facebook.common.memory.NoOpMemoryTrimmableRegistry;

import com.facebook.common.internal.Supplier;

import app.util.AppUtils;

public class ImagePipelineFactory {
    /**
     * 配置 Fresco 的内存缓存、磁盘缓存和解码参数。
     */
    public static ImagePipelineConfig createImagePipelineConfig(Context context){
        final int MAX_MEM = (int) Runtime.getRuntime().maxMemory(); // VM 可使用的最大内存
        final int MAX_DISK_CACHE_SIZE = MAX_MEM / 7;
        final int MAX_SMALL_DISK_CACHE_SIZE = MAX_MEM / 10;

        MemoryTrimmableRegistry factory= NoOpMemoryTrimmableRegistry.getInstance();
        factory.registerMemoryTrimmable(new MemoryTrimmable() {});
        Supplier bitmapCacheParams = new Supplier<MemoryCacheParams>() {//已解码位图的内存缓存参数
            @Override
            public MemoryCacheParams get() {
                // Decoded bitmap cache: 60 MiB (62914560 bytes) and 200 entries, an eviction queue
                // of 20 MiB and 200 entries, and at most 2 MiB per entry; get builds a new object
                // on each call.
                return new MemoryCacheParams(62914560, 200, 20971520, 200, 2097152);
            }
        };
        Supplier others=new Supplier<MemoryCacheParams>() {//未解码图片的内存缓存参数
            @Override
            public MemoryCacheParams get() {
                // Encoded cache: 15 MiB and 200 entries, the same limits for its eviction queue,
                // and at most 1 MiB per entry.
                return new MemoryCacheParams(15728640, 200, 15728640, 200, 1048576);
            }
        };

        // 磁盘缓存目录与大小
        final DiskCacheConfig config= DiskCacheConfig.newBuilder(context)
                .setBaseDirectoryPath(new File(AppUtils.getAppContext().getExternalFilesDir(null) + "/image/"))
                .setBaseDirectoryName("appImgCache")
                .setMaxCacheSize(524288000L)
                .setMaxCacheSizeOnLowDiskSpace(314572800L)
                .setMaxCacheSizeOnVeryLowDiskSpace(104857600L)
                .build();
        // The disk cache above allows 500 MiB, 300 MiB on low disk space and 100 MiB on very low.
        // RGB_565 uses 2 bytes per pixel with no alpha, half of ARGB_8888.
        return ImagePipelineConfig.newBuilder(context).setBitmapMemoryCacheParamsSupplier(bitmapCacheParams).setEncodedMemoryCacheParamsSupplier(others).setDiskCacheEnabled(true).setMainDiskCacheConfig(config).setDownsampleEnabled(true).setResizeAndRotateEnabledForNetwork(true).setBitmapsConfig( Bitmap.Config.RGB_565).setMemoryTrimmableRegistry(factory).build();
    }
    public static ImagePipelineConfig createImagePipelineConfigDefault(Context context){return createImagePipelineConfig(context);}
}
