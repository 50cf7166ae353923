/*
 * Empty abstract base class with no members, so it adds nothing to subclasses.
 */
package com.fenlaza.open.sdk.common;

public abstract class AbstractModel {
}
