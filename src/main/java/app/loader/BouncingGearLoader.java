/*
 * Draws a five-toothed gear that spins and bounces above an oval shadow, as a loading indicator.
 * initialize builds the paint, the sizes, the fixed gear outline and bounceAnimator.
 * updateProgress turns the base animator's progress into rotationAngle. bounceAnimator, started in
 * onStart, sets bounceOffset and shadowRadius through its update listener, and drawFrame reads all
 * three each frame. onStop detaches that listener and ends bounceAnimator.
 */
package app.loader;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import loading.LoadingRenderer;

public class BouncingGearLoader extends LoadingRenderer {

    public Paint paint;
    public float outerRadius; // Outer radius (defines outer curve start)
    public float innerRadius; // Inner radius (defines inner curve start)
    public float outerControlRadius; // Control point for outer arc curvature
    public float innerControlRadius; // Control point for inner arc curvature
    public int rotationAngle;
    /**
     * Downward shift in pixels: 0 at rest, up to 0.4 × centerY at the bottom of the bounce.
     */
    public float bounceOffset;
    public Path arcPath;
    public RectF shadowRect;
    /**
     * Half-width of the shadow oval; starts at outerControlRadius, then the bounce listener sets
     * it.
     */
    public float shadowRadius;
    public ValueAnimator bounceAnimator;

    @Override
    public void initialize(Context context) {
        initPaint();
        initSizes(context);
        initAnimator();
    }

    @Override
    public void applyAlpha(int value) {
        paint.setAlpha(value);
    }

    @Override
    public void applyColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public void onStart(ValueAnimator animator) {
        animator.setInterpolator(new DecelerateInterpolator());
        // onStop set the repeat count and duration to 0, so both must be restored before each
        // restart.
        bounceAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bounceAnimator.setDuration(getDuration());
        bounceAnimator.setStartDelay(getStartDelay());
        // The listener is added on every start, and onStop removes it, so each run has one
        // listener.
        bounceAnimator.addUpdateListener(animatorUpdateListener);
        bounceAnimator.start();
    }

    @Override
    public void drawFrame(Canvas canvas) {
        canvas.save();
        // Translating before rotating keeps the pivot at the gear's shifted center, so the gear
        // spins in place while it drops.
        canvas.translate(0, bounceOffset);
        canvas.rotate(rotationAngle, getCenterX(), getCenterY());
        canvas.drawPath(arcPath, paint);
        // restore undoes the translate and rotate, so the shadow is drawn level and at a fixed
        // height.
        canvas.restore();
        // A 10 px tall strip, from 20 to 10 px above the view's bottom, spreading shadowRadius to
        // each side of center.
        shadowRect.set(getCenterX() - shadowRadius, getViewHeight() - 20, getCenterX() + shadowRadius, getViewHeight() - 10);
        canvas.drawOval(shadowRect, paint);
    }

    @Override
    public void onStop() {
        bounceAnimator.removeAllUpdateListeners();
        bounceAnimator.removeAllListeners();
        // Repeat 0 and duration 0 let end() finish at once; the listeners are already gone, so
        // bounceOffset keeps its last value.
        bounceAnimator.setRepeatCount(0);
        bounceAnimator.setDuration(0);
        bounceAnimator.end();
    }

    @Override
    public void updateProgress(ValueAnimator animator, float progress) {
        // Progress 0.5 gives 180; the cast truncates toward zero.
        rotationAngle = (int) (360 * progress);
    }

    public final ValueAnimator.AnimatorUpdateListener animatorUpdateListener = new ValueAnimator.AnimatorUpdateListener() {
        @Override
        public void onAnimationUpdate(ValueAnimator animator) {
            float value = (float) animator.getAnimatedValue();
            // With centerY 100, value 0..1 moves the gear 0..40 px down; the animator runs 0 to 1
            // to 0, so the gear falls and rises once per cycle.
            bounceOffset = 0.4F * getCenterY() * value;
            // Offset 0 gives a 9 px radius and offset 40 gives 45, so the shadow widens as the
            // gear comes down.
            shadowRadius = (10 + bounceOffset) * 0.9F;
        }
    };

    /**
     * Per tooth: a 10° outer tip bowed outward through outerControlRadius, a straight flank down,
     * then a 10° valley half a tooth later bowed toward innerControlRadius. toothCount 0 throws on
     * the division.
     */
    public final Path buildArcPath(int toothCount, int startAngle) {
        Path path = new Path();

        // Integer division: 7 teeth would give 51° each, 357° in all.
        int anglePerTooth = 360 / toothCount;
        int halfTooth = anglePerTooth / 2;
        int edgeGapAngle = 5; // Cutaway after outer point

        // Start at the first outer tip
        path.moveTo(
                getCenterX() + outerRadius * cosDegrees(startAngle - edgeGapAngle),
                getCenterY() + outerRadius * sinDegrees(startAngle - edgeGapAngle)
        );

        // With startAngle −18 and 72° steps, the tips sit at −18, 54, 126, 198 and 270°; 270°
        // points straight up because screen y grows downward.
        for (int i = 0; i < toothCount; i++) {
            int angle = startAngle + i * anglePerTooth;

            // Outer line - outer tip
            path.lineTo(
                    getCenterX() + outerRadius * cosDegrees(angle - edgeGapAngle),
                    getCenterY() + outerRadius * sinDegrees(angle - edgeGapAngle));
            // Outer curve - transition to inner
            path.quadTo(
                    getCenterX() + outerControlRadius * cosDegrees(angle),
                    getCenterY() + outerControlRadius * sinDegrees(angle),
                    getCenterX() + outerRadius * cosDegrees(angle + edgeGapAngle),
                    getCenterY() + outerRadius * sinDegrees(angle + edgeGapAngle));

            // Inner half
            path.lineTo(
                    getCenterX() + innerRadius * cosDegrees(angle + halfTooth - edgeGapAngle),
                    getCenterY() + innerRadius * sinDegrees(angle + halfTooth - edgeGapAngle));
            // Inner curve - transition back to outer
            path.quadTo(
                    getCenterX() + innerControlRadius * cosDegrees(angle + halfTooth),
                    getCenterY() + innerControlRadius * sinDegrees(angle + halfTooth),
                    getCenterX() + innerRadius * cosDegrees(angle + halfTooth + edgeGapAngle),
                    getCenterY() + innerRadius * sinDegrees(angle + halfTooth + edgeGapAngle)
            );
        }

        // close() draws the last flank, from the final valley back up to the first tip at
        // startAngle − 5°.
        path.close();

        return path;
    }

    public final float sinDegrees(int angle) {
        // Converts degrees to radians and narrows the result to float for Path coordinates.
        return (float) Math.sin(angle * Math.PI / 180);
    }

    public final float cosDegrees(int angle) {
        return (float) Math.cos(angle * Math.PI / 180);
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // With FILL_AND_STROKE, the 2 px stroke widens the filled outline by 1 px on each side.
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }

    public final void initSizes(Context context) {
        float maxRadius = getMaxRadius();
        // Removes 5 dp first, so even outerControlRadius, the farthest control point, lies inside
        // getMaxRadius().
        maxRadius -= dpToPx(context, 5);
        outerControlRadius = maxRadius;
        outerRadius = maxRadius * 0.9F;
        // After the margin, maxRadius 100 gives outer 90, inner 54 and inner control 48.6.
        innerRadius = outerRadius * 0.6F;
        innerControlRadius = innerRadius * 0.9F;
        rotationAngle = 0;
        bounceOffset = 0F;
        // Built once from the radii above; changing the radii later does not reshape the gear
        // unless the path is rebuilt.
        arcPath = buildArcPath(5, -18);
        shadowRadius = outerControlRadius;
        shadowRect = new RectF();
    }

    public final void initAnimator() {
        bounceAnimator = ValueAnimator.ofFloat(0F, 1F, 0F);
        bounceAnimator.setRepeatCount(ValueAnimator.INFINITE);
        bounceAnimator.setDuration(getDuration());
        bounceAnimator.setStartDelay(getStartDelay());
        bounceAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
    }
}
