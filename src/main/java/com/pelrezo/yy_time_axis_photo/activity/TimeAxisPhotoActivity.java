/*
 * Builds the screen that gathers photos for a new time-axis entry. onCreate binds the layout, sets
 * up a vertical list with 8dp spacing backed by TimeAxisPhotoProvider, and attaches an empty view.
 * onActivityResult then feeds that adapter: request 999 appends the picked image paths and enables
 * the save button, and request 666 replaces the adapter's default title and redraws. Both branches
 * use the adapter and binding that onCreate creates.
 */
package com.pelrezo.yy_time_axis_photo.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrezo.qrcode.R;

import java.util.List;

import ui.base.BaseActivity;
import ui.base.ToastUtils;
import app.common.DisplayUtils;
import app.common.SpaceItemDecoration;
import app.photo.adapter.TimeAxisPhotoProvider;
import app.photo.binding.TimeAxisPhotoBinding;
import androidx.databinding.DataBindingUtil;

/**
 * Desc: 新增时光轴
 */
@Route(path = "/time_axis_photo/time_axis_photo_activity")
public class TimeAxisPhotoActivity extends BaseActivity {
    public TimeAxisPhotoBinding binding;
    public TimeAxisPhotoProvider adapter;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 999:
                    if (data == null) {
                        return;
                    }
                    // The selection comes back as a parcelable list under "album_data"; a null or
                    // empty list shows an error toast instead of changing the adapter.
                    List<LocalMedia> localMedia = data.getParcelableArrayListExtra("album_data");
                    if (localMedia != null && localMedia.size() > 0) {
                        for (LocalMedia media : localMedia) {
                            // getData() is the adapter's list of image paths
                            adapter.getData().add(media.getRealPath());
                            adapter.notifyItemInserted(adapter.getData().size());
                            // When the first path arrives, the list leaves its empty state, so a
                            // full refresh is also issued alongside the single insert
                            // notification.
                            if (adapter.getData().size() == 1) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Example: picking two photos into an empty list leaves a size of 2, so
                        // the save button is enabled.
                        binding.saveButton.setEnabled(adapter.getData().size() > 0);
                    } else {
                        ToastUtils.showToast(getBaseContext(), "获取图片出错，请稍后再试");
                    }
                    break;
                case 666:
                    // The returned "title" extra becomes the adapter's default title, and
                    // notifyDataSetChanged rebinds every row so they pick up the new value.
                    adapter.defaultTitle = data.getStringExtra("title");
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setTransparentStatusBar();
        setLightStatusBar();
        
        binding = DataBindingUtil.setContentView(this, R.layout.tap_activity_time_axis_photo);
        binding.setData(new TimeAxisPhotoHandler());
        // Each row is inflated from tap_rcv_time_axis_photo.
        adapter = new TimeAxisPhotoProvider(R.layout.tap_rcv_time_axis_photo);
        binding.photoRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // The 8dp gap is converted to pixels for the current screen density before it is passed as
        // the second spacing argument; the first is 0.
        binding.photoRecycler.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(
                getBaseContext(), 8.0F)));
        // The adapter is attached here, before the empty-view step below, which looks up the
        // adapter's recycler view.
        binding.photoRecycler.setAdapter(adapter);

        // Inflate the empty view into the adapter's recycler view and put it into the
        // adapter's empty layout, creating that layout on first use
        ViewGroup recyclerView = adapter.getRecyclerViewOrNull();
        // When no recycler view is found, no empty view is set. Inflating with attachToRoot false
        // uses the parent only for layout params.
        if (recyclerView != null) {
            View emptyView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.tap_layout_empty_photo, recyclerView, false);
            // The adapter wraps it in its empty layout and shows it while no photo is held.
            adapter.setEmptyView(emptyView);
        }
    }
    
    public class TimeAxisPhotoHandler {
        public final TimeAxisPhotoActivity activity = TimeAxisPhotoActivity.this;
    }
}
