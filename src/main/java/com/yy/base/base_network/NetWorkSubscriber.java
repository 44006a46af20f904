/*
 * Base RxJava subscriber for NetWordResult whose handlers do nothing, so subclasses override only
 * the events they need.
 */
package com.yy.base.base_network;

import rx.Subscriber;

public class NetWorkSubscriber extends Subscriber<NetWordResult> {


    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onCompleted() {

    }

    /**
     * 不进行统一其他异常处理
     */
    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void onNext(NetWordResult t) {

    }

}
