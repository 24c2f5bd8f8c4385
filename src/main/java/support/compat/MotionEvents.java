/*
 * Returns the pointer index stored in a motion event's action, by masking and then shifting.
 */
package support.compat;

import android.view.MotionEvent;

public class MotionEvents {

    public static int getActionPointerIndex(MotionEvent event) {
        int action = event.getAction();
        int index = (action & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        return index;
    }
}
