/*
 * Declares no fields or methods of its own beyond what it inherits from BaseVO.
 */
package com.elrovia.mb.core.vo;

public class MbLevelVO extends BaseVO {
}
