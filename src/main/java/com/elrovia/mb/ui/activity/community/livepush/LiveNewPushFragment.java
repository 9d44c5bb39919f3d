/*
 * Drives the host's side of a live broadcast: camera, flash, beauty, mirror and danmaku controls
 * act on an injected AlivcLivePusher, and server commands queued through Scheduler start or stop
 * the room, fetch its state, post chat and leave it. Room replies are stored in data, which then
 * gates chat display, room-update events and the leave request. While resumed, run() polls the
 * pusher every REFRESH_INTERVAL on mHandler, updating the status label or opening a reconnect
 * dialog. RxBus events for chat and room updates arrive between registration in onCreateView and
 * unregistration in onDestroy. The pusher must be injected before onCreate, because only onCreate
 * attaches the push, error and network listeners.
 */
package com.elrovia.mb.ui.activity.community.livepush;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alivc.live.pusher.AlivcLivePushCameraTypeEnum;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushInfoListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.aliyun.pusher.core.utils.SharedPreferenceUtils;
import com.aliyun.pusher.core.utils.constants.BeautyConstants;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.elrovia.mb.R;
import com.elrovia.mb.core.cmd.IErrorAfterDo;
import com.elrovia.mb.core.cmd.IRespAfterDo;
import com.elrovia.mb.core.cmd.Scheduler;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveChatRecordPostCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveMemberPutCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveRoomGetCmd;
import com.elrovia.mb.core.cmd.rc.mb.RcMbpLiveRoomPutCmd;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.core.vo.MbpLiveActivityVO;
import com.elrovia.mb.core.vo.MbpLiveChatRecordVO;
import com.elrovia.mb.core.vo.MbpLiveRoomVO;
import com.elrovia.mb.dialog.InputDialog;
import com.elrovia.mb.dialog.SimpleDialog;
import com.elrovia.mb.ui.activity.community.danmu.Danmaku;
import com.elrovia.mb.ui.activity.community.danmu.DanmakuView;
import com.elrovia.mb.ui.activity.community.livepush.chat.AlivcLiveChatListView;
import com.elrovia.mb.utils.DisplayUtils;
import com.elrovia.mb.utils.EmptyUtils;
import com.elrovia.mb.utils.LogUtils;
import com.elrovia.mb.utils.Prefer;
import com.elrovia.mb.utils.ToastUtil;
import com.elrovia.mb.utils.UiUtils;
import com.elrovia.mb.widget.CircleImageView;
import com.elrovia.mb.widget.glide.GlideHelper;

import java.util.ArrayList;
import java.util.Random;

public class LiveNewPushFragment extends Fragment implements Runnable {
    public static final String TAG = "LiveNewPushFragment";//log打印标签
    /** 刷新间隔  Refresh the interval*/
    private final long REFRESH_INTERVAL = 3000;
    /** 直播推流SDK实例首先把推流端类new出来 Live push streaming SDK instance  */
    private AlivcLivePusher mAlivcLivePusher = null;
    /**
     * Seeded from the pusher in onCreate, then overwritten by each poll with isNetworkPushing; it
     * only chooses between the live and not-live labels in run().
     */
    private boolean isPushing = false;
    /**
     * Built with the no-argument constructor, so it binds to the looper of the thread that creates
     * the fragment; it carries only the run() polling chain and is nulled in onDestroy.
     */
    private Handler mHandler = new Handler();//handler定义
    private LiveNewPushActivity.PauseState mStateListener = null;//回调接口（暂停状态监听）
    /**
     * Local record of the active camera, because switchCamera toggles without returning the new
     * one; each camera click flips it between the SDK's front and back ids, and it decides flash
     * and mirror clickability.
     */
    private int mCameraId = 1;
    private boolean isFlash = false;
    private ImageView mCamera, mFlash, mExit, mBeautyButton;
    private Button mPushButton;
    private LinearLayout mBottomMenu, mBottomMessageMenu, ll_danmaku, topDan,topJing;
    private TextView tvIsPushing, viewCount;
    private CircleImageView header;
    private Activity activity;
    /**
     * Last flash state requested on the back camera, so switching back from the front camera
     * restores the flash icon to match it.
     */
    private boolean flashState = true;
    /**
     * Each top_dan click cycles this value 1 to 2 to 3 and back to 1.
     */
    private int danmakuType = 1;//弹幕类型 1:全屏 2:半屏 3:关闭 Barrage type 1: full screen 2: half screen 3: close
    private int jingType = 1;//镜像类型 1:关闭镜像 2:开启镜像 Mirror type 1: Turn off the mirror 2: Turn on the mirror
    private DanmakuView danmakuView;
    /**
     * Read only by mLiveHandler; every caller assigns it just before postHandleMessage so the
     * queued refresh queries that room.
     */
    private String roomId;
    private InputDialog alivcInputTextDialog;
    /**
     * Holds the last network dialog so showNetWorkDialog does not stack a second one while it is
     * still showing, which matters because the poll can ask for it every three seconds.
     */
    private SimpleDialog mNetWorkDialog;

    /**
     * Latest room reply, null until the first getRoomInfo success; exitRoom, both RxBus handlers
     * and the onResume refresh do nothing while it is null or has an empty id.
     */
    private MbpLiveRoomVO data;
    private ImageView ivDan, ivJing;
    private AlivcLiveChatListView liveChatView;

    /**
     * 更新房间信息消息
     */
    protected static final int ROOM_UPDATE = 4;
    /**
     * Runs on the main looper. ROOM_UPDATE re-queries the room using the roomId field, which
     * notifyliveRoomUpdate and onResume assign.
     */
    private Handler mLiveHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message message) {
            if (message.what == ROOM_UPDATE) {
                getRoomInfo(roomId);
            }
        }
    };

    /**
     * Returns a bare fragment; the caller still has to inject the pusher (before onCreate for
     * listeners to attach) and the pause listener.
     */
    public static LiveNewPushFragment newInstance() {
        return new LiveNewPushFragment();
    }

    /**
     * 设置推流引擎实例，可以使用同一个实例，保持同一个推流地址之间的切换。
     * Set the push engine instance, you can use the same instance, to maintain the same push address switching.
     * @param mAlivcLivePusher 推流实例。Push instance
     */
    public void setAlivcLivePusher(AlivcLivePusher mAlivcLivePusher) {
        // Must happen before onCreate: only onCreate attaches the info, error and network
        // listeners and reads isPushing, so a pusher set later is used by clicks and polls but its
        // callbacks never reach this fragment.
        this.mAlivcLivePusher = mAlivcLivePusher;
    }

    /**
     * 设置后台监听，监听应用是否在后台。
     * @param stateListener
     */
    public void setStateListener(LiveNewPushActivity.PauseState stateListener) {
        // Told updatePause(false) each time this fragment stops a running push: after a LIVE_STOP
        // reply, from the error dialog and from the network dialog.
        mStateListener = stateListener;
    }

    // 点击事件响应 Click event response
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Falls back to the host activity's pusher when none was injected, which requires the
            // host to be LiveNewPushActivity; if there is still no pusher, every click is ignored,
            // including exit.
            if (mAlivcLivePusher == null) {
                if (getActivity() != null) {
                    mAlivcLivePusher = ((LiveNewPushActivity) getActivity()).getLivePusher();
                }
                if (mAlivcLivePusher == null) {
                    return;
                }
            }
            if (id == R.id.exit) {
                onBackPressed();
            } else if (id == R.id.flash) {
                // The SDK gets the opposite of the current selection, read before the post runs;
                // the icon flips later on the UI queue. Example: selected false sends
                // setFlash(true), stores flashState true, then the icon becomes selected.
                mAlivcLivePusher.setFlash(!mFlash.isSelected());
                flashState = !mFlash.isSelected();
                mFlash.post(new Runnable() {
                    @Override
                    public void run() {
                        mFlash.setSelected(!mFlash.isSelected());
                    }
                });
            } else if (id == R.id.camera) {
                // Flip the local id first so the posted runnables below see the new camera.
                if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK.getCameraId();
                } else {
                    mCameraId = AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId();
                }
                mAlivcLivePusher.switchCamera();

                mFlash.post(new Runnable() {
                    @Override
                    public void run() {
                        // Flash is clickable only on the back camera; on the front it shows
                        // unselected, and on the back it shows flashState so the icon matches the
                        // last request.
                        mFlash.setClickable(mCameraId != AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId());
                        if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()) {//前置摄像头
                            mFlash.setSelected(false);
                        } else {
                            mFlash.setSelected(flashState);
                        }
                    }
                });
                ivJing.post(new Runnable() {
                    @Override
                    public void run() {
                        // The mirror toggle is clickable only on the front camera. The back camera
                        // always forces mirroring off for both preview and push, while the front
                        // camera reapplies jingType, so a mirror turned on earlier comes back
                        // after switching returns to the front.
                        topJing.setClickable(mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId());
                        if (mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_BACK.getCameraId()) {//后置摄像头
                            //不开启镜像功能
                            ivJing.setSelected(false);
                            mAlivcLivePusher.setPreviewMirror(false);
                            mAlivcLivePusher.setPushMirror(false);
                        } else {
                            if (jingType == 1) {
                                //不开启镜像功能
                                ivJing.setSelected(false);
                                mAlivcLivePusher.setPreviewMirror(false);
                                mAlivcLivePusher.setPushMirror(false);
                            } else if (jingType == 2) {
                                //开启镜像功能
                                ivJing.setSelected(true);
                                mAlivcLivePusher.setPreviewMirror(true);
                                mAlivcLivePusher.setPushMirror(true);
                            }
                        }
                    }
                });
            } else if (id == R.id.push_button) {
                //开启直播
                startLive(true, "LIVE_START");
            } else if (id == R.id.beauty_button) {
                // The button's selected state means beauty is currently on, so a click applies the
                // opposite: selected gives level 0 and deselects, unselected gives level 3 and
                // selects; both are keys into BEAUTY_MAP, whose seven values are pushed to the
                // SDK.
                int beautyLevel = 3;
                boolean beauty = mBeautyButton.isSelected();
                if (beauty) {
                    beautyLevel = 0;
                }
                if (mAlivcLivePusher != null) {
                    mAlivcLivePusher.setBeautyWhite(BeautyConstants.BEAUTY_MAP.get(beautyLevel).beautyWhite);
                    mAlivcLivePusher.setBeautyBuffing(BeautyConstants.BEAUTY_MAP.get(beautyLevel).beautyBuffing);
                    mAlivcLivePusher.setBeautyCheekPink(BeautyConstants.BEAUTY_MAP.get(beautyLevel).beautyCheekPink);
                    mAlivcLivePusher.setBeautyRuddy(BeautyConstants.BEAUTY_MAP.get(beautyLevel).beautyRuddy);
                    mAlivcLivePusher.setBeautySlimFace(BeautyConstants.BEAUTY_MAP.get(beautyLevel).beautySlimFace);
                    mAlivcLivePusher.setBeautyShortenFace(BeautyConstants.BEAUTY_MAP.get(beautyLevel).beautyShortenFace);
                    mAlivcLivePusher.setBeautyBigEye(BeautyConstants.BEAUTY_MAP.get(beautyLevel).beautyBigEye);
                }
                mBeautyButton.setSelected(!beauty);
            } else if (id == R.id.ll_bottom_message) {
                sendLiveMessage();
            } else if (id == R.id.top_dan) {
                // The same params object is read before the cycle and written back after it; state
                // 2 halves the height, state 3 hides the view but leaves the half height, and
                // state 1 shows it and restores the full screen height.
                ViewGroup.LayoutParams params = ll_danmaku.getLayoutParams();
                //弹幕类型 1:全屏 2:半屏 3:关闭 Barrage type 1: full screen 2: half screen 3: close
                if (danmakuType == 1) {
                    danmakuType = 2;
                    params.height = DisplayUtils.getScreenHeight(getActivity()) / 2;
                    ivDan.setBackgroundResource(R.drawable.mb_danmuku_top_open);
                    ToastUtil.showToast(getActivity(), "开启华丽弹幕");
                } else if (danmakuType == 2) {
                    danmakuType = 3;
                    danmakuView.hide();
                    ivDan.setBackgroundResource(R.drawable.mb_danmuku_close);
                    ToastUtil.showToast(getActivity(), "关闭弹幕");
                } else if (danmakuType == 3) {
                    danmakuType = 1;
                    danmakuView.show();
                    params.height = DisplayUtils.getScreenHeight(getActivity());
                    ivDan.setBackgroundResource(R.drawable.mb_danmuku_open);
                    ToastUtil.showToast(getActivity(), "开启全屏弹幕");
                }
                ll_danmaku.setLayoutParams(params);
            } else if (id == R.id.top_jing) {
                //镜像类型 1:关闭镜像 2:开启镜像 Mirror type 1: Turn off the mirror 2: Turn on the mirror
                if (jingType == 1) {
                    // Toggles jingType between 1 and 2 and applies the same setting to the preview
                    // and the pushed stream; the camera click reapplies this choice whenever it
                    // returns to the front camera.
                    jingType = 2;
                    //开启镜像功能
                    ivJing.setSelected(true);
                    mAlivcLivePusher.setPreviewMirror(true);
                    mAlivcLivePusher.setPushMirror(true);
                    ToastUtil.showToast(getActivity(), "开启镜像");
                } else if (jingType == 2) {
                    jingType = 1;
                    mAlivcLivePusher.setPreviewMirror(false);
                    mAlivcLivePusher.setPushMirror(false);
                    //不开启镜像功能
                    ivJing.setSelected(false);
                    ToastUtil.showToast(getActivity(), "关闭镜像");
                }
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Listeners are attached only here, so a pusher injected after onCreate never reports
        // back; isPushing is seeded before the first poll replaces it.
        if (mAlivcLivePusher != null) {
            mAlivcLivePusher.setLivePushInfoListener(mPushInfoListener);
            mAlivcLivePusher.setLivePushErrorListener(mPushErrorListener);
            mAlivcLivePusher.setLivePushNetworkListener(mPushNetworkListener);
            isPushing = mAlivcLivePusher.isPushing();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.push_new_fragment, container, false);
        // Paired with unregister in onDestroy; from here on both @Subscribe methods can fire, but
        // they return early until a room reply has filled data.
        RxBus.get().register(this);
        // The cast requires the host to be LiveNewPushActivity, as the click fallback does.
        activity = (LiveNewPushActivity) getActivity();

        mExit = (ImageView) view.findViewById(R.id.exit);//退出 Exit
        mFlash = (ImageView) view.findViewById(R.id.flash);//闪光灯 Flash light
        mFlash.setSelected(isFlash);
        mCamera = (ImageView) view.findViewById(R.id.camera);//相机  Camera
        mCamera.setSelected(true);
        mPushButton = (Button) view.findViewById(R.id.push_button);//开始直播
        mPushButton.setSelected(true);
        mBeautyButton = (ImageView) view.findViewById(R.id.beauty_button);//美颜
        // Starts from the stored beauty preference, matching the click handler's rule that
        // selected means beauty is on.
        mBeautyButton.setSelected(SharedPreferenceUtils.isBeautyOn(getActivity().getApplicationContext()));
        mBottomMenu = (LinearLayout) view.findViewById(R.id.ll_bottom_menu);//底部按钮
        mBottomMessageMenu = (LinearLayout) view.findViewById(R.id.ll_bottom_message);//底部消息
        ll_danmaku = (LinearLayout) view.findViewById(R.id.ll_danmaku);
        danmakuView = (DanmakuView) view.findViewById(R.id.danmak_view);
        ivDan = (ImageView) view.findViewById(R.id.iv_dan);//弹幕
        ivJing = (ImageView) view.findViewById(R.id.iv_jing);//镜像
        topDan = (LinearLayout) view.findViewById(R.id.top_dan);
        topJing = (LinearLayout) view.findViewById(R.id.top_jing);

        mExit.setOnClickListener(onClickListener);
        mFlash.setOnClickListener(onClickListener);
        mCamera.setOnClickListener(onClickListener);
        mPushButton.setOnClickListener(onClickListener);
        mBeautyButton.setOnClickListener(onClickListener);
        mBottomMessageMenu.setOnClickListener(onClickListener);
        topDan.setOnClickListener(onClickListener);
        topJing.setOnClickListener(onClickListener);

        tvIsPushing = (TextView) view.findViewById(R.id.tv_isPushing);
        viewCount = (TextView) view.findViewById(R.id.view_count);
        header = (CircleImageView) view.findViewById(R.id.iv_me_header);
        // 加载Glide 图片
        GlideHelper.loadAvatar(activity, Prefer.getInstance().getUserAvatar(), header);
        // Shows the stored profile at once; a startLive reply later replaces the avatar and name
        // with the server's values.
        tvIsPushing.setText(Prefer.getInstance().getUserName());
        // The viewer count stays hidden until a room reply sets its text.
        viewCount.setVisibility(View.GONE);

        liveChatView = (AlivcLiveChatListView) view.findViewById(R.id.live_chat_view);

        //如果是前置，则不能点击
        mFlash.setClickable(!(mCameraId == AlivcLivePushCameraTypeEnum.CAMERA_TYPE_FRONT.getCameraId()));
        ivDan.setBackgroundResource(R.drawable.mb_danmuku_open);
        ivJing.setSelected(false);

        // Starts the empty danmaku view, then queries the room stored in preferences; if that
        // reply reports status 1, pushing starts without the push button being pressed.
        initDanmaku();
        //查询房间信息
        getRoomInfo(Prefer.getInstance().getRoomId());
        return view;
    }

    /**
     * 初始化文字弹幕
     */
    private void initDanmaku() {
        // Begins with an empty source; start is posted so it runs after the view is attached, and
        // addDanmaku later feeds items one at a time.
        ArrayList<Danmaku> danmakus = new ArrayList<>();
        danmakuView.setShowDebugInfo(false);
        danmakuView.post(new Runnable() {
            @Override
            public void run() {
                danmakuView.setDanmakuSource(danmakus);
                danmakuView.start();
            }
        });
    }

    //开启或关闭直播
    private void startLive(boolean isP, String action) {
        // The action string selects start or stop on the server; one reply handler serves both and
        // branches on isP.
        RcMbpLiveRoomPutCmd cmd = new RcMbpLiveRoomPutCmd(action);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // On start, the push uses the stream URL from the reply and the bottom menu is
                // swapped for the message entry; on stop, a running push is stopped, the listener
                // is told, and the activity finishes.
                MbpLiveRoomVO data = (MbpLiveRoomVO) sign.getData();
                GlideHelper.loadAvatar(activity, data.getUserAvatar(), header);
                tvIsPushing.setText(data.getUserName());
                if (isP) {
                    //开始推流 start stream
                    mAlivcLivePusher.startPushAysnc(data.getStreamUrl());

                    mBottomMenu.setVisibility(View.GONE);
                    mBottomMessageMenu.setVisibility(View.VISIBLE);
                } else {
                    // The activity finishes only after the server accepts LIVE_STOP; on error the
                    // message is toasted and logged, and the host stays in the room.
                    if (mAlivcLivePusher != null && mAlivcLivePusher.isPushing()) {
                        //停止推流 stop stream
                        mAlivcLivePusher.stopPush();
                        if (mStateListener != null) {
                            mStateListener.updatePause(false);
                        }
                    }
                    getActivity().finish();
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                showToast(sign.getMsg());
                LogUtils.e("---开启或关闭直播错误---" + sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    //退出直播间
    private void exitRoom() {
        // No leave request is sent before a room reply has arrived, since the room id comes from
        // data.
        if (data == null) {
            return;
        }
        MbpLiveActivityVO mbpLiveActivityVO = new MbpLiveActivityVO();
        mbpLiveActivityVO.setRoomId(data.getId());
        // The reply is ignored and errors are only logged; it is queued right after the LIVE_STOP
        // command, and nothing here orders the two replies.
        RcMbpLiveMemberPutCmd cmd = new RcMbpLiveMemberPutCmd("LIVE_MEMBER_LEAVE", mbpLiveActivityVO);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {

            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                LogUtils.e("--直播退出直播间--" + sign.getMsg());
            }
        });
        Scheduler.schedule(cmd);
    }

    //查询直播间信息
    private void getRoomInfo(String id) {
        // The query carries only the id; the error handler is empty, so a failed query leaves
        // data, the count and the menus as they were.
        MbpLiveRoomVO liveRoomGet = new MbpLiveRoomVO();
        liveRoomGet.setId(id);
        RcMbpLiveRoomGetCmd cmd = new RcMbpLiveRoomGetCmd(liveRoomGet);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {
                // Each response replaces data. Status 1 starts the push with the returned URL
                // unless already pushing and hides the start menu; any other status shows it.
                data = (MbpLiveRoomVO) sign.getData();
                if (data != null) {
                    //房间信息
                    viewCount.setVisibility(View.VISIBLE);
                    viewCount.setText("当前: " + data.getReadCount() + "人");
                    //当前在线
                    if (data.getStatus() == 1) {
                        if (!mAlivcLivePusher.isPushing()) {
                            mAlivcLivePusher.startPushAysnc(data.getStreamUrl());
                        }
                        mBottomMenu.setVisibility(View.GONE);
                    } else {
                        mBottomMenu.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 显示toast。
     * @param text 文本内容
     */
    private void showToast(final String text) {
        // A detached fragment or null text shows nothing. Posting to the main looper lets callers
        // on any thread toast, and the attachment is checked again because the fragment may detach
        // before the post runs.
        if (getActivity() == null || text == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    ToastUtil.showToast(getActivity(), text);
                }
            }
        });
    }

    /**
     * 关闭直播dialog
     */
    private void showCloseLiveDialog() {
        // Posted to the main looper; the fragment's attachment is checked again inside, since it
        // may detach before the post runs.
        if (getActivity() == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    // Cancel does nothing; confirm sends LIVE_STOP and then the leave-room
                    // request, and the page closes only when the stop reply succeeds.
                    SimpleDialog simpleDialog = new SimpleDialog(getActivity(), "确定结束当前直播？", "提示", "取消", "确定", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onNegBtnClick() {

                        }

                        @Override
                        public void onPosBtnClick() {
                            startLive(false, "LIVE_STOP");
                            //退出直播间
                            exitRoom();
                        }
                    });
                    //防止点空白的地方取消dialog，正在执行关闭推流请求
                    simpleDialog.setCanceledOnTouchOutside(false);
                    simpleDialog.show();
                }
            }
        });
    }

    /**
     * 显示弹出dialog，点确定退出当前页面。
     * @param message 提示语
     */
    private void showDialog(final String message) {
        // Shared by both error callbacks; it has only a confirm button (negative text null), and
        // confirming stops a running push, tells the listener and finishes the activity.
        if (getActivity() == null || message == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (getActivity() != null) {
                    SimpleDialog simpleDialog = new SimpleDialog(getActivity(), message, "提示", null, "确定", new SimpleDialog.OnButtonClick() {
                        @Override
                        public void onNegBtnClick() {

                        }

                        @Override
                        public void onPosBtnClick() {
                            if (mAlivcLivePusher != null && mAlivcLivePusher.isPushing()) {
                                mAlivcLivePusher.stopPush();
                                if (mStateListener != null) {
                                    mStateListener.updatePause(false);
                                }
                            }
                            getActivity().finish();
                        }
                    });
                    simpleDialog.show();
                }
            }
        });

    }

    /**
     * 网络错误提示dialog。ok重连，cancel结束activity。
     *
     * Network error prompt dialog. ok reconnect, cancel end activity.
     *
     * @param message 提示dialog的text，直播异常。
     */
    private void showNetWorkDialog(final String message) {
        // Unlike the other dialogs it is built on the calling thread without posting; run() calls
        // it from mHandler's looper, and the isShowing check keeps repeated polls from opening
        // duplicates.
        if (getActivity() == null || message == null) {
            return;
        }
        if (mNetWorkDialog != null && mNetWorkDialog.isShowing()) {
            return;
        }
        if (getActivity() != null) {
            // The negative button, labelled 重新加载, reconnects the push; the positive 确定 stops a
            // running push, tells the listener and finishes the activity.
            SimpleDialog simpleDialog = new SimpleDialog(getActivity(), message, "提示", "重新加载", "确定", new SimpleDialog.OnButtonClick() {
                @Override
                public void onNegBtnClick() {
                    //调用重连接口，不必传入url参数。
                    try {
                        // An IllegalStateException from the SDK is swallowed, so when the pusher
                        // cannot reconnect the dialog just closes.
                        mAlivcLivePusher.reconnectPushAsync(null);
                    } catch (IllegalStateException e) {
                    }

                }

                @Override
                public void onPosBtnClick() {
                    if (mAlivcLivePusher != null && mAlivcLivePusher.isPushing()) {
                        mAlivcLivePusher.stopPush();
                        if (mStateListener != null) {
                            mStateListener.updatePause(false);
                        }
                    }
                    getActivity().finish();
                }
            });
            mNetWorkDialog = simpleDialog;
            simpleDialog.show();
        }

    }

    /**
     * One poll: refresh isPushing (kept as before if the call throws), then any last error other
     * than success opens the network dialog and skips the label update. It reposts itself even
     * without a pusher, so the chain runs until onPause or onDestroy clears mHandler.
     */
    @Override
    public void run() {
        //轮训 polling
        if (mAlivcLivePusher != null) {
            try {
                //返回是否推流
                isPushing = mAlivcLivePusher.isNetworkPushing();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            //错误信息
            if (!mAlivcLivePusher.getLastError().equals(AlivcLivePushError.ALIVC_COMMON_RETURN_SUCCESS)) {//网络异常
                showNetWorkDialog("直播异常");
            } else {
                if (isPushing) {
                    // Falls back to the stored user name until a room reply has arrived.
                    tvIsPushing.setText((data != null ? data.getUserName() : Prefer.getInstance().getUserName()) + " 直播中...");
                } else {
                    tvIsPushing.setText("未直播");
                }
            }
        }
        mHandler.postDelayed(this, REFRESH_INTERVAL);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts polling immediately; onPause removes the chain, so a resume does not leave two
        // chains running.
        mHandler.post(this);
        // Resumed only once the view is prepared, which the start posted by initDanmaku brings
        // about.
        if (danmakuView.isPrepared()) {
            danmakuView.resume();
        }
        if (mAlivcLivePusher != null) { //推流中
            // Refreshes the room through the handler only when the stream is still live and a room
            // id is known, so the count and menus update after returning to the page.
            if (mAlivcLivePusher.isNetworkPushing() && data != null && EmptyUtils.isNotEmpty(data.getId())) {
                //查询房间信息
                roomId = data.getId();
                postHandleMessage();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing both handlers stops polling and any pending room refresh; the pusher itself is
        // not paused here.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mLiveHandler != null) {
            mLiveHandler.removeCallbacksAndMessages(null);
        }
    }


    /**
     * 直播间发送消息文字对话框
     * <p>
     * Live room send message text dialog
     */
    public void sendLiveMessage() {
        // Each call builds a new dialog and replaces the field; the host context is cast to
        // Activity.
        alivcInputTextDialog = new InputDialog((Activity) getContext(), Prefer.getInstance().getUserId(), null);
        alivcInputTextDialog.setmOnTextSendListener(new InputDialog.OnTextSendListener() {
            @Override
            public void onTextSend(String msg) {
                // The host's own text is shown locally right away as a "me" danmaku, whether or
                // not the server post succeeds.
                UiUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        addDanmaku("me", msg);
                    }
                });
                //文字信息发送到服务器，通知对方
                postLiveMessage(msg);
            }
        });
        alivcInputTextDialog.show();
    }

    //发送弹幕
    private void postLiveMessage(String content) {
        MbpLiveChatRecordVO data1 = new MbpLiveChatRecordVO();
        // The room id comes from preferences rather than data, so messages can be posted before
        // any room reply has arrived; the reply and errors are both ignored.
        data1.setRoomId(Prefer.getInstance().getRoomId());
        data1.setContent(content);
        RcMbpLiveChatRecordPostCmd cmd = new RcMbpLiveChatRecordPostCmd(data1);
        cmd.setRespAfterDo(new IRespAfterDo() {
            @Override
            public void execute(CmdSign sign) {

            }
        });
        cmd.setErrorAfterDo(new IErrorAfterDo() {
            @Override
            public void execute(CmdSign sign) {
            }
        });
        Scheduler.schedule(cmd);
    }

    /**
     * 发送handle
     */
    public void postHandleMessage() {
        // Queues ROOM_UPDATE on the main looper, where the handler calls getRoomInfo(roomId);
        // callers set roomId first.
        mLiveHandler.obtainMessage().what = ROOM_UPDATE;
        mLiveHandler.sendEmptyMessage(ROOM_UPDATE);
    }

    /**
     * 接收到新的聊天消息
     * <p>
     * Recieve live chat record
     */
    @Subscribe(tags = {@Tag("UPDATE_SHORT_VIDEO_MESSAGE_LIST")})
    public void updateShortVideoMessageList(MbpLiveChatRecordVO messageVO) {
        // Messages are dropped until a room is known; only those whose room id equals the current
        // room reach the screen.
        if (data == null || EmptyUtils.isEmpty(data.getId())) {
            return;
        }
        LogUtils.e("--收到消息--" + messageVO.getName() + " -- " + messageVO.getContent());
        if (messageVO.getRoomId().equals(data.getId())) {
            // Type 2 messages are prefixed with the sender: name "A" and content "hi" show as "A:
            // hi"; other types show content only.
            addDanmaku("other", messageVO.getType() == 2 ? messageVO.getName() + ": " + messageVO.getContent() : messageVO.getContent());
        }
    }

    /**\
     * 通知更新房间信息
     */
    @Subscribe(tags = {@Tag("NOTIFY_LIVE_ROOM_UPDATE")})
    public synchronized void notifyliveRoomUpdate(String roomId) {
        // Only an id equal to the current room triggers a refresh; the method is synchronized with
        // itself, so concurrent events assign roomId one at a time.
        if (data == null || EmptyUtils.isEmpty(data.getId())) {
            return;
        }
        if (roomId.equals(data.getId())) {
            this.roomId = roomId;
            postHandleMessage();
        }
    }


    /**
     * Palette for other viewers' danmaku; addDanmaku indexes it with nextInt(5), so it must keep
     * at least five entries.
     */
    private int[] colors = new int[]{0xffffffff, 0xffffb12a, 0xffffffff, 0xff9669f0, 0xffffffff};

    /**
     * 添加弹幕
     *
     * @param contents
     */
    private void addDanmaku(String type, String contents) {
        // A fresh Random each call picks an index from 0 to 4, used only for others' messages.
        Random random = new Random();
        int index = random.nextInt(5);
        Danmaku danmaku = new Danmaku();
        danmaku.setContent(contents);
        danmaku.setTextSize(16);
        // The host's own messages get a fixed color and stroke width 3; everyone else's get a
        // palette color and no stroke.
        if (type.equals("me")) {
            danmaku.setTextColor(0xffff3b3b);
            danmaku.setStrokeWidth(3);
        } else {
            danmaku.setTextColor(colors[index]);
            danmaku.setStrokeWidth(0);
        }
        danmaku.setType(1);
        danmakuView.setDanmakuSource(danmaku);
    }

    /**
     * Clears and nulls both handlers, releases the danmaku view if prepared, and unregisters from
     * RxBus.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        if (mLiveHandler != null) {
            mLiveHandler.removeCallbacksAndMessages(null);
            mLiveHandler = null;
        }
        if (danmakuView.isPrepared()) {
            danmakuView.release();
        }
        // Any exception from unregister is caught and only logged, so teardown still completes.
        try {
            RxBus.get().unregister(this);
        } catch (Exception e) {
            LogUtils.e("---unregister出错--");
        }
    }

    public void onBackPressed() {
        // While pushing, exit goes through the confirmation dialog and the server stop; otherwise
        // the danmaku view is released and the activity finishes with no server call.
        if (mAlivcLivePusher != null && mAlivcLivePusher.isPushing()) {
            showCloseLiveDialog();
        } else {
            if (danmakuView.isPrepared()) {
                danmakuView.release();
            }
            getActivity().finish();
        }
    }

    /**\
     * 直播推流状态监听  Live Push Status Monitoring
     * These callback functions are here to monitor the status of the push callback, only for logging processing
     * 这些回调函数都是在做推流回调的状态监听，只进行log处理。
     */
    AlivcLivePushInfoListener mPushInfoListener = new AlivcLivePushInfoListener() {
        @Override
        public void onPreviewStarted(AlivcLivePusher pusher) {
            LogUtils.e("开始预览");
        }

        @Override
        public void onPreviewStoped(AlivcLivePusher pusher) {
            LogUtils.e("停止预览");
        }

        @Override
        public void onPushStarted(AlivcLivePusher pusher) {
            // Push start, stop and restart appear as toasts through showToast; the remaining
            // callbacks only log or do nothing.
            showToast("开始直播");
        }

        @Override
        public void onPushPauesed(AlivcLivePusher pusher) {
            LogUtils.e("暂停直播");
        }

        @Override
        public void onPushResumed(AlivcLivePusher pusher) {
            LogUtils.e("恢复直播");
        }

        @Override
        public void onFirstFramePreviewed(AlivcLivePusher pusher) {
            LogUtils.e("第一帧");
        }

        @Override
        public void onPushStoped(AlivcLivePusher pusher) {
            showToast("结束直播");
        }

        @Override
        public void onPushRestarted(AlivcLivePusher pusher) {
            showToast("直播重连成功");
        }

        @Override
        public void onAdjustBitRate(AlivcLivePusher pusher, int currentBitRate, int targetBitRate) {
        }

        @Override
        public void onAdjustFps(AlivcLivePusher pusher, int currentFps, int targetFps) {
        }

        @Override
        public void onDropFrame(AlivcLivePusher pusher, int countBef, int countAft) {
        }
    };

    /**
     * 直播推流错误监听。Live push error monitoring.
     * onSystemError为系统错误回调，触发此回调后，请自行处理关闭推流界面的操作。
     * 否则回出现视频基本信息显示正常，但是机会出现延迟大，画面卡顿等问题。
     * onSDKError为推流服务错误回调，触发此回调后会自动尝试重新连接。
     */
    AlivcLivePushErrorListener mPushErrorListener = new AlivcLivePushErrorListener() {
        @Override
        public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
            // Both error kinds end in showDialog, whose confirm stops the push and closes the
            // page.
            showDialog("直播错误" + error.toString());
        }

        @Override
        public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
            // A null SDK error is ignored, so no dialog appears for it.
            if (error != null) {
                showDialog("SDK错误" + error.toString());
            }

        }
    };


    /**
     * Network status monitoring
     */
    AlivcLivePushNetworkListener mPushNetworkListener = new AlivcLivePushNetworkListener() {
        @Override
        public void onConnectFail(AlivcLivePusher pusher) {
            // Each network callback only shows a toast and changes no state in this fragment.
            showToast("无网络");
        }

        @Override
        public void onNetworkPoor(AlivcLivePusher pusher) {
            showToast("网络差");
        }

        @Override
        public void onNetworkRecovery(AlivcLivePusher pusher) {
            showToast("网络正常");
        }

        @Override
        public void onReconnectStart(AlivcLivePusher pusher) {
            showToast("网络重连中");
        }

        @Override
        public void onReconnectFail(AlivcLivePusher pusher) {
            showToast("网络重连失败");
        }

        @Override
        public void onReconnectSucceed(AlivcLivePusher pusher) {
            showToast("网络重连成功");
        }

        @Override
        public void onSendDataTimeout(AlivcLivePusher pusher) {
            showToast("网络超时");
        }

        @Override
        public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
            showToast("流即将过期");
            // Returns null rather than a new push URL when the SDK reports the URL authentication
            // is about to expire.
            return null;
        }
        @Override
        public void onSendMessage(AlivcLivePusher pusher) {
            LogUtils.e("发送消息");
        }
    };
}
