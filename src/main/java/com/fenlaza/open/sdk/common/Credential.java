package com.fenlaza.open.sdk.common;

/**
 * The site, account and secret that the client signs in with.
 */
public class Credential {
    private String site; //站点id
    private String account; //用户名
    private String secret; //密匙

    /**
     * Values are stored unchecked, so null or empty ones are kept as given.
     */
    public Credential(String site, String account, String secret) {
        this.site = site;
        this.account = account;
        this.secret = secret;
    }

    public String getSite() {
        return site;
    }

    public String getAccount() {
        return account;
    }

    public String getSecret() {
        return secret;
    }
}
