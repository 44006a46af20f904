/*
 * Shows the home screen as a four-page pager. Each page is a FunImageFragment built from one
 * background image. A row of four dot views marks the current page, and a title shows that page's
 * name from tabTitles. All three come from parallel lists, so the list index is also the page
 * number. A page-change listener is registered with this activity, and a double press of back
 * within two seconds exits the app.
 */
package com.pelrezo.qrcode.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseActivity;
import ui.base.ToastUtils;
import app.common.ActivityStack;
import app.ui.activity.MainPageChangeListener;
import app.photo.adapter.FragmentPageAdapter;
import app.ui.databinding.MainBinding;
import vendor.ui.core.fragment.FunImageFragment;
import androidx.databinding.DataBindingUtil;

@Route(path = "/app/main_activity")
public class MainActivity extends BaseActivity {

    public static final int START_INDEX = 0;
    /**
     * Holds one image per page, in page order. It is filled in onCreate, and its size sets the
     * number of fragments.
     */
    public List<Integer> imageIds = new ArrayList<>();
    public MainBinding binding;
    /**
     * Dot views in page order. They must line up with imageIds and tabTitles, because
     * updateIndicators and the title both use currentPage as the index.
     */
    public List<View> indicatorViews = new ArrayList<>();
    public FragmentPageAdapter pagerAdapter;
    public String[] tabTitles = new String[]{"二维码制作", "时光轴照片", "照片留白", "分图"};
    /**
     * Starts at 0, so the first dot and the title "二维码制作" are shown on the first page.
     */
    public int currentPage;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main);
        binding.setHandler(new MainCallback());

        imageIds.add(R.mipmap.bg_app_fun1);
        imageIds.add(R.mipmap.bg_app_fun2);
        imageIds.add(R.mipmap.bg_app_fun3);
        imageIds.add(R.mipmap.bg_app_fun4);

        indicatorViews.add(binding.firstTab);
        indicatorViews.add(binding.secondTab);
        indicatorViews.add(binding.thirdTab);
        indicatorViews.add(binding.fourthTab);

        ArrayList<Fragment> fragmentList = new ArrayList<>();
        for (int imageId : imageIds) {
            fragmentList.add(new FunImageFragment(imageId));
        }
        pagerAdapter = new FragmentPageAdapter(fragmentList, this);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.viewPager.registerOnPageChangeCallback(new MainPageChangeListener(this));
        // Paints the dots once for the starting page, before any page-change callback has fired.
        updateIndicators();
        binding.titleText.setText(tabTitles[currentPage]);
    }

    /**
     * Starts at 0, so the first back press always falls into the toast branch.
     */
    public long lastBackPressTime = 0L;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at t=10000 shows the toast and stores 10000. A press at 11500 is
            // 1500 ms later, which is not over 2000, so the app exits. A press at 12500 instead
            // would toast again.
            if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                lastBackPressTime = System.currentTimeMillis();
                ToastUtils.showToast(getBaseContext(), "再点击一次退出应用程序");
            } else {
                ActivityStack.exitApp();
            }
            // Back is consumed in both branches, so the default finish never runs for this
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Gives the dot at currentPage the black background and every other dot the light one. It must
     * be called again after currentPage changes.
     */
    public final void updateIndicators() {
        for (int i = 0; i < indicatorViews.size(); i++) {
            final int index = i;
            indicatorViews.get(i).setBackgroundResource(index == currentPage ? R.drawable.bg_circle_black : R.drawable.bg_circle_e3e1e6);
        }
    }

    public class MainCallback {
        public final MainActivity activity = MainActivity.this;
    }
}
