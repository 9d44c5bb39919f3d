// Stand-in for the Matisse image picker's CaptureStrategy: where a photo taken in the picker would
// be stored (public or not, and the FileProvider authority). The stand-in picker takes no photos.
package com.zhihu.matisse.internal.entity;

public class CaptureStrategy {
    public CaptureStrategy(boolean isPublic, String authority) {
    }
}
