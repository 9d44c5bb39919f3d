/*
 * Two no-argument callbacks, onOpenClick and onCloseClick, one for each dialog action.
 */
package com.elrovia.mb.impl;

public interface OnRedPacketDialogClickListener {

    void onOpenClick();

    void onCloseClick();
}
