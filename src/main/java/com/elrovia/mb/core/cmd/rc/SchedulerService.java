/*
 * Android service that queues remote commands posted on the RxBus CMD_POST tag, sends them one at
 * a time through the connector chosen by each command's rsType, and matches replies to the sent
 * command by token. cmdStack holds commands waiting to be sent, and rcMap holds sent commands by
 * CmdSign token until respCmd or a final failure removes them. Replies reach respCmd from the send
 * stream in doCmd or from the CMD_RESP tag, and a handled reply or a final failure calls doCmd to
 * start the next command.
 */
package com.elrovia.mb.core.cmd.rc;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.annotation.Tag;
import com.hwangjr.rxbus.entity.EventType;
import com.elrovia.mb.core.cmd.ICommand;
import com.elrovia.mb.core.code.CmdCode;
import com.elrovia.mb.core.code.RespCode;
import com.elrovia.mb.core.net.Connector;
import com.elrovia.mb.core.net.IConnector;
import com.elrovia.mb.core.vo.CmdSign;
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
     * FIFO of commands not yet sent: schedule appends at the tail and doCmd polls the head, and a
     * command whose connector is down goes back to the tail.
     */
    private ConcurrentLinkedQueue<ARcCmd> cmdStack = new ConcurrentLinkedQueue(); // 命令队列

    /**
     * key:token value:命令
     */
    private Map<String, ARcCmd> rcMap = new ConcurrentHashMap(); // 执行中命令队列

    /**
     * True only when this instance registered itself on the bus, so onDestroy never unregisters a
     * subscription that another instance made.
     */
    private boolean registered = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Called from exeRc with the token of the built CmdSign; a null command is ignored, and a
     * repeated token replaces the earlier command.
     */
    public void addCmd(String token, ARcCmd cmd) {
        if (cmd != null) {
            Log.e("CMD-ADD", cmd.getToken() + "=" + cmd.getCmdCode());
            rcMap.put(token, cmd);
        }
    }

    public ARcCmd getCmd(String token) {
        return rcMap.get(token);
    }

    /**
     * The null check matters because ConcurrentHashMap rejects null keys, and the failure paths
     * pass null when a command has no CmdSign.
     */
    public void removeCmd(String token) {
        if (token != null) {
            rcMap.remove(token);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registers only when no subscriber exists yet for CMD_POST, so a second instance does not
        // also receive every posted command and schedule it twice.
        if (!isRegister()) {
            RxBus.get().register(this);
            registered = true;
        }
    }


    /**
     * Bus entry point for new commands; the boolean from schedule is dropped, so a rejected single
     * command is not reported back.
     */
    @Subscribe(
            tags = {
                    @Tag("CMD_POST")
            }
    )
    public void cmdPostAction(ARcCmd cmd) {
        Log.e("CMD_POST", cmd.getCmdCode());
        this.schedule(cmd);
    }

    /**
     * Replies delivered on the CMD_RESP tag go through the same token matching in respCmd as
     * replies from the send stream.
     */
    @Subscribe(
            tags = {
                    @Tag("CMD_RESP")
            }
    )
    public void cmdRespAction(CmdSign cmdResp) {
        this.respCmd(cmdResp);
    }

    //判断是否注册了rxbus
    private boolean isRegister() {
        Bus bus = RxBus.get();
        Method method1 = null;
        boolean ifOrNot = false;
        try {
            // Looks up the bus's declared getSubscribersForEventType by reflection for the
            // CMD_POST/ARcCmd event type; if the method is absent, the call throws and the
            // exception is swallowed, so the result falls back to false.
            method1 = getMethod(bus.getClass(), "getSubscribersForEventType");
            EventType eventType = new EventType("CMD_POST", ARcCmd.class);
            method1.setAccessible(true);
            Set<Object> set = (Set<Object>) method1.invoke(bus, eventType);
            if (set == null || set.isEmpty()) {
                //没有订阅
                ifOrNot = false;
            } else {
                //已订阅
                ifOrNot = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ifOrNot;
    }

    /**
     * Returns the first declared method with that name, or null; inherited methods are not
     * searched.
     */
    private Method getMethod(Class cls, String name) {
        Method method_t = null;
        Method[] methods = cls.getDeclaredMethods();
        for (Method method : methods) {
            if (method.getName().equals(name)) {
                method_t = method;
                break;
            }
        }
        return method_t;
    }

    /**
     * @param cmd
     * @return
     * @描述 命令调度
     */
    public boolean schedule(ARcCmd cmd) {
        // A single command is rejected (false, not queued) when any queued command has the same
        // cmd code; commands already polled and in flight do not count. For example, if two single
        // commands with code X are posted while the first is still waiting for a connection, the
        // second returns false. An accepted command is appended and doCmd runs at once, which
        // sends the queue head, not necessarily this command.
        boolean result = true;
        if (cmd.isSingle()) {
            for (ICommand c : cmdStack) {
                if (c.getCmdCode().equals(cmd.getCmdCode())) {
                    result = false;
                    break;
                }
            }
        }

        if (result) {
            cmdStack.add(cmd);
            doCmd(); // 调度一条命令开始执行
        }
        return result;
    }

    /**
     * Sends at most one command per call. A command whose connector is not connected goes back to
     * the tail, and it is not tried again until a later schedule or reply calls doCmd.
     */
    public void doCmd() {
        final ARcCmd cmd = cmdStack.poll();
        if (cmd == null) {
            return;
        }

        if (!Connector.getConnector(cmd.getRsType()).isConnected()) {
            cmdStack.add(cmd);
            return;
        }

        // Callbacks run on the Android main thread because exeRc ends with observeOn(mainThread).
        this.exeRc(cmd)
                .subscribe(new Observer<CmdSign>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        System.out.println("");
                    }
                    @Override
                    public void onNext(CmdSign cmdSign) {
                        try {
                            // An ERROR_POST sign marks a transport failure rather than a server
                            // reply: retry() decides whether the command is scheduled again;
                            // otherwise its error callbacks run and the next command starts.
                            if (CmdCode.ERROR_POST.equals(cmdSign.getCmdCode())) // 请求网络异常
                            {
                                if (cmd.retry()) {
                                    //重新调度一次
                                    SchedulerService.this.schedule(cmd);
                                    //移除
                                    SchedulerService.this.removeCmd(cmd.getToken());
                                } else {
                                    //超过最大重试次数,返回客户端
                                    cmd.onError(cmdSign);
                                    cmd.errorAfterDo(cmdSign);
                                    SchedulerService.this.removeCmd(cmd.getCmdSign() != null ? cmd.getCmdSign().getToken() : null);
                                    SchedulerService.this.doCmd();
                                }
                            } else {
                                // Every other sign, success or server error, goes through respCmd,
                                // which dispatches by token and then starts the next command.
                                SchedulerService.this.respCmd(cmdSign);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Exceptions from execute or send follow the same retry rule as
                        // ERROR_POST.
                        if (cmd.retry()) {
                            //重新调度一次
                            SchedulerService.this.schedule(cmd);
                            //移除
                            SchedulerService.this.removeCmd(cmd.getToken());
                        } else {
                            //超过最大重试次数,返回客户端
                            if (cmd.getCmdSign() != null) {
                                cmd.getCmdSign().setRespCode(RespCode.FAIL);
                                // A message exactly equal to "timeout" gets a fixed timeout text;
                                // any other error stores the exception's toString as the message.
                                if (e.getMessage() != null && e.getMessage().toString().equals("timeout")) {
                                    cmd.getCmdSign().setMsg("请求超时");
                                } else {
                                    cmd.getCmdSign().setMsg(e.toString());
                                }
                            }
                            cmd.onError(cmd.getCmdSign());
                            cmd.errorAfterDo(cmd.getCmdSign());
                            SchedulerService.this.removeCmd(cmd.getCmdSign() != null ? cmd.getCmdSign().getToken() : null);
                            SchedulerService.this.doCmd();
                        }
                        LogUtils.e("----onError----" + e.getMessage() + "------e.toString()----" + e.toString());
                    }
                    @Override
                    public void onComplete() {
                        System.out.println("");
                    }
                });
    }

    public <T extends CmdSign> Observable exeRc(ARcCmd<T> cmd) {

        // execute() supplies the CmdSign; flatMap runs on a new thread, records the command under
        // the sign's token and returns the connector's send stream, whose results are delivered on
        // the main thread.
        return cmd.execute()
                .observeOn(Schedulers.newThread()) // 指定 subscribe() 发生在子线程 - 工作线程
                .flatMap(cmdSign -> {
                    // The command is recorded before send so that a reply arriving on CMD_RESP
                    // while the send is still running can already be matched.
                    this.addCmd(cmdSign.getToken(), cmd);
                    IConnector connector = Connector.getConnector(cmd.getRsType());
                    Log.e("CMD-SEND", cmdSign.getToken() + "=" + cmd.getCmdCode());
                    return connector.send(cmdSign);
                })
                .observeOn(AndroidSchedulers.mainThread()); // 指定 Subscriber 的回调发生在主线程
    }


    /**
     * Pushed notifications (NOTIFY_POST) and replies with unknown tokens are ignored, but doCmd
     * still runs. A SUCCESS code calls resp then respAfterDo, and any other code calls onError
     * then errorAfterDo. Exceptions from these are only logged, and the entry is removed either
     * way so the token cannot match a second reply.
     */
    public void respCmd(CmdSign cmdResp) {
        // 判断是否为后台推送的命令，如果是，则不做处理
        if (!CmdCode.NOTIFY_POST.equals(cmdResp.getCmdCode())) {
            ARcCmd cmd = this.getCmd(cmdResp.getToken());
            if (cmd != null) {
                try {
                    if (RespCode.SUCCESS.equals(cmdResp.getRespCode())) {
                        cmd.resp(cmdResp);
                        cmd.respAfterDo(cmdResp);
                    } else {
                        cmd.onError(cmdResp);
                        cmd.errorAfterDo(cmdResp);
                    }
                } catch (Exception e) {
                    Log.e("scheduler", String.valueOf(e.getMessage()));
                }

                //命令移除
                this.removeCmd(cmdResp.getToken());
            }
        }
        this.doCmd();
    }

    public SchedulerService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        // Unregisters only a subscription made in onCreate.
        if (registered) {
            RxBus.get().unregister(this);
            registered = false;
        }
        super.onDestroy();
    }
}
