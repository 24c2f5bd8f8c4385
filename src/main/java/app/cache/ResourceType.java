/*
 * Closed set of resource categories carried by cache lookup and prefetch requests.
 */
package app.cache;

/**
 * 资源类型分类。
 */
public enum ResourceType {
    IMAGE,
    HTML,
    JS,
    CSS,
    FONT,
    MEDIA,
    JSON,
    OTHER
}
