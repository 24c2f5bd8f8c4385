/*
 * Holds the fetcher and the latest upload patch in volatile fields, so any thread reads the newest
 * values without locking. register() asks the fetcher once, and every non-null patch the callback
 * receives replaces the stored one.
 */
package config;

import app.upload.UploadConfigPatch;

import df.UploadConfigFetcher;

/**
 * Remote settings registered at start: register() keeps the fetcher and asks it at once; the last
 * patch it delivered stays (null until one arrives; a null answer keeps the previous patch).
 */
public final class RemoteConfigRegistry {

    public static final RemoteConfigRegistry INSTANCE = new RemoteConfigRegistry();

    public volatile UploadConfigFetcher uploadFetcher;

    public volatile UploadConfigPatch uploadPatch;

    private RemoteConfigRegistry() {
    }

    public void register(UploadConfigFetcher fetcher) {
        uploadFetcher = fetcher;
        fetcher.fetchRemoteConfig(patch -> {
            if (patch != null) {
                uploadPatch = patch;
            }
            // The callback is a Kotlin Function1, so it has to return Unit.INSTANCE.
            return kotlin.Unit.INSTANCE;
        });
    }

    public UploadConfigPatch getUploadPatch() {
        return uploadPatch;
    }
}
