package com.qualevio.common.lib.net.response;

/**
 * Envelope of every reply: {"code":0,"msg":"ok","data":...}. code 0 means success; data may be
 * null.
 */
public class CommonResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
