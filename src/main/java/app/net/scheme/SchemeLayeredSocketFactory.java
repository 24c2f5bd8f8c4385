/*
 * Layered form of SchemeSocketFactory; Scheme wraps it in SchemeLayeredSocketFactoryAdapter and
 * marks it layered.
 */
package app.net.scheme;

@Deprecated
public interface SchemeLayeredSocketFactory extends SchemeSocketFactory {
}
