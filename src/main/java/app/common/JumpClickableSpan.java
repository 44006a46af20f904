/*
 * A clickable text span that JumpLinkParser attaches to each link in agreement text. On click it
 * maps its numeric jump type to a JumpLinkParser.JumpType. The five agreement and manifest types
 * either open a browser chooser on the URL from JumpLinkParser.getJumpUrl or navigate to the
 * /base/article route through ARouter, and every other type does nothing. When drawn, it sets the
 * link colour and removes the underline.
 */
package app.common;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;

import app.main.base.config.AppContext;

/**
 * 协议文本中Clickable语法转换类
 */
public final class JumpClickableSpan extends ClickableSpan {
    /**
     * Supplies the package manager used to resolve the browser intent and starts the chooser
     * activity.
     */
    public final Context context;
    //跳转页面代号
    public final int jumpType;
    //使用浏览器打开链接
    public final boolean useBrowser;
    //单独设置链接文本颜色
    public final int linkColor;

    public JumpClickableSpan(int jumpType, boolean useBrowser, Context context, int linkColor) {

        this.jumpType = jumpType;
        this.useBrowser = useBrowser;
        this.context = context;
        this.linkColor = linkColor;
    }


    @Override
    public void onClick(View v) {
        // A code with no matching JumpType gives null, and the click is ignored.
        JumpLinkParser.JumpType type = JumpLinkParser.JumpType.fromCode(jumpType);
        if (type == null)
            return;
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
            case USER_PACT:
            case PRO_PACT:
            case USER_INFO_MANIFEST:
            case THREED_SDK_MANIFEST:
            case CHILD_PACT:
                // useBrowser is fixed when the span is built, so every link produced by one
                // parseJumpLinks call takes the same branch.
                if (useBrowser) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(JumpLinkParser.getJumpUrl(jumpType));
                    intent.setData(content_url);
                    // Checks that some app can handle VIEW for this URL before starting one.
                    // Without this check, startActivity would throw ActivityNotFoundException, so
                    // a toast is shown instead.
                    if (intent.resolveActivity(context.getPackageManager()) != null) {
                        ComponentName componentName = intent.resolveActivity(context.getPackageManager());
                        Logger.logInfo("xiaoming = " + componentName.getClassName());
                        // The chooser lets the user pick a browser even when a default handler
                        // exists.
                        context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
                    } else {
                        Toast.makeText(context, "链接错误或无浏览器", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    // The article route receives only the jump type, under the extra "jumpType",
                    // not the URL.
                    ARouter.getInstance().build("/base/article").withInt("jumpType", jumpType).navigation();
                }
                break;
            case CHAT:
            case CIRCLE:
            default:
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // A linkColor of 0 means "use the theme colour from the app config", so a fully
        // transparent colour cannot be requested explicitly.
        ds.setColor(linkColor == 0 ? AppContext.getInstance().config.themeColor : linkColor);
        ds.setUnderlineText(false);
    }
}
