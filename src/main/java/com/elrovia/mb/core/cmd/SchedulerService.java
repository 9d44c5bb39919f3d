/*
 * Android service that runs the remote-command pipeline: it takes commands from the RxBus CMD_POST
 * tag and signs from CMD_RESP, queues the commands, sends each over the connector for its rs type,
 * and routes replies back to the waiting command. Two stores are shared across this flow. cmdStack
 * holds commands not yet sent, and rcMap holds sent commands keyed by the token of the sign they
 * sent, so a reply's token finds its command. Each doCmd call sends at most one queued command,
 * and respCmd and the error paths call doCmd again, so the queue advances as replies or failures
 * arrive. onCreate must run first, because it registers on the bus and opens the connection.
 */
package com.elrovia.mb.core.cmd;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.aliyun.video.common.utils.ToastUtils;
import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.entity.EventType;
import com.elrovia.mb.MbApp;
import com.elrovia.mb.core.cmd.lc.FscNotifyPostCmd;
import com.elrovia.mb.core.cmd.rc.ARcCmd;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.code.RespCode;
import com.elrovia.mb.core.net.Connector;
import com.elrovia.mb.core.net.IConnector;
import com.elrovia.mb.core.net.NettyHandler;
import com.elrovia.mb.core.net.netty.NettyConnector;
import com.elrovia.mb.core.utils.Constants;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.ui.activity.LoginActivity;
import com.elrovia.mb.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

public class SchedulerService extends Service {
    /**
     * Commands waiting to be sent, taken in FIFO order. A command whose connector is offline is
     * put back at the tail, not the head.
     */
    private ConcurrentLinkedQueue<ARcCmd> cmdStack = new ConcurrentLinkedQueue<ARcCmd>();
    // 待响应命令队列
    private Map<String, ARcCmd> rcMap = new ConcurrentHashMap<String, ARcCmd>();

    /**
     * Records a command as awaiting a reply. A second command under the same reqMsgId replaces the
     * first, and a null cmd is ignored.
     */
    public void addCmd(String reqMsgId, ARcCmd cmd) {
        if (cmd != null) {
            Log.e("CMD-ADD", cmd.getToken() + "=" + cmd.getCmdCode());

            rcMap.put(reqMsgId, cmd);
        }
    }

    public ARcCmd getCmd(String reqMsgId) {
        return rcMap.get(reqMsgId);
    }

    /**
     * The null check matters because the error paths pass null when the command never built a
     * sign, and ConcurrentHashMap rejects null keys.
     */
    public void removeCmd(String reqMsgId) {
        if (reqMsgId != null) {
            rcMap.remove(reqMsgId);
        }
    }

    /**
     * Entry point for commands posted by Scheduler.schedule. The tag and the ARcCmd parameter type
     * must match what isRegister looks up, or Scheduler keeps waiting.
     */
    @Subscribe(tags = {@Tag("CMD_POST")})
    public void cmdPostAction(ARcCmd cmd) {
        Log.e("CMD_POST", cmd.getCmdCode());
        schedule(cmd);
    }

    /**
     * Replies posted on the bus take the same path as replies that arrive through exeRc.
     */
    @Subscribe(tags = {@Tag("CMD_RESP")})
    public void cmdRespAction(CmdSign cmdSign) {
        respCmd(cmdSign);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers only when the bus has no CMD_POST subscriber yet. If one already exists, this
        // instance is not registered and gets no bus events.
        if (!isRegister()) {
            RxBus.get().register(this);
        }
        LogUtils.e("---常量-----" + Constants.APP_HOST+"----"+ Constants.APP_PORT);
        // doCmd checks its connector's connected state before each send, so commands scheduled
        // before the connection is up wait in cmdStack.
        NettyConnector.addHostPort(Constants.APP_HOST, Constants.APP_PORT);
        NettyConnector.connect(new NettyHandler()).connect();
    }

    private boolean isRegister() {
        Bus bus = RxBus.get();
        boolean isRegister = false;
        try {
            Method method = getMethod(bus.getClass(), "getSubscribersForEventType");

            EventType eventType = new EventType("CMD_POST", ARcCmd.class);
            method.setAccessible(true);
            Set subscribers = (Set) method.invoke(bus, eventType);
            if (subscribers != null && !subscribers.isEmpty()) {
                isRegister = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRegister;
    }


    private Method getMethod(Class<?> clazz, String methodName) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * 调度命令
     *
     * @param cmd 远程调用命令
     * @return 是否调度成功，no：命令已经存在，yes：调度成功
     */
    public boolean schedule(ARcCmd cmd) {
        // For single commands, a duplicate is judged by cmd code against commands still queued. A
        // command already sent and waiting in rcMap does not block a new one.
        if (cmd.isSingle()) {
            for (ICommand iCommand : cmdStack) {
                if (iCommand.getCmdCode().equals(cmd.getCmdCode())) {
                    return false;
                }
            }
        }
        // The command is added at the tail, then doCmd sends the head, which may be an older
        // command rather than this one.
        cmdStack.add(cmd);
        doCmd();
        return true;
    }

    public void doCmd() {
        // poll removes the head, so the command leaves the queue before it is sent. An empty queue
        // ends the call.
        final ARcCmd cmd = cmdStack.poll();

        if (cmd == null) {
            return;
        }

        Log.e("doCmd", cmd.getCmdCode());
        // When offline, the command goes back to the tail and nothing here triggers doCmd again.
        // It is tried on the next schedule or reply.
        if (!Connector.getConnector(cmd.getRsType()).isConnected()) {
            cmdStack.add(cmd);
            return;
        }
        // The callbacks run on the main thread because exeRc ends with observeOn on the main
        // scheduler.
        exeRc(cmd).subscribe(new Observer<CmdSign>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                System.out.println("");
            }

            @Override
            public void onNext(CmdSign cmdSign) {
                try {
                    // ERROR_POST resends while retries remain; once they run out, the command's
                    // error callbacks run and the queue advances.
                    if (CmdCode.ERROR_POST.equals(cmdSign.getCmdCode())) {
                        if (cmd.retry()) {
                            schedule(cmd);
                            removeCmd(cmd.getToken());
                        } else {
                            cmd.onError(cmdSign);
                            cmd.errorAfterDo(cmdSign);
                            // cmd.getToken() is never set; rcMap is keyed by the sent sign's token.
                            removeCmd(cmd.getCmdSign() != null ? cmd.getCmdSign().getToken() : null);
                            doCmd();
                        }
                    } else {
                        respCmd(cmdSign);
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                e.printStackTrace();
                // A failed execute or send is resent through schedule while retry() still grants
                // attempts. Re-queuing means the single-command check applies again.
                if (cmd.retry()) {
                    schedule(cmd);
                    removeCmd(cmd.getToken());
                } else {
                    CmdSign cmdSign = cmd.getCmdSign();
                    if (cmdSign != null) {
                        cmdSign.setRespCode(RespCode.FAIL);
                        // A throwable whose message is exactly "timeout" gets one fixed message;
                        // any other failure puts the throwable's toString into the sign.
                        if (e.getMessage() != null && e.getMessage().equals("timeout")) {
                            cmd.getCmdSign().setMsg("\u8bf7\u6c42\u8d85\u65f6");
                        } else {
                            cmd.getCmdSign().setMsg(e.toString());
                        }
                    } else {
                        // req() threw before a sign was built; the handlers still get a FAIL sign,
                        // since they read sign.getMsg().
                        cmdSign = new CmdSign();
                        cmdSign.setRespCode(RespCode.FAIL);
                        cmdSign.setMsg("\u8bf7\u6c42\u5931\u8d25");
                    }
                    // The error callbacks get the FAIL sign. The entry then leaves rcMap, and the
                    // next queued command is tried.
                    cmd.onError(cmdSign);
                    cmd.errorAfterDo(cmdSign);
                    removeCmd(cmd.getCmdSign() != null ? cmd.getCmdSign().getToken() : null);
                    doCmd();
                }
                LogUtils.e("----onError----" + e.getMessage() + "------e.toString()----" + e.toString());
            }

            @Override
            public void onComplete() {
                System.out.println("");
            }
        });
    }

    /**
     * execute() builds the sign to send, on a new thread; results are delivered on the main
     * thread.
     */
    public <T extends CmdSign> Observable exeRc(ARcCmd<T> cmd) {
        return cmd.execute().observeOn(Schedulers.newThread()).flatMap(t -> {
            // The command is stored before send, so even a reply that arrives at once finds it by
            // token.
            addCmd(t.getToken(), cmd);
            IConnector connector = Connector.getConnector(cmd.getRsType());
            Log.e("CMD-SEND", t.getToken() + "=" + cmd.getCmdCode());
            // The signs emitted by send reach onNext, and respCmd matches them to rcMap by token.
            return connector.send(t);
        }).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Dispatches a reply. A server-pushed notification goes to a new FscNotifyPostCmd, and any
     * other sign is matched to its waiting command by token. Success-type codes call resp then
     * respAfterDo, while session timeout and all other codes call onError then errorAfterDo.
     * Either way, doCmd runs at the end to send the next queued command, even when the token
     * matched nothing.
     */
    public void respCmd(CmdSign cmdSign) {
        Intent intent;
        if (CmdCode.NOTIFY_POST.equals(cmdSign.getCmdCode())) {
            // 处理服务post过来的Notify
            try {
                FscNotifyPostCmd cmd = new FscNotifyPostCmd(cmdSign);
                cmd.req();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // If no command is waiting under this token, because it was already removed or never
            // added, the reply is dropped.
            ARcCmd cmd = getCmd(cmdSign.getToken());
            if (cmd != null) {
                try {
                    // Example: a LOGIN_SUCCESS reply runs resp and respAfterDo; ORDER_POST_FAIL
                    // and GOODS_POOL_LOW_STOCK take this same resp path, not the error path.
                    if (RespCode.SUCCESS.equals(cmdSign.getRespCode())) {
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.REGISTER_SUCCESS.equals(cmdSign.getRespCode())) {
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.LOGIN_SUCCESS.equals(cmdSign.getRespCode())) {
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.USER_NO_TRANSACTION_PWD.equals(cmdSign.getRespCode())) {
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.MBP_RECHARGE_SUCCESS.equals(cmdSign.getRespCode())) {//Recharge MBP
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.ORDER_POST_ASYNC.equals(cmdSign.getRespCode())) {//异步订单成功
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.ORDER_POST_SYNC.equals(cmdSign.getRespCode())) {//同步订单成功
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.GOODS_POOL_LOW_STOCK.equals(cmdSign.getRespCode())) {
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.ORDER_POST_FAIL.equals(cmdSign.getRespCode())) {
                        cmd.resp(cmdSign);
                        cmd.respAfterDo(cmdSign);
                    } else if (RespCode.SESSION_TIMEOUT.equals(cmdSign.getRespCode())) {
                        cmd.onError(cmdSign);
                        cmd.errorAfterDo(cmdSign);

                        // After the error callbacks run, a toast shows the sign's message and the
                        // user is sent to the login screen with goMain set to yes.
                        ToastUtils.show(MbApp.getInstance(), cmdSign.getMsg());
                        MbApp.getInstance().gotoLoginActivity();
                        intent = new Intent(MbApp.getInstance(), LoginActivity.class);
                        intent.putExtra("goMain", "yes");
                        // NEW_TASK is needed because the activity is started from a service
                        // context rather than from an activity.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                    } else if (RespCode.LOGIN_WX_FAIL.equals(cmdSign.getRespCode())) {
                        cmd.onError(cmdSign);
                        cmd.errorAfterDo(cmdSign);

                    } else {
                        cmd.onError(cmdSign);
                        cmd.errorAfterDo(cmdSign);
                    }
                } catch (Exception e) {
                    // An exception thrown by any callback is only logged, so removal and doCmd
                    // still run.
                    Log.e("scheduler", String.valueOf(e.getMessage()));
                }
                // The entry is removed only after the callbacks, so a handler that throws still
                // frees it.
                removeCmd(cmdSign.getToken());
            }
        }
        doCmd();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        LogUtils.e("---服务SchedulerService--onDestroy-");
        try {
            // An IllegalArgumentException from unregister, as when onCreate skipped registration,
            // is caught so that super.onDestroy still runs.
            RxBus.get().unregister(this);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }
}
