/*
 * Points NetConstant at servers through the app.server.url and app.server.test.url system
 * properties. It then checks how image paths are made absolute and which base URL the
 * SERVER_IS_TEST flag selects. The teardown clears both properties and the flag, which are
 * JVM-wide and would otherwise reach later tests.
 */
package com.hn.library.config;

import static org.junit.Assert.assertEquals;

import org.junit.After;
import org.junit.Test;

public class NetConstantTest {

    @After
    public void tearDown() {
        System.clearProperty("app.server.url");
        System.clearProperty("app.server.test.url");
        NetConstant.SERVER_IS_TEST = false;
    }

    @Test
    public void imagePathsGoToTheConfiguredServerAndFullAddressesStay() {
        System.setProperty("app.server.url", "http://127.0.0.1:9001/");
        // A relative path is joined after the base's trailing slash.
        assertEquals("http://127.0.0.1:9001/img/a.png", NetConstant.setImageUrl("img/a.png"));
        assertEquals("https://cdn.example.org/a.png", NetConstant.setImageUrl("https://cdn.example.org/a.png"));
        // Null gives an empty string, not an exception.
        assertEquals("", NetConstant.setImageUrl(null));
    }

    @Test
    public void testServerIsUsedOnlyWhileSwitchedOn() {
        System.setProperty("app.server.url", "http://127.0.0.1:9001");
        System.setProperty("app.server.test.url", "http://127.0.0.1:9002");
        // With the flag off the main server is used; once it is set, the test server.
        assertEquals("http://127.0.0.1:9001", NetConstant.getBaseHttpUrl());
        NetConstant.SERVER_IS_TEST = true;
        assertEquals("http://127.0.0.1:9002", NetConstant.getBaseHttpUrl());
    }
}
