// Stand-in for SVGAPlayer's (com.opensource.svgaplayer) proto.AudioEntity: one audio track of an SVGA movie.
package com.opensource.svgaplayer.proto;

public final class AudioEntity {
    public String audioKey;
    public Integer startFrame;
    public Integer endFrame;
    public Integer startTime;
    public Integer totalTime;
}
