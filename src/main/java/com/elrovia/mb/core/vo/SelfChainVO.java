/*
 * Declares no fields or methods of its own; only BaseVO's members apply.
 */
package com.elrovia.mb.core.vo;

public class SelfChainVO extends BaseVO {
}
