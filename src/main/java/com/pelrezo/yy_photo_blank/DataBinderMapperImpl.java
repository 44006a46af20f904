/*
 * Maps a layout resource id to its generated data-binding class, and recognises only the
 * photo-blank activity layout. The single-view lookup validates the root view's tag before
 * building the binding. The multi-view lookup only checks for a tag and returns null. Mappers from
 * four libraries are listed as dependencies, so their layouts are resolved there.
 */
package com.pelrezo.yy_photo_blank;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import calvivo.qrcode.binding.CalviVoBindingImpl;
import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Must be greater than zero, because SparseIntArray.get returns 0 for an unknown key and both
     * lookups treat 0 as "not mine".
     */
    private static final int LAYOUT_PBACTIVITYPHOTOBLANK = 1;
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    static{
        layoutIdMap.put(R.layout.pb_activity_photo_blank, LAYOUT_PBACTIVITYPHOTOBLANK);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent editorComponent, View view,
                                         int layoutEditorId){
        // For a layout id that was never registered, the result is 0, so the method skips all
        // checks and returns null.
        int localizedLayoutId = layoutIdMap.get(layoutEditorId);
        if(localizedLayoutId > 0){
            final Object tag = view.getTag();
            // Registered layouts must carry a tag on the root view; a view without one fails
            // immediately instead of returning null.
            if(tag == null){
                throw new RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId){
                case LAYOUT_PBACTIVITYPHOTOBLANK:
                    // The tag must match this exact string, including the "_0" suffix; any other
                    // tag raises IllegalArgumentException that names the received value.
                    if("layout/pb_activity_photo_blank_0".equals(tag)){
                        return new CalviVoBindingImpl(editorComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for pb_activity_photo_blank is invalid. Received: " +
                                    tag);
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent editorComponent, View[] views,
                                         int layoutEditorId){
        // Returning early here avoids indexing views[0] on a null or empty array.
        if(views == null || views.length == 0){
            return null;
        }
        int localizedLayoutId = layoutIdMap.get(layoutEditorId);
        if(localizedLayoutId > 0){
            // Only the first view's tag is inspected, and even a valid tag still ends at the null
            // return below.
            final Object tag = views[0].getTag();
            if(tag == null){
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public List<DataBinderMapper> collectDependencies(){
        // Capacity 4 matches the four mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.chad.library.DataBinderMapperImpl());
        result.add(new com.yy.base.DataBinderMapperImpl());
        result.add(new com.privovan.yy_photoalbum.DataBinderMapperImpl());
        return result;
    }

}
