/*
 * A mutable bean with no checks. userId reads 0 and nick reads null until set, and any value is
 * accepted.
 */
package com.yy.base.model.vo;

/**
 * The logged-in user.
 */
public class UserVo {

    private long userId;

    private String nick;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }
}
