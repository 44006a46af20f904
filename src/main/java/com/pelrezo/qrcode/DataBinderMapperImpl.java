/*
 * Resolves an inflated layout to its generated binding class. A layout resource id is turned into
 * a small internal number, and the view's tag is then checked against the one tag that layout must
 * carry. Layouts from other modules are handled by the mappers that collectDependencies returns.
 * The multi-view overload checks the tag but returns no binding for any layout here.
 */
package com.pelrezo.qrcode;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.ui.databinding.ConfirmDialogBinding;
import app.ui.databinding.FeedbackBindingImpl;
import app.ui.databinding.FunImageBinding;
import app.ui.databinding.LoginBinding;
import app.ui.databinding.SettingBinding;
import app.ui.databinding.SingleImageBinding;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal ids start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean "not one of these six layouts".
   */
  private static final int LAYOUT_ACTIVITYFEEDBACK = 1;

  private static final int LAYOUT_ACTIVITYLOGIN = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYSETTING = 4;

  private static final int LAYOUT_DIALOGPPUA = 5;

  private static final int LAYOUT_FRAGMENTFUNIMG = 6;

  /**
   * Filled once in the static block. Its six entries match the six switch cases below, and the
   * initial capacity is sized to them.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(6);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feedback, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_setting, LAYOUT_ACTIVITYSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_ppua, LAYOUT_DIALOGPPUA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_fun_img, LAYOUT_FRAGMENTFUNIMG);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An unknown layout id yields 0, skips the whole block and ends in the null return. Example:
    // R.layout.activity_login gives 2, which selects the login case.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A tagless view cannot be matched to a layout variant, so this fails loudly instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFEEDBACK: {
          // The tag must match exactly, including the "_0" suffix. Any other tag on this layout
          // throws instead of falling through to null.
          if("layout/activity_feedback_0".equals(tag)) {
            return new FeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if("layout/activity_login_0".equals(tag)) {
            return new LoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if("layout/activity_main_0".equals(tag)) {
            // activity_main is bound with FunImageBinding. The class returned for each layout is
            // fixed by these cases, not by the layout's name.
            return new FunImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSETTING: {
          if("layout/activity_setting_0".equals(tag)) {
            return new SettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPPUA: {
          if("layout/dialog_ppua_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_ppua is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFUNIMG: {
          if("layout/fragment_fun_img_0".equals(tag)) {
            return new SingleImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_fun_img is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from the lookup table.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids an index error.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout only the first view's tag is checked. No case builds a binding, so every
    // path through this method returns null.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 7 matches the seven mappers added below. The framework consults these for
    // layouts this mapper does not know.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.chad.library.DataBinderMapperImpl());
    result.add(new com.pelrezo.yy_photo_blank.DataBinderMapperImpl());
    result.add(new com.pelrezo.yy_qr_code_production.DataBinderMapperImpl());
    result.add(new com.pelrezo.yy_sub_picture.DataBinderMapperImpl());
    result.add(new com.pelrezo.yy_time_axis_photo.DataBinderMapperImpl());
    result.add(new com.yy.base.DataBinderMapperImpl());
    return result;
  }
}
