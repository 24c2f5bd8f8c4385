/*
 * Routes clicks on an emoji grid into a text field. Each activity gets one helper from a map with
 * weak keys, bind tells the helper which field to edit, and the listener from getItemClickListener
 * either inserts the clicked cell's item at the cursor or, on the grid's last cell, deletes
 * backwards. The field is held weakly, so the helper keeps neither the field nor the activity
 * alive. Deleting checks EmojiParser.resourceIds so that a whole emoji code goes in one step.
 * Until a field is bound, clicks do nothing.
 */
package app.live.bubble;

import android.app.Activity;
import android.text.Editable;
import android.widget.AdapterView;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * One per activity: the emoji panels of that activity type into the EditText last bound here.
 * A click on an emoji cell inserts its code at the cursor; a click on the last cell (delete)
 * removes the emoji code or character before the cursor.
 */
public final class KeyboardHelper {

    /**
     * An entry goes away once its activity is collected; getInstance is synchronized because
     * WeakHashMap is not.
     */
    private static final Map<Activity, KeyboardHelper> HELPERS = new WeakHashMap<>();

    private WeakReference<EditText> editText = new WeakReference<>(null);

    private KeyboardHelper() {
    }

    /**
     * The same live activity gets the same helper each time, so a field bound through one call is
     * seen by listeners obtained through another.
     */
    public static synchronized KeyboardHelper getInstance(Activity activity) {
        KeyboardHelper helper = HELPERS.get(activity);
        if (helper == null) {
            helper = new KeyboardHelper();
            HELPERS.put(activity, helper);
        }
        return helper;
    }

    /**
     * create, from and with only forward to getInstance, as attach forwards to bind.
     */
    public static KeyboardHelper create(Activity activity) {
        return getInstance(activity);
    }

    public static KeyboardHelper from(Activity activity) {
        return getInstance(activity);
    }

    public static KeyboardHelper with(Activity activity) {
        return getInstance(activity);
    }

    public void bind(EditText editText) {
        this.editText = new WeakReference<>(editText);
    }

    public void attach(EditText editText) {
        bind(editText);
    }

    public AdapterView.OnItemClickListener getItemClickListener() {
        return (parent, view, position, id) -> {
            // The field may have been collected along with its screen, and then the click is
            // ignored.
            EditText editText = this.editText.get();
            if (editText == null) {
                return;
            }
            // The adapter's last item is the delete cell: with 21 items, position 20 deletes and
            // positions 0 to 19 insert.
            if (position == parent.getAdapter().getCount() - 1) {
                deleteBeforeCursor();
            } else {
                Object code = parent.getAdapter().getItem(position);
                if (code != null) {
                    // getSelectionStart is -1 when the field has no cursor, and insertion then
                    // falls back to the start.
                    int start = Math.max(editText.getSelectionStart(), 0);
                    // The item's toString is the inserted text, e.g. an emoji code that
                    // EmojiParser later draws as an image.
                    editText.getText().insert(start, code.toString());
                }
            }
        };
    }

    private void deleteBeforeCursor() {
        // Only called from the listener, after it has checked that the field still exists.
        EditText editText = this.editText.get();
        Editable text = editText.getText();
        int end = Math.max(editText.getSelectionStart(), 0);
        if (end == 0) {
            return;
        }
        // For "ab[x]" with the cursor at 5, open is 2 and "[x]" is removed as a whole if it is a
        // known code; otherwise only the "]" goes.
        if (text.charAt(end - 1) == ']') {
            int open = text.toString().lastIndexOf('[', end - 1);
            if (open >= 0 && EmojiParser.resourceIds.containsKey(text.subSequence(open, end).toString())) {
                text.delete(open, end);
                return;
            }
        }
        text.delete(end - 1, end);
    }
}
