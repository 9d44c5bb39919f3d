/*
 * Callback pair with one no-argument method each for left and right clicks.
 */
package com.elrovia.mb.impl;

public interface ActionBarClickListener {
    void onLeftClick();

    void onRightClick();
}
