/*
 * Callbacks for sent message text and for a chosen file's type and directory.
 */
package app.chat;

public interface ChatMessageListener {
    void onMessageSent(String content);
    void onFileSelected(String type, String dirPath);
}
