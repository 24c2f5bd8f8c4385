/*
 * Records the one answer a biz gives a test: a fresh instance is set as the biz callback,
 * requestSuccess or requestFail stores what arrives, and await runs the main looper until type is
 * set.
 */
package com.bellenor.live.biz;

import com.bellenor.live.ui.main.BackendRun;
import com.hn.library.base.RequestCallback;

import backend.BackendServer;
import backend.Store;

/** Test helper: the backend stand-in with a signed-in user, and a listener that waits for one answer. */
final class BizCalls implements RequestCallback {
    /**
     * Both callbacks set this, and await waits only for it to be non-null, so a reused instance
     * returns at once with its old answer.
     */
    String type;
    Object obj;
    String response;
    /**
     * Boxed so that it stays null on success, which tests check with assertNull.
     */
    Integer failCode;
    String failMsg;

    /** Starts the backend (fresh state) and signs a new user in as the app stores a session. */
    static Store.User signedIn(BackendServer server) {
        server.reset();
        return signIn(server, server.store().newUser());
    }

    /** Signs this user in, as the app stores a session. */
    static Store.User signIn(BackendServer server, Store.User u) {
        return BackendRun.session(server.store(), u);
    }

    @Override
    public void requesting() {
    }

    @Override
    public synchronized void requestSuccess(String type, String response, Object obj) {
        this.type = type;
        this.response = response;
        this.obj = obj;
    }

    @Override
    public synchronized void requestFail(String type, int code, String msg) {
        this.type = type;
        this.failCode = code;
        this.failMsg = msg;
    }

    /** Runs the main looper until the biz reports, at most 10 s. */
    BizCalls await() throws InterruptedException {
        BackendRun.idleUntil(() -> type != null);
        return this;
    }
}
