/*
 * Shows the settings screen as a two-column grid with nine entries: policy pages, contact,
 * feedback, account removal and logout. Each entry is built from a title and an icon at the same
 * index, loaded into a PhotoItemProvider adapter, and handed to a click listener that receives
 * this activity.
 */
package com.pelrezo.qrcode.activity;

import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

import ui.base.BaseActivity;
import app.common.DisplayUtils;
import app.common.SpaceItemDecoration;
import app.ui.activity.SettingItemClickListener;
import app.photo.adapter.PhotoItemProvider;
import app.ui.databinding.SettingBaseBinding;
import app.photo.model.PhotoItem;
import androidx.databinding.DataBindingUtil;

@Route(path = "/app/setting_activity")
public class SettingActivity extends BaseActivity {

    public SettingBaseBinding binding;
    public PhotoItemProvider adapter;


    /**
     * The order here is the grid order. itemIcons must keep the same order and have at least as
     * many entries, because the loop below indexes both with the same i.
     */
    public String[] itemTitles = new String[]{
            "用户协议", "隐私政策", "个人信息清单", "第三方信息共享清单及SDK目录", "儿童隐私政策", "联系我们", "意见反馈", "注销账号", "退出登录",
    };

    /**
     * Four consecutive policy entries share one icon. Position i belongs to itemTitles[i], so for
     * example index 7, "注销账号", uses app_icon_logout.
     */
    public int[] itemIcons = new int[]{
            R.mipmap.app_icon_terms_use, R.mipmap.app_icon_terms_privacy, R.mipmap.app_icon_terms_privacy, R.mipmap.app_icon_terms_privacy,
            R.mipmap.app_icon_terms_privacy, R.mipmap.app_icon_call_us, R.mipmap.app_icon_feedback, R.mipmap.app_icon_logout, R.mipmap.app_icon_exit
    };
    public List<PhotoItem> items = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setLightStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.activity_setting);
        binding.setSettingData(new SettingCallback());
        // Looping over itemTitles.length means an icons array shorter than the titles array would
        // throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < itemTitles.length; i++) {
            items.add(new PhotoItem(itemIcons[i], itemTitles[i]));
        }
        // Each grid cell is inflated from rcv_setting_item.
        adapter = new PhotoItemProvider(R.layout.rcv_setting_item);
        binding.settingList.setLayoutManager(new GridLayoutManager(getBaseContext(), 2));
        // Converts 15 dp to pixels for the current screen and uses that as the gap in both
        // directions.
        binding.settingList.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(getBaseContext(),15.0F), DisplayUtils.dp2px(getBaseContext(),15.0F)));
        binding.settingList.setAdapter(adapter);
        // The list is handed over only after the adapter is attached to the RecyclerView.
        adapter.setList(items);
        adapter.setOnItemClickListener(new SettingItemClickListener(this));
    }


    /**
     * Passed to the binding as setting data, which gives the layout access to this activity.
     */
    public class SettingCallback {
        public final SettingActivity activity = SettingActivity.this;
    }


}
