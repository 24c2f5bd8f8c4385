package comment;

/** What the comment input dialog hands back: the text to send, and the draft left when it closes. */
public interface OnCommentSendListener {
    /** replyMode is true while the dialog replies to someone (a reply hint was set). */
    void onSend(String text, boolean replyMode);

    /** The unsent text when the dialog closes, or "" when there is none. */
    void onInputClosed(String draft);
}
