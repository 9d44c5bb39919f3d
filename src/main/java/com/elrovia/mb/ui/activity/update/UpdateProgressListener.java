/*
 * Callbacks a download reports through: start, percentage, saved path, error.
 */
package com.elrovia.mb.ui.activity.update;

public interface UpdateProgressListener {
    void start();

    void update(int progress);

    void success(String path);

    void error();
}
