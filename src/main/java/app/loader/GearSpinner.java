/*
 * Draws a white gear with a small round hole that grows from the center while spinning, then spins
 * back, then shrinks away. updateProgress maps progress to outerRadius and rotationAngle according
 * to animationPhase. onAnimationRepeat cycles that phase through 0, 1 and 2. drawFrame rebuilds
 * the shared gearPath from the current radii on every frame.
 */
package app.loader;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.animation.DecelerateInterpolator;

import loading.LoadingRenderer;

public class GearSpinner extends LoadingRenderer {

    public Paint paint;
    public float outerRadius;
    public float innerRadius;
    public float outerControlRadius;
    public float innerControlRadius;
    public float circleRadius;
    public int rotationAngle;
    public Path gearPath;
    /**
     * Selects the updateProgress mapping: 0 grows and spins, 1 spins back, 2 shrinks.
     */
    public int animationPhase = 0;

    @Override
    public void initialize(Context context) {
        initPaint();
        float maxRadius = getMaxRadius();
        outerControlRadius = maxRadius;
        outerRadius = maxRadius * 0.9F;
        innerRadius = maxRadius * 0.7F;
        // At 0.3 × maxRadius, each valley curve is pulled far inward, well inside the 0.7 inner
        // radius.
        innerControlRadius = maxRadius * 0.3F;
        // Radius of the center hole that EVEN_ODD punches out in drawFrame.
        circleRadius = dpToPx(context, 3);
        rotationAngle = 0;
        // Reused on every frame; buildGearPath resets it instead of allocating a new Path.
        gearPath = new Path();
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
    }

    @Override
    public void drawFrame(Canvas canvas) {
        canvas.save();
        canvas.rotate(rotationAngle, getCenterX(), getCenterY());

        Path outerGearPath = gearPath;
        // Rebuilt each frame because updateProgress changes outerRadius between frames.
        buildGearPath(outerGearPath, 5, -18);
        outerGearPath.addCircle(getCenterX(), getCenterY(), circleRadius, Path.Direction.CW);
        // EVEN_ODD turns the circle, which lies inside the gear, into a hole instead of extra
        // fill.
        outerGearPath.setFillType(Path.FillType.EVEN_ODD);
        canvas.drawPath(outerGearPath, paint);

        canvas.restore();
    }

    /**
     * animationPhase, outerRadius and rotationAngle keep their last values after a stop.
     */
    @Override
    public void onStop() {
    }

    @Override
    public void updateProgress(ValueAnimator animator, float progress) {
        // Phases other than 0, 1 and 2 change nothing.
        int i = animationPhase;
        if (i != 0) {
            if (i != 1) {
                if (i == 2) {
                    // Phase 2 shrinks the tips with the rotation held; progress 0.25 gives 0.75 ×
                    // maxRadius.
                    outerRadius = getMaxRadius()  * (1F - progress);
                }
            } else {
                // Phase 1 leaves outerRadius where phase 0 ended and turns back from 360° to 0°;
                // progress 0.25 gives 270.
                rotationAngle = (int) (360 * (1F - progress));
            }
        } else {
            // Phase 0 at progress 0.5 puts the tips at 0.5 × maxRadius, inside the 0.7 inner
            // radius, so the tips lie within the valleys until progress passes 0.7.
            outerRadius = getMaxRadius() * progress;
            rotationAngle = (int) (360 * progress);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
        // Advances once per repeat of the animator, wrapping 2 back to 0.
        animationPhase++;
        if (animationPhase > 2) {
            animationPhase = 0;
        }
    }

    /**
     * Writes the outline into the caller's path after reset(), so one Path can be reused across
     * frames.
     */
    public final void buildGearPath(Path path, int toothCount, int startAngle) {
        path.reset();

        int anglePerTooth = 360 / toothCount;
        int halfTooth = anglePerTooth / 2;
        int edgeGapAngle = 5; // Changing this will give different shapes to the gear

        // Start at the first outer tip
        path.moveTo(
                getCenterX() + outerRadius * cosDegrees(startAngle - edgeGapAngle),
                getCenterY() + outerRadius * sinDegrees(startAngle - edgeGapAngle)
        );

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

        path.close();
    }

    public final float sinDegrees(int angle) {
        return (float) Math.sin(angle * Math.PI / 180);
    }

    public final float cosDegrees(int angle) {
        return (float) Math.cos(angle * Math.PI / 180);
    }

    public final void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Plain FILL, so the stroke width has no effect on drawing.
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(2);
        paint.setColor(Color.WHITE);
        paint.setDither(true);
        paint.setFilterBitmap(true);
    }
}
