package com.elrovia.mb.core.net;

import com.elrovia.mb.core.vo.CmdSign;

import io.reactivex.Observable;

/**
 * 远程连接：SchedulerService 经它发送命令
 */
public interface IConnector {

    /**
     * 是否可以发送
     */
    boolean isConnected();

    /**
     * 发送命令，HTTP 发出应答的 CmdSign；长连接的应答经 RxBus "CMD_RESP" 到达
     */
    Observable<CmdSign> send(CmdSign cmdSign);
}
