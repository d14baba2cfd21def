/*
 * An empty public class that declares no fields or methods.
 */
package com.xiaomi.api.beans;

public class CardTemplateBeanHelper {
}
