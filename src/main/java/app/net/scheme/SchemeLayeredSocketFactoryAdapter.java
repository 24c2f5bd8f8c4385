/*
 * Lets a SchemeLayeredSocketFactory serve as a LayeredSchemeSocketFactory, keeping a typed
 * reference next to the one handed to the superclass.
 */
package app.net.scheme;

@Deprecated
public class SchemeLayeredSocketFactoryAdapter extends SchemeSocketFactoryAdapter implements LayeredSchemeSocketFactory {

    public final SchemeLayeredSocketFactory socketFactory;

    public SchemeLayeredSocketFactoryAdapter(final SchemeLayeredSocketFactory socketFactory) {
        super(socketFactory);
        this.socketFactory = socketFactory;
    }

}
