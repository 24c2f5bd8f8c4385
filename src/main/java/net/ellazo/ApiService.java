/*
 * Two varargs request methods: one takes string arrays, the other plain header strings.
 */
package net.ellazo;

import com.yanzhenjie.permission.runtime.PermissionRequest;

/**
 * Network calls returning an PermissionRequest.
 */
public interface ApiService {
    PermissionRequest query(String[]... requestModels);

    PermissionRequest queryWithHeaders(String... headers);
}
