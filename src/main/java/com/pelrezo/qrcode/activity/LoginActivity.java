/*
 * Shows the login screen. It wires the login button to a click listener, shows a reminder toast
 * and fills the description with a sentence that contains tappable links to five policy documents.
 */
package com.pelrezo.qrcode.activity;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrezo.qrcode.R;

import ui.base.BaseActivity;
import app.common.JumpLinkParser;
import app.ui.activity.LoginClickListener;
import app.ui.databinding.ListItemBinding;
import androidx.databinding.DataBindingUtil;

@Route(path = "/app/login_activity")
public class LoginActivity extends BaseActivity {

    public ListItemBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        binding.loginButton.setOnClickListener(new LoginClickListener(this));
        showToast(getString(R.string.pls_red_check_terms));
        // Each [jump=N ...]...[/jump] span wraps a document title. JumpLinkParser turns the number
        // N and the title into a link. The surrounding Chinese text stays plain.
        String descText = "请您阅读并了解" +
                "[jump=7 ext=0 colorType=0]《用户协议》[/jump]" +
                "[jump=8 ext=0 colorType=0]《隐私政策》[/jump]" +
                "[jump=11 ext=0 colorType=0]《个人信息清单》[/jump]" +
                "[jump=12 ext=0 colorType=0]《第三方信息共享清单及SDK目录》[/jump]" +
                "以及[jump=13 ext=0 colorType=0]《儿童隐私政策》[/jump]条款后勾选";
        binding.desc.setText(JumpLinkParser.parseJumpLinks(this,descText,false));
        // Without LinkMovementMethod the TextView would draw the parsed link spans but ignore taps
        // on them.
        binding.desc.setMovementMethod(LinkMovementMethod.getInstance());
    }

}
