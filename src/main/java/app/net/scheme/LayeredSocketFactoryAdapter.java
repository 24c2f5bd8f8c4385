/*
 * Wraps a LayeredSocketFactory so it can be held as a LayeredSchemeSocketFactory; Scheme's
 * port-first constructor builds it.
 */
package app.net.scheme;

@Deprecated
public class LayeredSocketFactoryAdapter implements LayeredSchemeSocketFactory{

    public final LayeredSocketFactory socketFactory;

    public LayeredSocketFactoryAdapter(final LayeredSocketFactory socketFactory) {
        this.socketFactory = socketFactory;
    }


}
