/*
 * Lists SDK error kinds, each with an integer code and a description; TdtMiniSDKException stores
 * the code as text, so BIZ_ERR becomes "2".
 */
package com.fenlaza.open.sdk.common.code;

public enum OpenSDKExceptionCode {
    AUTH_ERR(0, "认证信息错误，请检查"),
    REQ_ERR(1, "请求目标服务器失败，请检查"),

    BIZ_ERR(2, "业务参数错误，请检查"),
    USER_NOT_FOUNT(3, "用户未找到"),
    ;
    private Integer code;
    private String desc;

    OpenSDKExceptionCode(Integer code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    public Integer getCode() {
        return code;
    }

    public String getDesc() {
        return desc;
    }
}
