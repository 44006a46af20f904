/*
 * Screen that splits a picked image with adjustable grid lines. onActivityResult takes the first
 * image from the album result, sizes rlContainer to the image's aspect ratio, loads it with Glide
 * and enables titleText. onCreate sets up two seek bars running from 0 to 7, starting at 2, and
 * hands this activity to RowSeekListener and ColumnSeekListener. rowTailCount and columnTailCount
 * decide how many of the seven hView and seven vView lines updateVisibility shows, and saveBitmap
 * writes a JPEG into Pictures/SubPic through MediaStore.
 */
package com.pelrezo.yy_sub_picture.activity;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrezo.qrcode.R;
import com.xw.repo.BubbleConfigBuilder;
import com.xw.repo.BubbleUtils;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import ui.base.BaseActivity;
import ui.base.MainApplication;
import ui.base.ToastUtils;
import app.brarovio.databinding.BraroVioBinding;
import app.brarovio.slice.ColumnSeekListener;
import app.brarovio.slice.RowSeekListener;
import com.bumptech.glide.Glide;

/**
 * 分图功能
 */
@Route(path = "/sub_picture/sub_picture_activity")
public class BraroVioActivity extends BaseActivity {
  /**
   * Assigned in onCreate; anything that touches it earlier sees null.
   */
  public BraroVioBinding binding;
  /**
   * Holds hView1 to hView7 in that order, and the list index is compared with rowTailCount.
   */
  public List<View> primaryViews = new ArrayList<>();
  public List<View> secondaryViews = new ArrayList<>();
  public String imagePath;
  /**
   * Both counts start at 2, matching the starting progress of the two seek bars, so the lines and
   * the bars agree on first display.
   */
  public int rowTailCount = 2;
  public int columnTailCount = 2;
  /**
   * Upper bounds for the image container. If either is still 0 when an image arrives, the
   * container gets zero size.
   */
  public int imageWidth;
  public int imageHeight;


  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only a successful result for request code 999 is handled; any other result is passed to
    // super only.
    if(resultCode == RESULT_OK && requestCode == 999){
      if(data != null) {
        // Only the first selected item is used, even if several come back.
        List<LocalMedia> selectList = data.getParcelableArrayListExtra("album_data");
        if (selectList != null && selectList.size() > 0) {
          imagePath = selectList.get(0).getRealPath();
          BitmapFactory.Options options = new BitmapFactory.Options();
          // With inJustDecodeBounds set, decodeFile fills outWidth and outHeight without
          // allocating pixels.
          options.inJustDecodeBounds = true;
          BitmapFactory.decodeFile(selectList.get(0).getRealPath(), options);
          int realWidth = options.outWidth;
          int realHeight = options.outHeight;
          // 视图控件尺寸
          int view_width;
          int view_height;
          // The longer image side takes the matching view bound and the other side keeps the
          // aspect ratio. E.g. 4000×3000 with imageWidth 1000 gives 1000×750. 3000×4000 with
          // imageHeight 800 gives 600×800. Integer division truncates.
          if (realWidth >= realHeight) {
            view_width = imageWidth;
            view_height = realHeight * view_width / realWidth;
          } else {
            view_height = imageHeight;
            view_width = realWidth * view_height / realHeight;
          }
          // Starts as WRAP_CONTENT, then both sides are replaced with the exact sizes computed
          // above.
          LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
          layoutParams.width = view_width;
          layoutParams.height = view_height;

          binding.rlContainer.setLayoutParams(layoutParams);
          binding.rlContainer.requestLayout();
          Glide.with(binding.img)
                  .load(selectList.get(0).getRealPath())
                  .into(binding.img);
          // titleText stays disabled until an image has been loaded.
          binding.titleText.setEnabled(true);
        } else {
          ToastUtils.showToast(getBaseContext(), "获取图片出错，请稍后再试");
        }
      }
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setTransparentStatusBar();
    setLightStatusBar();
    binding = DataBindingUtil.setContentView(this, R.layout.sp_activity_sub_picture);
    // The layout reaches the activity through PageClickListener.activity.
    binding.setListener(new PageClickListener());

    // 自定义进度条初始化
    BubbleConfigBuilder hConfig = binding.hSeekBar.getConfigBuilder();
    // progress is set twice, so it ends at 2. A range of 0 to 7 with 7 sections plus seekBySection
    // gives whole steps 0, 1, …, 7.
    hConfig.min = 0.0F;
    hConfig.progress = 0.0F;
    hConfig.max = 7.0F;
    hConfig.progress = 2.0F;
    hConfig.sectionCount = 7;
    // The chained assignment gives trackColor and sectionTextColor the same grey. Several later
    // lines set the same values again.
    hConfig.sectionTextColor = hConfig.trackColor = Color.parseColor("#cccccc");
    int hBlack = Color.parseColor("#000000");
    hConfig.secondTrackColor = hBlack;
    hConfig.thumbColor = hBlack;
    hConfig.thumbTextColor = hBlack;
    hConfig.bubbleTextColor = hBlack;
    hConfig.thumbColor = Color.parseColor("#000000");
    hConfig.showSectionMark = true;
    hConfig.sectionTextColor = Color.parseColor("#cccccc");
    hConfig.sectionTextSize = BubbleUtils.sp2px(8);
    hConfig.showSectionText = true;
    hConfig.autoAdjustSectionMark = true;
    hConfig.thumbTextColor = Color.parseColor("#000000");
    hConfig.thumbTextSize = BubbleUtils.sp2px(18);
    hConfig.bubbleTextColor = Color.parseColor("#000000");
    hConfig.bubbleTextSize = BubbleUtils.sp2px(18);
    hConfig.showThumbText = true;
    hConfig.touchToSeek = true;
    hConfig.seekBySection = true;
    hConfig.sectionTextPosition = 2;
    // Nothing set above takes effect until build is called.
    hConfig.build();

    // The vertical bar gets the same 0 to 7 configuration, starting at 2.
    BubbleConfigBuilder vConfig = binding.vSeekBar.getConfigBuilder();
    vConfig.min = 0.0F;
    vConfig.progress = 0.0F;
    vConfig.max = 7.0F;
    vConfig.progress = 2.0F;
    vConfig.sectionCount = 7;
    vConfig.sectionTextColor = vConfig.trackColor = Color.parseColor("#cccccc");
    int vBlack = Color.parseColor("#000000");
    vConfig.secondTrackColor = vBlack;
    vConfig.thumbColor = vBlack;
    vConfig.thumbTextColor = vBlack;
    vConfig.bubbleTextColor = vBlack;
    vConfig.thumbColor = Color.parseColor("#000000");
    vConfig.showSectionMark = true;
    vConfig.sectionTextColor = Color.parseColor("#cccccc");
    vConfig.sectionTextSize = BubbleUtils.sp2px(8);
    vConfig.showSectionText = true;
    vConfig.autoAdjustSectionMark = true;
    vConfig.thumbTextColor = Color.parseColor("#000000");
    vConfig.thumbTextSize = BubbleUtils.sp2px(18);
    vConfig.bubbleTextColor = Color.parseColor("#000000");
    vConfig.bubbleTextSize = BubbleUtils.sp2px(18);
    vConfig.showThumbText = true;
    vConfig.touchToSeek = true;
    vConfig.seekBySection = true;
    vConfig.sectionTextPosition = 2;
    vConfig.build();

    // Each listener receives this activity, so it can reach the counts and updateVisibility.
    binding.hSeekBar.setOnProgressChangedListener(new RowSeekListener(this));
    binding.vSeekBar.setOnProgressChangedListener(new ColumnSeekListener(this));

    // 额外设置的视图元素
    primaryViews.add(binding.hView1);
    primaryViews.add(binding.hView2);
    primaryViews.add(binding.hView3);
    primaryViews.add(binding.hView4);
    primaryViews.add(binding.hView5);
    primaryViews.add(binding.hView6);
    primaryViews.add(binding.hView7);
    secondaryViews.add(binding.vView1);
    secondaryViews.add(binding.vView2);
    secondaryViews.add(binding.vView3);
    secondaryViews.add(binding.vView4);
    secondaryViews.add(binding.vView5);
    secondaryViews.add(binding.vView6);
    secondaryViews.add(binding.vView7);
    // Applies the starting counts: 2 of the 7 lines in each group are shown and 5 are hidden.
    updateVisibility();
  }

  /**
   * 页面点击事件对象
   */
  public class PageClickListener {
      /**
       * Layout expressions reach the activity through this field.
       */
      public final BraroVioActivity activity = BraroVioActivity.this;
  }

  /**
   * 存储图片方法
   *
   * @param name   图片名
   * @param bitmap 经过处理的图片资源
   */
  public void saveBitmap(String name, Bitmap bitmap) {
    // Saving goes through MediaStore. insert creates the entry with DATA pointing at
    // Pictures/SubPic/name.jpg, then the bitmap is streamed to the returned Uri as JPEG at quality
    // 100. A refused insert or a failed compress shows the failure toast.
    File extDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    File dir = new File(extDir, "SubPic");
    try {
      // 文件资源本地存储
      if (!dir.exists()) {
        dir.mkdirs();
      }
      File file = new File(dir, name + ".jpg");
      String filePath = file.getAbsolutePath();

      ContentValues image = new ContentValues();
      ContentResolver cr = MainApplication.instance.getBaseContext().getContentResolver();
      // Android 10+ refuses a DATA path from apps; there the folder is named as a relative path.
      if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q)
        image.put(MediaStore.Images.Media.DATA, filePath);
      else
        image.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/SubPic");
      // The display name has no ".jpg" extension; the MIME type below marks the file as JPEG.
      image.put(MediaStore.Images.Media.DISPLAY_NAME, name);
      image.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
      // DATE_TAKEN is stored as the current epoch milliseconds, written as a string.
      image.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis() + "");
      Uri imgUri = cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, image);
      if (imgUri != null) {
        // try-with-resources closes the stream even when compress fails.
        try (OutputStream os = cr.openOutputStream(imgUri)) {
          if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os)) {
            throw new IOException("JPEG not written");
          }
        }
      } else {
        throw new IOException("MediaStore insert refused");
      }
    } catch (Exception e) {
      // The failure toast is posted to the UI thread, so it works from whichever thread calls
      // saveBitmap.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          ToastUtils.showToast(getBaseContext(), "保存失败，请稍后重试");
          dismissDialog();
        }
      });

      e.printStackTrace();
    }
  }

  // 按可见数量更新两组视图的可见性
  public final void updateVisibility() {
    // For example, rowTailCount 3 shows hView1 to hView3 and hides hView4 to hView7. A count of 7
    // or more shows all seven, and 0 or less hides them all.
    for (int i = 0; i < primaryViews.size(); ++i) {
      primaryViews.get(i).setVisibility(i < rowTailCount ? View.VISIBLE : View.GONE);
    }
    for (int i = 0; i < secondaryViews.size(); ++i) {
      secondaryViews.get(i).setVisibility(i < columnTailCount ? View.VISIBLE : View.GONE);
    }
  }
}
