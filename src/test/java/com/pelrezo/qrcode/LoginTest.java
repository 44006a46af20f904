/*
 * Drives the login screen and the agreement links under Robolectric. Login is refused until the
 * terms box is ticked; once it is ticked, a local session is stored in preferences as JSON and the
 * main screen opens. JumpLinkParser turns tagged markup into plain text with JumpClickableSpan
 * ranges, and each span's jump code decides which TermsActivity title and URL, or which browser
 * link, a tap opens. Each started activity is read back from a shadow, and every read consumes the
 * next queued intent.
 */
package com.pelrezo.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;

import com.pelrezo.qrcode.activity.LoginActivity;
import com.pelrezo.qrcode.activity.MainActivity;
import com.yy.base.activity.TermsActivity;
import com.yy.base.model.LoginResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Comparator;

import app.common.JsonUtils;
import app.common.JumpClickableSpan;
import app.common.JumpLinkParser;
import app.common.PrefsManager;
import app.main.base.config.AppContext;

public class LoginTest extends AppTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static LoginActivity login() {
        // setup() takes the activity through create, start and resume, so bindings and click
        // listeners exist before any tap.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** The spans of a parsed text in reading order. */
    private static JumpClickableSpan[] spans(Spanned s) {
        JumpClickableSpan[] spans = s.getSpans(0, s.length(), JumpClickableSpan.class);
        // getSpans gives no promised order, so sorting by start position makes index i the i-th
        // link in the text.
        Arrays.sort(spans, Comparator.comparingInt(s::getSpanStart));
        return spans;
    }

    private static String covered(Spanned s, Object span) {
        return s.subSequence(s.getSpanStart(span), s.getSpanEnd(span)).toString();
    }

    @Test
    public void loginIsRefusedWithoutTheTermsTicked() {
        LoginActivity login = login();
        // Cleared first so the latest toast can only come from this tap.
        ShadowToast.reset();
        login.binding.loginButton.performClick();
        assertEquals(login.getString(R.string.pls_red_check_terms), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        // The empty default shows that nothing was written under "loginResponse".
        assertEquals("", PrefsManager.getInstance().prefs.getString("loginResponse", ""));
    }

    @Test
    public void loginWithTheTermsTickedStoresALocalSessionAndOpensMain() {
        LoginActivity login = login();
        // Taken before the tap, so the timestamp in the nickname must fall between this value and
        // the time of the check.
        long before = System.currentTimeMillis();
        login.binding.checkBox.performClick();
        login.binding.loginButton.performClick();
        LoginResponse stored = JsonUtils.fromJson(
                PrefsManager.getInstance().prefs.getString("loginResponse", ""), LoginResponse.class);
        assertEquals(0L, stored.getUserVo().getUserId());
        // The nickname is a fixed prefix followed by the login time in milliseconds; parsing
        // throws if anything else follows.
        long ms = Long.parseLong(stored.getUserVo().getNick().substring("用户：".length()));
        assertTrue(ms >= before && ms <= System.currentTimeMillis());
        assertEquals(MainActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
    }

    @Test
    public void eachAgreementLinkOpensItsPageWithTitleAndUrl() {
        LoginActivity login = login();
        Spanned text = (Spanned) login.binding.desc.getText();
        // The tags are gone from the shown text; only the bracketed titles remain.
        assertEquals("请您阅读并了解《用户协议》《隐私政策》《个人信息清单》《第三方信息共享清单及SDK目录》以及《儿童隐私政策》条款后勾选",
                text.toString());
        AppContext.Config config = AppContext.getInstance().config;
        String[] titles = {"用户协议", "隐私政策", "个人信息清单", "第三方信息共享清单及SDK目录", "儿童隐私政策"};
        String[] urls = {config.termsUrl, config.privacyUrl, config.userInfoManifestUrl, config.thirdPartySdkUrl, config.childPrivacyUrl};
        // Without LinkMovementMethod the TextView would not pass taps on to the spans.
        assertTrue(login.binding.desc.getMovementMethod() instanceof LinkMovementMethod);
        JumpClickableSpan[] spans = spans(text);
        assertEquals(5, spans.length);
        for (int i = 0; i < 5; i++) {
            // Each span covers its title including the brackets, in the same order as titles and
            // urls.
            assertEquals("《" + titles[i] + "》", covered(text, spans[i]));
            spans[i].onClick(login.binding.desc);
            Intent opened = shadowOf(app).getNextStartedActivity();
            // Building the page from the exact intent the span started checks both the extras it
            // carried and how the page reads them.
            TermsActivity page = Robolectric.buildActivity(TermsActivity.class, opened).setup().get();
            assertEquals(titles[i], page.binding.titleView.getText().toString());
            assertTrue(urls[i].startsWith("https://"));
            assertEquals(urls[i], shadowOf(page.binding.webView).getLastLoadedUrl());
        }
    }

    @Test
    public void unknownCodeKeepsTheLayoutTitleAndTheTopBarClosesThePage() {
        // A code outside the known ones: the page must neither retitle itself nor load a URL.
        Intent intent = new Intent(app, TermsActivity.class).putExtra("jumpType", 99);
        TermsActivity page = Robolectric.buildActivity(TermsActivity.class, intent).setup().get();
        assertEquals("协议", page.binding.titleView.getText().toString());
        assertNull(shadowOf(page.binding.webView).getLastLoadedUrl());
        page.binding.container.performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void browserLinksOpenAChooserAndDrawInTheThemeColourWithoutUnderline() {
        LoginActivity login = login();
        JumpClickableSpan span = spans(JumpLinkParser.parseJumpLinks(login,
                "[jump=8 ext=0 colorType=0]P[/jump]", true))[0];
        TextPaint paint = new TextPaint();
        paint.setUnderlineText(true);
        span.updateDrawState(paint);
        assertEquals(Color.GREEN, paint.getColor());
        assertFalse(paint.isUnderlineText());

        // No activity resolves a VIEW intent yet, so the tap only shows a toast.
        span.onClick(login.binding.desc);
        assertEquals("链接错误或无浏览器", ShadowToast.getTextOfLatestToast());
        String url = AppContext.getInstance().config.privacyUrl;
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = browser.activityInfo.name = "browser";
        // Registering a resolver for the privacy URL lets the next tap go through, which also
        // shows that code 8 points at config.privacyUrl.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(url)), browser);
        span.onClick(login.binding.desc);
        // The chooser is started from the activity, so it is read from the activity's shadow, not
        // the application's.
        Intent chooser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(url, view.getDataString());
    }

    @Test
    public void parserReplacesEachTagAlsoWhenACodeRepeats() {
        Spanned several = JumpLinkParser.parseJumpLinks(app,
                "a[jump=7 ext=0 colorType=0]X[/jump]b[jump=12 ext=1 colorType=0]YY[/jump]c", false);
        assertEquals("aXbYYc", several.toString());
        JumpClickableSpan[] spans = spans(several);
        assertEquals(2, spans.length);
        assertEquals("X", covered(several, spans[0]));
        assertEquals(7, spans[0].jumpType);
        assertEquals("YY", covered(several, spans[1]));
        assertEquals(12, spans[1].jumpType);

        // Both tags share code 8, and each still becomes its own span over its own text.
        Spanned repeated = JumpLinkParser.parseJumpLinks(app,
                "[jump=8 ext=0 colorType=0]A[/jump]+[jump=8 ext=0 colorType=0]B[/jump]", false);
        assertEquals("A+B", repeated.toString());
        spans = spans(repeated);
        assertEquals(2, spans.length);
        assertEquals("A", covered(repeated, spans[0]));
        assertEquals("B", covered(repeated, spans[1]));
        assertEquals(8, spans[0].jumpType);
        assertEquals(8, spans[1].jumpType);

        // Blank and null input both give empty text, and text without tags passes through
        // unchanged.
        assertEquals("", JumpLinkParser.parseJumpLinks(app, " \n ", false).toString());
        assertEquals("", JumpLinkParser.parseJumpLinks(app, null, false).toString());
        assertEquals("plain", JumpLinkParser.parseJumpLinks(app, "plain", false).toString());
    }
}
