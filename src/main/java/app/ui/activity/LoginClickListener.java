/*
 * Handles the login button. If the terms checkbox is unchecked, it shows a toast and stops.
 * Otherwise it stores a LoginResponse built on the device in UserSession, routes to the main
 * activity and finishes the login screen.
 */
package app.ui.activity;

import com.alibaba.android.arouter.launcher.ARouter;
import android.view.View;

import com.pelrezo.qrcode.R;
import com.pelrezo.qrcode.activity.LoginActivity;
import com.yy.base.model.LoginResponse;
import com.yy.base.model.vo.UserVo;

import app.common.UserSession;

public final class LoginClickListener implements View.OnClickListener {
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (!activity.binding.checkBox.isChecked()){
            activity.showToast(activity.getString(R.string.pls_red_check_terms));
            return;
        }
        LoginResponse response=new LoginResponse();
        UserVo userVo=new UserVo();
        // No server call is made: the user id is fixed at 0, and the nick is a fixed prefix
        // followed by System.currentTimeMillis(), so it changes with each login.
        userVo.setUserId(0L);
        userVo.setNick("用户："+System.currentTimeMillis());
        response.setUserVo(userVo);
        UserSession.setLoginResponse(response);
        ARouter.getInstance().build("/app/main_activity").navigation();
        // Finishing after navigation takes the login screen off the back stack.
        activity.finish();
    }
}
