/*
 * Builds a new anti-aliased fill paint each time it is invoked, reading the colour from the view
 * at that moment, so a colour set on the view later doesn't change a paint already made.
 */
package paints;

import android.graphics.Paint;

import com.bellenor.live.widget.voice.ProgressRecordView;

import kotlin.jvm.functions.Function0;

/** Makes ProgressRecordView's paint for the disc under the pressed ring, in the pressed inner colour (created on first draw). */
public final class PressBgPaintInit implements Function0<Paint> {
    private final ProgressRecordView view;

    public PressBgPaintInit(ProgressRecordView view) {
        this.view = view;
    }

    @Override
    public Paint invoke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ProgressRecordView.getPressInnerColor(view));
        return paint;
    }
}
