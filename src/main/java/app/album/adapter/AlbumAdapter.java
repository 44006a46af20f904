/*
 * Keeps two lists side by side. mediaList is the very list handed to BaseQuickAdapter as its data.
 * selectedMedia is kept in step by the caller, who flips a media's checked flag and then calls
 * toggleSelection. convert reads that same flag, so the flag, not selectedMedia, decides each
 * cell's mark.
 */
package app.album.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.luck.picture.lib.entity.LocalMedia;
import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The album grid: one cell per media item, marked when picked; pages are appended through the load-more module.
 */
public class AlbumAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> implements LoadMoreModule {

    /** The adapter's data: the media loaded so far. */
    public final List<LocalMedia> mediaList;
    /** The selected media, in the order they were picked. */
    public final List<LocalMedia> selectedMedia = new ArrayList<>();

    public AlbumAdapter(int layoutResId) {
        this(layoutResId, new ArrayList<>());
    }

    /**
     * Passing one list object to both makes mediaList and the adapter's data start as the same
     * list.
     */
    private AlbumAdapter(int layoutResId, List<LocalMedia> data) {
        super(layoutResId, data);
        this.mediaList = data;
    }

    /**
     * Adds a checked item to the selection, or removes an unchecked one.
     */
    public void toggleSelection(LocalMedia media) {
        // Nothing checks for duplicates, so calling this twice with a checked media adds it twice.
        if (media.isChecked()) {
            selectedMedia.add(media);
        } else {
            removeSelected(media);
        }
    }

    public void removeSelected(LocalMedia media) {
        for (int i = 0; i < selectedMedia.size(); i++) {
            // Compared by id rather than by object, so a copy reloaded after a folder switch still
            // removes its pick; only the first match goes.
            if (selectedMedia.get(i).getId() == media.getId()) {
                selectedMedia.remove(i);
                return;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder holder, LocalMedia media) {
        Glide.with(holder.itemView).load(media.getPath()).centerCrop().into((ImageView) holder.getView(R.id.img));
        // Only the toggled cell is redrawn, so the mark shows picked or not, with no number.
        holder.getView(R.id.check).setSelected(media.isChecked());
    }
}
