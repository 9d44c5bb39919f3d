/*
 * Two no-argument outcome callbacks, onSuccess and onFail, that carry no error detail.
 */
package com.elrovia.mb.impl;

public interface FileDownLaodListener {

    void onSuccess();

    void onFail();
}
