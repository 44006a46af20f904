/*
 * Nothing here tests the code, so callers decide success. data is an untyped Object, and isLogin
 * has no setter, so it stays false unless the field is written directly.
 */
package com.yy.base.base_network;

/**
 * The server's answer: code 0 or 1000 is success; isLogin asks for a new login.
 */
public class NetWordResult {

    private int code;

    private String message;

    private Object data;

    private boolean isLogin;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isLogin() {
        return isLogin;
    }
}
