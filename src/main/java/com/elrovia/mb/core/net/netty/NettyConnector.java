/*
 * Singleton WebSocket client to host:port. Calls must come in order: addHostPort stores the
 * target, connect(handler) sets the inbound handler, and connect() builds the channel. isConnected
 * needs an active channel and a finished handshake. send writes one JSON text frame and completes
 * once it is flushed; replies arrive through the handler, not through the Observable.
 */
package com.elrovia.mb.core.net.netty;

import com.google.gson.Gson;
import com.elrovia.mb.core.net.IConnector;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

import java.net.URI;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.http.EmptyHttpHeaders;
import io.netty.handler.codec.http.HttpClientCodec;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshaker;
import io.netty.handler.codec.http.websocketx.WebSocketClientHandshakerFactory;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;
import io.netty.handler.codec.http.websocketx.WebSocketVersion;
import io.reactivex.Observable;

/**
 * 长连接：到 Constants.APP_HOST:APP_PORT 的 WebSocket，文本帧里是 CmdSign 的 JSON
 */
public class NettyConnector implements IConnector {

    /**
     * 1 << 20 = 1048576 bytes. It caps both the aggregated handshake response and each WebSocket
     * frame payload.
     */
    private static final int MAX_FRAME = 1 << 20;
    private static final NettyConnector INSTANCE = new NettyConnector();

    /**
     * Static, so the values set by addHostPort are shared by every connect.
     */
    private static String host;
    private static int port;

    /**
     * Set by connect(handler). The same instance goes into each new pipeline, which is why it must
     * be sharable.
     */
    private ChannelHandler handler;
    private EventLoopGroup group;
    private Channel channel;
    /**
     * Kept so isConnected can ask whether the latest handshake has finished.
     */
    private WebSocketClientHandshaker handshaker;

    public static void addHostPort(String host, int port) {
        NettyConnector.host = host;
        NettyConnector.port = port;
    }

    /**
     * 设置收消息的 handler，返回连接器
     */
    public static NettyConnector connect(ChannelHandler handler) {
        // Only stores the handler; no network work happens until connect() is called.
        INSTANCE.handler = handler;
        return INSTANCE;
    }

    public static NettyConnector getInstance() {
        return INSTANCE;
    }

    /**
     * 建立长连接（替换已有的连接）
     */
    public synchronized void connect() {
        // Closes any earlier channel, so at most one connection stays in use.
        if (channel != null) {
            channel.close();
        }
        // One event-loop thread, created on the first connect and reused by every reconnect.
        if (group == null) {
            group = new NioEventLoopGroup(1);
        }
        final WebSocketClientHandshaker hs = WebSocketClientHandshakerFactory.newHandshaker(
                URI.create("ws://" + host + ":" + port + "/"), WebSocketVersion.V13, null, true,
                EmptyHttpHeaders.INSTANCE, MAX_FRAME);
        handshaker = hs;
        // connect is asynchronous: the channel is returned at once, and a failure is only logged
        // by the listener.
        channel = new Bootstrap().group(group).channel(NioSocketChannel.class)
                .handler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel ch) {
                        ch.pipeline().addLast(new HttpClientCodec(), new HttpObjectAggregator(MAX_FRAME),
                                new WebSocketClientProtocolHandler(hs), handler);
                    }
                })
                .connect(host, port)
                .addListener((ChannelFutureListener) f -> {
                    if (!f.isSuccess()) {
                        LogUtils.e("---长连接失败--" + f.cause());
                    }
                })
                .channel();
    }

    @Override
    public synchronized boolean isConnected() {
        // Short-circuit order matters: handshaker is read only when channel is non-null, since
        // both are set by connect().
        return channel != null && channel.isActive() && handshaker.isHandshakeComplete();
    }

    @Override
    public Observable<CmdSign> send(CmdSign cmdSign) {
        // Captures the channel at call time, so a later reconnect does not redirect this send.
        final Channel ch = channel;
        final String json = new Gson().toJson(cmdSign);
        // The write happens on subscription. The Observable emits no items, only completion or the
        // write error.
        return Observable.create(emitter -> ch.writeAndFlush(new TextWebSocketFrame(json))
                .addListener((ChannelFutureListener) f -> {
                    if (f.isSuccess()) {
                        emitter.onComplete();
                    } else {
                        emitter.onError(f.cause());
                    }
                }));
    }
}
