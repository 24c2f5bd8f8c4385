// Stand-in for the Agora Chat SDK's io.agora.chat.adapter.message.EMAFileMessageBody (native in the SDK; here plain Java).
package io.agora.chat.adapter.message;

import android.net.Uri;

/** The state of a message body that carries a file. */
public class EMAFileMessageBody extends EMAMessageBody {
    private final int type;
    private String displayName;
    private String localPath;
    private String remotePath;
    private String secretKey;

    public EMAFileMessageBody(Uri localUri, int type) {
        this.type = type;
        this.localPath = localUri == null ? null : localUri.toString();
    }

    public EMAFileMessageBody(EMAFileMessageBody other) {
        this.type = other.type;
        this.displayName = other.displayName;
        this.localPath = other.localPath;
        this.remotePath = other.remotePath;
        this.secretKey = other.secretKey;
    }

    /**
     * Empty in this stub because the state lives in plain Java fields; in the SDK this method is
     * native and releases the adapter's native state.
     */
    public void nativeFinalize() {
    }

    public String displayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getLocalUrl() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getRemoteUrl() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getSecret() {
        return secretKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }
}
