/*
 * Tests which modifier keys a key event's meta state holds. The static initializer picks the
 * implementation once. API 11 and later delegate to the KeyEvent meta-state methods. Older
 * versions use LegacyKeyMeta, which normalises the state, reconciles generic versus left/right
 * bits for shift and alt, and compares the result exactly with the requested modifiers. The static
 * helpers read event.getMetaState() and forward to impl.
 */
package support.compat;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.KeyEvent;

public class KeyMetaUtil {
    public interface KeyMetaImpl  {
        boolean hasModifiers(int metaState, int modifiers);
        boolean hasNoModifiers(int metaState);
    }

    public static class LegacyKeyMeta implements KeyMetaImpl  {
        @Override
        public boolean hasModifiers(int metaState, int modifiers) {
            metaState = normalizeMetaState(metaState) & 0xf7;
            // Example with left shift held: 0x40 normalises to 0x41. Asking for META_SHIFT_ON
            // clears the side bits, giving 0x01, which matches. Asking for META_SHIFT_LEFT_ON
            // instead clears the generic bit, giving 0x40, which also matches.
            metaState = applyModifierMask(metaState, modifiers, KeyEvent.META_SHIFT_ON,
                    KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_RIGHT_ON);
            metaState = applyModifierMask(metaState, modifiers, KeyEvent.META_ALT_ON,
                    KeyEvent.META_ALT_LEFT_ON, KeyEvent.META_ALT_RIGHT_ON);
            return metaState == modifiers;
        }

        @Override
        public boolean hasNoModifiers(int metaState) {
            return (normalizeMetaState(metaState) & 0xf7) == 0;
        }

        // keeps only the shift, alt and sym meta bits
        public final int normalizeMetaState(int metaState) {
            // Mask 0xf7 drops bit 0x08 and everything above 0xff, so ctrl and other higher meta
            // bits never count here.
            if ((metaState & (KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) != 0) {
                metaState |= KeyEvent.META_SHIFT_ON;
            }
            if ((metaState & (KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) != 0) {
                metaState |= KeyEvent.META_ALT_ON;
            }
            return metaState & 0xf7;
        }

        public static int applyModifierMask(int metaState, int modifiers, int modifier,
                                               int leftBit, int rightBit) {
            final boolean wantModifier = (modifiers & modifier) != 0;
            final boolean wantLeftOrRightModifiers = (modifiers & (leftBit | rightBit)) != 0;
            if (wantModifier) {
                if (wantLeftOrRightModifiers) {
                    // Requesting both the generic bit and a side-specific bit of the same modifier
                    // is rejected.
                    throw new IllegalArgumentException("bad arguments");
                }
                metaState &= ~(leftBit | rightBit);
            } else if (wantLeftOrRightModifiers) {
                metaState &= ~modifier;
            }
            return metaState;
        }
    }

    @TargetApi(11)
    public static class ModernKeyMeta extends LegacyKeyMeta  {
        @Override
        public boolean hasModifiers(int metaState, int modifiers) {
            return KeyEvent.metaStateHasModifiers(metaState, modifiers);
        }

        @Override
        public boolean hasNoModifiers(int metaState) {
            return KeyEvent.metaStateHasNoModifiers(metaState);
        }
    }

    /**
     * Public and non-final, so reassigning it changes behaviour for every caller.
     */
    public static KeyMetaImpl impl;
    static {
        final int version = Build.VERSION.SDK_INT;
        if (version >= 11) {
            impl = new ModernKeyMeta();
        }else{
            impl = new LegacyKeyMeta();
        }
    }

    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        return impl.hasModifiers(event.getMetaState(), modifiers);
    }

    public static boolean hasNoModifiers(KeyEvent event) {
        return impl.hasNoModifiers(event.getMetaState());
    }

}
