/*
 * Shows the feedback screen with two text fields, a content field capped at 200 characters and a
 * contact field capped at 50. Each field has a counter that starts at zero. Once the layout is
 * bound, a presenter is built that receives this activity as its host.
 */
package com.pelrezo.qrcode.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrezo.qrcode.R;

import ui.base.BaseActivity;
import ui.base.ToastUtils;
import app.feedback.FeedbackHost;
import app.feedback.FeedbackRef;
import app.ui.databinding.FeedbackBinding;
import androidx.databinding.DataBindingUtil;

@Route(path = "/app/feedback_activity")
public class FeedbackActivity extends BaseActivity implements FeedbackHost {

    /**
     * These public fields are the shared state between this activity, its binding and the
     * presenter.
     */
    public String content;
    public FeedbackBinding binding;
    public FeedbackRef presenter;
    public String contact;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setLightStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_feedback);
        binding.setHandler(new FeedbackCallback());
        // The counter's maximum must stay equal to the limit set on the same field below. Both use
        // 200 for content and 50 for contact.
        binding.contentCountText.setText(getString(R.string.wordNum, 0, 200));
        binding.contactCountText.setText(getString(R.string.wordNum, 0, 50));
        ToastUtils.setWordLimit(binding.contentEdit, 200, "内容");
        ToastUtils.setWordLimit(binding.contactEdit, 50, "联系方式");
        // The presenter is created last, after binding and its fields exist, so it can reach them
        // through this host as soon as it is built.
        presenter = new FeedbackRef(this);
    }

    /**
     * Given to the binding as its handler, so the layout can reach the activity through the
     * activity field.
     */
    public class FeedbackCallback {
        public final FeedbackActivity activity = FeedbackActivity.this;
    }
}
