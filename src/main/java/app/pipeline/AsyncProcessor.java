package app.pipeline;

import app.cache.CachePrefetchRequest;

import kotlin.Unit;

import zl.a_2;

/**
 * A processor that can also prefetch, reporting back through the completion callback.
 */
public interface AsyncProcessor extends Processor {
    void process(CachePrefetchRequest request, a_2<Unit> completion);

    void start();
}
