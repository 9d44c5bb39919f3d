// Stand-in for the Aliyun VOD player's URL source (com.aliyun.vodplayer.media.AliyunLocalSource) and its builder.
package com.aliyun.vodplayer.media;

public class AliyunLocalSource {
    private String title;
    private String coverPath;

    public String getTitle() {
        return title;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public static class AliyunLocalSourceBuilder {
        private final AliyunLocalSource s = new AliyunLocalSource();

        /**
         * The address is ignored here, unlike the Aliyun VOD player's source, which the player
         * reads the media from.
         */
        public void setSource(String source) {
        }

        public void setTitle(String title) {
            s.title = title;
        }

        public AliyunLocalSource build() {
            return s;
        }
    }
}
