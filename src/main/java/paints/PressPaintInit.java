/*
 * Builds an anti-aliased stroke paint each time it is invoked, reading its colour and width from
 * the view at that moment. The round cap gives both ends of a partial arc rounded tips, and the
 * stroke is centred on the arc's path.
 */
package paints;

import android.graphics.Paint;

import com.bellenor.live.widget.voice.ProgressRecordView;

import kotlin.jvm.functions.Function0;

/** Makes ProgressRecordView's paint for the progress arc, a stroke of the pressed ring colour and the ring's width (created on first draw). */
public final class PressPaintInit implements Function0<Paint> {
    private final ProgressRecordView view;

    public PressPaintInit(ProgressRecordView view) {
        this.view = view;
    }

    @Override
    public Paint invoke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(ProgressRecordView.getPressRingColor(view));
        paint.setStrokeWidth(ProgressRecordView.getRingWidth(view));
        paint.setStrokeCap(Paint.Cap.ROUND);
        return paint;
    }
}
