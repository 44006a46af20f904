/*
 * Getters only. code, message, data and isLogin keep their defaults (0, null, null and false)
 * unless the fields are written directly.
 */
package com.yy.base.base_network.new_net;

/**
 * The server's answer with typed data; BaseFunc unwraps it.
 */
public class NewNetWordResult<T> {

    private int code;

    private String message;

    private T data;

    private boolean isLogin;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
