/*
 * Runs the customer service flow end to end against the test backend: a signed-in user, a
 * configured service URL, the service screen launched from a bare host activity, and its contact
 * button. The started HnWebServiceActivity must load the configured URL with the stored token in
 * an "access-token" header. The JavaScript interface the page registers as "android" is then
 * called directly, as a script would, to read the user id and to ask for the recharge screen.
 */
package com.bellenor.live.ui.web;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.activity.ComponentActivity;

import com.bellenor.live.ui.account.recharge.RechargeMviActivity;
import com.bellenor.live.ui.customerservice.CustomerServiceMviActivity;
import com.bellenor.live.ui.main.BackendRun;
import com.teamgame.top.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

/** The customer service's contact button opens the service's web page, signed in, whose script can send the user to the recharge. */
@RunWith(RobolectricTestRunner.class)
public class HnWebServiceActivityTest {

    @Test
    public void theContactPageLoadsWithTheTokenAndItsScriptOpensTheRecharge() throws Exception {
        BackendServer server = BackendRun.backend();
        Store.User me = BackendRun.signIn(server, "me");
        // The page address comes from the server's app config, so the later URL check proves the
        // client reads it from there and not from a built-in value.
        server.store().appConfig.put("customer_service_url", "https://help.example/chat");
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        CustomerServiceMviActivity.Companion.launch(host);
        CustomerServiceMviActivity service = Robolectric.buildActivity(CustomerServiceMviActivity.class, BackendRun.next(host)).setup().get();
        // A one-slot array lets the lambda store the button it found, since a lambda cannot assign
        // a local variable.
        View[] contact = new View[1];
        // The contact button is polled for because it is not there right after setup(); the screen
        // fills in its views later.
        BackendRun.waitFor(() -> (contact[0] = service.findViewById(R.id.btnContactService)) != null);
        contact[0].performClick();

        Intent next = BackendRun.next(service);
        assertEquals(HnWebServiceActivity.class.getName(), next.getComponent().getClassName());
        HnWebServiceActivity page = Robolectric.buildActivity(HnWebServiceActivity.class, next).setup().get();
        assertEquals("https://help.example/chat", shadowOf(page.webView).getLastLoadedUrl());
        // The header must carry the same token ConfigPrefs holds under "TOKEN" after signIn; an
        // empty default would only match if no token was stored.
        assertEquals(ConfigPrefs.getString("TOKEN", ""), shadowOf(page.webView).getLastAdditionalHttpHeaders().get("access-token"));

        HnWebServiceActivity.JsInterface js = (HnWebServiceActivity.JsInterface) shadowOf(page.webView).getJavascriptInterface("android");
        assertEquals(me.id, js.getUserId());
        // A "recharge" target makes the page start RechargeMviActivity; the empty second argument
        // and "N" are enough for that path.
        js.back("recharge", "", "N");
        assertEquals(RechargeMviActivity.class.getName(), BackendRun.next(page).getComponent().getClassName());
    }
}
