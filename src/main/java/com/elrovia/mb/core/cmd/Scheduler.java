/*
 * Hands a remote command to whatever subscribes on the RxBus under the CMD_POST tag; in
 * SchedulerService that subscriber is cmdPostAction. RxBus delivers only to registered
 * subscribers, so a command posted before that subscriber exists would reach no one. For that
 * reason schedule first checks registration through reflection. If no subscriber is there, it
 * waits on a new thread before posting.
 */
package com.elrovia.mb.core.cmd;

import com.alibaba.fastjson.JSONObject;
import com.hwangjr.rxbus.Bus;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.entity.EventType;
import com.elrovia.mb.core.cmd.rc.ARcCmd;
import com.elrovia.mb.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * cmd 异步调用调用
 */
public class Scheduler {

    /**
     * 调度命令
     *
     * @param cmd 远程调用命令
     */
    public static void schedule(final ARcCmd cmd) {
        // Example: when this is called before SchedulerService.onCreate has registered, a new
        // thread checks every 500 ms and posts once isRegister turns true, while the caller
        // returns at once.
        if (!isRegister()) {
            // 等待订阅者注册后再投递命令
            Observable.just(1).observeOn(Schedulers.newThread()).map(integer -> {
                boolean registered = false;
                while (!registered) {
                    try {
                        // An interrupt is only logged, and the wait carries on.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    registered = isRegister();
                }

                RxBus.get().post("CMD_POST", cmd);
                return integer;
            }).subscribe();
        } else {
            RxBus.get().post("CMD_POST", cmd);
        }
    }

    private static boolean isRegister() {
        Bus bus = RxBus.get();
        boolean isRegister = false;
        try {
            // Reads the bus's subscriber set by reflection. getDeclaredMethods sees only methods
            // declared on the bus's runtime class. If the method is not found, the exception that
            // follows is caught and the bus counts as unregistered.
            Method method = getMethod(bus.getClass(), "getSubscribersForEventType");

            EventType eventType = new EventType("CMD_POST", ARcCmd.class);
            method.setAccessible(true);
            Set subscribers = (Set) method.invoke(bus, eventType);
            if (subscribers != null && !subscribers.isEmpty()) {
                isRegister = true;
                LogUtils.e("---Scheduler-11-register" + JSONObject.toJSON(subscribers));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isRegister;
    }

    private static Method getMethod(Class<?> clazz, String methodName) {
        for (Method method : clazz.getDeclaredMethods()) {
            if (method.getName().equals(methodName)) {
                return method;
            }
        }
        return null;
    }
}
