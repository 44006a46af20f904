/*
 * Handles a tap on a palette swatch. It moves the adapter's highlight to that position and redraws
 * every item, so the old swatch drops. It then paints the image view's background with the
 * matching preset color.
 */
package calvivo.qrcode.listener;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.pelrezo.yy_photo_blank.activity.CalviVoActivity;

public class ColorSelectListener implements OnItemClickListener {
    public final CalviVoActivity activity;

    public ColorSelectListener(CalviVoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        activity.colorAdapter.selectedPos = position;
        activity.colorAdapter.notifyDataSetChanged();
        // presetColors needs an entry for every adapter position, and each entry must be a string
        // that Color.parseColor accepts.
        activity.binding.imgView.setBackgroundColor(Color.parseColor(activity.presetColors[position]));
    }
}
