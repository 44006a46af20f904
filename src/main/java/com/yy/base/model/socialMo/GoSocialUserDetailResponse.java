/*
 * The same shape as ToolLoginResponse: with no setters, getUserVo and getUserTokenVo return null
 * unless the fields were written directly.
 */
package com.yy.base.model.socialMo;

import com.yy.base.model.vo.UserTokenVo;
import com.yy.base.model.vo.UserVo;

/**
 * Login session of the social app type, stored as JSON under "socialLoginResponse".
 */
public class GoSocialUserDetailResponse {

    private UserVo userVo;

    private UserTokenVo userTokenVo;

    public UserVo getUserVo() {
        return userVo;
    }

    public UserTokenVo getUserTokenVo() {
        return userTokenVo;
    }
}
