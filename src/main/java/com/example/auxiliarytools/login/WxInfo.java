/*
 * Carries four profile strings, the union id, open id, nickname and head image address, through
 * plain getters and setters with no checks. Any of them reads null when the sender leaves it
 * unset.
 */
package com.example.auxiliarytools.login;

/**
 * A WeChat user's profile, posted on EventBus for LoginActivity to sign in with.
 */
public class WxInfo {
    private String unionid;
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getUnionid() {
        return unionid;
    }

    public void setUnionid(String unionid) {
        this.unionid = unionid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public void setHeadimgurl(String headimgurl) {
        this.headimgurl = headimgurl;
    }
}
