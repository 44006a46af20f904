/*
 * Unwraps a NewNetWordResult into its data, turning login-flagged or failing results into a
 * BaseException error.
 */
package com.yy.base.base_network.new_net;

import rx.Observable;
import rx.functions.Func1;

public class BaseFunc<T> implements Func1<NewNetWordResult<T>, Observable<T>>{
    @Override
    public Observable<T> call(NewNetWordResult<T> tBaseResult) {
        // Only codes 0 and 1000 without the login flag pass; code 5, or any code with isLogin
        // true, errors.
        if (tBaseResult.isLogin()||(tBaseResult.getCode()!=0&&tBaseResult.getCode()!=1000)){
           return  Observable.error(new BaseException(
                    tBaseResult.getMessage(),tBaseResult.isLogin(),tBaseResult.getCode()));
        }else {
            return Observable.just(tBaseResult.getData());
        }
    }
}
