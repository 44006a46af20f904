/*
 * Shows the title-editing screen: it inflates its layout through data binding, gives the layout a
 * handler that exposes the activity, and limits the title input through ToastUtils to 10 with the
 * label passed as its third argument.
 */
package com.pelrezo.yy_time_axis_photo.activity;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrezo.qrcode.R;

import ui.base.BaseActivity;
import ui.base.ToastUtils;
import app.photo.binding.EditTitleBinding;
import androidx.databinding.DataBindingUtil;

/**
 * Describe:标题编辑
 **/

@Route(path = "/time_axis_photo/edit_title_activity")
public class EditTitleActivity extends BaseActivity {
    public String title;
    public EditTitleBinding binding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentStatusBar();
        setLightStatusBar();

        binding = DataBindingUtil.setContentView(this, R.layout.tap_activity_edit_title);
        binding.setData(new EditTitleHandler());
        ToastUtils.setWordLimit(binding.titleEdit, 10, "标题");
    }
    
    
    /**
     * The layout receives only this object as its data, so the activity field is its way back to
     * the activity.
     */
    public class EditTitleHandler {
        public final EditTitleActivity activity = EditTitleActivity.this;
    }


}
