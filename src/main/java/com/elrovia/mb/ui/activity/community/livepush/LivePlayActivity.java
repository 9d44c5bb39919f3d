/*
 * Plays one live room's stream with a danmaku overlay and relays its chat. onCreate reads the room
 * id and cover from the intent, wires the views, starts an empty danmaku view and makes the first
 * room fetch. Each room response compares the stored liveStatus with the server status to choose
 * between loading the stream, showing the cover and showing an end tip. Later fetches go through
 * mLiveHandler's ROOM_UPDATE message, posted from onResume and the NOTIFY_LIVE_ROOM_UPDATE bus
 * event. Bus chat events add danmaku, and enter and leave notices go out as Scheduler commands.
 */
package com.elrovia.mb.ui.activity.community.livepush;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveChatRecordPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveMemberPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveRoomGetCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveActivityVO;
import com.elrovia.mb.core.vo.MbpLiveChatRecordVO;
import com.elrovia.mb.core.vo.MbpLiveRoomVO;
import com.elrovia.mb.dialog.InputDialog;
import com.elrovia.mb.ui.activity.community.danmu.Danmaku;
import com.elrovia.mb.ui.activity.community.danmu.DanmakuView;
import com.elrovia.mb.ui.activity.community.livepush.chat.AlivcChatLikeView;
import com.elrovia.mb.ui.activity.community.livepush.chat.AliyunPlayerView;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LivePlayActivity extends AppCompatActivity {
    /**
     * Only mLiveHandler reads this code; it refetches with an empty "from", so the avatar and host
     * name are not reloaded.
     */
    protected static final int ROOM_UPDATE = 0x04;
    private InputDialog alivcInputTextDialog;
    /** 控制弹幕开关的状态. 1.打开全屏弹幕 2.半屏弹幕 3.关闭弹幕*/
    private int danmakuType = 1;
    private DanmakuView danmakuView;
    private LinearLayout ll_danmaku;
    private LinearLayout mBottomMessageMenu, topDan, topClose;
    private AlivcChatLikeView likeView;
    private ImageView btnLike, ivDan;
    private AliyunPlayerView mAliyunPlayerView;
    /** 播放的直播房间ID */
    private String roomId;
    public String cover;
    private TextView tvIsPushing, viewCount;
    private CircleImageView header;
    private MbpLiveRoomVO data;
    /**
     * Palette for other viewers' danmaku, indexed by rd.nextInt(5) in addDanmaku, so it must keep
     * at least five entries.
     */
    private int[] colors = {0xffffffff, 0xffffb12a, 0xffffffff, 0xff9669f0, 0xffffffff};
    /**
     * Status from the previous room response, starting at 0 (before the live). getRoomInfo
     * compares it with the new status before overwriting it.
     */
    private int liveStatus = 0;
    /**
     * Bound to the main looper, so refetches start on the UI thread. onPause clears pending
     * messages, and onDestroy clears them and drops the handler.
     */
    private Handler mLiveHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ROOM_UPDATE:
                    getRoomInfo("", roomId);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered first so the @Subscribe methods below get events from here on; onDestroy
        // unregisters.
        RxBus.get().register(this);
        cover = getIntent().getStringExtra("cover");
        roomId = getIntent().getStringExtra("id");
        // Window features must be requested before setContentView adds content, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_live_play);
        MbApp.getInstance().addActivity(this);
        mAliyunPlayerView = findViewById(R.id.video_view);
        // Both listeners reach the activity through weak references, so the player view does not
        // keep it alive through them.
        mAliyunPlayerView.setOnPreparedListener(new MyPrepareListener(this));
        mAliyunPlayerView.setNetConnectedListener(new MyNetConnectedListener(this));
        ll_danmaku = findViewById(R.id.ll_danmaku);
        danmakuView = findViewById(R.id.danmak_view);
        ivDan = findViewById(R.id.iv_dan);
        topDan = findViewById(R.id.top_dan);
        topClose = findViewById(R.id.top_close);
        likeView = findViewById(R.id.like_view);
        btnLike = findViewById(R.id.btn_like);
        mBottomMessageMenu = findViewById(R.id.ll_bottom_message);
        tvIsPushing = findViewById(R.id.tv_isPushing);
        viewCount = findViewById(R.id.view_count);
        header = findViewById(R.id.iv_me_header);
        likeView.setOnLikeClickListener(new AlivcChatLikeView.OnLikeClickListener() {
            /**
             * 点赞点击事件
             */
            @Override
            public void onLike() {
                LogUtils.e("--点赞成功--");
            }
        });
        likeView.onStart();

        btnLike.setOnClickListener(onClickListener);
        mBottomMessageMenu.setOnClickListener(onClickListener);
        topDan.setOnClickListener(onClickListener);
        topClose.setOnClickListener(onClickListener);

        // Matches the starting danmakuType 1 (full-screen danmaku).
        ivDan.setBackgroundResource(R.drawable.mb_danmuku_open);
        initDanmaku();
        // "first" makes the response load the host avatar and name; later fetches skip them.
        getRoomInfo("first", roomId);
    }

    /**
     * One listener for all four buttons, dispatched by view id.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override public void onClick(View v) {
            switch (v.getId()) {
                case R.id.top_close:
                    // The leave notice needs loaded room data; the activity closes either way.
                    if (data != null) exitRoom();
                    finish();
                    break;
                case R.id.btn_like:
                    likeView.addPraiseWithCallback();
                    break;
                case R.id.ll_bottom_message:
                    sendLiveMessage();
                    break;
                case R.id.top_dan:
                    // Cycles 1 to 2 to 3 to 1. Mode 2 sets the height to half the screen (1920 px
                    // gives 960), mode 3 hides the view and keeps the last height, and mode 1
                    // shows it at full height. The params are reapplied on every click.
                    ViewGroup.LayoutParams layoutParams = ll_danmaku.getLayoutParams();
                    if (danmakuType == 1) {
                        danmakuType = 2;
                        layoutParams.height = DisplayUtils.getScreenHeight(LivePlayActivity.this) / 2;
                        ivDan.setBackgroundResource(R.drawable.mb_danmuku_top_open);
                        ToastUtil.showToast(LivePlayActivity.this, "开启华丽弹幕");
                    } else if (danmakuType == 2) {
                        danmakuType = 3;
                        danmakuView.hide();
                        ivDan.setBackgroundResource(R.drawable.mb_danmuku_close);
                        ToastUtil.showToast(LivePlayActivity.this, "关闭弹幕");
                    } else if (danmakuType == 3) {
                        danmakuType = 1;
                        danmakuView.show();
                        layoutParams.height = DisplayUtils.getScreenHeight(LivePlayActivity.this);
                        ivDan.setBackgroundResource(R.drawable.mb_danmuku_open);
                        ToastUtil.showToast(LivePlayActivity.this, "开启全屏弹幕");
                    }
                    ll_danmaku.setLayoutParams(layoutParams);
                    break;
            }
        }
    };

    /**
     * Starts from an empty list; addDanmaku feeds items in later.
     */
    private void initDanmaku() {
        List<Danmaku> danmakuSource = new ArrayList<>();
        danmakuView.setShowDebugInfo(false);
        danmakuView.setDanmakuSource(danmakuSource);
        danmakuView.start();
    }

    /**
     * 获取房间信息
     */
    private void getRoomInfo(String from, String roomId) {
        MbpLiveRoomVO vo = new MbpLiveRoomVO();
        vo.setId(roomId);
        RcMbpLiveRoomGetCmd cmd = new RcMbpLiveRoomGetCmd(vo);
        // Returns early once onDestroy has nulled the player view, so a late response does not
        // touch destroyed views.
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override public void execute(CmdSign sign) {
                if (mAliyunPlayerView == null) return;
                // Each response replaces data. A null response skips the UI updates but clears
                // data, so exitRoom, sendLiveMessage and postLiveMessage then return at once.
                data = (MbpLiveRoomVO) sign.getData();
                if (data != null) {
                    if (from.equals("first")) {
                        GlideHelper.loadAvatar(LivePlayActivity.this, data.getUserAvatar(), header);
                        tvIsPushing.setText(data.getUserName());
                    }
                    viewCount.setText("当前: " + data.getReadCount() + "人");
                    LogUtils.e("---直播状态--" + data.getStatus() + "----" + !mAliyunPlayerView.isPlaying());
                    // Transitions. From 0 to nonzero loads the stream URL and hides the cover.
                    // From 0 to 0 shows the intent cover. From 1 to any other value shows the end
                    // tip, and from 1 to 1 keeps the cover hidden. Any other stored value only
                    // records the new status.
                    if (liveStatus == 0) { // 直播前
                        if (liveStatus != data.getStatus()) { // 直播走起来了
                            initAliyunPlayerView(data.getRtmpUrl());
                            // 设置封面的显示和隐藏
                            mAliyunPlayerView.setCoverVisibility(View.GONE);
                        } else {
                            mAliyunPlayerView.setCoverUri(cover);
                            mAliyunPlayerView.setCoverVisibility(View.VISIBLE);
                        }
                    } else if (liveStatus == 1) { // 直播中
                        if (liveStatus != data.getStatus()) { // 直播结束了
                            mAliyunPlayerView.getmTipsView().showErrorTipView("直播结束");
                        } else {
                            // 设置封面的显示和隐藏
                            mAliyunPlayerView.setCoverVisibility(View.GONE);
                        }
                    }
                    // Saved after the comparison, so the next fetch sees this response's status as
                    // the previous one.
                    liveStatus = data.getStatus();
                }
            }
        });
        // Errors are ignored, so data and liveStatus keep the values from the last good response.
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override public void execute(CmdSign sign) {
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 初始化播放器
     */
    private void initAliyunPlayerView(String url) {
        // The stream URL becomes a local source with an empty title. Playback begins when the
        // player reports prepared, through MyPrepareListener and onPrepared.
        AliyunLocalSource.AliyunLocalSourceBuilder alsb = new AliyunLocalSource.AliyunLocalSourceBuilder();
        alsb.setSource(url);
        LogUtils.e("--直播播放地址--" + url);
        alsb.setTitle("");
        AliyunLocalSource localSource = alsb.build();
        mAliyunPlayerView.setLocalSource(localSource);
        // 保持屏幕常亮
        mAliyunPlayerView.setKeepScreenOn(true);
    }

    /**
     * Sends the enter notice each time the socket connects; before the first room response it does
     * nothing.
     */
    @Subscribe(tags = {@Tag("SOCKET_CONNECT")})
    public void socketConnect(String msg) {
        if (data == null || EmptyUtils.isEmpty(data.getId())) return;
        MbpLiveActivityVO vo = new MbpLiveActivityVO();
        vo.setRoomId(data.getId());
        Scheduler.schedule(new RcMbpLiveMemberPutCmd("LIVE_MEMBER_ENTER", vo));
    }

    /** 退出直播间 */
    private void exitRoom() {
        if (data == null || EmptyUtils.isEmpty(data.getId())) return;
        MbpLiveActivityVO vo = new MbpLiveActivityVO();
        vo.setRoomId(data.getId());
        // Both callbacks are empty, so the outcome of the leave notice is not checked.
        RcMbpLiveMemberPutCmd cmd = new RcMbpLiveMemberPutCmd("LIVE_MEMBER_LEAVE", vo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override public void execute(CmdSign sign) {
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override public void execute(CmdSign sign) {
            }
        });
        Scheduler.schedule(cmd);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Drops any queued refresh so no room fetch runs while paused.
        if (mLiveHandler != null) {
            mLiveHandler.removeCallbacksAndMessages(null);
        }
        if (danmakuView.isPrepared()) {
            danmakuView.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.onResume();
        }
        if (danmakuView.isPrepared()) {
            danmakuView.resume();
        }
        // A refresh is posted only if a stream is already playing and the room id is known. Before
        // the stream is loaded, resuming schedules nothing.
        if (mAliyunPlayerView.isPlaying()) {
            if (data != null && EmptyUtils.isNotEmpty(data.getId())) {
                postHandleMessage();
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mAliyunPlayerView != null) {
            mAliyunPlayerView.onStop();
        }
    }

    /**
     * Static, with a weak reference, so the player's listener does not hold the activity. If the
     * activity has been collected, the callback is dropped.
     */
    private static class MyPrepareListener implements IAliyunVodPlayer.OnPreparedListener {
        private WeakReference<LivePlayActivity> activityWeakReference;

        public MyPrepareListener(LivePlayActivity activity) {
            activityWeakReference = new WeakReference<LivePlayActivity>(activity);
        }

        @Override
        public void onPrepared() {
            LivePlayActivity activity = activityWeakReference.get();
            if (activity != null) {
                activity.onPrepared();
            }
        }
    }

    /**
     * 发送文本的直播消息
     */
    public void sendLiveMessage() {
        // Needs the host user id from a loaded room; until then the button does nothing.
        if (data == null || EmptyUtils.isEmpty(data.getUserId())) return;
        alivcInputTextDialog = new InputDialog(this, data.getUserId(), null);
        alivcInputTextDialog.setmOnTextSendListener(new InputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(final String msg) {
                // Echoes the message locally in red with a stroke on the UI thread, then posts it.
                // The echo appears even if the post fails.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addDanmaku("me", msg);
                    }
                });
                postLiveMessage(msg);// 发送消息
            }
        });
        alivcInputTextDialog.show();
    }

    /**
     * 发言
     */
    private void postLiveMessage(String content) {
        // Needs a loaded room id; both callbacks are empty, so post failures go unreported.
        if (data == null || EmptyUtils.isEmpty(data.getId())) return;

        MbpLiveChatRecordVO vo = new MbpLiveChatRecordVO();
        vo.setRoomId(data.getId());
        vo.setContent(content);
        RcMbpLiveChatRecordPostCmd cmd = new RcMbpLiveChatRecordPostCmd(vo);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override public void execute(CmdSign sign) {
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override public void execute(CmdSign sign) {
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 使用handler处理播放状态后，发出更新消息
     */
    public void postHandleMessage() {
        // Only the message's what is used; sendEmptyMessage queues ROOM_UPDATE for the main
        // thread.
        Message msg = mLiveHandler.obtainMessage();
        msg.what = ROOM_UPDATE;
        mLiveHandler.sendEmptyMessage(msg.what);
    }

    private void onNetUnConnected() {
        mAliyunPlayerView.getmTipsView().showErrorTipView("网络已断开,请设置...");
    }
    /**
     * Forwards network loss and recovery from the player view to the activity's tip handling.
     */
    private class MyNetConnectedListener implements AliyunPlayerView.NetConnectedListener {
        WeakReference<LivePlayActivity> weakReference;

        public MyNetConnectedListener(LivePlayActivity activity) {
            this.weakReference = new WeakReference<LivePlayActivity>(activity);
        }

        @Override
        public void onReNetConnected(boolean isReconnect) {
            weakReference.get().onReNetConnected(isReconnect);
        }

        @Override
        public void onNetUnConnected() {
            weakReference.get().onNetUnConnected();
        }
    }

    private void onReNetConnected(boolean isReconnect) {
        // Hides the tip on any reconnect; the toast appears only when isReconnect is true.
        mAliyunPlayerView.getmTipsView().setVisibility(View.GONE);
        if (isReconnect) {
            ToastUtil.showToast(this, "网络恢复正常");
        }
    }

    /**
     * Starts playback as soon as the source is prepared.
     */
    private void onPrepared() {
        mAliyunPlayerView.start();
    }

    /** 收到播消息. */
    @Subscribe(tags = {@Tag("UPDATE_SHORT_VIDEO_MESSAGE_LIST")})
    public void updateShortVideoMessageList(MbpLiveChatRecordVO vo) {
        LogUtils.e("--收到消息--" + vo.getName() + " -- " + vo.getContent());
        // Filters on the id from the intent, not the roomId field. Type 2 messages get a "name: "
        // prefix, for example "Ann: hi".
        if (vo.getRoomId().equals(getIntent().getStringExtra("id"))) {
            String content = vo.getContent();
            if (vo.getType() == 2) {
                content = vo.getName() + ": " + vo.getContent();
            }
            addDanmaku("other", content);
        }
    }

    /** 推动更新房间. */
    @Subscribe(tags = {@Tag("NOTIFY_LIVE_ROOM_UPDATE")})
    public synchronized void notifyliveRoomUpdate(String data) {
        // The payload is a room id; only a match with this room queues a refresh.
        if (data.equals(getIntent().getStringExtra("id"))) {
            roomId = data;
            postHandleMessage();
        }
    }

    private void addDanmaku(String type, String content) {
        // k from 0 to 4 picks the colour for other viewers. For example, k = 1 gives 0xffffb12a
        // with no stroke, while "me" is always red with stroke 3.
        Random rd = new Random();
        int k = rd.nextInt(5);
        Danmaku item = new Danmaku();
        item.setContent(content);
        item.setTextSize(16);
        if (type.equals("me")) {
            item.setTextColor(0xFFFF3B3B);
            item.setStrokeWidth(3);
        } else {
            item.setTextColor(colors[k]);
            item.setStrokeWidth(0);
        }
        item.setType(1);
        // Hands the one built item to the danmaku view.
        danmakuView.setDanmakuSource(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The player view sees keys first. When it returns false, this returns false without the
        // default handling, so Back does not reach super.
        if (mAliyunPlayerView != null && !mAliyunPlayerView.onKeyDown(keyCode, event)) {
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroy() {
        //销毁AliyunPlayerView
        if (mAliyunPlayerView != null) {
            // Nulled after destroy; the room response callback checks this to ignore late replies.
            mAliyunPlayerView.onDestroy();
            mAliyunPlayerView = null;
        }
        if (danmakuView.isPrepared()) {
            danmakuView.release();
        }
        if (mLiveHandler != null) {
            mLiveHandler.removeCallbacksAndMessages(null);
            mLiveHandler = null;
        }
        super.onDestroy();
        // Unregistering runs after super.onDestroy, and any exception is logged instead of thrown.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            LogUtils.e("---unregister出错--");
        }
    }
}
