/*
 * Empty serializable class with no fields or methods, so it carries no data.
 */
package com.fenlaza.open.sdk.user.models;

import java.io.Serializable;

public class UserRequestParam implements Serializable {
}
