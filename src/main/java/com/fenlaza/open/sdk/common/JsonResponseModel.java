/*
 * Generic holder whose one public field, response, carries a T value.
 */
package com.fenlaza.open.sdk.common;

public class JsonResponseModel<T> {
    public T response;
}
