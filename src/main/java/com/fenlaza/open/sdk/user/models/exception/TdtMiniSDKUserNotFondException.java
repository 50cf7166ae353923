/*
 * A TdtMiniSDKException subtype that adds no fields or behavior; both constructors hand the given
 * OpenSDKExceptionCode, and the cause when given, directly to the parent constructor.
 */
package com.fenlaza.open.sdk.user.models.exception;

import com.fenlaza.open.sdk.common.code.OpenSDKExceptionCode;
import com.fenlaza.open.sdk.common.exception.TdtMiniSDKException;

/**
 * User not fond
 * 
 */
public class TdtMiniSDKUserNotFondException extends TdtMiniSDKException {

	public TdtMiniSDKUserNotFondException(OpenSDKExceptionCode expCode,
			Throwable e) {
		super(expCode, e);
	}

	public TdtMiniSDKUserNotFondException(OpenSDKExceptionCode expCode) {
		super(expCode);
	}
}
