/*
 * Holds per-audio timing read from an SVGA AudioEntity. The start and end frames are fixed at
 * construction, with 0 used when the entity's value is null. Start and total time begin as null
 * and are set later through their setters.
 */
package app.svga2;

import kotlin.jvm.internal.Intrinsics;

import com.opensource.svgaplayer.proto.AudioEntity;

public final class AudioData {
    public final int startFrame;
    public final int endFrame;
    /**
     * The constructor does not fill this field; it stays null until setTotalTime is called.
     */
    public Integer totalTime;
    public Integer startTime;
    public final int getStartFrame() {
        return this.startFrame;
    }

    public final int getEndFrame() {
        return this.endFrame;
    }

    public final Integer getTotalTime() {
        return this.totalTime;
    }

    public final void setTotalTime(Integer totalTime) {
        this.totalTime = totalTime;
    }

    public final Integer getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    /**
     * Throws if audioItem is null. Worked example: an entity with startFrame null and endFrame 30
     * gives startFrame 0 and endFrame 30.
     */
    public AudioData(AudioEntity audioItem) {
        super();
        Intrinsics.checkNotNullParameter(audioItem, "audioItem");

        String audioKey = audioItem.audioKey;
        Integer value = audioItem.startFrame;
        if (audioItem.startFrame == null) {
            value = 0;
        }

        this.startFrame = value;
        value = audioItem.endFrame;
        if (audioItem.endFrame == null) {
            value = 0;
        }

        this.endFrame = value;

        // the entity's start and total time are read but not kept
        Integer entityStartTime = audioItem.startTime;
        if (entityStartTime != null) {
            entityStartTime.intValue();
        }
        Integer entityTotalTime = audioItem.totalTime;
        if (entityTotalTime != null) {
            entityTotalTime.intValue();
        }
    }
}
