package com.bellenor.live.ui.mine.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.teamgame.top.R;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.util.ConfigPrefs;
import backend.BackendServer;
import backend.Store;

/** The activity center lists the started activities in order; one past its end carries the "ended" label. */
@RunWith(RobolectricTestRunner.class)
public class HnMyActivityCenterActivityTest {
    private BackendServer server;

    @Before
    public void signIn() {
        server = BackendServer.start();
        server.reset();
        Store.User me = server.store().newUser();
        ConfigPrefs.init(RuntimeEnvironment.getApplication());
        ConfigPrefs.saveUserInfo(me.id, "", server.store().openSession(me));
    }

    private void activity(String id, long start, long end) {
        Map<String, Object> a = new LinkedHashMap<>();
        a.put("activity_id", id);
        a.put("activity_start_time", String.valueOf(start));
        a.put("activity_end_time", String.valueOf(end));
        server.store().activities.put(id, a);
    }

    private void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    @Test
    public void startedActivitiesShowAndAnEndedOneIsMarked() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        activity("running", now - 3600, now + 3600);
        activity("over", now - 7200, now - 60);
        activity("later", now + 3600, now + 7200);
        HnMyActivityCenterActivity screen = Robolectric.buildActivity(HnMyActivityCenterActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.mRecycler);
        await(() -> list.getAdapter().getItemCount() >= 2);

        assertEquals(View.GONE, row(list, 0).findViewById(R.id.tvActivityEnd).getVisibility());
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tvActivityEnd).getVisibility());
    }

    @SuppressWarnings("unchecked")
    private static View row(RecyclerView list, int position) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }
}
