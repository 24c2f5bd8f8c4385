/*
 * StateListDrawable that also remembers which drawable was added for each state set. That lets
 * typed setters and getters read back the drawable for the default, pressed, checked, disabled,
 * focused and selected states.
 */
package app.state;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.util.HashMap;

public class StateDrawable extends StateListDrawable {
    /**
     * Keys are int[] compared by identity, because arrays keep Object's equals and hashCode. The
     * getters find only drawables added with these exact static arrays, never with an equal copy.
     */
    public final HashMap<int[], Drawable> stateDrawables = new HashMap<>();

    public static final int[] emptyState = new int[0];
    public static final int[] statePressed = new int[]{android.R.attr.state_pressed};
    public static final int[] stateChecked = new int[]{android.R.attr.state_checked};
    /**
     * A negative attribute id matches when that state is absent, so this set means "not enabled".
     */
    public static final int[] stateDisabled = new int[]{-android.R.attr.state_enabled};
    public static final int[] stateFocused = new int[]{android.R.attr.state_focused};
    public static final int[] stateSelected = new int[]{android.R.attr.state_selected};

    public Drawable getCheckedDrawable() {
        return stateDrawables.get(stateChecked);
    }

    @Override
    public void addState(int[] stateSet, Drawable drawable) {
        super.addState(stateSet, drawable);
        // A null drawable is still handed to super but not recorded, so the matching getter keeps
        // returning its earlier value, or null.
        if (drawable == null) {
            return;
        }
        stateDrawables.put(stateSet, drawable);
    }

    public Drawable getDefaultDrawable() {
        return stateDrawables.get(emptyState);
    }

    public Drawable getDisabledDrawable() {
        return stateDrawables.get(stateDisabled);
    }

    public Drawable getFocusedDrawable() {
        return stateDrawables.get(stateFocused);
    }

    public Drawable getPressedDrawable() {
        return stateDrawables.get(statePressed);
    }

    public Drawable getSelectedDrawable() {
        return stateDrawables.get(stateSelected);
    }

    public void setCheckedDrawable(Drawable drawable) {
        addState(stateChecked, drawable);
    }

    public void setDefaultDrawable(Drawable drawable) {
        // An empty state set matches every state, and StateListDrawable picks the first set that
        // matches, so this should be added after the other states.
        addState(emptyState, drawable);
    }

    public void setDisabledDrawable(Drawable drawable) {
        addState(stateDisabled, drawable);
    }

    public void setFocusedDrawable(Drawable drawable) {
        addState(stateFocused, drawable);
    }

    public void setPressedDrawable(Drawable drawable) {
        addState(statePressed, drawable);
    }

    public void setSelectedDrawable(Drawable drawable) {
        addState(stateSelected, drawable);
    }
}
