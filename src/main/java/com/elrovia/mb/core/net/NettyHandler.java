/*
 * Inbound handler for the WebSocket pipeline. Each text frame is parsed as CmdSign JSON and posted
 * on RxBus under CMD_RESP. A completed handshake is announced under SOCKET_CONNECT, and any
 * exception is logged and the channel closed.
 */
package com.elrovia.mb.core.net;

import com.google.gson.Gson;
import com.hwangjr.rxbus.RxBus;
import com.elrovia.mb.core.utils.BusAction;
import com.elrovia.mb.core.vo.CmdSign;
import com.elrovia.mb.utils.LogUtils;

import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketClientProtocolHandler;

/**
 * 长连接消息处理：每条文本帧解析为 CmdSign 投递到 RxBus "CMD_RESP"
 */
@ChannelHandler.Sharable
public class NettyHandler extends SimpleChannelInboundHandler<TextWebSocketFrame> {

    private final Gson gson = new Gson();

    /**
     * SimpleChannelInboundHandler releases the frame after this returns, so its text is read here.
     */
    @Override
    protected void channelRead0(ChannelHandlerContext ctx, TextWebSocketFrame frame) {
        CmdSign cmdSign = gson.fromJson(frame.text(), CmdSign.class);
        RxBus.get().post(BusAction.CMD_RESP, cmdSign);
    }

    @Override
    public void userEventTriggered(ChannelHandlerContext ctx, Object evt) throws Exception {
        // Only the handshake-complete event is announced; every event is still passed on by super.
        if (evt == WebSocketClientProtocolHandler.ClientHandshakeStateEvent.HANDSHAKE_COMPLETE) {
            RxBus.get().post(BusAction.SOCKET_CONNECT, "");
        }
        super.userEventTriggered(ctx, evt);
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) {
        LogUtils.e("---长连接异常--" + cause);
        // Closing ends this channel; isConnected on the connector then reports false.
        ctx.close();
    }
}
