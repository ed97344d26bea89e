package com.example.auxiliarytools.login;

/**
 * The WeChat auth code, posted on EventBus when WeChat answers a sign-in request.
 */
public class WxTokenInfo {
    private final String token;

    public WxTokenInfo(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
