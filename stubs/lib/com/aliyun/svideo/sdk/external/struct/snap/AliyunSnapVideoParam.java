// Stand-in for the Aliyun short-video recorder's parameters (com.aliyun.svideo.sdk.external.struct.snap.AliyunSnapVideoParam).
package com.aliyun.svideo.sdk.external.struct.snap;

public class AliyunSnapVideoParam {
    private int ratioMode;
    private int maxDuration;

    public int getRatioMode() {
        return ratioMode;
    }

    public int getMaxDuration() {
        return maxDuration;
    }

    public static class Builder {
        private final AliyunSnapVideoParam p = new AliyunSnapVideoParam();

        public Builder setRatioMode(int ratioMode) {
            p.ratioMode = ratioMode;
            return this;
        }

        public Builder setMaxDuration(int maxDuration) {
            p.maxDuration = maxDuration;
            return this;
        }

        public AliyunSnapVideoParam build() {
            return p;
        }
    }
}
