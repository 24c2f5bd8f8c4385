/*
 * Opens the greetings editor, taps the single row of its girl list to show the text-or-voice
 * chooser, then works with the dialog that the chosen button opens. Setup grants the audio and
 * storage permissions and registers the upload config fetcher, then waits for its upload patch so
 * a recording can be uploaded. The text test types a greeting and expects one stored greeting with
 * category "0". The voice test records across seven looper seconds and submits; it then expects
 * one stored object whose key ends the greeting's content, with category "1" and voice_duration
 * "7". choose sets c and page, which the other helpers read, so it must run first in each test.
 */
package app.evnono;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.live.bubble.AudioRecorder;


import com.bellenor.live.ui.chat.ChatScreens;
import com.bellenor.live.ui.setting.activity.HnEditSayHelloActivity;
import com.bellenor.live.upload.AppRemoteUploadConfigFetcher;
import com.teamgame.top.R;

import config.RemoteConfigRegistry;

import java.time.Duration;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * The greeting dialogs as the greetings editor (HnEditSayHelloActivity, opened from the settings)
 * opens them: its "add" row, the text-or-voice chooser, then the text or the recorder dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SayHelloDialogsTest {
    /**
     * Built anew by each choose call; the tests read its store and its signed-in user me.
     */
    private ChatScreens c;
    private HnEditSayHelloActivity page;

    /** Taps the girl list's "add" row and picks the chooser's button. */
    private <T extends DialogFragment> T choose(int button, Class<T> next) throws Exception {
        c = new ChatScreens();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_AUDIO);
        RemoteConfigRegistry.INSTANCE.register(new AppRemoteUploadConfigFetcher()); // as the splash does
        // Without the upload patch the voice greeting has nowhere to upload to, so the editor is
        // opened only after it is present.
        ChatScreens.await(() -> RemoteConfigRegistry.INSTANCE.getUploadPatch() != null);
        page = Robolectric.buildActivity(HnEditSayHelloActivity.class).setup().get();
        RecyclerView girls = page.findViewById(R.id.rvSendToGirl);
        // Waits for an adapter with exactly one row, the "add" row that is tapped next.
        ChatScreens.await(() -> girls.getAdapter() != null && girls.getAdapter().getItemCount() == 1);
        ChatScreens.texts(girls, new java.util.ArrayList<>());
        girls.getChildAt(0).performClick();
        view(dialog(SayHelloChooseDialog.class), button).performClick();
        return dialog(next);
    }

    /**
     * Idles the main looper first so that a pending show has committed, then returns the first
     * fragment of the type, or fails with the type's name.
     */
    private <T extends Fragment> T dialog(Class<T> type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("not shown: " + type.getSimpleName());
    }

    /**
     * Looks in the fragment's own view first and then in the dialog window, so an id is found
     * whichever one the dialog inflated its content into.
     */
    private static View view(DialogFragment dialog, int id) {
        View v = dialog.getView() != null ? dialog.getView().findViewById(id) : null;
        return v != null ? v : dialog.getDialog().findViewById(id);
    }

    /**
     * Waits for exactly one greeting, then checks that it belongs to the signed-in user and is
     * marked "female", the gender the girl list sends to.
     */
    private Map<String, Object> awaitGreeting() throws Exception {
        ChatScreens.await(() -> c.store.greetings.size() == 1);
        assertEquals(1, c.store.greetings.size());
        Map<String, Object> g = c.store.greetings.values().iterator().next();
        assertEquals(c.me.id, g.get("user_id"));
        assertEquals("female", g.get("gender"));
        return g;
    }

    @Test
    public void aTypedGreetingIsAddedForTheGirls() throws Exception {
        SignatureEditDialog text = choose(R.id.tvText, SignatureEditDialog.class);
        ((EditText) view(text, R.id.mEdSign)).setText("nice to meet you");
        view(text, R.id.tvComplete).performClick();

        Map<String, Object> g = awaitGreeting();
        assertEquals("nice to meet you", g.get("content"));
        assertEquals("0", g.get("category"));
    }

    @Test
    public void aRecordedGreetingIsUploadedAndAddedWithItsLength() throws Exception {
        EditSayHelloSoundDialog sound = choose(R.id.tvSound, EditSayHelloSoundDialog.class);
        view(sound, R.id.mIvRecord).performClick();
        // The recorder is read from the dialog's private field so the test can wait for its file
        // path and feed it input.
        AudioRecorder recorder = ReflectionHelpers.getField(sound, "audioRecorderHelper");
        // The permission check answers on the main looper.
        ChatScreens.await(() -> ReflectionHelpers.getField(recorder, "filePath") != null);
        ChatScreens.speak(recorder);
        // Seven seconds of looper time pass between the start tap and the stop tap; the test later
        // expects this back as voice_duration "7".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        Thread.sleep(1100); // the record button takes one tap a second
        view(sound, R.id.mIvRecord).performClick();
        // audioPath is set only once the recording has stopped, and submit is tapped only after
        // that.
        ChatScreens.await(() -> ReflectionHelpers.getField(sound, "audioPath") != null);
        view(sound, R.id.mTvSumbit).performClick();
        // One stored object means the recording was uploaded; the greeting is added after that.
        ChatScreens.await(() -> c.store.storedObjects.size() == 1);
        // Up to 30 rounds of 200 ms looper time and 20 ms real sleep, about six looper seconds in
        // all, give the add-greeting request time to finish; the loop stops early once a greeting
        // exists.
        for (int i = 0; i < 30 && c.store.greetings.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(20);
        }

        Map<String, Object> g = awaitGreeting();
        String key = c.store.storedObjects.keySet().iterator().next();
        // The content must end with "/storage/" plus the stored key, tying the greeting to the
        // uploaded file.
        assertTrue(String.valueOf(g.get("content")), String.valueOf(g.get("content")).endsWith("/storage/" + key));
        assertEquals("1", g.get("category"));
        assertEquals("7", g.get("voice_duration"));
    }
}
