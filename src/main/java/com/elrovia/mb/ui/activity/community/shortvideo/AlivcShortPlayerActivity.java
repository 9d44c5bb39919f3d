/*
 * Shows a vertically paged short-video player that starts from a list and a start position passed
 * in the launching intent, then pages in more videos from the server as the user scrolls. initData
 * reads the bundle and records the id of the last video it holds. initView hands the list to the
 * play view and wires listeners for load-more, view reporting and STS token expiry. Each
 * loadPlayList call sends that last id as lastId, appends the results and moves mLastVideoId
 * forward. A NetWatchdog, started in onStart and stopped in onStop, refreshes the STS token after
 * a reconnect, and the play view's lifecycle calls mirror the activity's own.
 */
package com.elrovia.mb.ui.activity.community.shortvideo;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.aliyun.svideo.editor.util.NetWatchdog;
import com.aliyun.video.common.utils.ToastUtils;
import com.aliyun.vodplayer.downloader.AliyunDownloadConfig;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.MbpVideoReadCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpVideoListCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpVideoVO;
import com.elrovia.mb.ui.activity.community.alists.OnStsResultListener;
import com.elrovia.mb.ui.activity.community.alists.StsInfoManager;
import com.elrovia.mb.ui.activity.community.videobase.sts.StsTokenInfo;
import com.elrovia.mb.ui.activity.community.videobase.utils.Common;
import com.elrovia.mb.ui.activity.community.videobase.video.OnStsInfoExpiredListener;
import com.elrovia.mb.ui.activity.community.videobase.video.videolist.AlivcVideoListView;
import com.elrovia.mb.utils.LogUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AlivcShortPlayerActivity extends AppCompatActivity {

    private AlivcShortVideoPlayView videoPlayView;

    private ArrayList<MbpVideoVO> videoList;
    /**
     * Index into videoList at which playback starts, read from the intent bundle and passed with
     * the list to refreshVideoList.
     */
    private int position;
    /**
     * reqCode is passed unchanged to every RcMbpVideoListCmd; userId is added to the list query
     * only when it is non-null.
     */
    private String reqCode, userId;
    private Common commonUtils;
    private NetWatchdog netWatchdog;

    /**
     * Holds the most recent page returned by loadPlayList and is replaced by each successful
     * response.
     */
    private List<MbpVideoVO> mbpVideoVOList;
    /**
     * Paging cursor. It holds the id of the last video loaded so far, or "-1" when the start list
     * was null or empty, in which case loadPlayList sets no lastId.
     */
    private String mLastVideoId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams winParams = getWindow().getAttributes();
            // Sets the translucent-status flag on the window attributes, only on API 19 and later,
            // before the content view is set.
            winParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
        setContentView(R.layout.alivc_short_video_detail);
        MbApp.getInstance().addActivity(this);
        // Order matters: initData must fill videoList and position before initView passes them to
        // the play view, and initNetWatchDog must create netWatchdog before onStart calls
        // startWatch.
        copyAssets();
        initData();
        initView();
        initNetWatchDog();
    }

    /**
     * Copies the "encrypt" asset folder to "aliyun" through Common. On success the callback builds
     * a download config that points at encryptedApp.dat in that folder and makes sure the
     * test_save directory exists.
     */
    private void copyAssets() {
        /**
         * 将assets中的encrypt资源拷贝到SD卡的aliyun目录。
         */
        commonUtils = Common.getInstance(getApplicationContext()).copyAssetsToSD("encrypt", "aliyun");
        commonUtils.setFileOperateCallback(
                new Common.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        // 解密配置
                        AliyunDownloadConfig config = new AliyunDownloadConfig();
                        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/aliyun/encryptedApp.dat";
                        config.setSecretImagePath(path);

                        String outputPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/test_save/";
                        File file = new File(outputPath);
                        if (!file.exists()) {
                            // mkdir creates only the last path segment, and its boolean result is
                            // not checked.
                            file.mkdir();
                        }
                    }

                    @Override
                    public void onFailed(String error) {
                        // A failed copy is only logged, and the player setup continues without it.
                        Log.e("Test", "unZip fail..");
                    }
                });
    }

    protected void initView() {

        videoPlayView = (AlivcShortVideoPlayView) findViewById(R.id.video_play_detail_view);
        // Gives the play view a reference to this activity.
        videoPlayView.setCurActivity(this);

        findViewById(R.id.fl_video_detail_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        videoPlayView.refreshVideoList(videoList, position);
        // Load-more and view events come back through MyRefreshDataListener, which holds this
        // activity only weakly.
        videoPlayView.setOnRefreshDataListener(new MyRefreshDataListener(this));
        videoPlayView.setOnStsInfoExpiredListener(new OnStsInfoExpiredListener() {
            @Override
            public void onTimeExpired() {
                // Refreshes the token asynchronously; the new token reaches the play view through
                // MyStsResultListener.onSuccess.
                StsInfoManager.getInstance().refreshStsToken(new MyStsResultListener(AlivcShortPlayerActivity.this));
            }

            @Override
            public StsTokenInfo refreshSts() {
                // Returns synchronously whatever token StsInfoManager holds at the moment.
                return StsInfoManager.getInstance().getStsToken();
            }
        });
    }

    protected void initData() {
        // Expects a "bundleData" bundle carrying videoList, position, reqCode and userId.
        Bundle bundle = getIntent().getBundleExtra("bundleData");
        videoList = bundle.getParcelableArrayList("videoList");
        position = bundle.getInt("position");
        reqCode = bundle.getString("reqCode");
        userId = bundle.getString("userId");
        // Example: a start list of three videos whose last id is "v3" sets the cursor to "v3"; an
        // empty or null list sets "-1".
        if (videoList == null || videoList.size() <= 0) {
            mLastVideoId = "-1";
        } else {
            mLastVideoId = videoList.get(videoList.size() - 1).getId();
        }
    }

    /**
     * Tells the server that the video with this id was viewed. Success is ignored and failure is
     * only logged.
     */
    public void lookVideo(String id) {
        MbpVideoVO mbpVideoVO = new MbpVideoVO();
        mbpVideoVO.setId(id);
        MbpVideoReadCmd mbpVideoReadCmd = new MbpVideoReadCmd(mbpVideoVO);
        mbpVideoReadCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
            }
        });
        mbpVideoReadCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                LogUtils.e("--观看视频错误-" + cmdSign.getMsg());
            }
        });
        Scheduler.schedule(mbpVideoReadCmd);
    }

    private void loadPlayList(String videoId) {
        MbpVideoVO mbpVideoVO = new MbpVideoVO();
        // "-1" marks the absence of a cursor, so the first request after an empty start list
        // carries no lastId.
        if (!videoId.equals("-1")) {
            mbpVideoVO.setLastId(videoId);
        }
        if (userId!=null){
            mbpVideoVO.setUserId(userId);
        }
        RcMbpVideoListCmd rcMbpVideoListCmd = new RcMbpVideoListCmd(reqCode, mbpVideoVO);
        rcMbpVideoListCmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                // Unchecked cast of the response payload to the video list type.
                mbpVideoVOList = (List<MbpVideoVO>) cmdSign.getData();
                // A null payload leaves both the cursor and the play view untouched. An empty list
                // is still passed to addMoreData, but the cursor stays where it was.
                if (mbpVideoVOList != null) {
                    if (!mbpVideoVOList.isEmpty()) {
                        // Example: a page ending in id "v9" moves the cursor to "v9", so the next
                        // onLoadMore sends "v9" as lastId.
                        mLastVideoId = mbpVideoVOList.get(mbpVideoVOList.size() - 1).getId();
                    }
                    videoPlayView.addMoreData(mbpVideoVOList);
                }
            }
        });
        rcMbpVideoListCmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign cmdSign) {
                if (videoPlayView != null) {
                    // Tells the play view the load failed, then shows the server's message as a
                    // toast.
                    videoPlayView.loadFailure();
                }
                ToastUtils.show(AlivcShortPlayerActivity.this, cmdSign.getMsg());
            }
        });
        Scheduler.schedule(rcMbpVideoListCmd);
    }

    /**
     * Static, and holding the activity through a WeakReference, so the listener kept by the play
     * view does not keep the activity reachable; once the activity is collected, every callback
     * does nothing.
     */
    private static class MyRefreshDataListener implements AlivcVideoListView.OnRefreshDataListener {
        WeakReference<AlivcShortPlayerActivity> weakReference;

        MyRefreshDataListener(AlivcShortPlayerActivity activity) {
            weakReference = new WeakReference<AlivcShortPlayerActivity>(activity);
        }

        @Override
        public void onRefresh() {
        }

        @Override
        public void onLoadMore() {
            Log.e("AlivcLittlePlayer", "onLoadMore");
            if (weakReference == null) {
                return;
            }
            AlivcShortPlayerActivity activity = weakReference.get();
            if (activity != null) {
                // Reads mLastVideoId at call time, so each load-more uses the cursor left by the
                // latest response.
                activity.loadPlayList(activity.mLastVideoId);
            }
        }

        @Override
        public void onViewVideo(String id) {
            if (weakReference == null) {
                return;
            }
            AlivcShortPlayerActivity activity = weakReference.get();
            if (activity != null) {
                // Forwards the viewed id to lookVideo for reporting.
                activity.lookVideo(id);
            }
        }
    }

    public void initNetWatchDog() {
        // Only creates the watchdog; listening starts in onStart.
        netWatchdog = new NetWatchdog(this);
        netWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
    }

    private class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        private WeakReference<AlivcShortPlayerActivity> weakReference;

        MyNetConnectedListener(AlivcShortPlayerActivity playActivity) {
            weakReference = new WeakReference<>(playActivity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            // Only a reconnect refreshes the STS token; a callback with isReconnect false does
            // nothing.
            if (isReconnect) {
                StsInfoManager.getInstance().refreshStsToken(new MyStsResultListener(AlivcShortPlayerActivity.this));
                Log.e("网络重连成功", "onReNetConnected......");
            }
        }

        @Override
        public void onNetUnConnected() {
            Log.e("网络已断开", "onNetUnConnected......");
        }
    }

    /**
     * Sts刷新回调
     */
    private static class MyStsResultListener implements OnStsResultListener {
        WeakReference<AlivcShortPlayerActivity> weakReference;

        MyStsResultListener(AlivcShortPlayerActivity playActivity) {
            weakReference = new WeakReference<AlivcShortPlayerActivity>(playActivity);
        }

        @Override
        public void onSuccess(StsTokenInfo info) {
            // If the activity is gone the new token is discarded; otherwise it is pushed into the
            // play view.
            AlivcShortPlayerActivity activity = weakReference.get();
            if (activity != null) {
                activity.videoPlayView.refreshStsInfo(info);
            }
        }

        @Override
        public void onFail() {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The play view is resumed and paused together with the activity.
        videoPlayView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        videoPlayView.onPause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //启动网络监听器，监听网络变换事件
        netWatchdog.startWatch();
    }

    @Override
    protected void onStop() {
        super.onStop();
        //停止网络监听器。
        netWatchdog.stopWatch();
    }

    @Override
    protected void onDestroy() {
        // The play view is torn down before super.onDestroy runs.
        videoPlayView.onDestroy();
        super.onDestroy();
    }
}
