/*
 * Single-method contract that exposes an int type code for each item.
 */
package com.elrovia.mb.impl;

public interface MultiItemEntity {
    int getItemType();
}
