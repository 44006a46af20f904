/*
 * Reacts to the result of a permission request made from MainActivity. When every requested
 * permission is granted, it opens the feature page for the activity's currentPage, which
 * MainPageChangeListener keeps in step with the pager. A partial grant shows a toast asking for
 * manual authorisation instead.
 */
package app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pelrezo.qrcode.activity.MainActivity;

import java.util.List;

import ui.base.ToastUtils;

public class MainActivityPermissionCallback implements permission.PermissionCallback {
    public final MainActivity activity;
    public MainActivityPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDenied(List permissions, boolean never) {
        // A denial ends the request; nothing is shown.
    }

    @Override
    public void onGranted(List<String> permissions, boolean all) {
        if (all) {
            // Positions 0 to 3 each map to one route; any other currentPage value opens nothing.
            switch (activity.currentPage) {
                case 0:
                    ARouter.getInstance().build("/qr_code/qr_code_production_activity").navigation();
                    break;
                case 1:
                    ARouter.getInstance().build("/time_axis_photo/time_axis_photo_activity").navigation();
                    break;
                case 2:
                    ARouter.getInstance().build("/photo_blank/photo_blank_activity").navigation();
                    break;
                case 3:
                    ARouter.getInstance().build("/sub_picture/sub_picture_activity").navigation();
                    break;
            }
        } else {
            // Reached when all is false, meaning only some of the requested permissions were
            // granted.
            ToastUtils.showToast(activity.getBaseContext(), "部分权限未授予，请手动授权");
        }
    }
}
