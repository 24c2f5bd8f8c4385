/*
 * Saves the given height in Hawk under "soft_input_height"; any code that reads it must use that
 * exact key.
 */
package keyboard;

import com.orhanobut.hawk.Hawk;

/** Keeps the last soft keyboard height, which the input panels size their emoji panel to. */
public final class KeyboardHeightStore {

    private KeyboardHeightStore() {
    }

    public static void setKeyboardHeight(int height) {
        Hawk.put("soft_input_height", height);
    }
}
