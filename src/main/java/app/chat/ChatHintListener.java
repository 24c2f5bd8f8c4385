/*
 * Single callback that hands a selected hint string to its implementer.
 */
package app.chat;

public interface ChatHintListener {
    void onHintSelected(String hint);
}
