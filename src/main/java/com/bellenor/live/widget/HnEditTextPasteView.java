/*
 * An AppCompatEditText that logs the clipboard's first text item whenever the paste menu action is
 * chosen, then lets the parent perform the paste as usual.
 */
package com.bellenor.live.widget;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import androidx.appcompat.widget.AppCompatEditText;

import app.util.AppUtils;
import app.util.Logger;

public class HnEditTextPasteView extends AppCompatEditText {

    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {
            // Any exception while reading the clipboard, such as an item without text, is printed
            // and swallowed so that the paste still goes ahead.
            try {
                ClipboardManager cmb = (ClipboardManager) AppUtils.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData primaryClip = cmb.getPrimaryClip();
                if (cmb.getPrimaryClip() != null) {
                    ClipData.Item item = primaryClip.getItemAt(0);
                    String paste = item.getText().toString();
                    Logger.d("粘贴板：",paste);
                }
            }catch (Exception e){
                e.printStackTrace();
            }

        }
        // This runs for every menu id, paste included, so the logging never replaces the default
        // behaviour.
        return super.onTextContextMenuItem(id);
    }

    public boolean hasOverlappingRendering()
    {
        // Returning false tells the framework that the view's drawing does not overlap, so no
        // offscreen layer is needed when alpha is applied.
        return false;
    }

    protected HnEditTextPasteView()
    {
        super(null, null);
    }
}
