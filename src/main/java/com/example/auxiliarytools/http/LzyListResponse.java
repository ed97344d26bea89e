package com.example.auxiliarytools.http;

import java.io.Serializable;

/**
 * An answer read only for its code and message.
 */
public class LzyListResponse implements Serializable {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
