package com.telvalix.common.android.api.protocol;

/**
 * The envelope of every platform answer: {"code":200,"msg":"...","data":...}; code 200 is success.
 */
public class EntityResponse<T> {

    public static final int CODE_SUCCESS = 200;

    private int code;
    private String msg;
    private T data;

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }
}
