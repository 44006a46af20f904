/*
 * userVo has a setter, but userTokenVo has only a getter. A fresh instance, like the one stored on
 * logout, holds null for both.
 */
package com.yy.base.model;

import com.yy.base.model.vo.UserTokenVo;
import com.yy.base.model.vo.UserVo;

/**
 * Login session, stored as JSON under "loginResponse".
 */
public class LoginResponse {

    private UserVo userVo;

    private UserTokenVo userTokenVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public void setUserVo(UserVo userVo) {
        this.userVo = userVo;
    }

    public UserTokenVo getUserTokenVo() {
        return userTokenVo;
    }
}
