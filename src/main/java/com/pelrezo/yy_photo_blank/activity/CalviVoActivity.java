/*
 * Lets the user pick a backdrop colour from a nine-column grid of 18 swatches, starting on the
 * last one, and shows that colour behind the image view. An image returned from the album under
 * request code 999 is loaded into the view with Glide. The palette panel is then hidden and the
 * save button enabled. The swatch drawables and presetColors are paired by index.
 */
package com.pelrezo.yy_photo_blank.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import calvivo.qrcode.adapter.ColorAdapter;
import calvivo.qrcode.binding.CalviVoBinding;
import calvivo.qrcode.listener.ColorSelectListener;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrezo.qrcode.R;
import ui.base.BaseActivity;
import ui.base.ToastUtils;
import app.common.DisplayUtils;
import app.common.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * ARouter opens this screen by this path string.
 */
@Route(path = "/photo_blank/photo_blank_activity")
public class CalviVoActivity extends BaseActivity {

    public CalviVoBinding binding;
    public String imagePath;
    public boolean paletteShown;
    public ColorAdapter colorAdapter;

    /**
     * Index i here pairs with swatch i in colorDrawables; both hold 18 entries, and index 17 is
     * "#FFFFFF".
     */
    public String[] presetColors = {
            "#E64545",
            "#E69545",
            "#E6E645",
            "#7BE645",
            "#45E67B",
            "#45E6E6",
            "#457BE6",
            "#7B45E6",
            "#E645E6",
            "#CCAD8F",
            "#CCCC8F",
            "#A3CC8F",
            "#8FCCA3",
            "#8FCCCC",
            "#8FA3CC",
            "#A38FCC",
            "#000000",
            "#FFFFFF"
    };

    /**
     * Set as the layout's data variable, so binding expressions reach the activity through its
     * activity field.
     */
    public class CalviVoListener {
        public final CalviVoActivity activity = CalviVoActivity.this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result with request code 999 is handled; anything else is ignored
        // silently.
        if(resultCode == RESULT_OK){
            // 从相册选取图片后的返回
            if(requestCode == 999){
                // A null Intent shows no toast, while a null or empty list does.
                if(data != null){
                    List<LocalMedia> selectList = data.getParcelableArrayListExtra("album_data");
                    if(selectList != null && selectList.size() > 0){
                        // Only the first selected item is used, even when several are returned.
                        imagePath = selectList.get(0).getRealPath();

                        // Swaps panels: the image area appears and the colour palette hides,
                        // reversing the state set in onCreate.
                        binding.imgRl.setVisibility(View.VISIBLE);
                        binding.bottomLayout.setVisibility(View.GONE);
                        binding.saveBtn.setEnabled(true);

                        Glide.with(binding.imgView)
                                .load(imagePath)
                                .fitCenter()
                                .into(binding.imgView);
                    }else{
                        ToastUtils.showToast(getBaseContext(), "获取图片出错，请稍后再试");

                    }
                }
            }
        }
    }

    /**
     * Filled once in onCreate and handed to the adapter, so its size also drives the initial
     * selection index.
     */
    public List<Integer> colorDrawables = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setTransparentStatusBar();
        setLightStatusBar();
        binding = DataBindingUtil.setContentView(this, R.layout.pb_activity_photo_blank);
        binding.setData(new CalviVoListener());
        // Starts with the palette showing and the image area hidden until a picture comes back.
        binding.bottomLayout.setVisibility(View.VISIBLE);
        binding.imgRl.setVisibility(View.GONE);

        colorDrawables.add(R.drawable.pb_bg_color_1_selector);
        colorDrawables.add(R.drawable.pb_bg_color_2_selector);
        colorDrawables.add(R.drawable.pb_bg_color_3_selector);
        colorDrawables.add(R.drawable.pb_bg_color_4_selector);
        colorDrawables.add(R.drawable.pb_bg_color_5_selector);
        colorDrawables.add(R.drawable.pb_bg_color_6_selector);
        colorDrawables.add(R.drawable.pb_bg_color_7_selector);
        colorDrawables.add(R.drawable.pb_bg_color_8_selector);
        colorDrawables.add(R.drawable.pb_bg_color_9_selector);
        colorDrawables.add(R.drawable.pb_bg_color_10_selector);
        colorDrawables.add(R.drawable.pb_bg_color_11_selector);
        colorDrawables.add(R.drawable.pb_bg_color_12_selector);
        colorDrawables.add(R.drawable.pb_bg_color_13_selector);
        colorDrawables.add(R.drawable.pb_bg_color_14_selector);
        colorDrawables.add(R.drawable.pb_bg_color_15_selector);
        colorDrawables.add(R.drawable.pb_bg_color_16_selector);
        colorDrawables.add(R.drawable.pb_bg_color_17_selector);
        colorDrawables.add(R.drawable.pb_bg_color_18_selector);

        colorAdapter = new ColorAdapter(R.layout.pb_rcv_color_item);
        // Nine columns lay the 18 swatches out as two rows of nine.
        binding.colorRcv.setLayoutManager(new GridLayoutManager(getBaseContext(), 9));
        // Spacing of 12dp and 8dp is converted to pixels for the current screen density.
        binding.colorRcv.addItemDecoration(new SpaceItemDecoration(DisplayUtils.dp2px(getBaseContext(), 12f), DisplayUtils.dp2px(getBaseContext(), 8f)));
        binding.colorRcv.setAdapter(colorAdapter);
        colorAdapter.setNewData(colorDrawables);

        colorAdapter.setOnItemClickListener(new ColorSelectListener(CalviVoActivity.this));
        // The selection is set after the data, then the list is refreshed so swatch 17 draws as
        // selected.
        colorAdapter.selectedPos = colorDrawables.size() - 1;
        colorAdapter.notifyDataSetChanged();
        // Uses the same index as the selection, so the backdrop starts as "#FFFFFF"; presetColors
        // must be at least as long as colorDrawables.
        binding.imgView.setBackgroundColor(Color.parseColor(presetColors[colorDrawables.size() - 1]));
    }

}
