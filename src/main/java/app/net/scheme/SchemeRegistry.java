/*
 * Keeps registered schemes in a concurrent map keyed by their lowercase names.
 */
package app.net.scheme;

import org.apache.http.util.Args;

import java.util.concurrent.ConcurrentHashMap;

/**
scheme注册中心。按名称保存协议。

 */
@Deprecated
public final class SchemeRegistry {

    /**
     * 访问是线程安全的。键是协议的名称(小写)，值是协议实例。
     */
    public final ConcurrentHashMap<String, Scheme> schemes;

    public SchemeRegistry() {
        super();
        this.schemes = new ConcurrentHashMap<String, Scheme>();
    }

    /**
     * Returns the scheme previously held under the same name, or null; registering "HTTP" after
     * "http" replaces the first and returns it.
     */
    public final Scheme register(final Scheme sch) {
        Args.notNull(sch, "Scheme");
        // ConcurrentHashMap#put triggers NPE if value is null
        return this.schemes.put(sch.getSchemeName(), sch);
    }
}
