package com.telvalix.common.android.api.protocol;

/**
 * Answer of the SMS code request: the key that the login or bind call sends back with the code.
 */
public class VerificationCodeVo {

    private String serialCode;

    public String getSerialCode() {
        return serialCode;
    }
}
