/*
 * Static helpers that start image loads. Most give a FrescoImageView a new Fresco controller for a
 * network address, a file or a drawable resource, and some fill a plain ImageView through Glide.
 * Fresco load methods pass network addresses through NetConstant.setImageUrl and then a min, mid
 * or big URI form, and most requests carry square ResizeOptions given in dp so the image is
 * decoded smaller. Every controller built here takes the view's current one as its old controller.
 * loadSeatImage and loadThumbnailCrop record the loaded address in one view tag to skip repeats,
 * and recycleImage evicts that address and clears the tag.
 */
package app.image;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;

import com.hn.library.base.AppContextHolder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hn.library.R;
import com.hn.library.config.NetConstant;
import com.hn.library.fresco.FrescoImageView;

import com.facebook.imagepipeline.common.ResizeOptions;

import com.facebook.imagepipeline.core.ImagePipeline;

import com.facebook.drawee.backends.pipeline.Fresco;

import java.io.File;

import com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor;

import com.facebook.imagepipeline.request.ImageRequestBuilder;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.drawee.drawable.ScalingUtils;

import app.util.AppUtils;
import app.util.DensityUtil;

public final class FrescoLoader {
    /**
     * Static and not final, so assigning it changes the drawable used by every later call of
     * loadBigImageSized, loadBigImage and loadImageWithHierarchySized; views already configured
     * keep the one they got.
     */
    public static int placeholderRes = R.drawable.icon_def_place_one; // 占位图与失败图
    /**
     * Empties Fresco's memory and disk caches. Any exception thrown while getting or clearing the
     * pipeline is swallowed, and the call then does nothing.
     */
    public static final void clearCache() {
        try {
            final ImagePipeline imagePipeline = Fresco.getImagePipeline();
            if(imagePipeline!=null)imagePipeline.clearCaches();
        } catch (final Exception e) {}
    }

    // 按 tag 中记录的地址从内存和磁盘缓存中移除图片，并清空 tag
    public static final void recycleImage(FrescoImageView imageView) {
        // Throws when imageView is null, before any tag or cache is touched; the other methods
        // start with the same kind of check.
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        int tag = R.id.tag_room_seat_item;
        Object oldTag = imageView.getTag(tag);
        // Eviction runs only for a non-empty stored string. A missing or empty tag skips it, but
        // the tag is still reset below.
        if (oldTag != null && !TextUtils.isEmpty(oldTag.toString())) {
            // The stored string goes to setImageUriMid as is, without setImageUrl, and that URI is
            // the key both caches are asked to drop.
            Uri imageUri = NetConstant.setImageUriMid(oldTag.toString());
            ImagePipeline pl = Fresco.getImagePipeline();
            if (pl != null) pl.evictFromMemoryCache(imageUri);
            ImagePipeline pl2 = Fresco.getImagePipeline();
            if (pl2 != null) pl2.evictFromDiskCache(imageUri);
        }
        // An empty string fails the loaders' isEmpty test, so the next loadSeatImage or
        // loadThumbnailCrop call for any address goes through.
        imageView.setTag(tag, "");
    }
    public static final void loadLocalFile(FrescoImageView imageView, String filePath) { // 加载本地文件
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // ResizeOptions takes pixels, so 50dp is converted with DensityUtil.dp2px on the app
        // context for each side.
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(Uri.parse("file://" + filePath))
                .setProgressiveRenderingEnabled(true).setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), 50f), DensityUtil.dp2px(AppContextHolder.getContext(), 50f))).build())
                .setAutoPlayAnimations(true).setOldController(imageView.getController()).build());
    }
    /**
     * Requests the mid-size URI with setDecodePreviewFrame(true), which decodes a preview frame
     * for animated images. With auto-play off, the view stays on that frame.
     */
    public static final void loadBlurImage(FrescoImageView imageView, String imageUrl) { // 加载中图，按 50dp 解码，不自动播放动画
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMid(NetConstant.setImageUrl(imageUrl))).setProgressiveRenderingEnabled(true)
                .setImageDecodeOptions(new FrescoListener().setDecodePreviewFrame(true).build())
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), 50f), DensityUtil.dp2px(AppContextHolder.getContext(), 50f))).build())
                .setAutoPlayAnimations(false).setOldController(imageView.getController()).build());
    }
    /**
     * The last parameter is ignored. For mask = 3, 3 & 2 = 2, so size becomes 30; for mask = 1, 1
     * & 2 = 0, so the given size is kept.
     */
    public static void loadBlurImageSized(FrescoImageView imageView, String imageUrl, float size, int mask, Object unused) { // mask 第 2 位为 1 时 size 取默认值 30
     loadBlurImageSized(imageView, imageUrl, (mask & 2) != 0 ? 30f : size);
    }
    /**
     * Loads the big-size URI decoded at 120dp per side. Unlike loadBigImageSized, it leaves the
     * hierarchy's fade and failure image unchanged.
     */
    public static final void loadSizedImage(FrescoImageView imageView, String imageUrl) { // 加载大图，按 120dp 解码
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriBig(NetConstant.setImageUrl(imageUrl))).setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), 120f), DensityUtil.dp2px(AppContextHolder.getContext(), 120f))).build())
                .setOldController(imageView.getController()).setAutoPlayAnimations(true).build());
    }
    public static final void loadBigImageSized(FrescoImageView imageView, String imageUrl, float size) {// 加载大图，按指定尺寸解码
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // The hierarchy gets a 300 ms fade and the failure image before the controller is set, so
        // both apply to this load; with no hierarchy this step is skipped.
        if (imageView.getHierarchy() != null) {
            imageView.getHierarchy().setFadeDuration(300); imageView.getHierarchy().setFailureImage(placeholderRes, ScalingUtils.ScaleType.CENTER_CROP);
        }
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriBig(NetConstant.setImageUrl(imageUrl))).setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), size), DensityUtil.dp2px(AppContextHolder.getContext(), size))).build())
                .setOldController(imageView.getController()).setAutoPlayAnimations(true).build());
    }

    /**
     * Glide is bound to the application context rather than an activity's, so the request follows
     * the app lifecycle. Any exception is dropped.
     */
    public static final void loadResourceCached(android.widget.ImageView imageView, int resId) { // 加载资源图，缓存转换后的结果
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        try {
            Glide.with(AppUtils.getAppContext()).load(resId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
        } catch (Exception e) {}
    }
    public static final void loadMoodImage(android.widget.ImageView imageView, String imageUrl) { // 加载心情图片，带占位图与失败图
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // A null imageUrl throws here, outside the try block, so that error is not swallowed.
        Intrinsics.checkNotNullParameter(imageUrl, "url");
        try {
            // skipMemoryCache(false) keeps the memory cache on, and only the transformed resource
            // is written to disk.
            RequestBuilder<Drawable> request = Glide.with(AppUtils.getAppContext()).load(NetConstant.setImageUrl(imageUrl)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE).skipMemoryCache(false));
            // The same drawable serves as placeholder and error, and dontAnimate shows the result
            // without a transition.
            request.placeholder(R.drawable.icon_dynamic_mood).error(R.drawable.icon_dynamic_mood).dontAnimate().into(imageView);
        } catch (Exception e) {}
    }
    public static final void loadResourceSmall(android.content.Context context, android.widget.ImageView imageView, int resId) { // 以 50x50 加载资源图
        // A null context or view returns quietly. The context is only tested, since the request
        // uses the application context. override(50, 50) is in pixels, unlike the dp sizes of the
        // Fresco loaders.
        if (context == null || imageView == null) return;
        try {
            Glide.with(AppUtils.getAppContext()).load(resId).apply(new RequestOptions().override(50, 50).diskCacheStrategy(DiskCacheStrategy.RESOURCE)).into(imageView);
        } catch (Exception e) {}
    }
    public static final void loadResourceNoAnim(android.widget.ImageView imageView, int resId) { // 无动画加载资源图，不做缓存
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        try {
            // Decodes at most 480x854 px in RGB_565 and skips both memory and disk caches, so
            // every call decodes the resource again.
            Glide.with(AppUtils.getAppContext()).load(resId).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true).encodeQuality(30).override(480, 854)).dontAnimate().into(new SimpleTarget<Drawable>() {
                // The drawable is set by hand. A SimpleTarget is not bound to the view, so a later
                // Glide request into the same view does not cancel this one.
                @Override public void onResourceReady(Drawable resource, Transition<? super Drawable> transition){
                    Intrinsics.checkNotNullParameter(resource, "resource");
                    imageView.setImageDrawable(resource);
                }
            });
        } catch (Exception e) {}
    }
    public static final void loadUrlNoAnim(android.widget.ImageView imageView, String url) { // 无动画加载网络图，不做缓存
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        try {
            // Uses the same options as loadResourceNoAnim but for a network address. Here the
            // DrawableImageViewTarget binds the request to the view, so a newer Glide load into it
            // replaces this one.
            Glide.with(AppUtils.getAppContext()).load(NetConstant.setImageUrl(url)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).format(DecodeFormat.PREFER_RGB_565).skipMemoryCache(true).encodeQuality(30).override(480, 854)).dontAnimate().into(new DrawableImageViewTarget(imageView));
        } catch (Exception e) {}
    }

    /**
     * width and height go to IterativeBoxBlurPostProcessor as its iteration count and blur radius,
     * so they set how strongly the 120dp mid image is blurred, not its size; for example, 3 and 10
     * mean three passes of radius 10.
     */
    public static final void loadImageResized(FrescoImageView imageView, String url, int width, int height) {// 按 120dp 解码并做后处理
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        imageView.setController(Fresco.newDraweeControllerBuilder()
                .setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMid(NetConstant.setImageUrl(url)))
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), 120f), DensityUtil.dp2px(AppContextHolder.getContext(), 120f))).setPostprocessor(new IterativeBoxBlurPostProcessor(width, height)).build()).setOldController(imageView.getController()).build());
    }
    /**
     * Builds the same request as loadBlurImage, with size dp per side instead of 50 and a null
     * check on imageUrl. The five-argument overload lands here.
     */
    public static void loadBlurImageSized(FrescoImageView imageView, String imageUrl, float size) {// 加载中图，按指定尺寸解码，不自动播放动画
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(imageUrl, "url");
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMid(NetConstant.setImageUrl(imageUrl))).setProgressiveRenderingEnabled(true).setImageDecodeOptions(new FrescoListener().setDecodePreviewFrame(true).build())
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), size), DensityUtil.dp2px(AppContextHolder.getContext(), size))).build()).setAutoPlayAnimations(false).setOldController(imageView.getController()).build());
    }
    public static final void loadResourceWithSize(FrescoImageView imageView, int resourceId, float size) { // 按指定尺寸加载资源图
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(resourceId).setProgressiveRenderingEnabled(true).
                setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), size), DensityUtil.dp2px(AppContextHolder.getContext(), size))).build())
                .setAutoPlayAnimations(true).setOldController(imageView.getController()).build());
    }
    /**
     * Equivalent to loadResourceWithSize(imageView, resourceId, 50f).
     */
    public static final void loadResourceImage(FrescoImageView imageView, int resourceId) { // 按 50dp 加载资源图
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(resourceId).setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), 50f), DensityUtil.dp2px(AppContextHolder.getContext(), 50f))).build())
                .setAutoPlayAnimations(true).setOldController(imageView.getController()).build());
    }
    /**
     * Resource counterpart of loadImageResized at 50dp: width and height again set the box blur's
     * iterations and radius.
     */
    public static final void loadResIconResized(FrescoImageView imageView, int resourceId, int width, int height) {  // 按 50dp 加载资源图并做后处理
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithResourceId(resourceId)
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), 50f), DensityUtil.dp2px(AppContextHolder.getContext(), 50f))).setPostprocessor(new IterativeBoxBlurPostProcessor(width, height)).build())
                .setOldController(imageView.getController()).build());
    }
    public static final void loadImageWithHierarchySized(FrescoImageView imageView, String imageId, float size) {  // 设置占位图后按指定尺寸加载中图
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // Fade, placeholder and failure image are set before the controller so they apply to this
        // load; with no hierarchy, only the load happens.
        if (imageView.getHierarchy() != null) {
            imageView.getHierarchy().setFadeDuration(300); // 设置淡入时长
            imageView.getHierarchy().setPlaceholderImage(placeholderRes, ScalingUtils.ScaleType.CENTER_CROP);  // 设置占位图和失败图
            imageView.getHierarchy().setFailureImage(placeholderRes, ScalingUtils.ScaleType.CENTER_CROP);
        }
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMid(NetConstant.setImageUrl(imageId))).setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), size), DensityUtil.dp2px(AppContextHolder.getContext(), size))).build())
                .setAutoPlayAnimations(true).setOldController(imageView.getController()).build());
    }
    public static final void loadImageWithHierarchy(FrescoImageView imageView, String imageId) {// 同上，尺寸为 50dp
        loadImageWithHierarchySized(imageView, imageId, 50f);
    }
    /**
     * Builds the same request as loadImageWithHierarchySized, but leaves the hierarchy unchanged
     * and rejects a null url.
     */
    public static final void loadImageSized(FrescoImageView imageView, String url, float size) {// 按指定尺寸加载中图
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMid(NetConstant.setImageUrl(url)))
                .setProgressiveRenderingEnabled(true).setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), size), DensityUtil.dp2px(AppContextHolder.getContext(), size)))
                .build()).setAutoPlayAnimations(true).setOldController(imageView.getController()).build());// 自动播放动画
    }
    // tag 中已记录同一地址时不重复加载
    public static final void loadSeatImage(FrescoImageView imageView, String url) {
        // The URL is checked for null here, while loadThumbnailCrop accepts null.
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        // The tag key is shared with loadThumbnailCrop and recycleImage, so an address already
        // recorded by loadThumbnailCrop also stops this method from loading it.
        int tag = R.id.tag_room_seat_item;
        Object oldTag = imageView.getTag(tag);
        // Returns only when the stored tag equals url. After a.jpg is loaded, a second call with
        // a.jpg returns here, while b.jpg, an empty tag or no tag goes on to load.
        if (oldTag != null && !TextUtils.isEmpty(oldTag.toString()) && Intrinsics.areEqual(oldTag, url)) {
            return;
        }
        // The address is recorded before the request starts, so it counts as loaded even if the
        // download later fails, until recycleImage resets the tag.
        imageView.setTag(tag, url);
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMid(NetConstant.setImageUrl(url))).setProgressiveRenderingEnabled(true)
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), 120f), DensityUtil.dp2px(AppContextHolder.getContext(), 120f))).build())
                .setAutoPlayAnimations(true).setOldController(imageView.getController()).build());
    }
    public static final void loadBigImage(FrescoImageView imageView, String url) { // 加载大图，不指定解码尺寸
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(url, "url");
        if (imageView.getHierarchy() != null) {
            imageView.getHierarchy().setFadeDuration(300);
            imageView.getHierarchy().setFailureImage(placeholderRes, ScalingUtils.ScaleType.CENTER_CROP);
        }
        // There are no ResizeOptions, so the decode size is left to the pipeline configuration.
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriBig(NetConstant.setImageUrl(url))).setProgressiveRenderingEnabled(true).build())
                .setOldController(imageView.getController()).setAutoPlayAnimations(true).build());
    }
    public static final void clearController(FrescoImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        // Detaches the view's controller. The seat tag stays, so also call recycleImage if the
        // next loadSeatImage or loadThumbnailCrop of the same address must load again.
        imageView.setController(null);
    }
    // tag 中已记录同一地址时不重复加载；加载缩略图，不自动播放动画
    public static final void loadThumbnailCrop(FrescoImageView imageView, String url) {
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        int tag = R.id.tag_room_seat_item;
        Object oldTag = imageView.getTag(tag);
        // A null url never matches a stored tag, and storing it leaves the tag null, so calls with
        // a null url reload every time.
        if (oldTag != null && !TextUtils.isEmpty(oldTag.toString()) && Intrinsics.areEqual(oldTag, url)) {
            return;
        }
        imageView.setTag(tag, url);
        // Loads the small-size URI decoded at 50dp, with a preview frame and no auto-play, as in
        // loadBlurImage.
        imageView.setController(Fresco.newDraweeControllerBuilder().setImageRequest(ImageRequestBuilder.newBuilderWithSource(NetConstant.setImageUriMin(NetConstant.setImageUrl(url))).setProgressiveRenderingEnabled(true)
                .setImageDecodeOptions(new FrescoListener().setDecodePreviewFrame(true).build())
                .setResizeOptions(new ResizeOptions(DensityUtil.dp2px(AppContextHolder.getContext(), 50f), DensityUtil.dp2px(AppContextHolder.getContext(), 50f))).build())
                .setAutoPlayAnimations(false).setOldController(imageView.getController()).build());
    }
    public static final void loadFileImage(android.widget.ImageView imageView, String filePath) {  // 加载本地图片文件
        Intrinsics.checkNotNullParameter(imageView, "<this>");
        Intrinsics.checkNotNullParameter(filePath, "res");
        final android.widget.ImageView view = imageView;
        // Reads straight from the file at up to 480x854 px in RGB_565, with no caching. Unlike the
        // other Glide helpers here, exceptions are not caught and reach the caller.
        Glide.with(AppUtils.getAppContext()).load(new File(filePath)).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE).format(DecodeFormat.PREFER_RGB_565)
                .skipMemoryCache(true).encodeQuality(10).override(480, 854)).dontAnimate().into(new SimpleTarget<Drawable>() {
            @Override public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                 Intrinsics.checkNotNullParameter(resource, "resource");
                 view.setImageDrawable(resource);
             }
         });
    }
}
