/*
 * Fills each list row from a PhotoItem, using the layout id given to the constructor: the title
 * view gets the item's text, and Glide loads the item's resource id into the row's image view.
 */
package app.photo.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelrezo.qrcode.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import app.photo.model.PhotoItem;

public class PhotoItemProvider extends BaseQuickAdapter {
    @Override
    public void convert(BaseViewHolder baseViewHolder, Object o) {
        PhotoItem photoItem=(PhotoItem) o;
        baseViewHolder.setText(R.id.title,photoItem.title);
        Glide.with(baseViewHolder.itemView).load(photoItem.imageRes).into((ImageView)baseViewHolder.getView(R.id.img));
    }

    public PhotoItemProvider(int layoutResId) {
        super(layoutResId);
    }

}
