/*
 * Picks the transport by server type: SOCKET gets the NettyConnector singleton, and every other
 * value shares one HttpConnector.
 */
package com.elrovia.mb.core.net;

import com.elrovia.mb.core.net.netty.NettyConnector;

/**
 * 按服务类型选择连接：SOCKET 走长连接，其余走 HTTP
 */
public class Connector {

    private static final HttpConnector HTTP_CONNECTOR = new HttpConnector();

    public static IConnector getConnector(RcServerEnum type) {
        if (type == RcServerEnum.SOCKET) {
            return NettyConnector.getInstance();
        }
        return HTTP_CONNECTOR;
    }
}
