/*
 * Lists the kinds of uploadable file. Each kind holds a lowercase folder name that getFolder
 * returns, for example "image" for IMAGE.
 */
package app.upload;

import org.jetbrains.annotations.NotNull;

public enum FileType {
    IMAGE("image"),
    VIDEO("video"),
    FILE("file"),
    VOICE("voice"),
    MUSIC("music"),
    LOG("log");
    
    @NotNull
    private final String folder;
    
    FileType(String folder) {
        this.folder = folder;
    }
    
    @NotNull
    public final String getFolder() {
        return this.folder;
    }
}
