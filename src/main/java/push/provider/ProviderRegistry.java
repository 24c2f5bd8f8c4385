/*
 * Keeps one PushHandler factory per CloudVendor. register adds a factory or replaces the existing
 * one. create invokes the factory to build a new handler on each call, or returns null when the
 * vendor has none.
 */
package push.provider;

import app.upload.CloudVendor;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ProviderRegistry {
    /**
     * In a LinkedHashMap, re-registering a vendor keeps its original iteration position.
     */
    public final Map<CloudVendor, Function0<PushHandler>> factories = new LinkedHashMap<>();

    public final void register(CloudVendor vendor, Function0<? extends PushHandler> factory) {
        Intrinsics.checkNotNullParameter(vendor, "vendor");
        Intrinsics.checkNotNullParameter(factory, "factory");
        factories.put(vendor, (Function0<PushHandler>) factory);
    }

    public final PushHandler create(CloudVendor vendor) {
        Intrinsics.checkNotNullParameter(vendor, "vendor");
        Function0<PushHandler> factory = factories.get(vendor);
        if (factory == null) {
            return null;
        }
        return factory.invoke();
    }
}
