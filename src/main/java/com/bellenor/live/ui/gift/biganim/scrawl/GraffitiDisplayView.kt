/*
 * Plays a gift graffiti back point by point, then pulses it. display() starts a background
 * interval that posts each GraffitiPosition to the main thread, appends it to the drawn list and
 * invalidates. onDraw draws every listed point with its gift bitmap from the shared map, scaled by
 * valuas. startAnim() animates valuas afterwards. dismiss() stops the interval, empties both
 * collections and makes the next draw wipe the canvas once.
 */
package com.bellenor.live.ui.gift.biganim.scrawl

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import android.view.View

import app.util.AppUtils
import app.util.DensityUtil

import com.seldarel.event.HnGiftEvent

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class GraffitiDisplayView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    /**
     * True from dismiss() until the next onDraw, which then wipes the canvas instead of drawing
     * points and sets it back to false.
     */
    private var cleared = false
    /**
     * Points revealed so far; display() appends to it only inside post blocks, on the main thread
     * where onDraw reads it.
     */
    private val toDrawGraffitiPositions = ArrayList<GraffitiPosition>()
    private var bitmapData = HashMap<String, Bitmap>()
    private var displayDisposable: Disposable? = null
    /**
     * Scale for every drawn bitmap and for its 18 dp placement offset; display() resets it to 1
     * and startAnim() animates it.
     */
    var valuas = 1F
    fun dismiss() {
        if (cleared) {
            return
        }
        cleared = true
        displayDisposable?.dispose()
        invalidate()
        toDrawGraffitiPositions.clear()
        bitmapData.clear()
    }


    @SuppressLint("CheckResult")
    fun display(
        offsetX: Int,
        offsetY: Int,
        path: List<GraffitiPosition>,
        bitmaps: HashMap<String, Bitmap>,
        callback: (() -> Unit)? = null
    ) {
        visibility = View.VISIBLE
        valuas = 1F
        cleared = false
        // Replacing the map clears the old map object itself, which also empties it for anyone
        // else holding it.
        if (bitmapData !== bitmaps) bitmapData.clear()
        bitmapData = bitmaps
        // One tick per position, plus a final tick that signals completion
        displayDisposable?.dispose()
        // With three positions, ticks 0, 1 and 2 at 0, 70 and 140 ms add points, and tick 3 at 210
        // ms runs the callback on an io thread.
        displayDisposable = Observable.intervalRange(0, (path.size + 1).toLong(), 0, 70, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe {
                if (null != it && it == path.size.toLong()) {
                    callback?.invoke()
                } else {
                    post {
                        toDrawGraffitiPositions.add(path[it.toInt()])
                        invalidate()
                    }
                }
            }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        dismiss()
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The CLEAR xfermode inside a saved layer wipes the view to transparent; resetting the
        // flag lets the next draw show points again.
        if (cleared) {
            val paint = Paint().apply {
                color = Color.TRANSPARENT
                xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            }
            val sc =
                canvas.saveLayer(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
            canvas.drawRect(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat(), paint)
            canvas.restoreToCount(sc)
            cleared = false
            return
        }

        if (bitmapData.isNotEmpty() && toDrawGraffitiPositions.isNotEmpty()) {
            for (i in 0 until toDrawGraffitiPositions.size) {
                val item = toDrawGraffitiPositions[i]
                // Points whose gift image is missing from the map or already recycled are skipped.
                if (bitmapData.containsKey(item.gift!!.giftImage) && !bitmapData[item.gift!!.giftImage]!!.isRecycled) {
                    val matrix = Matrix().apply {
                        postScale(valuas, valuas)
                    }
                    // Each frame builds a new scaled bitmap for each point and recycles it right
                    // after drawing.
                    val bitMap = bitmapData[item.gift?.giftImage]?.let {
                        Bitmap.createBitmap(
                            it,
                            0, 0,
                            bitmapData[item.gift?.giftImage]!!.width,
                            bitmapData[item.gift?.giftImage]!!.height,
                            matrix, true
                        )
                    }
                    bitMap?.let {
                        // The offset grows with the scale: at valuas 1.5 the image's top-left is
                        // drawn 27 dp left of and above the point.
                        canvas.drawBitmap(
                            it,
                            item.x - DensityUtil.dp2px(AppUtils.getAppContext(), 18F) * valuas,
                            item.y - DensityUtil.dp2px(AppUtils.getAppContext(), 18F) * valuas,
                            null
                        )
                        it.recycle()
                    }
                }
            }
        }
    }

    fun startAnim(finishCallback: (() -> Unit)? = null) {
        // Over 1500 ms the scale rises from 1 to 1.5 at the midpoint, then falls to 0.2; each step
        // redraws through postInvalidate.
        val animator =
            ValueAnimator.ofFloat(1F, 1.5F, 0.2F).apply {
                repeatCount = 0
                duration = 1500
                addUpdateListener {
                    valuas = it.animatedValue as Float
                    postInvalidate()
                }
                // finishCallback runs on cancel, end and pause alike; the animator follows a
                // cancel with an end notification, so it then runs twice.
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationCancel(animation: Animator) {
                        super.onAnimationCancel(animation)
                        finishCallback?.invoke()
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        finishCallback?.invoke()
                    }

                    override fun onAnimationPause(animation: Animator) {
                        super.onAnimationPause(animation)
                        finishCallback?.invoke()
                    }
                })
            }
        animator.start()
    }
}
