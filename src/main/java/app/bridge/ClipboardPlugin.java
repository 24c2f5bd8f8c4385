/*
 * dispatch chooses by method name. copyText2Clipboard writes the "text" parameter as a plain-text
 * clip, and readTextFromClipboard returns the text of the first clip item. Any other method
 * returns null.
 */
package app.bridge;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.belmelix.top.web.game.plugin.PluginManager;

import java.util.Map;

/** The "clipboard" plugin: copies the page's text to the clipboard and reads the clipboard's text back. */
public final class ClipboardPlugin extends BasePlugin {

    public ClipboardPlugin(PluginManager pm) {
        super(pm);
    }

    @Override
    public String getName() {
        return "clipboard";
    }

    @Override
    public PluginResult dispatch(String method, Map<String, ? extends Object> params) {
        ClipboardManager clipboard = (ClipboardManager) getPluginManager().getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        if ("copyText2Clipboard".equals(method)) {
            String text = stringParam(params, "text", "");
            // Empty text is refused with an invalid result rather than overwriting the clipboard.
            if (text.isEmpty()) return PluginResult.factory.invalid("text required");
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
            return PluginResult.factory.success("ok");
        }
        if ("readTextFromClipboard".equals(method)) {
            ClipData clip = clipboard.getPrimaryClip();
            // An empty clipboard, or a first item with no text, reads back as an empty string and
            // never as null.
            CharSequence text = clip == null || clip.getItemCount() == 0 ? null : clip.getItemAt(0).getText();
            return PluginResult.factory.success(text == null ? "" : text.toString());
        }
        return null;
    }
}
