/*
 * A raw BaseQuickAdapter for a photo list. Every row gets the same title text from defaultTitle
 * and a center-cropped image that Glide loads from the row's URL.
 */
package app.photo.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelrezo.qrcode.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bumptech.glide.Glide;

public class TimeAxisPhotoProvider extends BaseQuickAdapter {

    public String defaultTitle ="点击右下角添加标题";

    public TimeAxisPhotoProvider(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be String image URLs; any other type throws ClassCastException. Every row
        // shows the same default title.
        String url = (String) item;
        helper.setText(R.id.title,defaultTitle);
        // asBitmap decodes a still bitmap, so an animated image shows as a single frame.
        Glide.with(helper.itemView).asBitmap().load(url).centerCrop().into((ImageView) helper.getView(R.id.img));
    }
}
