/*
 * Converts dp values to pixels, measuring the display density on the first call and keeping it in
 * a static field so later calls skip the WindowManager lookup.
 */
package app.common;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Description 屏幕显示像素以及单位换算的相关方法
 */
public class DisplayUtils {
    public static float density;

    /**
     * 根据手机的分辨率 从 dp 的单位 转成为 px(像素)
     */
    public static int dp2px(Context context, float dpValue) {
        // Zero means the density has not been measured yet. If the lookup throws, density falls
        // back to 1, so dp then map one to one onto pixels.
        if (density == 0) {
            try {
                DisplayMetrics metrics = new DisplayMetrics();
                WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                manager.getDefaultDisplay().getMetrics(metrics);
                density = metrics.density;
            } catch (Exception e) {
                e.printStackTrace();
                density = 1;
            }
        }
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * density + 0.5f);
    }
}
