package com.yy.base.base_network;

import java.util.Set;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * The type Rx utils.
 */
public class RxUtils {

    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * Clear subscription.
     */
// 解绑之后可以新添加subscription
    public void clearSubscription() {
        // Unsubscribes and drops the current set, so the composite stays live and still accepts
        // add().
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            compositeSubscription.clear();
        }
    }


    /**
     * Un subscription.
     */
    public void unSubscription() {
        if (compositeSubscription != null && !compositeSubscription.isUnsubscribed()) {
            // After this the composite is terminal; in RxJava 1 any later add() unsubscribes the
            // new subscription at once.
            this.compositeSubscription.unsubscribe();
        }
    }

    private RxUtils() {

    }

    /**
     * Gets instance.
     *
     * @return the instance
     */
    public static RxUtils getInstance() {
        // Not a singleton: each call returns a fresh instance that owns its own composite.
        return new RxUtils();
    }

    /**
     * Add subscription.
     *
     * @param sub the sub
     */
    public void addSubscription(Subscription sub) {
        if (compositeSubscription != null) {
        compositeSubscription.add(sub);
    }

    }

}
