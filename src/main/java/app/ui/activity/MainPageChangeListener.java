/*
 * Keeps MainActivity in step with its ViewPager2: on each page selection it stores the position in
 * currentPage, refreshes the indicators and sets the title from tabTitles.
 */
package app.ui.activity;

import androidx.viewpager2.widget.ViewPager2;

import com.pelrezo.qrcode.activity.MainActivity;

public class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    public final MainActivity activity;
    public MainPageChangeListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        activity.currentPage = position;
        activity.updateIndicators();
        // tabTitles needs an entry for every pager position; otherwise this line throws
        // ArrayIndexOutOfBoundsException.
        activity.binding.titleText.setText(activity.tabTitles[activity.currentPage]);
    }
}
