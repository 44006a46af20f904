/*
 * Screen with an input layout and a result layout, built through data binding. onCreate binds the
 * layout, gives it a QRCodeHandler, caps the input at 100 characters and shows a 0 of 100 counter,
 * while the back key on the result layout returns to the input layout instead of leaving the
 * screen.
 */
package com.pelrezo.yy_qr_code_production.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrezo.qrcode.R;

import ui.base.BaseActivity;
import ui.base.ToastUtils;
import app.ui.databinding.QRCodeProductionBinding;

@Route(path = "/qr_code/qr_code_production_activity")
public class QRCodeProductionActivity extends BaseActivity {
    public QRCodeProductionBinding binding;
    public Bitmap qrBitmap;
    public String content;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setLightStatusBar();
        // binding is null until this call, so every use of binding below must come after it.
        binding = DataBindingUtil.setContentView(this, R.layout.qr_activity_qr_code_production);

        // 设置绑定的对象变量
        binding.setViewModel(new QRCodeHandler());
        // The 100 here must match the 100 shown by updateEditNum, or the counter and the real cap
        // disagree.
        ToastUtils.setWordLimit(binding.inputEdit, 100, "内容");
        updateEditNum(0); // 初始化内容活动编辑文本数量字符串
    }

    /**
     * 拦截返回按键，在结果显示页时
     * @param keyCode 键
     * @param event 键盘事件获取实例
     * @return 是否拦截自带方法
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(keyCode == KeyEvent.KEYCODE_BACK) {
            // Back closes the screen only from the input layout; from the result layout it swaps
            // the two layouts and consumes the key.
            if(binding.resultLayout.getVisibility() == View.VISIBLE) {
                binding.resultLayout.setVisibility(View.GONE);
                binding.inputLayout.setVisibility(View.VISIBLE);
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 绑定到页面的事件对象
     */
    public class QRCodeHandler {
        /**
         * Layout expressions reach the activity through this field.
         */
        public final QRCodeProductionActivity activity = QRCodeProductionActivity.this;
    }

    /**
     * 更新已输入字数的显示
     * @param inContentNum 输入内容的数量
     */
    public final void updateEditNum(int inContentNum) {
        // editNum receives the typed count and the cap, e.g. 37 and 100.
        binding.titleText.setText(getResources().getString(R.string.editNum, inContentNum, 100));
    }
}
