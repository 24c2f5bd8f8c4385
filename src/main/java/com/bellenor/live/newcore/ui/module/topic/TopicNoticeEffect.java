/*
 * Base type for topic notice effects; its private constructor allows only nested subclasses, and
 * none are declared.
 */
package com.bellenor.live.newcore.ui.module.topic;

public abstract class TopicNoticeEffect {

    private TopicNoticeEffect() {
    }
}
