/*
 * Lets the user paint a trail of gift images by dragging a finger. Each move far enough from the
 * last recorded point adds a GraffitiPosition carrying the current gift and a stroke number, and
 * onDraw paints the cached bitmap for each position's gift image. setPicBitmap must be called
 * first, because moves are ignored while no bitmap is set. Undo removes the latest stroke and
 * clear wipes everything; both, like each added point, pass the live positions list to the
 * onPointsChanged callback. At most 88 points are kept.
 */
package com.bellenor.live.ui.gift.biganim.scrawl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util.Logger;
import app.util.ToastUtils;

import com.seldarel.event.HnGiftEvent;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class GraffitiDrawView extends View {

    private HnGiftEvent mGift;
    /**
     * Set by clear, or by revocation on an empty list; the next onDraw wipes the canvas, resets
     * the stroke counter and drops the flag.
     */
    private boolean cleared;
    /**
     * Bitmap of the currently selected gift; its shorter side sets the minimum spacing between
     * recorded points.
     */
    private Bitmap bitmap;
    /**
     * Last accepted point. It is not reset on touch down, so a new stroke's first point is spaced
     * from the previous stroke's end, or from 0,0 at first.
     */
    private float lastX, lastY;
    /**
     * Stroke number, raised on each ACTION_DOWN and stored in every point of that stroke so
     * revocation can remove the whole stroke.
     */
    private int count = 0;
    /**
     * Bitmaps keyed by gift image; only the first bitmap stored for a key is kept.
     */
    private HashMap<String, Bitmap> bitmapData = new HashMap<>();
    private ArrayList<GraffitiPosition> positions = new ArrayList<>();
    private Function1<? super ArrayList<GraffitiPosition>, Unit> onPointsChanged;

    private final int maxCount = 88;

    public GraffitiDrawView(Context context) {
        this(context, null);
    }

    public GraffitiDrawView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GraffitiDrawView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empties the points and flags a wipe for the next draw; the callback receives the same list
     * instance, now empty.
     */
    public final void clear() {
        cleared = true;
        positions.clear();
        invalidate();
        if (onPointsChanged != null) {
            onPointsChanged.invoke(positions);
        }
    }

    public final Function1<ArrayList<GraffitiPosition>, Unit> getOnPointsChanged() {
        return (Function1<ArrayList<GraffitiPosition>, Unit>) (Function1) this.onPointsChanged;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        // With the flag set, the canvas is cleared in a layer with the CLEAR mode instead of
        // drawing points. count restarts at zero, so the next stroke is numbered 1.
        if (cleared) {
            Paint paint = new Paint();
            paint.setColor(Color.TRANSPARENT);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

            float cw = (float) canvas.getWidth();
            float ch = (float) canvas.getHeight();

            int id = canvas.saveLayer(0.0F, 0.0F, cw, ch, (Paint) null, 31);
            canvas.drawRect(0.0F, 0.0F, cw, ch, paint);
            canvas.restoreToCount(id);
            count = 0;
            cleared = false;
        } else {
            // This toast shows on every redraw while the list is full.
            if (positions.size() >= maxCount) {
                ToastUtils.showToast("最多绘制" + maxCount + "个礼物");
            }
            if (positions.size() > 0) {
                if (bitmapData.size() > 0) {
                    for (GraffitiPosition pos : positions) {
                        HnGiftEvent gift = pos.getGift();
                        String giftImage = gift != null ? gift.getGiftImage() : null;
                        // A point whose gift image has no stored bitmap, or whose bitmap was
                        // recycled, is skipped rather than drawn.
                        if (bitmapData.containsKey(giftImage)) {
                            if (bitmapData.get(giftImage).isRecycled()) {
                                continue;
                            }
                            Bitmap bitmap = bitmapData.get(giftImage);
                            if (bitmap != null) {
                                // The recorded touch position is used as the bitmap's top-left
                                // corner.
                                canvas.drawBitmap(bitmap, pos.getX(), pos.getY(), (Paint) null);
                            }
                        }
                    }
                }
            }
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Integer action = event != null ? event.getAction() : null;
        // Every event returns true, so the view keeps receiving the rest of the gesture.
        if (action == null || action != MotionEvent.ACTION_DOWN) {
            if (action != null && action == MotionEvent.ACTION_MOVE) {
                float x = event.getX();
                float y = event.getY();
                if (bitmap != null) {
                    int size;

                    // size is the bitmap's shorter side: for a 60 by 80 bitmap it is 60.
                    if (bitmap.getWidth() < bitmap.getHeight()) {
                        size = bitmap.getWidth();
                    } else {
                        size = bitmap.getHeight();
                    }
                    // Worked: with the last point at (0,0), a move to (36,48) gives distance 60,
                    // which meets a spacing of 60 and adds a point; (30,40) gives 50 and is
                    // ignored, and lastX/lastY stay put.
                    double distance = Math.sqrt((x - this.lastX) * (x - this.lastX) + (y - this.lastY) * (y - this.lastY));
                    if (distance >= size) {
                        // At 88 points a move only shows a toast and nothing is added.
                        if (positions.size() < maxCount) {
                            positions.add(new GraffitiPosition(x, y, mGift, count));
                            invalidate();
                            if (this.onPointsChanged != null) {
                                this.onPointsChanged.invoke(positions);
                            }
                            this.lastX = x;
                            this.lastY = y;
                        } else {
                            ToastUtils.showToast("最多绘制" + maxCount + "个礼物");
                        }

                    }
                }

                return true;
            } else {
                return true;
            }
        } else {
            // Starts a new stroke; points added until the next down share this number.
            count++;
            return true;
        }
    }

    public final void recycler() {
        Logger.log("Scrawl----bitmap销毁");
    }

    /**
     * Undoes the last stroke: it reads the stroke number of the final point, then removes every
     * point with that number. It scans from the end so removals don't shift indices still to be
     * visited. On an empty list it flags a full wipe instead.
     */
    public final void revocation() {
        if (positions.size() == 0) {
            cleared = true;
        } else {
            int revocationCount = positions.get(positions.size() - 1).getCount();
            for (int i = positions.size() - 1; -1 < i; i--) {
                if (positions.get(i).getCount() == revocationCount) {
                    positions.remove(i);
                }
            }
        }
        invalidate();
        if (onPointsChanged != null) {
            onPointsChanged.invoke(positions);
        }
    }

    public final void setOnPointsChanged(Function1<? super ArrayList<GraffitiPosition>, Unit> onPointsChanged) {
        this.onPointsChanged = onPointsChanged;
    }

    /**
     * gift must be non-null. A bitmap already stored for the same gift image stays in the map, but
     * the new one still becomes the spacing bitmap.
     */
    public final void setPicBitmap(Bitmap bit, HnGiftEvent gift) {
        if (!bitmapData.containsKey(gift.getGiftImage())) {
            bitmapData.put(gift.getGiftImage(), bit);
        }

        mGift = gift;
        this.bitmap = bit;
    }
}
