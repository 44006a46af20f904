/*
 * Unchecked, so it can be thrown where no exception is declared; the message, login flag and code
 * are fixed at construction and only read back.
 */
package com.yy.base.base_network.new_net;

/**
 * A result BaseFunc did not accept: the server's message, its login flag and its code.
 */
public class BaseException extends RuntimeException {

    private final boolean isLogin;

    private final int code;

    public BaseException(String message, boolean isLogin, int code) {
        super(message);
        this.isLogin = isLogin;
        this.code = code;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public int getCode() {
        return code;
    }
}
