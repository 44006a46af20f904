package app.ui.activity;

import com.pelrezo.qrcode.activity.MainActivity;

import java.util.List;

import app.base.common.ToastUtils;

/**
 * Once permissions are granted, opens the route that belongs to MainActivity's current tab.
 */
public class MainActivityPermissionCallback implements u3dbb.u15cb.u3dbb.u3ce5_2 {
    public final MainActivity activity;
    public MainActivityPermissionCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void ԥ(List permissions, boolean never) {
        u3dbb.u15cb.u3dbb.u183d_2.㶻(this, permissions, never);
    }

    @Override
    public void 㶻(List<String> permissions, boolean all) {
        // Navigation happens only when all is true. Otherwise a toast asks the user to grant the
        // permissions manually.
        if (all) {
            // currentPage is kept by MainPageChangeListener. Only pages 0–3 have a route; any
            // other value does nothing and shows no message.
            switch (activity.currentPage) {
                case 0:
                    u3dbb.u525.u3dbb.u3dbb.u3ce5.u3dbb_2.ԥ().㶻("/qr_code/qr_code_production_activity").navigation();
                    break;
                case 1:
                    u3dbb.u525.u3dbb.u3dbb.u3ce5.u3dbb_2.ԥ().㶻("/time_axis_photo/time_axis_photo_activity").navigation();
                    break;
                case 2:
                    u3dbb.u525.u3dbb.u3dbb.u3ce5.u3dbb_2.ԥ().㶻("/photo_blank/photo_blank_activity").navigation();
                    break;
                case 3:
                    u3dbb.u525.u3dbb.u3dbb.u3ce5.u3dbb_2.ԥ().㶻("/sub_picture/sub_picture_activity").navigation();
                    break;
            }
        } else {
            ToastUtils.show(activity.getBaseContext(), "部分权限未授予，请手动授权");
        }
    }
}
