// Stand-in for the Agora Chat SDK's io.agora.chat.FileMessageBody (the SDK is native code and not served).
package io.agora.chat;

import android.net.Uri;

import io.agora.chat.adapter.message.EMAFileMessageBody;

/** A message body that carries a file. */
public class FileMessageBody extends MessageBody {
    public FileMessageBody(Uri localUri, int type) {
        emaObject = new EMAFileMessageBody(localUri, type);
    }

    public FileMessageBody(EMAFileMessageBody body) {
        emaObject = body;
    }
}
