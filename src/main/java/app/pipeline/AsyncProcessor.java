/*
 * A Processor that also takes prefetch requests, reporting completion through a callback.
 */
package app.pipeline;

import app.cache.CachePrefetchRequest;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

public interface AsyncProcessor extends Processor {
    void process(CachePrefetchRequest request, Function0<Unit> completion);

    void start();
}
