package app.photo.adapter2;

import android.widget.ImageView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelrezo.qrcode.R;

import app.core.ui.recycler.adapter.ItemAdapter;
import u3dbb.u3ce5.u3dbb.u2c96_2;
import u3dbb.u3ce5.u3dbb.u525;

public class PhotoItemProvider extends ItemAdapter {

    public String defaultTitle ="点击右下角添加标题";

    public PhotoItemProvider(int layoutResId) {
        super(layoutResId);
    }

    @Override
    public void convert(BaseViewHolder helper, Object item) {
        // Items must be String image URLs; any other type throws ClassCastException. Every row
        // shows the same default title.
        String url = (String) item;
        helper.setText(R.id.title,defaultTitle);
        ((u2c96_2) u525.䂩(helper.itemView).ᑏ().䀤(url).ԥ()).ⲝ((ImageView) helper.getView(R.id.img));
    }
}
