package com.qualevio.common.lib.http.exception;

/**
 * A failed request: the server's code and message, or a local code (-1, -2) set by the caller.
 * Also posted on the EventBus when the token is no longer valid.
 */
public class ApiException extends RuntimeException {

    public int code;
    public String message;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }
}
