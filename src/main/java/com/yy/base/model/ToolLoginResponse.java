/*
 * Same two parts as LoginResponse but with getters only, so both stay null unless the fields are
 * written directly.
 */
package com.yy.base.model;

import com.yy.base.model.vo.UserTokenVo;
import com.yy.base.model.vo.UserVo;

/**
 * Login session of the tool app type, stored as JSON under "toolLoginResponse".
 */
public class ToolLoginResponse {

    private UserVo userVo;

    private UserTokenVo userTokenVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public UserTokenVo getUserTokenVo() {
        return userTokenVo;
    }
}
