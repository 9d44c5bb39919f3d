/*
 * Contract for an item that reports a level, typed sub-items and a settable expanded flag.
 */
package com.elrovia.mb.impl;

import java.util.List;

public interface IExpandable<T> {
    int getLevel();

    List<T> getSubItems();

    boolean isExpanded();

    void setExpanded(boolean expanded);

}
