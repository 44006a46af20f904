/*
 * Draws each palette swatch with its item value as the background resource. The swatch at
 * selectedPos is raised and marked selected, and every other swatch lies flat.
 */
package calvivo.qrcode.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelrezo.qrcode.R;

public class ColorAdapter extends BaseQuickAdapter {

    /**
     * Set from outside, and read on each bind; starts on the first item.
     */
    public int selectedPos = 0;

    public ColorAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder holder, Object o) {
        holder.setBackgroundResource(R.id.colorV, (int) o);
        holder.getView(R.id.colorV).setElevation(holder.getLayoutPosition() == selectedPos ? 6 : 0);
        holder.getView(R.id.colorV).setSelected(holder.getLayoutPosition() == selectedPos);
    }
}
