/*
 * getDataBinder first turns the layout resource id into a local number through layoutIdMap, and
 * only then checks the root view's tag. Any layout missing from the map gives null, which leaves
 * it to another mapper. collectDependencies names the library mappers that are merged with this
 * one.
 */
package com.privovan.yy_photoalbum;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.album.databinding.SelectPhotoAlbumBindingImpl;
import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the album module's single layout, pa_activity_select_photo_album, to its binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    private static final int LAYOUT_PAACTIVITYSELECTPHOTOALBUM = 1;
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static {
        layoutIdMap.put(R.layout.pa_activity_select_photo_album, LAYOUT_PAACTIVITYSELECTPHOTOALBUM);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get gives 0 for a missing key, which is why the local number starts at 1
        // and the test is greater than 0.
        int localizedLayoutId = layoutIdMap.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Any other tag throws rather than binding views of the wrong layout.
            if ("layout/pa_activity_select_photo_album_0".equals(tag)) {
                return new SelectPhotoAlbumBindingImpl(bindingComponent, view);
            }
            throw new IllegalArgumentException(
                    "The tag for pa_activity_select_photo_album is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // The View[] form never binds anything here; it always answers null.
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 3, one slot per mapper added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.yy.base.DataBinderMapperImpl());
        return result;
    }
}
