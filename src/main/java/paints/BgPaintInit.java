/*
 * A Function0 whose invoke builds an anti-aliased fill paint, coloured by
 * ProgressRecordView.getRingColor for the view it holds.
 */
package paints;

import android.graphics.Paint;

import com.bellenor.live.widget.voice.ProgressRecordView;

import kotlin.jvm.functions.Function0;

/** Makes ProgressRecordView's paint for the idle outer circle, in the ring colour (created on first draw). */
public final class BgPaintInit implements Function0<Paint> {
    private final ProgressRecordView view;

    public BgPaintInit(ProgressRecordView view) {
        this.view = view;
    }

    @Override
    public Paint invoke() {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        // The ring colour is read each time invoke runs, so a paint made later picks up the view's
        // colour at that time.
        paint.setColor(ProgressRecordView.getRingColor(view));
        return paint;
    }
}
