/*
 * Holds the main screen's views for a data binding subclass: the constructor stores the four tabs,
 * title, pager and three buttons in final fields, and a subclass supplies setHandler.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.pelrezo.qrcode.activity.MainActivity;

/**
 * Abstract binding for the main screen. It keeps four tab views, the title, the pager and the
 * next, setting and start buttons.
 */
public abstract class MainBinding extends ViewDataBinding {

  public final View firstTab;

  public final View secondTab;

  public final View thirdTab;

  public final View fourthTab;

  public final TextView titleText;

  public final ViewPager2 viewPager;

  public final ImageView nextButton;

  public final ImageView settingButton;

  public final TextView startButton;

  /**
   * The constructor never sets this, so it stays null until a subclass or caller assigns it.
   */
  public MainActivity.MainCallback handler;

  /**
   * Callers must pass views in exactly this order; the four tabs share the View type, so swapping
   * two still compiles but binds the wrong field.
   */
  public MainBinding(Object _bindingComponent, View _root, int _localFieldCount, View firstTab,
      View secondTab, View thirdTab, View fourthTab, TextView titleText, ViewPager2 viewPager,
      ImageView imageView, ImageView imageView2, LinearLayout linearLayout, ImageView nextButton,
      ImageView settingButton, TextView startButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstTab = firstTab;
    this.secondTab = secondTab;
    this.thirdTab = thirdTab;
    this.fourthTab = fourthTab;
    this.titleText = titleText;
    this.viewPager = viewPager;
    this.nextButton = nextButton;
    this.settingButton = settingButton;
    this.startButton = startButton;
  }

  /**
   * Abstract, so each concrete binding decides how a new handler is stored and applied to its
   * views.
   */
  public abstract void setHandler(MainActivity.MainCallback handler);

}
