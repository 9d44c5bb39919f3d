// Stand-in for the Aliyun VOD downloader (com.aliyun.vodplayer.downloader.AliyunDownloadManager).
// No video service is reachable and nothing is fetched: it goes through its states on the main
// thread (prepare -> one "OD" item saved under the download dir, start -> start, 100% progress and
// completion, stop -> stop).
package com.aliyun.vodplayer.downloader;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.aliyun.vodplayer.media.AliyunVidSts;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AliyunDownloadManager {
    private static AliyunDownloadManager instance;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<AliyunDownloadInfoListener> listeners = new ArrayList<>();
    private final List<AliyunDownloadMediaInfo> unfinished = new ArrayList<>();
    private AliyunDownloadConfig config = new AliyunDownloadConfig();

    public static synchronized AliyunDownloadManager getInstance(Context context) {
        if (instance == null) {
            instance = new AliyunDownloadManager();
        }
        return instance;
    }

    public void setDownloadConfig(AliyunDownloadConfig config) {
        this.config = config;
    }

    /**
     * The callback is dropped and never called here, unlike the AMap... no, unlike the Aliyun VOD
     * downloader, which calls it to get fresh STS credentials when the old ones expire.
     */
    public void setRefreshStsCallback(AliyunRefreshStsCallback callback) {
    }

    public void addDownloadInfoListener(AliyunDownloadInfoListener listener) {
        listeners.add(listener);
    }

    public void clearDownloadInfoListener() {
        listeners.clear();
    }

    public void prepareDownloadMedia(AliyunVidSts vidSts) {
        main.post(() -> {
            List<AliyunDownloadMediaInfo> infos = new ArrayList<>();
            if (vidSts != null && vidSts.getVid() != null && !vidSts.getVid().isEmpty()) {
                infos.add(new AliyunDownloadMediaInfo(vidSts.getVid(), "OD", "mp4",
                        new File(config.downloadDir, vidSts.getVid() + ".mp4").getAbsolutePath()));
            }
            for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                l.onPrepared(Collections.unmodifiableList(infos));
            }
        });
    }

    public void addDownloadMedia(AliyunDownloadMediaInfo info) {
        if (!unfinished.contains(info)) {
            unfinished.add(info);
        }
    }

    public void removeDownloadMedia(AliyunDownloadMediaInfo info) {
        unfinished.remove(info);
    }

    public List<AliyunDownloadMediaInfo> getUnfinishedDownload() {
        return new ArrayList<>(unfinished);
    }

    /**
     * No data is fetched and no file is written at the item's save path, yet every listener still
     * gets 100% and completion.
     */
    public void startDownloadMedia(AliyunDownloadMediaInfo info) {
        main.post(() -> {
            for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                l.onStart(info);
                l.onProgress(info, 100);
            }
            unfinished.remove(info);
            for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                l.onCompletion(info);
            }
        });
    }

    public void stopDownloadMedia(AliyunDownloadMediaInfo info) {
        main.post(() -> {
            for (AliyunDownloadInfoListener l : new ArrayList<>(listeners)) {
                l.onStop(info);
            }
        });
    }
}
