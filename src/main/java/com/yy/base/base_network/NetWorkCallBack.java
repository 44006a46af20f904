/*
 * Adapts an RxJava subscriber to a simpler begin, success, fail and end callback.
 * getNetWorkSubscriber returns a subscriber that forwards its events to the BaseCallBack given to
 * the constructor. Results are sorted by code, and login-related results also open ARouter
 * screens.
 */
package com.yy.base.base_network;

import com.alibaba.android.arouter.launcher.ARouter;
import ui.base.MainApplication;
import ui.base.ToastUtils;

/**
 * The type Net work call back.
 */
public class NetWorkCallBack {

    /**
     * A null callback silences the onStart, onCompleted and onError events.
     */
    private BaseCallBack callBack = null;


    /**
     * Instantiates a new Net work call back.
     *
     * @param callBack the call back
     */
    public NetWorkCallBack(BaseCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The interface Base call back.
     */
    public interface BaseCallBack {
        /**
         * On begin.
         */
        void onBegin();

        /**
         * On fail.
         *
         * @param NetWordResult the net word result
         * @param message       the message
         */
        void onFail(NetWordResult NetWordResult, String message);

        /**
         * On success.
         *
         * @param NetWordResult the net word result
         */
        void onSuccess(NetWordResult NetWordResult);

        /**
         * On end.
         */
        void onEnd();
    }

    private NetWorkSubscriber netWorkSubscriber = new NetWorkSubscriber() {
        @Override
        public void onStart() {
            if (callBack != null) {
                callBack.onBegin();
            }
        }

        @Override
        public void onCompleted() {
            if (callBack != null) {
                callBack.onEnd();
            }
        }

        @Override
        public void onError(Throwable e) {

            try {
                if (callBack != null) {
                    // Both paths pass an empty result and call onEnd after onFail. The message is
                    // the throwable's own when the device is connected, and a fixed "network not
                    // connected" text otherwise.
                    if (ToastUtils.isNetworkConnected(MainApplication.instance)) {
                        NetWordResult result = new NetWordResult();
                        callBack.onFail(result, e.getMessage());
                        callBack.onEnd();
                    } else {
                        NetWordResult result = new NetWordResult();
                        callBack.onFail(result, "网络未连接");
                        callBack.onEnd();
                    }

                }

            } catch (Throwable e1) {
                // Exceptions thrown by the callback are printed and swallowed.
                e1.printStackTrace();

            }
        }

        @Override
        public void onNext(NetWordResult t) {
            try {
                // A result flagged by isLogin is reported as a failure before the login route
                // opens. No code check follows.
                if (t.isLogin()) {
                    callBack.onFail(t, t.getMessage());
                    ARouter.getInstance().build("/login_register/login").navigation();
                    return;
                }

                // Codes 0 and 1000 count as success. Code 200000 opens phone verification and then
                // reports failure. Any other code, for example 500, fails with the result's
                // message.
                if (t.getCode() == 0 || t.getCode() == 1000) {
                    if (callBack != null) {
                        callBack.onSuccess(t);
                    }
                } else if (t.getCode() == 200000) {
                    ARouter.getInstance().build("/login_register/verifyPhone").navigation();
                    callBack.onFail(t, t.getMessage());
                } else {
                    callBack.onFail(t, t.getMessage());
                }

            } catch (Exception e) {
                // Callback exceptions are printed here and never reach onError.
                e.printStackTrace();
            }
        }
    };


    /**
     * Every call returns the same subscriber instance, which is bound to the constructor's
     * callback.
     */
    public NetWorkSubscriber getNetWorkSubscriber() {
        return netWorkSubscriber;
    }
}
