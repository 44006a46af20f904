/*
 * Base screen for the app's activities: it locks portrait orientation, keeps each live instance in
 * ActivityStack from onCreate to onDestroy, and hides the soft keyboard when a touch starts
 * outside the focused EditText. Subclasses call the status bar helpers, showToast and
 * dismissDialog themselves, and loadingDialog is a public field that dismissDialog clears.
 */
package ui.base;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import app.common.ActivityStack;
import app.dialog.LoadingDialog;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 沉浸式状态栏，隐藏键盘，Toast的封装，Dialog的关闭
 */
public abstract class BaseActivity extends AppCompatActivity {


    public LoadingDialog loadingDialog;


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so dragging out of the field does not close the
        // keyboard.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View view = getCurrentFocus();

            // 点击EditText以外的地方隐藏键盘
            boolean shouldHideKeyboard = false;
            if (view != null && (view instanceof EditText)) {
                // Bounds are taken in window coordinates and compared with the event's
                // coordinates. Example: a field at left 100, top 200, 300 wide and 50 high gives
                // right 400 and bottom 250; a touch at (450, 220) hides the keyboard, one at (150,
                // 220) does not. The comparisons are strict, so a touch exactly on an edge counts
                // as outside.
                int[] l = {0, 0};
                view.getLocationInWindow(l);
                int left = l[0];
                int top = l[1];
                int bottom = top + view.getHeight();
                int right = left + view.getWidth();
                shouldHideKeyboard = !(ev.getX() > left) || !(ev.getX() < right)
                        || !(ev.getY() > top) || !(ev.getY() < bottom);
            }

            if (shouldHideKeyboard) {
                IBinder token = view.getWindowToken();
                if (token != null) {
                    InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    mInputMethodManager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // The event always goes on to normal dispatch, so the tapped view still receives it.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Removed again in onDestroy, so the list holds only activities that have not been
        // destroyed.
        ActivityStack.activities.add(this);

    }

    /**
     * The flag is ORed into the current visibility so other flags survive; setTransparentStatusBar
     * later overwrites the whole value, so call this after it.
     */
    public void setLightStatusBar() {
        // 如果是 Android 6.0（API 级别 23）或更高版本才支持设置状态栏字体颜色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置状态栏字体为深色
            getWindow().getDecorView().setSystemUiVisibility(getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
         }
    }
    public void setTransparentStatusBar(){
        //透明状态栏，这样应用顶部背景图会和状态栏重叠，
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
                getWindow().setStatusBarColor(Color.TRANSPARENT);
                //内容添加属性，使布局内容不和状态栏重叠
                ViewGroup mContentView = findViewById(Window.ID_ANDROID_CONTENT);
                // Only direct ViewGroup children present at this moment are adjusted, so this must
                // run after setContentView.
                int count = mContentView.getChildCount();
                for (int i = 0; i < count; i++) {
                View childView = mContentView.getChildAt(i);
                if (childView instanceof ViewGroup) {
                childView.setFitsSystemWindows(true);
                ((ViewGroup) childView).setClipToPadding(true);
                }
                }
        //系统顶部和底部栏状态颜色
        Window window = getWindow();
        //取消设置透明状态栏,使内容不再覆盖状态栏
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS |
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        //需要设置这个 flag 才能调用 setStatusBarColor 来设置状态栏颜色
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        window.setStatusBarColor(Color.TRANSPARENT);
        //设置导航栏颜色
        window.setNavigationBarColor(Color.TRANSPARENT);
        View decorView = getWindow().getDecorView();
        // This replaces the visibility set just above, keeping only layout fullscreen and stable,
        // and drops any light status bar flag.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }

        public void showToast (String msg)
        {
            ToastUtils.showToast(getBaseContext(), msg);
        }


        /**
         * Does nothing unless the dialog is showing; after dismissing, the field is cleared so a
         * second call is a no-op, while a dialog that was never shown keeps its reference.
         */
        public void dismissDialog () {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
                loadingDialog =null;
            }
        }


        @Override
        public void onDestroy () {
            super.onDestroy();
            ActivityStack.activities.remove(this);
        }
    }
