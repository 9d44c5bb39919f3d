/*
 * Plays a local video by stacking three full-size children, a SurfaceView, a cover image and a
 * TipsView overlay, over an AliyunVodPlayer. Once the surface is created, the player renders into
 * its holder. A NetWatchdog reports network changes. Moving from Wi-Fi to 4G pauses playback and
 * shows a tip, and the tip's continue action either re-prepares the saved local source or resumes.
 * The host must forward onResume, onStop and onDestroy: onStop records the player state and
 * pauses, onResume restores it, and onDestroy releases the player and nulls the fields, which most
 * public methods guard against.
 */
package com.elrovia.mb.ui.activity.community.livepush.chat;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alivc.player.VcPlayerLog;
import com.aliyun.svideo.editor.util.NetWatchdog;
import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunMediaInfo;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer.PlayerState;
import com.elrovia.mb.R;
import com.elrovia.mb.ui.activity.community.livepush.tipsview.TipsView;
import com.elrovia.mb.utils.LogUtils;

import java.lang.ref.WeakReference;

/**
 * 点播播放器 播放本地视频时使用
 */
public class AliyunPlayerView extends RelativeLayout {
    private static final String TAG = "AliyunPlayerView";
    private SurfaceView mSurfaceView;
    private ImageView mCoverView;
    private AliyunVodPlayer mAliyunVodPlayer;
    private TipsView mTipsView;
    private AliyunMediaInfo mAliyunMediaInfo;
    private NetWatchdog mNetWatchdog;
    /**
     * Written by savePlayerState in onStop and read by resumePlayerState in onResume.
     */
    private PlayerState mPlayerState;
    // 添加出来的事件
    private IAliyunVodPlayer.OnPreparedListener mOutPreparedListener = null;
    private IAliyunVodPlayer.OnTimeExpiredErrorListener mOutTimeExpiredErrorListener = null;

    private NetConnectedListener mNetConnectedListener = null;

    public AliyunPlayerView(Context context) {
        super(context);
        initVideoView();
    }

    public AliyunPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initVideoView();
    }

    public AliyunPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initVideoView();
    }

    /**
     * 初始化播放器
     */
    private void initVideoView() {
        // Children are added in this order, so later ones draw on top: the surface is at the
        // bottom, then the cover, then the tips overlay.
        initSurfaceView();
        initCoverView();
        initAliVcPlayer();
        initTipsView();
        initNetWatchdog(); // 实例化的网络观察者
    }

    private void initNetWatchdog() {
        Context context = getContext();

        mNetWatchdog = new NetWatchdog(context);
        // The change listener holds only a weak reference, so the watchdog does not keep this view
        // alive. The connected listener forwards to whatever NetConnectedListener is set at the
        // time of the call.
        mNetWatchdog.setNetChangeListener(new MyNetChangeListener(this));
        mNetWatchdog.setNetConnectedListener(new MyNetConnectedListener(this));
    }

    /**
     * 当网络改变时调用
     */
    private void onWifiTo4G() {
        VcPlayerLog.d(TAG, "onWifiTo4G");
        //当弹出错误界面时，直接返回
        if(mTipsView.isErrorShow()){
            return;
        }
        // Playback is paused before the tip is shown, so on mobile data it waits for the user to
        // choose continue or stop.
        pause();
        if(mTipsView != null)  {
            mTipsView.showNetChangeTipView();
        }
    }

    /**
     * 当网络改变时调用
     */
    private void on4GToWifi() {
        VcPlayerLog.d(TAG, "on4GToWifi");
        //当弹出错误界面时，直接返回
        if (mTipsView.isErrorShow()) {
            return;
        }

        if (mTipsView != null) {
            // Only the tip is hidden; playback is not restarted here.
            mTipsView.hideNetErrorTipView();
        }
    }

    private void initTipsView() {
        mTipsView = new TipsView(getContext());
        mTipsView.setOnTipClickListener(new TipsView.OnTipClickListener() {
            @Override
            public void onContinuePlay() {
                VcPlayerLog.d(TAG, "playerState = " + mAliyunVodPlayer.getPlayerState());
                mTipsView.hideAll();

                // Idle or Stopped means nothing is prepared, so the saved local source is prepared
                // again. Any other state just resumes.
                if (mAliyunVodPlayer.getPlayerState() == PlayerState.Idle || mAliyunVodPlayer.getPlayerState() == PlayerState.Stopped) {
                    prepareLocalSource(mAliyunLocalSource);
                } else {
                    start();
                }
            }

            @Override
            public void onStopPlay() {
                mTipsView.hideAll();
                stop();
                Context context = getContext();

                // The hosting Activity is closed as well; with any other context only playback
                // stops.
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }

            @Override
            public void onRetryPlay() {

            }

            @Override
            public void onReplay() {

            }
        });
        addSubView(mTipsView);
    }

    private void initCoverView() {
        mCoverView = new ImageView(getContext());
        mCoverView.setScaleType(ImageView.ScaleType.CENTER);
        mCoverView.setId(R.id.custom_id_min);
        addSubView(mCoverView);
    }

    private void initSurfaceView() {
        // The surface is built with the application context instead of the view's own context.
        mSurfaceView = new SurfaceView(getContext().getApplicationContext());
        addSubView(mSurfaceView);
        mSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // Rendering only begins once the surface exists, so the player gets the holder
                // here and not at construction.
                mAliyunVodPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Lets the player adapt to the new surface size.
                mAliyunVodPlayer.surfaceChanged();
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
    }

    private void initAliVcPlayer() {
        mAliyunVodPlayer = new AliyunVodPlayer(getContext());
        //关键代码：mSurfaceView进行全屏设置
        mAliyunVodPlayer.setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
        //设置高清流畅等清晰度
        mAliyunVodPlayer.changeQuality("HD");
        mAliyunVodPlayer.setOnPreparedListener(new IAliyunVodPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Guards against a callback arriving after onDestroy has nulled the player.
                if(mAliyunVodPlayer == null) {
                    return;
                }

                mAliyunMediaInfo = mAliyunVodPlayer.getMediaInfo();
                if(mAliyunMediaInfo == null) {
                    return;
                }

                mAliyunMediaInfo.setDuration((int) mAliyunVodPlayer.getDuration());
                // Title and cover path from the local source take priority over those in the
                // player's media info; see getTitle and getPostUrl.
                mAliyunMediaInfo.setTitle(getTitle(mAliyunMediaInfo.getTitle()));
                mAliyunMediaInfo.setPostUrl(getPostUrl(mAliyunMediaInfo.getPostUrl()));

                // The outside listener runs only after the media info has been filled in, so it
                // can read the final values.
                if(null != mOutPreparedListener) {
                    mOutPreparedListener.onPrepared();
                }
            }
        });

        mAliyunVodPlayer.setOnErrorListener(new IAliyunVodPlayer.OnErrorListener() {
            @Override
            public void onError(int i, int i1, String s) {
                LogUtils.e("---错误中是否正在播放-" + mAliyunVodPlayer.getPlayerState()+"====="+s);
                // Every error takes the same recovery path as the continue tip: re-prepare when
                // Idle or Stopped, otherwise start. The error codes are logged only through the
                // message text.
                if (mAliyunVodPlayer.getPlayerState() == PlayerState.Idle || mAliyunVodPlayer.getPlayerState() == PlayerState.Stopped) {
                    prepareLocalSource(mAliyunLocalSource);
                } else {
                    start();
                }
            }
        });

        mAliyunVodPlayer.setOnTimeExpiredErrorListener(new IAliyunVodPlayer.OnTimeExpiredErrorListener() {
            @Override
            public void onTimeExpiredError() {
                if(mOutTimeExpiredErrorListener != null) {
                    mOutTimeExpiredErrorListener.onTimeExpiredError();
                }
            }
        });

    }

    /**
     * 获取标题
     *
     * @param title 返回的标题
     * @return 以界面传进来的标题为优先，没有则返回播放器返回的标题
     */
    private String getTitle(String title) {
        String localTitle = title;
        if(mAliyunLocalSource != null) {
            localTitle = mAliyunLocalSource.getTitle();
        }
        // With a source title of "Demo" this returns "Demo". With no source, or an empty source
        // title, it returns the player's title unchanged.
        return TextUtils.isEmpty(localTitle) ? title : localTitle;
    }


    /**
     * 获取图片的本地地址
     *
     * @param postUrl 返回的图片地址
     * @return 以界面传进来的图片地址为优先，没有则返回播放器返回的图片地址
     */
    private String getPostUrl(String postUrl) {
        String coverPath = postUrl;
        if(mAliyunLocalSource != null) {
            coverPath = mAliyunLocalSource.getCoverPath();
        }
        // Same rule as getTitle: a non-empty cover path from the source wins, otherwise the
        // player's value is returned.
        return TextUtils.isEmpty(coverPath) ? postUrl : coverPath;
    }

    /**
     * 隐藏网络错误提示界面
     */
    private void hideErrorTipView() {
        if (mTipsView != null) {
            mTipsView.hideErrorTipView();
        }
    }

    /**
     * 添加子View
     */
    private void addSubView(View view) {
        // Each child fills the whole view, which is why the later children overlay the surface.
        ViewGroup.MarginLayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(view, params);
    }

    /**
     * 设置准备完成监听
     */
    public void setOnPreparedListener(IAliyunVodPlayer.OnPreparedListener listner) {
        mOutPreparedListener = listner;
    }

    /**
     * 设置停止监听器
     *
     * @param listner 停止监听器
     */
    public void setOnStoppedListener(IAliyunVodPlayer.OnStoppedListener listner) {
        if(mAliyunVodPlayer != null) {
            // Goes straight to the player, so after onDestroy it does nothing.
            mAliyunVodPlayer.setOnStoppedListner(listner);
        }
    }

    public void prepareLocalSource(AliyunLocalSource aliyunLocalSource) {
        // The reset comes first so that preparing again, with the same source or a new one, starts
        // from a clean player state.
        mAliyunVodPlayer.reset();
        mAliyunVodPlayer.prepareAsync(aliyunLocalSource);
    }

    /**
     * 暂停状态时显示的图片
     *
     * @param uri 本地图片地址
     */
    public void setCoverUri(String uri) {
        // The uri only decides whether a cover is set. The image shown is always the same drawable
        // resource, whatever the uri says.
        if(mCoverView != null && !TextUtils.isEmpty(uri)) {
            mCoverView.setBackgroundResource(R.drawable.mb_wait_live_play);
        }
    }

    public void setCoverVisibility(int visibility) {
        if(mCoverView != null) {
            mCoverView.setVisibility(visibility);
        }
    }

    /**
     * 页面恢复
     */
    public void onResume() {
        if(mNetWatchdog != null) {
            mNetWatchdog.startWatch();
        }
        // Restores the state that onStop saved, after the watchdog has started again.
        resumePlayerState();
    }

    /**
     * 页面停止
     */
    public void onStop() {
        if(mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        savePlayerState();
    }

    /**
     * 恢复播放状态
     */
    private void resumePlayerState() {
        if(mAliyunVodPlayer == null) {
            return;
        }

        // Only Paused and Started are restored; any other saved state leaves the player as it is.
        if(mPlayerState == PlayerState.Paused) {
            pause();
        } else if(mPlayerState == PlayerState.Started) {
            start();
        }
    }

    /**
     * 保存播放状态
     */
    private void savePlayerState() {
        if(mAliyunVodPlayer == null) {
            return;
        }

        // The state is read before pausing, so a player that was Started is remembered as Started
        // even though pause changes its state.
        mPlayerState = mAliyunVodPlayer.getPlayerState();
        pause();
    }

    public void onDestroy() {
        // The player is stopped before it is released. The fields are nulled afterwards so that
        // later calls fall into the null guards.
        stop();
        if(mAliyunVodPlayer != null) {
            mAliyunVodPlayer.release();
        }

        mSurfaceView = null;
        mCoverView = null;
        mAliyunVodPlayer = null;

        if(mNetWatchdog != null) {
            mNetWatchdog.stopWatch();
        }
        mNetWatchdog = null;
        mTipsView = null;
        mAliyunMediaInfo = null;
    }

    private AliyunLocalSource mAliyunLocalSource;

    public void setLocalSource(AliyunLocalSource aliyunLocalSource) {
        if(mAliyunVodPlayer == null) {
            return;
        }
        mAliyunLocalSource = null;
        mAliyunLocalSource = aliyunLocalSource;
        // On 4G the tip is shown, but preparation below still goes ahead, while playback waits for
        // start.
        if(NetWatchdog.is4GConnected(getContext())) {
            if(mTipsView != null) {
                mTipsView.showNetChangeTipView();
            }
        }
        prepareLocalSource(mAliyunLocalSource);
    }

    public boolean isPlaying() {
        if(mAliyunVodPlayer != null) {
            return mAliyunVodPlayer.isPlaying();
        }
        return false;
    }

    /**
     * 开始播放
     */
    public void start() {
        if (mAliyunVodPlayer == null) {
            return;
        }

        PlayerState state = mAliyunVodPlayer.getPlayerState();
        // Starts only from Paused or Prepared, or while already playing. From Idle or Stopped
        // nothing happens, and the source must be prepared first.
        if(state == PlayerState.Paused || state == PlayerState.Prepared || mAliyunVodPlayer.isPlaying()) {
            mAliyunVodPlayer.start();
            hideErrorTipView();
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        if (mAliyunVodPlayer == null) {
            return;
        }

        // Pauses only when the player is Started or actually playing, so a call in any other state
        // does nothing.
        if(mAliyunVodPlayer.getPlayerState() == PlayerState.Started || mAliyunVodPlayer.isPlaying()) {
            mAliyunVodPlayer.pause();
        }
    }


    /**
     * 停止播放
     */
    private void stop() {
        if (mAliyunVodPlayer != null) {
            mAliyunVodPlayer.stop();
        }
    }

    /**
     * Static with a weak reference, so a watchdog callback after the view is collected is dropped.
     */
    private static class MyNetChangeListener implements NetWatchdog.NetChangeListener {
        private WeakReference<AliyunPlayerView> viewWeakReference;

        public MyNetChangeListener(AliyunPlayerView view) {
            viewWeakReference = new WeakReference<AliyunPlayerView>(view);
        }

        @Override
        public void onWifiTo4G() {
            AliyunPlayerView playerView = viewWeakReference.get();
            if (playerView != null) {
                playerView.onWifiTo4G();
            }
        }

        @Override
        public void on4GToWifi() {
            AliyunPlayerView playerView = viewWeakReference.get();
            if (playerView != null) {
                playerView.on4GToWifi();
            }
        }
    }

    public void setNetConnectedListener(NetConnectedListener listener){
        mNetConnectedListener = listener;
    }

    public interface NetConnectedListener {
        void onReNetConnected(boolean isReconnect);

        void onNetUnConnected();
    }

    /**
     * An inner class, so it reads the outer view's mNetConnectedListener when each callback fires,
     * and a listener set later is still used.
     */
    private class MyNetConnectedListener implements NetWatchdog.NetConnectedListener {
        public MyNetConnectedListener(AliyunPlayerView aliyunPlayerView) {

        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onReNetConnected(isReconnect);
            }
        }

        @Override
        public void onNetUnConnected() {
            if (mNetConnectedListener != null) {
                mNetConnectedListener.onNetUnConnected();
            }
        }
    }

    /**
     * Exposes the tips overlay to callers; it is null after onDestroy.
     */
    public TipsView getmTipsView() {
        return mTipsView;
    }
}
