/*
 * Turns agreement text containing link tags into a SpannableStringBuilder in which each tag is
 * replaced by its inner text carrying a JumpClickableSpan. parseJumpLinks scans the text three
 * times with the same pattern, keyed by tag start offset, to collect the inner text, the whole tag
 * and the jump number, then replaces the tags in the builder one by one. getJumpUrl maps the
 * agreement and manifest jump types to URLs held in the app config; JumpClickableSpan calls it for
 * browser clicks. The JumpType enum ties the numeric codes carried by tags and spans to named
 * types.
 */
package app.common;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import ui.base.MainApplication;
import ui.base.ToastUtils;
import app.main.base.config.AppContext;

/**
 * 处理协议内跳转链接
 * 解析协议文本内的跳转标记,生成可点击文本,并返回对应跳转页面的链接
 */
public class JumpLinkParser {

    /**
     * Group 1 is the jump= digits, group 2 the ext digits, group 3 the colorType digits and group
     * 4 the link text. The lazy (.*?) ends each match at the first [/jump], so adjacent tags stay
     * separate: "[jump=8 ext=0 colorType=1]Privacy[/jump]" gives 8, 0, 1 and Privacy.
     */
    public static final Pattern jumpPattern = Pattern.compile("\\[jump=(\\d+?) ext=(\\d+?) colorType=(\\d+?)\\](.*?)\\[/jump]");


    /**
     * Blank text gives an empty builder; useBrowser is handed to every link span.
     */
    public static SpannableStringBuilder parseJumpLinks(Context context, String text, boolean useBrowser) {
        SpannableStringBuilder builder;
        if (StringUtils.isBlank(text)) {
            builder = new SpannableStringBuilder("");
        } else {
            builder = new SpannableStringBuilder(text);
            // Text without any tag is returned as a plain copy with no spans.
            if (jumpPattern.matcher(text).find()) {
                // 跳转代号 -> 显示文本
                HashMap<Integer, String> jumpMap = null;
                if (!StringUtils.isBlank(text)) {
                    Matcher matcher = jumpPattern.matcher(text);
                    jumpMap = new HashMap<>();
                    while (matcher.find()) {
                        String name = matcher.group(4);
                        // All three maps key on where the tag starts in the text, so a jump number
                        // that repeats keeps one entry, and one link, per tag.
                        jumpMap.put(matcher.start(), name);
                    }
                }
                // 跳转代号 -> 整段标记文本
                HashMap<Integer, String> jumpWholeMap = null;
                if (!StringUtils.isBlank(text)) {
                    Matcher matcher = jumpPattern.matcher(text);
                    jumpWholeMap = new HashMap<>();
                    while (matcher.find()) {
                        String whole = matcher.group(0);
                        jumpWholeMap.put(matcher.start(), whole);
                    }
                }
                // 跳转代号 -> 跳转代号文本
                HashMap<Integer, String> jumpExtMap = null;
                if (!StringUtils.isBlank(text)) {
                    Matcher matcher = jumpPattern.matcher(text);
                    jumpExtMap = new HashMap<>();
                    while (matcher.find()) {
                        String ext = matcher.group(1);
                        jumpExtMap.put(matcher.start(), ext);
                    }
                }
                Logger.logInfo("jumpMap:" + JsonUtils.toJson(jumpMap));
                Logger.logInfo("jumpWholeMap:" + JsonUtils.toJson(jumpWholeMap));
                Logger.logInfo("jumpExtMap:" + JsonUtils.toJson(jumpExtMap));
                // HashMap iteration order is unspecified, so tags are replaced in no fixed order.
                // Each replacement therefore searches the current builder text instead of using
                // the stored offset, which earlier replacements may have shifted.
                for (Integer integer : jumpExtMap.keySet()) {
                    SpannableStringBuilder span = new SpannableStringBuilder(jumpMap.get(integer));
                    int position = integer;
                    // The span's jump type is the tag's jump= number. Digits beyond int range
                    // make parseInt throw NumberFormatException.
                    int jumpType = Integer.parseInt(jumpExtMap.get(position));
                    ClickableSpan clickableSpan = new JumpClickableSpan(jumpType, useBrowser, context, 0);
                    span.setSpan(clickableSpan, 0, span.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // indexOf finds the first remaining copy of the whole tag, so identical tags
                    // are replaced in turn on successive iterations. start and end are equal,
                    // which makes the replaced range [start, start + tag length). For example, a
                    // 40-character tag whose text is "Privacy" shrinks the builder by 33
                    // characters.
                    int start = builder.toString().indexOf(jumpWholeMap.get(position));
                    int end = builder.toString().indexOf(jumpWholeMap.get(position));
                    builder = builder.replace(start, jumpWholeMap.get(position).length() + end, span);
                }
            }
        }

        return builder;
    }

    /**
     * Returns the configured URL for the five agreement and manifest types, and null for any other
     * code.
     */
    public static String getJumpUrl(int jumpType) {

        JumpType type = JumpType.fromCode(jumpType);
        // ToastUtils is initialised with the application on every call, before the code is even
        // checked.
        ToastUtils.init(MainApplication.instance);

        String url = null;
        // An unknown code returns null right away; the navigation types below also fall through
        // with url still null.
        if (null == type) {
            return null;
        }
        switch (type) {

            case NO_JUMP:
                break;
            case INNER_WEBVIEW:
                break;
            case OUTER_WEBVIEW:
                break;
            case INFO:
                break;
            case VIP_PAY:
                break;
            case COIN_PAY:
                break;
            case MALL_DETAIL:
                break;
            case CHAT:
                break;
            case CIRCLE:
                break;
            case USER_INFO_MANIFEST:
                url = AppContext.getInstance().config.userInfoManifestUrl;
                break;
            case THREED_SDK_MANIFEST:
                url = AppContext.getInstance().config.thirdPartySdkUrl;
                break;
            case CHILD_PACT:
                url = AppContext.getInstance().config.childPrivacyUrl;
                break;
            case USER_PACT:
                url = AppContext.getInstance().config.termsUrl;
                break;
            case PRO_PACT:
                url = AppContext.getInstance().config.privacyUrl;
                break;
            default:
        }
        return url;
    }

    /**
     * code is the number used in tags and spans; description is a human-readable label.
     */
    public enum JumpType {
        NO_JUMP(0, "不跳转"),
        INNER_WEBVIEW(1, "内部WEBVIEW跳转"),
        OUTER_WEBVIEW(2, "外部浏览器跳转"),
        INFO(3, "个人资料页"),
        VIP_PAY(4, "VIP充值页"),
        COIN_PAY(5, "金币充值页"),
        MALL_DETAIL(6, "商城详情页"),
        USER_PACT(7, "用户协议"),
        PRO_PACT(8, "隐私政策"),
        CHAT(9, "聊天页"),
        CIRCLE(10, "圈子详情页"),
        USER_INFO_MANIFEST(11, "个人信息清单"),
        THREED_SDK_MANIFEST(12, "第三方信息共享清单及SDK目录"),
        CHILD_PACT(13, "儿童隐私政策");

        JumpType(int code, String description) {
            this.code = code;
            this.description = description;
        }

        public String description;
        public int code;

        /**
         * Linear scan over the 14 constants. An unmatched code such as 99 returns null, which both
         * callers treat as "do nothing".
         */
        public static JumpType fromCode(int code) {
            JumpType[] jumpTypes = values();
            for (JumpType jumpType : jumpTypes) {
                if (code == jumpType.code)
                    return jumpType;
            }

            return null;
        }
    }

}
