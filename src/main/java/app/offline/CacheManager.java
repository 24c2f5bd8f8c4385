/*
 * Builds the offline-capable resource-loading setup for a context. It fills an entry index from a
 * manifest read either from the app assets or from the files directory, merges the image hosts
 * into one whitelist, and wires an offline cache and a network processor into a coordinator. One
 * call shares the same whitelist, index and store instances among the parts it builds. The
 * returned handle gives back the coordinator together with that index and store. Each call to
 * create builds a fresh set of objects; the singleton itself holds no state.
 */
package app.offline;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import app.offline2.EntryIndex;
import app.offline2.FileStore;
import app.offline2.Manifest;
import app.offline2.ManifestLoader;
import app.offline2.OfflineCache;

import app.resource.filter.RequestFilter;
import app.resource.filter.ResourceTypeResolver;
import app.pipeline.AsyncProcessor;
import app.pipeline.Processor;

import image.cache.ImageCacheFactory;

import app.whitelist.CacheConfig;
import app.whitelist.HostWhitelist;
import app.policy.ResourcePolicy;
import app.coordinator.OfflineCoordinator;
import app.coordinator.OfflineGate;
import app.coordinator.ProcessorChain;
import app.registry.ProcessorRegistry;

public final class CacheManager {
    public static final CacheManager INSTANCE = new CacheManager();

    // Default-argument bridge: bit 4 marks an omitted host set, bit 8 an omitted offline flag.
    public static CacheHandle createWithDefaults$default(
            CacheManager cacheManager,
            Context context,
            String assetFileName,
            Set extraImageHosts,
            boolean offlineMode,
            int defaultsMask,
            Object marker) {
        // For example, mask 12 sets both bits, so the call becomes create(context, assetFileName,
        // emptySet, false). No other bits are read, so context and assetFileName always pass
        // through as given.
        if ((defaultsMask & 4) != 0) {
            extraImageHosts = SetsKt.emptySet();
        }
        if ((defaultsMask & 8) != 0) {
            offlineMode = false;
        }
        return cacheManager.create(context, assetFileName, extraImageHosts, offlineMode);
    }


    public final CacheHandle create(
            Context context,
            String assetFileName,
            Set<String> extraImageHosts,
            boolean offlineMode) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(extraImageHosts, "extraImageHosts");
        // Every object built below gets the application context rather than the caller's own
        // context.
        Context appContext = context.getApplicationContext();
        EntryIndex index = new EntryIndex();
        Intrinsics.checkNotNullExpressionValue(appContext, "appContext");
        FileStore offlineStore = new FileStore(appContext);
        ManifestLoader loader = new ManifestLoader(appContext);
        int noAssetFile = 0;
        // A null or empty asset name selects the manifest stored in the files directory. Any other
        // name reads only that asset and does not fall back to the stored copy when it yields
        // null.
        if (assetFileName == null || assetFileName.length() == 0) {
            noAssetFile = 1;
        }
        if (noAssetFile == 0) {
            Manifest manifest = loader.loadFromAssets(assetFileName);
            // A missing manifest leaves the index empty instead of failing, and the rest of the
            // setup is still built.
            if (manifest != null) {
                index.loadManifest(manifest);
            }
        } else {
            Manifest storedManifest = loader.loadFromFilesDir();
            if (storedManifest != null) {
                index.loadManifest(storedManifest);
            }
        }
        ImageCacheFactory imageFactory = ImageCacheFactory.instance;
        // The factory's domains are copied into a new mutable set before the extra hosts are
        // added, so the factory's own collection is not changed and duplicate hosts collapse into
        // one entry.
        Set imageHosts = CollectionsKt.toMutableSet(imageFactory.getWhitelistDomains());
        imageHosts.addAll(extraImageHosts);
        // This one whitelist is passed to the network processor, the cache config and the request
        // filter, so all three are built from the same host set.
        HostWhitelist whitelist = new HostWhitelist(imageHosts);
        OfflineCache offlineCache = new OfflineCache(index, offlineStore);

        // The same networkProcessor instance goes into both the registry list and the chain list
        // below.
        AsyncProcessor networkProcessor = ImageCacheFactory.createWithDefaults(imageFactory, appContext, whitelist, null, 4, null);

        CacheConfig cacheConfig = new CacheConfig(whitelist, 0L, true, offlineMode, 2, null);
        List processors = CollectionsKt.listOf(networkProcessor);
        ResourceTypeResolver resourceTypeResolver = new ResourceTypeResolver();

        ResourcePolicy resourcePolicy = new ResourcePolicy(null, 1, null);
        RequestFilter requestFilter = new RequestFilter(whitelist);
        // The chain receives offlineCache ahead of networkProcessor, in that order.
        List processorList = CollectionsKt.listOf(new Processor[] {offlineCache, networkProcessor});
        ProcessorChain processorChain = new ProcessorChain(processorList);
        ProcessorRegistry processorRegistry = new ProcessorRegistry(processors);
        // offlineMode reaches the coordinator twice, once through cacheConfig and once through
        // this gate.
        OfflineGate offlineGate = new OfflineGate(offlineMode);
        OfflineCoordinator offlineCoordinator = new OfflineCoordinator(cacheConfig, resourceTypeResolver, resourcePolicy, requestFilter, processorChain, processorRegistry, offlineGate);
        // The handle receives the same index and store instances that were passed to OfflineCache
        // above.
        return new CacheHandle(offlineCoordinator, index, offlineStore);
    }

    public static final class CacheHandle {
        public final OfflineCoordinator coordinator;
        public final EntryIndex offlineIndex;
        public final FileStore offlineStore;

        public CacheHandle(OfflineCoordinator coordinator, EntryIndex offlineIndex, FileStore offlineStore) {
            Intrinsics.checkNotNullParameter(coordinator, "coordinator");
            Intrinsics.checkNotNullParameter(offlineIndex, "offlineIndex");
            Intrinsics.checkNotNullParameter(offlineStore, "offlineStore");
            this.coordinator = coordinator;
            this.offlineIndex = offlineIndex;
            this.offlineStore = offlineStore;
        }

        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof CacheHandle)) {
                return false;
            }
            CacheHandle that = (CacheHandle) other;
            if (!Intrinsics.areEqual(this.coordinator, that.coordinator)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.offlineIndex, that.offlineIndex)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.offlineStore, that.offlineStore)) {
                return false;
            }
            return true;
        }

        public int hashCode() {
            int result = this.coordinator.hashCode();
            // The three hashes are combined with multiplier 31 in field order: coordinator, index,
            // store. Equality likewise depends on each component's own equals.
            return (((result * 31) + this.offlineIndex.hashCode()) * 31) + this.offlineStore.hashCode();
        }

        public String toString() {
            return "Session(coordinator=" + this.coordinator + ", offlineIndex=" + this.offlineIndex + ", offlineStore=" + this.offlineStore + ")";
        }

        /**
         * Only the coordinator has a getter; the index and store are read through their public
         * fields.
         */
        public final OfflineCoordinator getCoordinator() {
            return this.coordinator;
        }
    }
}
