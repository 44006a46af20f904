/*
 * Keeps the strip's items in mediaList, the same list passed to BaseQuickAdapter, and draws each
 * one as a center-cropped Glide thumbnail.
 */
package app.album.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The strip of selected media in multi-select mode; each cell's delete icon is a child click.
 */
public class SelectedMediaAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    /** The adapter's data: the media shown in the strip. */
    public final List<LocalMedia> mediaList;

    public SelectedMediaAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    private SelectedMediaAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
        this.mediaList = data;
        // Registering the delete id sends taps on that icon to the owner's child-click listener;
        // the adapter removes nothing by itself.
        addChildClickViewIds(R.id.delete);
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia media) {
        Glide.with(holder.itemView).load(media.getPath()).centerCrop().into((ImageView) holder.getView(R.id.img));
    }
}
