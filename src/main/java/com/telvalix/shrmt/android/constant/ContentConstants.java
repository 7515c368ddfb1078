package com.telvalix.shrmt.android.constant;

/**
 * 常量定义
 */
public interface ContentConstants {

    /**
     * 专题
     */
    String CHANNEL_TYPE_ZHUAN_TI_HOME = "4";

}
