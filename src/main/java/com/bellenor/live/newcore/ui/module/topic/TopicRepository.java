/*
 * Declares no fields or methods and holds no topic data.
 */
package com.bellenor.live.newcore.ui.module.topic;

public final class TopicRepository {
}
