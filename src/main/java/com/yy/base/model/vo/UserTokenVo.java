/*
 * Getter only, so token stays null unless the field is written directly.
 */
package com.yy.base.model.vo;

/**
 * The token sent with requests of the logged-in user.
 */
public class UserTokenVo {

    private String token;

    public String getToken() {
        return token;
    }
}
