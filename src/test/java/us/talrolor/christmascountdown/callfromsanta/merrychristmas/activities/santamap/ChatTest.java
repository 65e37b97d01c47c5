/*
 * Runs ActivitySantaChat under Robolectric against a MockWebServer serving the chat list. open
 * points the chatURL config value at the server, starts the activity and waits for a status. The
 * tests check loading and failure through the status text, question list and chatHelper, and the
 * back button's confirm dialog.
 */
package us.talrolor.christmascountdown.callfromsanta.merrychristmas.activities.santamap;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import java.time.Duration;
import okhttp3.mockwebserver.*;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import org.json.JSONObject;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;
import us.talrolor.christmascountdown.callfromsanta.merrychristmas.R;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * JUnit builds a fresh instance for each test, so each test gets its own server, which stop
     * shuts down.
     */
    private final MockWebServer server = new MockWebServer();
    private ActivitySantaChat a;

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void open(MockResponse response) throws Exception {
        server.enqueue(response);
        // Sets the singleton's activated config before the activity starts, so chatURL resolves to
        // this server's /chat.json.
        FirebaseRemoteConfig.getInstance().getHandler.activatedConfigsCache = new ConfigContainer(new JSONObject().put("chatURL", server.url("/chat.json")));
        a = Robolectric.setupActivity(ActivitySantaChat.class);
        // Polls: each pass sleeps 10 ms, then runs pending main-looper tasks, until the status
        // text is no longer empty.
        while (status().isEmpty()) {
            Thread.sleep(10);
            idle();
        }
    }

    private String status() {
        return a.binding.txtStatus.getText().toString();
    }

    private void idle() {
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void loadsAndAnswers() throws Exception {
        open(new MockResponse().setBody("[{\"question\":\"Q1\",\"answer\":\"A1\"},{\"question\":\"Q2\",\"answer\":\"A2\"}]"));
        assertEquals("online", status());
        // Runs pending layout so the question list has child views to read.
        idle();
        var q1 = (TextView) a.binding.recycleQuestions.getChildAt(0);
        assertEquals("Q1", q1.getText());
        q1.performClick();
        assertEquals("typing…", status());
        // Advancing the looper clock 1.5 seconds runs the delayed work that ends typing and adds
        // the answer.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("online", status());
        assertEquals(1, a.chatHelper.getItemCount());
        assertEquals("A1", ((TextView) a.binding.rec.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.txt_message)).getText());
    }

    @Test
    public void failedLoadSaysOffline() throws Exception {
        open(new MockResponse().setResponseCode(500));
        assertEquals("offline", status());
        assertNull(a.chatHelper);
    }

    private void back(int button) {
        a.getOnBackPressedDispatcher().onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    @Test
    public void backAsksOnceNoStaysYesCloses() throws Exception {
        open(new MockResponse().setResponseCode(500));
        a.getOnBackPressedDispatcher().onBackPressed();
        back(AlertDialog.BUTTON_NEGATIVE);
        // Two presses before the first answer must leave one dialog shown, and No keeps the
        // activity open.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertFalse(a.isFinishing());
        back(AlertDialog.BUTTON_POSITIVE);
        assertTrue(a.isFinishing());
    }
}
