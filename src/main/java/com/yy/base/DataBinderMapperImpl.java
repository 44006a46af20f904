/*
 * Maps the activity_text layout to WebBinding and lists the androidx base-adapter and
 * com.chad.library mappers as dependencies. getDataBinder looks the layout id up in a one-entry
 * table and requires the root tag "layout/activity_text_0" before building WebBinding; other
 * layouts get null. The overload for several roots only checks for a tag and never builds a
 * binding.
 */
package com.yy.base;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

import app.webview.WebBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYTEXT = 1;

  /**
   * Local id 1 avoids 0, which SparseIntArray.get returns for unknown keys.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_text, LAYOUT_ACTIVITYTEXT);
  }

  // Creates the binding for a layout with a single root view
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYTEXT: {
          // Any other tag on an activity_text root throws instead of returning null.
          if ("layout/activity_text_0".equals(tag)) {
            return new WebBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_text is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  // Layouts with several root views: none here, only the tag is checked
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  // Mappers of the modules this one depends on
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 2 matches the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    return result;
  }
}
