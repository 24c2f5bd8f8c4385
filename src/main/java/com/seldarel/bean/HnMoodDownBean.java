/*
 * Pairs a mood id with the URL of its source and, optionally, a local path for it, and defines two
 * string key constants. The two-argument constructor leaves moodSourcePath null until
 * setMoodSourcePath runs.
 */
package com.seldarel.bean;

import java.io.Serializable;

public class HnMoodDownBean implements Serializable {

    /**
     * Two plain key constants; nothing in this class reads them.
     */
    public static final String KEY_MOOD_ID = "key_mood_id";
    public static final String MOOD_ID = "mood_id";

    private String moodId;
    private String moodSourceUrl;
    private String moodSourcePath;

    public HnMoodDownBean(String moodId, String moodSourceUrl, String moodSourcePath) {
        this.moodId = moodId;
        this.moodSourceUrl = moodSourceUrl;
        this.moodSourcePath = moodSourcePath;
    }

    public String getMoodId() {
        return moodId;
    }

    public String getMoodSourcePath() {
        return moodSourcePath;
    }

    public String getMoodSourceUrl() {
        return moodSourceUrl;
    }

    public void setMoodId(String moodId) {
        this.moodId = moodId;
    }

    public void setMoodSourcePath(String moodSourcePath) {
        this.moodSourcePath = moodSourcePath;
    }

    public void setMoodSourceUrl(String moodSourceUrl) {
        this.moodSourceUrl = moodSourceUrl;
    }

    /**
     * Leaves the path null, so callers must check it before treating it as a file location.
     */
    public HnMoodDownBean(String moodId, String moodSourceUrl) {
        this.moodId = moodId;
        this.moodSourceUrl = moodSourceUrl;
    }
}
