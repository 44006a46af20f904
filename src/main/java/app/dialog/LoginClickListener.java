package app.dialog;

import android.view.View;

import com.yy.base.model.LoginResponse;

import app.common.ActivityStack;
import app.common.UserSession;
import u3dbb.u525.u3dbb.u3dbb.u3ce5.u3dbb_2;

/**
 * Confirm button of ConfirmDialog.
 */
public final class LoginClickListener implements View.OnClickListener {
    public final ConfirmDialog dialog;

    public LoginClickListener(ConfirmDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Opens the login screen, clears the stored login and closes all open activities
        u3dbb_2.ԥ().㶻("/app/login_activity").navigation();
        // The stored login is replaced with an empty LoginResponse, not null.
        UserSession.setLoginResponse(new LoginResponse());
        ActivityStack.finishAll();
    }
}
