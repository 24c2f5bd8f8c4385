/*
 * Listener for a multi-image pick; the list is raw-typed, so elements arrive as Object and need
 * casting.
 */
package app.picker;

import java.util.ArrayList;

/** Hears a pick of several images: the chosen LocalMedia list, or that the user backed out. */
public interface PluginResult {
    void onResult(ArrayList list);

    void onCancel();
}
