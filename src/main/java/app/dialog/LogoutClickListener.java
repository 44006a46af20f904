/*
 * Bound to one ConfirmDialog. Its confirm tap closes that dialog before anything else and then
 * logs the user out.
 */
package app.dialog;

import android.view.View;

import com.yy.base.model.LoginResponse;

import app.common.ActivityStack;
import app.common.UserSession;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Confirm button of ConfirmDialog.
 */
public final class LogoutClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public LogoutClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Opens the login screen, clears the stored login and closes all open activities
        ARouter.getInstance().build("/app/login_activity").navigation();
        // The stored login is replaced with an empty LoginResponse, not null.
        UserSession.setLoginResponse(new LoginResponse());
        // Runs after navigation. A started screen is created only after this click returns, so the
        // login screen is not yet listed and is spared.
        ActivityStack.finishAll();
    }
}
