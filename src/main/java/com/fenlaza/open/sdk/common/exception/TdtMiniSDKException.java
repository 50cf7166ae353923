/*
 * Unchecked SDK exception with an optional error code string. Constructors that take an
 * OpenSDKExceptionCode use its description as the message and its code, as text, as errorCode.
 */
package com.fenlaza.open.sdk.common.exception;

import com.fenlaza.open.sdk.common.code.OpenSDKExceptionCode;

public class TdtMiniSDKException extends RuntimeException {

    private String errorCode;

    public TdtMiniSDKException(String message) {
        super(message);
    }

    public TdtMiniSDKException(String message, Throwable cause) {
        // errorCode becomes the empty string, which matches no enum code.
        this(message, "", cause);
    }

    public TdtMiniSDKException(String message, String errorCode, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public TdtMiniSDKException(OpenSDKExceptionCode openSDKExceptionCode,Throwable cause) {
        this(openSDKExceptionCode.getDesc(), openSDKExceptionCode.getCode().toString(),cause);
    }

    public TdtMiniSDKException(OpenSDKExceptionCode openSDKExceptionCode) {
        // The single-argument constructor leaves errorCode null, so it is set just afterward.
        this(openSDKExceptionCode.getDesc());
        this.errorCode = openSDKExceptionCode.getCode().toString();
    }

    public String getErrorCode() {
        return errorCode;
    }

    public String getRequestId() {
        return errorCode;
    }

    /**
     * True only when errorCode equals the enum code's text; a null or empty errorCode never
     * matches.
     */
    public boolean hashError(OpenSDKExceptionCode openSDKExceptionCode) {
        return openSDKExceptionCode.getCode().toString().equals(this.errorCode);
    }
}
