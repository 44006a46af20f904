/*
 * Network callback for a feedback submission that reports to the activity held in a FeedbackRef.
 * On success it shows a success toast and finishes that activity. On failure it toasts the message
 * it receives.
 */
package app.feedback;

import com.pelrezo.qrcode.activity.FeedbackActivity;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.NetWorkCallBack;

import ui.base.ToastUtils;

public class FeedbackCallback implements NetWorkCallBack.BaseCallBack {

    public final FeedbackRef host;

    public FeedbackCallback(FeedbackRef host) {
        this.host = host;
    }

    @Override
    public void onBegin() {
    }

    @Override
    public void onSuccess(NetWordResult result) {
        // The stored FeedbackHost must be a FeedbackActivity, or this cast throws
        // ClassCastException; onFail relies on the same cast.
        FeedbackActivity feedbackActivity = (FeedbackActivity) this.host.host;
        ToastUtils.showToast(feedbackActivity.getBaseContext(), "反馈成功，我们将跟进处理");
        feedbackActivity.finish();
    }

    @Override
    public void onFail(NetWordResult result, String msg) {
        ToastUtils.showToast(((FeedbackActivity) this.host.host).getBaseContext(), msg);
    }

    @Override
    public void onEnd() {
    }
}
