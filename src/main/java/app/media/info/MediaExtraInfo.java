/*
 * Mutable holder for a media item's size, duration, orientation and thumbnail path, with a debug
 * string of every field.
 */
package app.media.info;

public class MediaExtraInfo {
    /**
     * Public and without an accessor in this class, so it is read and written directly.
     */
    public String videoThumbnail;
    public int width;
    public int height;
    public long duration;
    public String orientation;

    public MediaExtraInfo() {
    }

    public long getDuration() {
        return this.duration;
    }

    public int getHeight() {
        return this.height;
    }

    public int getWidth() {
        return this.width;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setOrientation(String orientation) {
        this.orientation = orientation;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public String toString() {
        // Builds a one-line dump of all five fields. A null string field prints as the text null,
        // so a fresh object gives MediaExtraInfo{videoThumbnail='null', width=0, height=0,
        // duration=0, orientation='null'}.
        StringBuilder builder = (new StringBuilder()).append("MediaExtraInfo{videoThumbnail='");
        String value = this.videoThumbnail;
        StringBuilder result = builder.append(value).append('\'').append(", width=");
        result = result.append(this.width).append(", height=").append(this.height).append(", duration=").append(this.duration).append(", orientation='");
        value = this.orientation;
        result = result.append(value).append('\'').append('}');
        value = result.toString();
        return value;
    }
}
