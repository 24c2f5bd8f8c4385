/*
 * Checks the customer service screen against an in-process backend. A single FAQ entry is put into
 * the server's app config. The screen is started through its companion launch from a bare host,
 * then built from the intent that launch produced. The test polls the visible texts for the
 * numbered title and confirms the server received the question request.
 */
package com.bellenor.live.ui.customerservice;

import static org.junit.Assert.assertTrue;

import androidx.activity.ComponentActivity;

import com.bellenor.live.ui.main.BackendRun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import backend.BackendServer;
import start.StartApp;

/** Customer service, as the feedback screen opens it: the server's questions are listed, numbered. */
@RunWith(RobolectricTestRunner.class)
public class CustomerServiceMviActivityTest {

    @Test
    public void theServersQuestionsAreListed() throws Exception {
        BackendServer server = BackendRun.backend();
        BackendRun.signIn(server, "me");
        Map<String, Object> faq = new LinkedHashMap<>();
        faq.put("id", "1");
        faq.put("title", "How do I recharge?");
        // The question list comes from the "customer_service_faq" app config key, which here holds
        // one entry with id "1".
        server.store().appConfig.put("customer_service_faq", List.of(faq));
        ComponentActivity host = Robolectric.buildActivity(ComponentActivity.class).setup().get();
        CustomerServiceMviActivity.Companion.launch(host);
        // BackendRun.next gives the intent the companion's launch started, so the page gets
        // exactly the extras a real launch sends.
        CustomerServiceMviActivity page = Robolectric.buildActivity(CustomerServiceMviActivity.class, BackendRun.next(host)).setup().get();

        BackendRun.waitFor(() -> StartApp.visibleTexts(page.getWindow().getDecorView()).contains("1. How do I recharge?"));
        // A non-null record shows the page really requested the default questions, rather than
        // drawing on some other source.
        assertTrue(server.received("/user/autoquestion/getDefaultQuestion") != null);
    }
}
