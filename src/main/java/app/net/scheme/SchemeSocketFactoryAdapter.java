/*
 * Holds the wrapped factory in a public final field that the constructor sets once; the class adds
 * no behaviour of its own.
 */
package app.net.scheme;

/**
 * Adapts a SchemeSocketFactory to the SocketFactory interface; SchemeLayeredSocketFactoryAdapter
 * extends it for layered factories.
 */
@Deprecated
public class SchemeSocketFactoryAdapter implements SocketFactory {

    public final SchemeSocketFactory factory;

    public SchemeSocketFactoryAdapter(final SchemeSocketFactory factory) {
        this.factory = factory;
    }
}
