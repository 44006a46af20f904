/*
 * Follows app start-up against a local BackendServer: the application's setup, the first-launch
 * privacy dialog, finding the API address through two check URLs, loading init data, and routing
 * to login or main. Each test starts a fresh server and points both check URLs at it, so the
 * server records every request. launch marks a repeat start by committing isFirst=false before
 * building the welcome screen. routed waits for that screen to finish and names the activity it
 * started. Discovery and init data complete off the main thread, so every routing check goes
 * through await.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrezo.qrcode.activity.*;
import com.yy.base.activity.TermsActivity;
import com.yy.base.base_network.GetUrlUtils;
import com.yy.base.model.LoginResponse;

import org.junit.*;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.common.*;
import app.main.base.config.AppContext;
import app.privacy.dialog.PrivacyDialog;
import app.ui.base.update.UpdateType;
import backend.BackendServer;
import ui.base.AppConfig;

public class LaunchFlowTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private BackendServer server;

    @Before
    public void startServer() throws Exception {
        server = new BackendServer();
        server.start();
        // Both check URLs hit this test's server by default. Tests repoint one of them or tell the
        // server to answer no for a path.
        AppConfig.primaryIconUrl = server.checkUrl("/check/a");
        AppConfig.secondaryIconUrl = server.checkUrl("/check/b");
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static WelcomeActivity launch(boolean first) {
        if (!first) {
            // Committed before the activity is built, so the repeat-start state is already stored
            // when the welcome screen is created.
            PrefsManager.getInstance().editor.putBoolean("isFirst", false).commit();
        }
        return Robolectric.buildActivity(WelcomeActivity.class).setup().get();
    }

    /** Waits for the welcome screen to route on and finish; returns where it went. */
    private static String routed(Activity welcome) {
        assertTrue(await(welcome::isFinishing, 15000));
        // getNextStartedActivity takes the oldest started intent off the queue, so each intent is
        // read once.
        return name(shadowOf(welcome).getNextStartedActivity());
    }

    private static String name(Intent intent) {
        return intent.getComponent().getClassName();
    }

    private static long storedUniqueId() {
        // Drops the in-memory config, so the id read back comes from what was stored.
        UserSession.config = null;
        return UserSession.getConfigResponse().getInitDataVo().getUniqueId();
    }

    @Test
    public void applicationSetsConfigRouterLogsPrefsAndCacheReceiver() throws Exception {
        assertEquals(Color.GREEN, AppContext.getInstance().config.themeColor);
        assertTrue(AppContext.getInstance().config.termsUrl.contains("/com.pelrezo.qrcode/"));
        assertEquals(UpdateType.UPDATE_TYPE, AppConfig.updateType);
        ARouter.getInstance().build("/app/login_activity").navigation();
        // The application initialised the router, so this path resolves to LoginActivity.
        assertEquals(LoginActivity.class.getName(), name(shadowOf(app).getNextStartedActivity()));
        Logger.logInfo("launch-log");
        assertTrue(ShadowLog.getLogsForTag("app").stream().anyMatch(l -> l.msg.equals("launch-log")));
        PrefsManager.getInstance().editor.putString("k", "v").commit();
        // PrefsManager writes to the txprop preferences file.
        assertEquals("v", app.getSharedPreferences("txprop", 0).getString("k", null));

        File nested = new File(app.getCacheDir(), "myCache/sub");
        assertTrue(nested.mkdirs() && new File(nested, "f.txt").createNewFile());
        // A package-removed broadcast, here for another package, makes the receiver delete myCache
        // with everything under it.
        app.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_REMOVED, Uri.parse("package:com.other")));
        // The condition is never true, so this only pumps the looper for 50 ms while the receiver
        // runs.
        await(() -> false, 50);
        assertFalse(new File(app.getCacheDir(), "myCache").exists());

        app.getApplicationInfo().packageName = "com.skdndhjjs.fzzt";
        // Running onCreate again with another package name rebuilds the terms URL for that
        // package. After a CHANNEL value is set in the metadata, that value replaces ms in the
        // path.
        app.onCreate();
        assertTrue(AppContext.getInstance().config.termsUrl.contains("/com.skdndhjjs.fzzt/ms"));
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CHANNEL", "huawei");
        app.onCreate();
        assertTrue(AppContext.getInstance().config.termsUrl.contains("/com.skdndhjjs.fzzt/huawei/"));
    }

    @Test
    public void firstLaunchLinksOpenPagesAgreeRemembersAndGoesOn() {
        WelcomeActivity welcome = launch(true);
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        Spanned content = (Spanned) dialog.binding.contentText.getText();
        assertTrue(dialog.binding.contentText.getMovementMethod() instanceof LinkMovementMethod);
        ClickableSpan[] links = content.getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(5, links.length);
        // The five links are sorted by start, so links[0] is the first in reading order.
        Arrays.sort(links, (a, b) -> content.getSpanStart(a) - content.getSpanStart(b));
        links[0].onClick(dialog.binding.contentText);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(TermsActivity.class.getName(), name(page));
        // The first link opens TermsActivity with jumpType 7.
        assertEquals(7, page.getIntExtra("jumpType", 0));

        // Agreeing closes the dialog, stores isFirst=false and lets the screen route on.
        dialog.binding.confirmText.performClick();
        assertFalse(dialog.isShowing());
        assertFalse(PrefsManager.getInstance().prefs.getBoolean("isFirst", true));
        assertEquals(LoginActivity.class.getName(), routed(welcome));

        WelcomeActivity next = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // A start after agreeing shows no new dialog: the latest dialog is still the first one.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(LoginActivity.class.getName(), routed(next));
    }

    @Test
    public void disagreeOnceFirmerTextTwiceLeaves() {
        WelcomeActivity welcome = launch(true);
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        // The first refusal keeps the dialog and the screen, but changes the text and button
        // labels. The second refusal closes both.
        dialog.binding.dismissText.performClick();
        assertTrue(dialog.isShowing() && !welcome.isFinishing());
        assertTrue(dialog.binding.contentText.getText().toString().startsWith("根据政策要求"));
        assertEquals("不同意并退出", dialog.binding.dismissText.getText().toString());
        assertEquals("同意并继续", dialog.binding.confirmText.getText().toString());
        dialog.binding.dismissText.performClick();
        assertTrue(!dialog.isShowing() && welcome.isFinishing());
    }

    @Test
    public void discoveryAlternatesUntilAnsweredThenInitDataAndLogin() {
        // With /check/b answering no, discovery tries b first and then a. The server behind a
        // becomes the API base.
        server.setCheckPathAnswers("/check/b", false);
        WelcomeActivity welcome = launch(false);
        assertEquals(LoginActivity.class.getName(), routed(welcome));
        assertEquals(List.of("/check/b", "/check/a"), server.getCheckRequests());
        assertEquals(server.getApiUrl(), AppConfig.serverUrl);
        assertEquals("投诉与建议", UserSession.config.getInitDataVo().getComplaintTitle());
        // The issued id is stored too, not only kept in memory.
        assertEquals(100001L, storedUniqueId());
    }

    @Test
    public void unreachableFirstCheckUrlFallsBackToTheOther() throws Exception {
        // Binding and then closing a socket leaves a local port with nothing listening. The b
        // check therefore fails on connect, and only /check/a reaches the server.
        try (ServerSocket closed = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            AppConfig.secondaryIconUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/check/b";
        }
        WelcomeActivity welcome = launch(false);
        assertEquals(LoginActivity.class.getName(), routed(welcome));
        assertEquals(List.of("/check/a"), server.getCheckRequests());
        assertEquals(server.getApiUrl(), AppConfig.serverUrl);
    }

    @Test
    public void discoveryGivesUpAfterSevenAttemptsAndTellsTheListener() {
        server.setCheckPathAnswers("/check/a", false);
        server.setCheckPathAnswers("/check/b", false);
        AtomicBoolean failed = new AtomicBoolean();
        // With both paths answering no, the listener must get fail and never success.
        GetUrlUtils.checkUrl(AppConfig.primaryIconUrl, AppConfig.secondaryIconUrl, new GetUrlUtils.GetUrlListener() {
            public void success(String url) { Assert.fail(url); }
            public void fail() { failed.set(true); }
        });
        assertTrue(await(failed::get, 15000));
        // Seven requests are counted across both paths together before discovery stops.
        assertEquals(7, server.getCheckRequests().size());
    }

    @Test
    public void functionTypeLoadsConfigAndLoggedInUserGoesToMain() {
        // With FUNCTION_TYPE and serverUrl already set, the config still loads. A stored login
        // with a userId sends the user to MainActivity instead of LoginActivity.
        AppConfig.updateType = UpdateType.FUNCTION_TYPE;
        AppConfig.serverUrl = server.getApiUrl();
        UserSession.setLoginResponse(JsonUtils.fromJson("{\"userVo\":{\"userId\":3}}", LoginResponse.class));
        assertEquals(MainActivity.class.getName(), routed(launch(false)));
        assertEquals(100001L, UserSession.config.getInitDataVo().getUniqueId());
        assertEquals(100001L, storedUniqueId());
    }

    @Test
    public void code10010StillDeliversInitData() {
        AppConfig.serverUrl = server.getApiUrl();
        // The first launch gets an id issued and stored.
        routed(launch(false));
        UserSession.config = null;
        // The stored id is sent again, and the server answers 10010 with the same init data.
        assertEquals(LoginActivity.class.getName(), routed(launch(false)));
        assertEquals(100001L, UserSession.config.getInitDataVo().getUniqueId());
        // Only one id was issued across both launches. With serverUrl already set, no check URL
        // was requested.
        assertEquals(1, server.getIssuedIds().size());
        assertTrue(server.getCheckRequests().isEmpty());
    }

    @Test
    public void otherFailureClearsUrlAndChecksAgain() {
        // The server does not serve this base, so the init request fails without code 10010. The
        // app then clears the URL and runs discovery again, where /check/b answers first.
        AppConfig.serverUrl = server.getBaseUrl() + "/gone/";
        assertEquals(LoginActivity.class.getName(), routed(launch(false)));
        assertEquals(List.of("/check/b"), server.getCheckRequests());
        assertEquals(server.getApiUrl(), AppConfig.serverUrl);
    }
}
