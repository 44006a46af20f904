/*
 * Drives FeedbackActivity against a local BackendServer. open starts the server, points
 * AppConfig.serverUrl at it and only then builds the screen, so the screen's requests reach that
 * server. Tests cover the live character counters and their limits, the order of input checks, a
 * sent feedback that closes the screen, and a refused one that keeps it open with the server's
 * message. stopServer runs after every test, so each test must call open once before anything
 * else.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.*;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrezo.qrcode.activity.FeedbackActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Path;

import backend.BackendServer;
import ui.base.AppConfig;
import ui.base.ToastUtils;

public class FeedbackTest extends AppTest {
    BackendServer server;
    FeedbackActivity a;
    EditText content, contact;

    @After
    public void stopServer() {
        server.stop();
    }

    void open(BackendServer backend) throws Exception {
        server = backend;
        server.start();
        // Set before the activity is built, so the screen's network calls go to this test's
        // server.
        AppConfig.serverUrl = server.getApiUrl();
        a = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        content = a.binding.contentEdit;
        contact = a.binding.contactEdit;
    }

    /** The counter shown under a field. */
    static String counter(EditText field) {
        ViewGroup parent = (ViewGroup) field.getParent();
        // Relies on the layout putting each counter TextView directly after its field in the same
        // parent. Another layout would break the cast or pick the wrong view.
        return ((TextView) parent.getChildAt(parent.indexOfChild(field) + 1)).getText().toString();
    }

    void commit(String text, String contactText) {
        content.setText(text);
        contact.setText(contactText);
        // Cleared before every click, so a commit that follows another one straight away is still
        // handled.
        ToastUtils.lastClickTime = 0;
        a.binding.commitButton.performClick();
    }

    @Test
    public void countersFollowTheTextAndLimitsCutWithAToast() throws Exception {
        open(new BackendServer());
        assertEquals("0/200", counter(content));
        assertEquals("0/50", counter(contact));
        content.append(" 好用 ");
        contact.append("q".repeat(50));
        // " 好用 " has length 4 but shows 2, so the counter counts the text without the surrounding
        // spaces.
        assertEquals("2/200", counter(content));
        assertEquals("50/50", counter(contact));
        // The 51st character is cut back off: the length stays 50 and a toast names the limit.
        contact.append("y");
        assertEquals(50, contact.length());
        assertEquals("50/50", counter(contact));
        assertEquals("联系方式最多只能输入50个字哦。", ShadowToast.getTextOfLatestToast());
        // The content's raw length is already 4, so 196 more makes exactly 200, and the next
        // character is cut. The limit therefore counts raw length, while the counter shows the
        // trimmed one.
        content.append("z".repeat(196));
        content.append("z");
        assertEquals(200, content.length());
        assertEquals("内容最多只能输入200个字哦。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void commitAsksForContentFirstThenContact() throws Exception {
        open(new BackendServer());
        // Content is checked before contact: with empty content, the contact's message never
        // shows.
        commit("", "qq");
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // A contact made only of a space counts as empty.
        commit("好用", " ");
        assertEquals("请输入联系方式", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void sentFeedbackReachesTheServerAndCloses() throws Exception {
        open(new BackendServer());
        commit("很好用", "qq123");
        // Sending finishes off the main thread, so await pumps the looper until the screen closes,
        // for up to 10 s.
        assertTrue(await(a::isFinishing, 10000));
        assertEquals("反馈成功，我们将跟进处理", ShadowToast.getTextOfLatestToast());
        assertEquals("很好用", server.getFeedbacks().get(0).content);
        assertEquals("qq123", server.getFeedbacks().get(0).contact);
    }

    @Test
    public void refusedFeedbackShowsTheServerMessageAndStays() throws Exception {
        // A server that does not serve this app refuses it.
        Path file = Files.createTempFile("data", ".json");
        // Copies the server's data file with this app's package name replaced, so the server no
        // longer knows the package.
        Files.writeString(file, Files.readString(Path.of("stubs/server/backend/server-data.json")).replace("com.pelrezo.qrcode", "x"));
        open(new BackendServer(file));
        commit("很好用", "qq123");
        // Waits for any toast, because a refusal does not finish the screen.
        assertTrue(await(() -> ShadowToast.shownToastCount() > 0, 10000));
        // The toast shows the server's refusal message unchanged.
        assertEquals("unknown packName: com.pelrezo.qrcode", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
        assertTrue(server.getFeedbacks().isEmpty());
        Files.delete(file);
    }
}
