/*
 * Shows a titled web page chosen by an integer jump type passed through the route. The value is
 * injected into jumpType, mapped by JumpLinkParser to a title and a URL, and the URL is loaded
 * into the layout's web view.
 */
package com.yy.base.activity;

import android.os.Build;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import ui.base.BaseActivity;
import app.webview.BaseWebBinding;
import ui.terms.TermsCloseListener;
import app.common.JumpLinkParser;
import com.pelrezo.qrcode.R;

/**
 * The type Terms activity.
 */
@Route(path = "/base/article")
public class TermsActivity extends BaseActivity {

    public BaseWebBinding binding;


    @Autowired(name = "jumpType")
    public int jumpType;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTransparentStatusBar();
        // The light status bar is only requested on API 23 and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setLightStatusBar();
        }
        // 注入参数
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_text);

        // Tapping the container passes the activity to TermsCloseListener.
        binding.container.setOnClickListener(new TermsCloseListener(this));

        JumpLinkParser.JumpType jumpType = JumpLinkParser.JumpType.fromCode(this.jumpType);
        // An unrecognised code gives null, and the title then keeps the layout's own text.
        if (jumpType != null) {
            binding.titleView.setText(jumpType.description);
        }

        final String jumpUrl = JumpLinkParser.getJumpUrl(this.jumpType);

        binding.webView.loadUrl(jumpUrl);

    }


}
