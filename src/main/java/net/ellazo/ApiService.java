package net.ellazo;

import call.ApiCall;

/**
 * Network calls returning an ApiCall.
 */
public interface ApiService {
    ApiCall query(String[]... requestModels);

    ApiCall queryWithHeaders(String... headers);
}
