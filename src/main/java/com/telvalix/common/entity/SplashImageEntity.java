package com.telvalix.common.entity;

import java.io.Serializable;

/**
 * The boot page: its image url, the kind of target (paramType "1"-"6") and the target itself.
 */
public class SplashImageEntity implements Serializable {

    private String url;
    private String paramType;
    private JumpEntity data;

    public String getUrl() {
        return url;
    }

    public String getParamType() {
        return paramType;
    }

    public JumpEntity getData() {
        return data;
    }
}
