// Stand-in for the RongCloud image loader's URI schemes (io.rong.imageloader.core.download.ImageDownloader).
package io.rong.imageloader.core.download;

public interface ImageDownloader {
    enum Scheme {
        FILE("file");

        private final String prefix;

        Scheme(String scheme) {
            this.prefix = scheme + "://";
        }

        public String wrap(String path) {
            return prefix + path;
        }
    }
}
