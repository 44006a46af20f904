package app.common;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import ui.base.MainApplication;
import ui.base.ToastUtils;

/**
 * 为输入框中设定输入字数限制
 */
public final class MaxLengthWatcher implements TextWatcher {
    public final EditText editText;
    public final int maxLength;
    public final String tipPrefix;


    /**
     * @param editText 输入控件
     * @param maxLength 最大输入长度
     * @param tipPrefix 提示前缀
     */
    public MaxLengthWatcher(EditText editText, int maxLength, String tipPrefix) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.tipPrefix = tipPrefix;
    }


    public CharSequence lastText;
    public int selectionStart;
    public int selectionEnd;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // The length test below uses this pre-edit text, not s.
        lastText = s;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        //限制输入文本
        selectionStart = editText.getSelectionStart();
        selectionEnd = editText.getSelectionEnd();
        if (lastText.length() > maxLength) {
            ToastUtils.showToast(MainApplication.instance,
                    String.format(tipPrefix + "最多只能输入%d个字哦。", maxLength));
            // Deletes the characters past the limit just before the cursor, so a paste is cut in
            // one pass and the setText below finds the text within the limit.
            s.delete(selectionStart - (s.length() - maxLength), selectionEnd);
            editText.setText(s);
            editText.setSelection(s.length());
        }
    }


}
