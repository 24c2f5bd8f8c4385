package com.bellenor.live.ui.chat;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.util.ConfigPrefs;

import backend.BackendServer;
import backend.Store;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Shared setup of the chat screens' tests: the backend stand-in with a signed-in user. */
public final class ChatScreens {
    public final BackendServer backend = BackendServer.start();
    public final Store store;
    public final Store.User me;

    public ChatScreens() {
        backend.reset();
        store = backend.store();
        me = store.newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.saveUserInfo(me.id, "sig", store.openSession(me));
    }

    /** Runs the main looper until done (backend answers come on other threads), 5 s at most. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The texts a laid-out list shows. */
    public static void texts(View v, List<String> out) {
        if (v.getParent() == null || v instanceof androidx.recyclerview.widget.RecyclerView) {
            v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            v.layout(0, 0, 1080, 1920);
        }
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
        }
    }
}
