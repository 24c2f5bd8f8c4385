/*
 * An immutable pair of strings for a change to the voice sign; the length is kept as text, so "0"
 * and not a number marks a deletion.
 */
package event;

/**
 * Posted on the "UPDATE_VOICE_SIGN" channel when the voice sign is saved (its url and length in
 * seconds) or deleted (an empty url and "0").
 */
public class VoiceSignEvent {
    private final String path;
    private final String duration;

    public VoiceSignEvent(String path, String duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public String getDuration() {
        return duration;
    }
}
