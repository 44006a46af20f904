/*
 * Builds the privacy consent dialog, which cannot be cancelled. onCreate inflates the data-bound
 * layout, makes the window full width and centred, fills in the first text and wires the two
 * buttons. setDialogContent is the single place that writes the five text views and turns the jump
 * tags in content and progress into links; it needs onCreate to have run first, because binding is
 * null until then. The click handlers cast listener to WelcomeCallback, and DisagreeClickListener
 * reads and sets exitPending.
 */
package app.privacy.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;

import com.pelrezo.qrcode.R;

import app.common.JumpLinkParser;
import app.ui.databinding.DialogTextBinding;
import androidx.databinding.DataBindingUtil;

public class PrivacyDialog extends Dialog {

    public DialogTextBinding binding;
    public PrivacyDialogListener listener;
    public boolean exitPending = false;

    public PrivacyDialog(Context context, PrivacyDialogListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_ppua, null, false);

        setContentView(binding.getRoot());
        // Back presses and outside taps cannot close the dialog, so the two buttons are the only
        // way out.
        setCancelable(false);

        Window window = getWindow();
        // A transparent window background removes the default dialog backdrop, so only the
        // inflated layout's own drawing shows.
        window.setBackgroundDrawableResource(R.color.transparency);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = 1;
        // MATCH_PARENT width with WRAP_CONTENT height makes the dialog span the screen width and
        // grow only as tall as its content; setAttributes applies these values.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);

        String title = "用户协议和隐私政策提示";
        String content = "请您务必阅读、充分理解[jump=7 ext=0 colorType=0]《用户协议》[/jump]和[jump=8 ext=0 colorType=0]《隐私政策》[/jump]各条款，充分了解信息/权限申请情况，帮助您了解本软件所提供的服务以及我们收集、使用、存储您个人信息的情况，并告知您所享有的相关权利及可能承担的义务。" +
                "\n\n未经您的授权同意，我们不会主动向任何第三方共享您的个人信息。您可以通过[jump=11 ext=0 colorType=0]《个人信息清单》[/jump]和[jump=12 ext=0 colorType=0]《第三方信息共享清单及SDK目录》[/jump]了解本软件接入的第三方SDK服务商基本信息以及其他我们与第三方共享信息的情况。" +
                "\n\n如果您是14周岁以下的未成年人，您需要和您的和您的监护人一起仔细阅读[jump=13 ext=0 colorType=0]《儿童隐私政策》[/jump]，并在征得您监护人同意后，使用我们的产品、服务或向我们提供信息。" +
                "\n\n1.您的个人信息将受到严格保密，我们不会将您的个人信息泄露给他人；" +
                "\n2.所需权限不会默认或强制开启，您有权拒绝授权权限，不会影响基本功能的使用。";
        String progress = "您可以阅读[jump=7 ext=0 colorType=0]《用户协议》[/jump][jump=8 ext=0 colorType=0]《隐私政策》[/jump][jump=11 ext=0 colorType=0]《个人信息清单》[/jump][jump=12 ext=0 colorType=0]《第三方信息共享清单及SDK目录》[/jump]以及[jump=13 ext=0 colorType=0]《儿童隐私政策》[/jump]了解详细信息。如您同意，请点击“同意”开始接受我们的服务。";
        String dismiss = "不同意";
        String confirm = "同意";
        setDialogContent(title, content, progress, dismiss, confirm);

        // Each handler gets this dialog so it can dismiss it, reach listener and read or set
        // exitPending.
        binding.dismissText.setOnClickListener(new DisagreeClickListener(this));
        binding.confirmText.setOnClickListener(new AgreeClickListener(this));
    }

    public final void setDialogContent(String title, String content, String progress, String dismiss, String confirm) {
        binding.titleText.setText(title);
        binding.contentText.setText(JumpLinkParser.parseJumpLinks(getContext(), content, false));
        // LinkMovementMethod lets the links in the parsed text react to taps; without it they are
        // drawn but do nothing.
        binding.contentText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.progressText.setText(JumpLinkParser.parseJumpLinks(getContext(), progress, false));
        binding.progressText.setMovementMethod(LinkMovementMethod.getInstance());
        // Moves the scroll back to the top, so text swapped in later does not open at the old
        // scroll offset.
        binding.contentText.scrollTo(0, 0);
        binding.dismissText.setText(dismiss);
        binding.confirmText.setText(confirm);
    }

    public interface PrivacyDialogListener {

    }

}
