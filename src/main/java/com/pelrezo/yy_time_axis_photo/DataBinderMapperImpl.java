/*
 * Turns framework layout ids into the generated bindings for the edit-title and time-axis-photo
 * screens, and lists the mappers of other modules this one depends on. A static table maps each
 * layout resource id to a small local constant. getDataBinder reads that constant, checks the root
 * view's tag against the tag expected for that layout, and builds the matching binding. Layout ids
 * absent from the table give null.
 */
package com.pelrezo.yy_time_axis_photo;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.pelrezo.qrcode.R;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

import app.photo.binding.EditTitleBindingImpl;
import app.photo.binding.TimeAxisPhotoBindingImpl;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYEDITTITLE = 1;

  private static final int LAYOUT_ACTIVITYTIMEAXISPHOTO = 2;

  /**
   * SparseIntArray.get returns 0 for an absent key, so the local constants start at 1 and a result
   * of 0 means "not a layout of this module".
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tap_activity_edit_title, LAYOUT_ACTIVITYEDITTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.tap_activity_time_axis_photo, LAYOUT_ACTIVITYTIMEAXISPHOTO);
  }

  // Creates the binding for a layout with a single root view
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.tap_activity_edit_title gives 1 and leads to EditTitleBindingImpl, while a
    // layout id from another module gives 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A root view without a tag cannot be matched to a layout variant, so it fails at once
      // instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYEDITTITLE: {
          // Only the "_0" tag is accepted for this layout; any other tag throws rather than
          // building a binding over the wrong view tree.
          if ("layout/tap_activity_edit_title_0".equals(tag)) {
            return new EditTitleBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tap_activity_edit_title is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEAXISPHOTO: {
          if ("layout/tap_activity_time_axis_photo_0".equals(tag)) {
            return new TimeAxisPhotoBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tap_activity_time_axis_photo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  // Layouts with several root views: none here, only the tag is checked
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is read; no layout here has several roots, so even a tagged
      // match ends in null.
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
    // Capacity 4 matches the four dependency mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.yy.base.DataBinderMapperImpl());
    result.add(new com.privovan.yy_photoalbum.DataBinderMapperImpl());
    return result;
  }
}
