/*
 * Static Glide helpers that load either a network address, turned into its small or mid-size form
 * by NetConstant, or a drawable resource into an ImageView. Each load helper returns at once on a
 * null context or view and runs the request on the application context. It catches any exception,
 * either dropping it or printing its stack trace. The avatar loads apply the default head drawable
 * and AvatarCropTransform, through circleOptions or the same settings written inline.
 */
package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.hn.library.R;
import com.hn.library.config.NetConstant;

import avatar.AvatarCropTransform;

import corner.RoundedCornersTransform;

import app.util.AppUtils;
import app.util.DensityUtil;

// 基于 Glide 的通用图片加载工具
public class GlideLoader {
    public static final int maxCacheSize;
    static{maxCacheSize = (int) Runtime.getRuntime().maxMemory(); int cacheSize = maxCacheSize / 24;} // JVM 可使用的最大内存
    /**
     * Returns a new options object on each call, so callers may change the result. It uses the
     * default head drawable as placeholder and error, with the avatar crop transform.
     */
    public static RequestOptions circleOptions() {return new RequestOptions().placeholder(R.drawable.icon_def_head_max).error(R.drawable.icon_def_head_max).centerCrop().transform(new AvatarCropTransform(AppUtils.getAppContext()));}
    public static RequestOptions resourceCacheOptions() {return new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE);}
    /**
     * dpround becomes pixels through the caller's context, while the request runs on the
     * application context. The small URI form loads with the default head as placeholder and
     * error.
     */
    public static void loadRoundedThumbnail(final Context context, final ImageView imageView, String url, final int dpround) {// 圆角缩略图，圆角半径单位为 dp
        try {
            if(context==null|| imageView==null)return;
            Glide.with(AppUtils.getAppContext()).load(NetConstant.setImageUriMin(url)).apply(new RequestOptions().placeholder(R.drawable.icon_def_head_max).error(R.drawable.icon_def_head_max).centerCrop().transform(new RoundedCornersTransform(DensityUtil.dp2px(context, dpround),0))).into(imageView);
        }catch (Exception e){}
    }
    /**
     * Applies the same rounding as loadRoundedThumbnail to a drawable resource, with the generic
     * placeholder, and caches only the transformed result on disk.
     */
    public static void loadRoundedResource(final Context context, final ImageView imageView, final int resource, final int dpround) {// 圆角资源图，圆角半径单位为 dp
        try {
            if(context==null|| imageView==null)return;
            Glide.with(AppUtils.getAppContext()).load(resource).apply(new RequestOptions().placeholder(R.drawable.icon_def_place_one).error(R.drawable.icon_def_place_one).centerCrop().diskCacheStrategy(DiskCacheStrategy.RESOURCE).transform(new RoundedCornersTransform(DensityUtil.dp2px(context, dpround),0))).into(imageView);
        }catch (Exception e){}
    }
    /**
     * override(48, 48) is in pixels, so the avatar is decoded at 48x48 px whatever the screen
     * density.
     */
    public static void loadSmallAvatar(final Context context, final ImageView avatarIv, String url) {// 48x48 的小头像
        try {
            if(context==null||avatarIv==null)return;
            Glide.with(AppUtils.getAppContext()).load(NetConstant.setImageUriMin(url)).apply(new RequestOptions().placeholder(R.drawable.icon_def_head_max).error(R.drawable.icon_def_head_max).override(48, 48).centerCrop().transform(new AvatarCropTransform(AppUtils.getAppContext()))).into(avatarIv);
        }catch (Exception e){}
    }
    /**
     * Caches only the transformed result on disk, through resourceCacheOptions.
     */
    public static void loadResource(final Context context, final ImageView imageView, int resourceId) {
        try {
            if(context==null|| imageView==null)return;
            Glide.with(AppUtils.getAppContext()).load(resourceId).apply(resourceCacheOptions()).into(imageView);
        }catch (Exception e){}
    }
    /**
     * Loads the small URI form center-cropped, with no placeholder; a failure prints its stack
     * trace.
     */
    public static void loadThumbnailCrop(final Context context, final ImageView imageView, String url) {
        try {
            if(context==null|| imageView==null)return;
            Glide.with(AppUtils.getAppContext()).load(NetConstant.setImageUriMin(url)).apply(new RequestOptions().centerCrop()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Loads the mid URI form; otherwise the same as loadThumbnailCrop.
     */
    public static void loadMiddle(final Context context, final ImageView imageView, String url) {// 加载中等尺寸图
        try {
            if(context==null|| imageView==null)return;
            Glide.with(AppUtils.getAppContext()).load(NetConstant.setImageUriMid(url)).apply(new RequestOptions().centerCrop()).into(imageView);
        }catch (Exception e){e.printStackTrace();}
    }
    /**
     * Loads the small URI form with circleOptions, so it shows the default head while loading and
     * on failure.
     */
    public static void loadThumbnail(final Context context, final ImageView imageView, String url) {
        try {
            if(context==null|| imageView==null)return;
            Glide.with(AppUtils.getAppContext()).load(NetConstant.setImageUriMin(url)).apply(circleOptions()).into(imageView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
