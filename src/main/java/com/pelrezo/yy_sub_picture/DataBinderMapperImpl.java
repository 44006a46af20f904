/*
 * Picks the generated data-binding class for this module's two layouts. layoutIdMap turns an
 * R.layout id into local index 1 or 2, and getDataBinder switches on that index: 1 builds
 * BraroVioBindingImpl for sp_activity_sub_picture, and 2 builds GridLayoutBindingImpl for
 * sp_view_line, each only when the root view's tag equals the expected string. collectDependencies
 * returns four library mappers.
 */
package com.pelrezo.yy_sub_picture;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

import app.brarovio.databinding.GridLayoutBindingImpl;
import app.brarovio.databinding.BraroVioBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Indices start at 1 because SparseIntArray.get returns 0 for an unknown id, which makes
   * getDataBinder return null.
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(2);

  static {
    layoutIdMap.put(R.layout.sp_activity_sub_picture, 1);
    layoutIdMap.put(R.layout.sp_view_line, 2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // For example, R.layout.sp_view_line gives 2, and an id from another module gives 0.
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // A matching layout with a wrong tag throws IllegalArgumentException instead of falling
        // through to null.
        case  1: {
          if ("layout/sp_activity_sub_picture_0".equals(tag)) {
            return new BraroVioBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sp_activity_sub_picture is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/sp_view_line_0".equals(tag)) {
            return new GridLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for sp_view_line is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the map or any tag is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Neither layout is bound from several root views, so this returns null once the tag check
      // passes.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The photo album mapper is added here as well, unlike the QR code module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.yy.base.DataBinderMapperImpl());
    result.add(new com.privovan.yy_photoalbum.DataBinderMapperImpl());
    return result;
  }

}
