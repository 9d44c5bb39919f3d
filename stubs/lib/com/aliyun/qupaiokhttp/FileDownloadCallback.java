// Stand-in for the Aliyun demo HTTP helper's FileDownloadCallback: download progress (percent and
// bytes per second), failure and completion, all on the main thread.
package com.aliyun.qupaiokhttp;

public abstract class FileDownloadCallback {
    public void onProgress(int progress, long networkSpeed) {
    }

    public void onFailure() {
    }

    public void onDone() {
    }
}
