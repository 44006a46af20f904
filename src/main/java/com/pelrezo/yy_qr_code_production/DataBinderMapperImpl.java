/*
 * Picks the generated data-binding class for this module's one layout. layoutIdMap turns the
 * R.layout id into a local index, getDataBinder checks the root view's tag and builds
 * QRCodeProductionBindingImpl only when the tag matches exactly, and collectDependencies lists the
 * library mappers this module relies on.
 */
package com.pelrezo.yy_qr_code_production;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.databinding.QRCodeProductionBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Layout ids map to local indices starting at 1, because SparseIntArray.get returns 0 for a
   * missing key and 0 means "not a layout of this module".
   */
  public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.qr_activity_qr_code_production, 1);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    // A layout id not in the map skips every check and returns null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          // The tag must equal this string exactly; any other non-null tag for this layout throws
          // below rather than returning null.
          if ("layout/qr_activity_qr_code_production_0".equals(tag)) {
            return new QRCodeProductionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for qr_activity_qr_code_production is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // A null or empty array returns null before the map is consulted.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here is bound from several root views, so after the tag check this method
      // returns null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.yy.base.DataBinderMapperImpl());
    return result;
  }

}
