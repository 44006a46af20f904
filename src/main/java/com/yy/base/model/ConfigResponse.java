/*
 * A one-field wrapper. getInitDataVo is null until set, so readers of its data must check for null
 * first.
 */
package com.yy.base.model;

import com.yy.base.model.vo.InitDataVo;

/**
 * App config from the server, stored as JSON under "configResponse".
 */
public class ConfigResponse {

    private InitDataVo initDataVo;

    public InitDataVo getInitDataVo() {
        return initDataVo;
    }

    public void setInitDataVo(InitDataVo initDataVo) {
        this.initDataVo = initDataVo;
    }
}
