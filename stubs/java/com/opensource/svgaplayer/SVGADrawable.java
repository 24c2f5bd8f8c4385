// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) SVGADrawable. The vector animation renderer is not
// rebuilt: this drawable holds the movie and its dynamic entity and draws the dynamic images and texts
// that are not hidden, one under the other, at the movie's size.
package com.opensource.svgaplayer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.text.StaticLayout;

import java.util.Map;

public class SVGADrawable extends Drawable {
    private final SVGAVideoEntity videoItem;
    private final SVGADynamicEntity dynamicItem;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    int currentFrame;
    boolean cleared;

    public SVGADrawable(SVGAVideoEntity videoItem, SVGADynamicEntity dynamicItem) {
        this.videoItem = videoItem;
        this.dynamicItem = dynamicItem;
    }

    public SVGADrawable(SVGAVideoEntity videoItem) {
        this(videoItem, new SVGADynamicEntity());
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }

    @Override
    public void draw(Canvas canvas) {
        // currentFrame is never read, so the picture stays the same on every frame, whereas
        // SVGAPlayer's drawable draws the sprites of the current frame.
        if (cleared) {
            return;
        }
        float top = 0;
        // Images set on the entity by URL are not drawn, because only its bitmap map is walked
        // here.
        for (Map.Entry<String, Bitmap> image : dynamicItem.images.entrySet()) {
            Bitmap bitmap = image.getValue();
            if (dynamicItem.hidden.contains(image.getKey()) || bitmap == null || bitmap.isRecycled()) {
                continue;
            }
            canvas.drawBitmap(bitmap, 0, top, paint);
            top += bitmap.getHeight();
        }
        for (Map.Entry<String, StaticLayout> text : dynamicItem.texts.entrySet()) {
            if (dynamicItem.hidden.contains(text.getKey())) {
                continue;
            }
            canvas.save();
            canvas.translate(0, top);
            text.getValue().draw(canvas);
            canvas.restore();
            top += text.getValue().getHeight();
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) videoItem.getVideoWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) videoItem.getVideoHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
