/*
 * Listener contract between a request and its screen; the type string lets one listener tell its
 * several requests apart.
 */
package com.hn.library.base;

/**
 * Answer of a biz request: requesting() when it starts, then requestSuccess or requestFail with
 * the request's type tag.
 */
public interface RequestCallback {

    void requesting();

    void requestSuccess(String type, String response, Object obj);

    void requestFail(String type, int code, String msg);
}
