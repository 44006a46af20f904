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
import app.photo.adapter2.PhotoItemProvider;
import app.photo.binding.TimeAxisPhotoBinding;
import u3ce5.u1636.u3ce5_2;

/**
 * Desc: 新增时光轴
 */
@Route(path = "/time_axis_photo/time_axis_photo_activity")
public class TimeAxisPhotoActivity extends BaseActivity {
    public TimeAxisPhotoBinding binding;
    public PhotoItemProvider adapter;
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so the list stays unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Picked media arrive as a parcelable list under "album_data". Each real path is
                // appended in order.
                case 999:
                    if (data == null) {
                        return;
                    }
                    List<LocalMedia> localMedia = data.getParcelableArrayListExtra("album_data");
                    if (localMedia != null && localMedia.size() > 0) {
                        for (LocalMedia media : localMedia) {
                            // 㶻 is the adapter's list of image paths
                            adapter.㶻.add(media.getRealPath());
                            adapter.notifyItemInserted(adapter.㶻.size());
                            // Going from zero items to one also leaves the empty view, so the
                            // whole list is redrawn.
                            if (adapter.㶻.size() == 1) {
                                adapter.notifyDataSetChanged();
                            }
                        }
                        // Saving is only possible once at least one photo path is held.
                        binding.saveButton.setEnabled(adapter.㶻.size() > 0);
                    } else {
                        // A null or empty pick shows an error toast and adds nothing.
                        ToastUtils.showToast(getBaseContext(), "获取图片出错，请稍后再试");
                    }
                    break;
                case 666:
                    // The new title replaces the adapter's default title, and every row is redrawn
                    // to show it.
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
        
        binding = (TimeAxisPhotoBinding) u3ce5_2.㳥(this, R.layout.tap_activity_time_axis_photo);
        binding.setData(new TimeAxisPhotoHandler());
        adapter = new PhotoItemProvider(R.layout.tap_rcv_time_axis_photo);
        binding.photoRecycler.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        // Spacing of 8 dp, converted to pixels for this screen's density.
        binding.photoRecycler.addItemDecoration(new SpaceItemDecoration(0, DisplayUtils.dp2px(
                getBaseContext(), 8.0F)));
        binding.photoRecycler.setAdapter(adapter);

        // Inflate the empty view into the adapter's recycler view (Ⲗ) and put it into the
        // adapter's empty layout (㳥), creating that layout on first use
        ViewGroup recyclerView = adapter.Ⲗ;
        // Without a recycler view in the adapter, no empty view is set up.
        if (recyclerView != null) {
            View emptyView = LayoutInflater.from(recyclerView.getContext())
                    .inflate(R.layout.tap_layout_empty_photo, recyclerView, false);
            // Captured before the empty view is enabled, so the change in item count can be
            // detected afterwards.
            int oldItemCount = adapter.getItemCount();
            boolean insert;
            // First use: the wrapper takes the inflated view's width and height, or MATCH_PARENT
            // in both directions when the view has no params.
            if (adapter.㳥 == null) {
                FrameLayout emptyLayout = adapter.㳥 = new FrameLayout(emptyView.getContext());
                ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                emptyLayout.setLayoutParams(params != null
                        ? new ViewGroup.LayoutParams(params.width, params.height)
                        : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT));
                insert = true;
            } else {
                // Reuse: only the size of the existing wrapper is updated, and nothing is
                // reinserted.
                ViewGroup.LayoutParams params = emptyView.getLayoutParams();
                if (params != null) {
                    ViewGroup.LayoutParams emptyParams = adapter.㳥.getLayoutParams();
                    emptyParams.width = params.width;
                    emptyParams.height = params.height;
                    adapter.㳥.setLayoutParams(emptyParams);
                }
                insert = false;
            }
            // Clearing first keeps exactly one empty view inside the wrapper.
            adapter.㳥.removeAllViews();
            adapter.㳥.addView(emptyView);
            // ԥ turns the empty view on
            adapter.ԥ = true;
            if (insert && adapter.㳥()) {
                // If the count grew, the empty row sits at position 0, so a single insert is
                // enough. Otherwise the whole list is refreshed.
                if (adapter.getItemCount() > oldItemCount) {
                    adapter.notifyItemInserted(0);
                } else {
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
    
    public class TimeAxisPhotoHandler {
        
    }
}
