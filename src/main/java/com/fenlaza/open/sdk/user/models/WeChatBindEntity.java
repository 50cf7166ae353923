/*
 * Holds one WeChat bind of a user, made up of the user id, app id and open id, with a getter and
 * setter for each and a toString that prints all three.
 */
package com.fenlaza.open.sdk.user.models;

/**
 * One bind record of a user's WeChat account, filled by JSON parsing through its setters.
 */
public class WeChatBindEntity {

    @Override
    public String toString() {
        // String fields are quoted and userId is not, so a null field prints as null.
        return "WeChatBindEntity{" +
                "userId=" + userId +
                ", appid='" + appid + '\'' +
                ", openid='" + openid + '\'' +
                '}';
    }

    private Integer userId;

    private String appid;

    private String openid;

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
