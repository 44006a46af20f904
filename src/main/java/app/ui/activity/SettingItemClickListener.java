/*
 * Dispatches taps on the settings list by row position. Rows 0 to 4 open pages through
 * AppContext.openPage with fixed ids. Row 5 shows a complaint dialog and row 7 a logout
 * confirmation, both using text from the stored config response. Row 6 routes to feedback, and row
 * 8 clears the session and returns to login. Other positions do nothing, so the list order must
 * match this switch.
 */
package app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.pelrezo.qrcode.activity.SettingActivity;
import com.yy.base.model.LoginResponse;

import app.dialog.ConfirmDialog;
import app.dialog.MallConnectDialog;
import app.main.base.config.AppContext;
import app.common.ActivityStack;
import app.common.UserSession;

public class SettingItemClickListener implements OnItemClickListener {
    public final SettingActivity activity;

    public SettingItemClickListener(SettingActivity activity){
        this.activity=activity;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        switch (position){
            case 0:AppContext.openPage(7);
                break;
            case 1:AppContext.openPage(8);
                break;
            case 2: AppContext.openPage(11);
                break;
            case 3:AppContext.openPage(12);
                break;
            case 4:AppContext.openPage(13);
                break;
            // Title and content are read from UserSession's config response each time the row is
            // tapped.
            case 5: new MallConnectDialog(activity, UserSession.getConfigResponse().getInitDataVo().getComplaintTitle(), UserSession.getConfigResponse().getInitDataVo().getComplaintContent()).show();
                break;
            case 6: ARouter.getInstance().build("/app/feedback_activity").navigation();
                break;
            case 7: new ConfirmDialog(this.activity, UserSession.getConfigResponse().getInitDataVo().getLogoutTitle(), UserSession.getConfigResponse().getInitDataVo().getLogoutDesc(), new ConfirmDialog.ConfirmDialogListener(){}).show();
                break;
            // Replaces the stored session with an empty LoginResponse and routes to login before
            // ActivityStack.finishAll runs, so navigation starts before the stack is cleared.
            case 8: UserSession.setLoginResponse(new LoginResponse());
                ARouter.getInstance().build("/app/login_activity").navigation();
                ActivityStack.finishAll();
                break;
        }

    }
}
