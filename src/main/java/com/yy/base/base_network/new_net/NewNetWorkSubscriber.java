package com.yy.base.base_network.new_net;

import rx.Subscriber;

/**
 * The subscriber type of typed requests; NewNetWorkCallBack supplies all four events.
 */
public abstract class NewNetWorkSubscriber<T> extends Subscriber<T> {
}
