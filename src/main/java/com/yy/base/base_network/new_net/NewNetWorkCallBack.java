/*
 * Adapts an RxJava subscriber's lifecycle to a NewBaseCallBack: start maps to onBegin, each item
 * to onSuccess, completion to onEnd, and errors to onFail. Login-flagged BaseException errors also
 * open the login route; other errors report the exception message or a not-connected text,
 * depending on connectivity.
 */
package com.yy.base.base_network.new_net;

import ui.base.MainApplication;
import ui.base.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;

public class NewNetWorkCallBack<T> {

    private NewBaseCallBack<T> callBack = null;

    public NewNetWorkCallBack(NewBaseCallBack<T> callBack) {
        this.callBack = callBack;
    }


    public NewNetWorkSubscriber<T> getNetWorkSubscriber() {
        return netWorkSubscriber;
    }

    /**
     * Built during field initialization, before the constructor sets callBack, but it reads
     * callBack only when an event arrives.
     */
    private NewNetWorkSubscriber<T> netWorkSubscriber = new NewNetWorkSubscriber<T>() {


        @Override
        public void onError(Throwable e) {
            try {
                if (callBack != null) {
                    if(e instanceof BaseException){
                        BaseException baseException = (BaseException) e;
                        // Login-flagged failures report the server message before navigating to
                        // the login screen.
                        if(baseException.isLogin()){
                            callBack.onFail(null, baseException.getMessage());
                            //登录过期退出
                            ARouter.getInstance().build("/login_register/login").navigation();
                        }else{
                            // This code routes to phone verification and still reports the
                            // failure.
                            if(baseException.getCode() == 200000){
                                ARouter.getInstance().build("/login_register/verifyPhone").navigation();
                           }
                            callBack.onFail(null, baseException.getMessage());
                        }
                    }else {
                        // Non-server errors such as timeouts report the exception text when a
                        // network is present.
                        if (ToastUtils.isNetworkConnected(MainApplication.instance)) {
                            callBack.onFail(null, e.getMessage());
                        } else {
                            callBack.onFail(null, "网络未连接");
                        }
                        // Only this branch calls onEnd; BaseException failures end with onFail
                        // alone.
                        callBack.onEnd();
                    }
                }
            }catch (Throwable e1){
                e1.printStackTrace();
            }

        }

        @Override
        public void onCompleted() {
            if (callBack != null) {
                callBack.onEnd();
            }
        }

        @Override
        public void onNext(T t) {
            if (callBack != null) {
                callBack.onSuccess(t);
            }
        }

        @Override
        public void onStart() {
            if (callBack != null) {
                callBack.onBegin();
            }
        }
    };


    public interface NewBaseCallBack<T> {
        /***一次网络请求开始**/
        void onBegin();

        /***一次网络请求的结束**/
        void onEnd();

        /**获取数据成功时回调**/
        void onSuccess(T data);

        /**获取数据失败时回调**/
        void onFail(T data, String errMsg);
    }
}
