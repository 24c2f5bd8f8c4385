/*
 * Layered factory type; Scheme stores such a factory unwrapped and marks the scheme layered.
 */
package app.net.scheme;

@Deprecated
public interface LayeredSchemeSocketFactory extends SocketFactory {
}
