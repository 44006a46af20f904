/*
 * Handles the disagree button in two steps. The first click swaps the dialog text for a shorter
 * warning with new button labels and sets exitPending. A second click dismisses the dialog and
 * finishes the welcome activity.
 */
package app.privacy.dialog;

import android.view.View;

import app.ui.activity.WelcomeCallback;

public final class DisagreeClickListener implements View.OnClickListener {
    public final PrivacyDialog dialog;

    public DisagreeClickListener(PrivacyDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Second confirmation
        if (dialog.exitPending) {
            dialog.dismiss();
            ((WelcomeCallback) dialog.listener).activity.finish();
        } else {
            String title = "用户协议和隐私政策提示";
            String content = "根据政策要求，产品的正常服务需要获得您的授权，您需要同意用户协议和隐私政策才能使用产品。如你不同意将直接退出，很遗憾我们无法为你提供服务。";
            String progress = "您可以阅读[jump=7 ext=0 colorType=0]《用户协议》[/jump][jump=8 ext=0 colorType=0]《隐私政策》[/jump][jump=11 ext=0 colorType=0]《个人信息清单》[/jump][jump=12 ext=0 colorType=0]《第三方信息共享清单及SDK目录》[/jump]以及[jump=13 ext=0 colorType=0]《儿童隐私政策》[/jump]了解详细信息。";
            String dismiss = "不同意并退出";
            String confirm = "同意并继续";
            // Goes through setDialogContent, so the jump tags in the new progress text become
            // links just as they did on first display.
            dialog.setDialogContent(title, content, progress, dismiss, confirm);

            // Set only after the new text is in place, so the next disagree click takes the exit
            // branch; nothing here resets it.
            dialog.exitPending = true;
        }
    }
}
