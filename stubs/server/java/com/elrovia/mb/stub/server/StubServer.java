// Stand-in for the app's own backend (which cannot be had; rules in stubs/server/README.md):
// commands (CmdSign JSON) by HTTP POST on one port and WebSocket text frames on another, answered from
// named collections loaded from a seed file and kept in memory. Not the real server; for runs and tests.
// Start alone: main(httpPort wsPort seedFile); in-process: new StubServer(seed).start(0, 0).
package com.elrovia.mb.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import io.netty.bootstrap.ServerBootstrap;
import io.netty.buffer.Unpooled;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelHandler;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.EventLoopGroup;
import io.netty.channel.SimpleChannelInboundHandler;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.SocketChannel;
import io.netty.channel.socket.nio.NioServerSocketChannel;
import io.netty.handler.codec.http.DefaultFullHttpResponse;
import io.netty.handler.codec.http.FullHttpRequest;
import io.netty.handler.codec.http.FullHttpResponse;
import io.netty.handler.codec.http.HttpHeaderNames;
import io.netty.handler.codec.http.HttpMethod;
import io.netty.handler.codec.http.HttpObjectAggregator;
import io.netty.handler.codec.http.HttpResponseStatus;
import io.netty.handler.codec.http.HttpServerCodec;
import io.netty.handler.codec.http.HttpVersion;
import io.netty.handler.codec.http.websocketx.TextWebSocketFrame;
import io.netty.handler.codec.http.websocketx.WebSocketServerProtocolHandler;

public class StubServer {

    private static final String[] PREFIXES = {"APP_", "MAIN_", "SOP_", "COMMUNITY_"};
    private static final int MAX = 1 << 20;
    private static final Gson GSON = new Gson();

    private final Map<String, List<JsonObject>> data = new LinkedHashMap<>();
    private final Map<String, String> sessions = new ConcurrentHashMap<>();   // sessionToken -> user id
    private final Map<String, String> smsCodes = new ConcurrentHashMap<>();   // mobile -> last code
    private final Map<Channel, String> bound = new ConcurrentHashMap<>();     // socket -> sessionToken
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();
    private final EventLoopGroup group = new NioEventLoopGroup();

    public StubServer(File seed) throws IOException {
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;   // "_about" and other notes
            List<JsonObject> items = coll(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) items.add(item.getAsJsonObject());
        }
    }

    /** Binds the HTTP and WebSocket ports on 127.0.0.1 (0 = any free port); returns the ports bound. */
    public int[] start(int httpPort, int wsPort) throws InterruptedException {
        return new int[]{bind(httpPort, false), bind(wsPort, true)};
    }

    public void stop() {
        group.shutdownGracefully();
    }

    /** The SMS code last issued for a mobile (what the SMS would carry). */
    public String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public static void main(String[] args) throws Exception {
        int http = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        int ws = args.length > 1 ? Integer.parseInt(args[1]) : 18081;
        File seed = new File(args.length > 2 ? args[2] : "stubs/server/seed.json");
        int[] ports = new StubServer(seed).start(http, ws);
        System.out.println("stub server: http://127.0.0.1:" + ports[0] + "/  ws://127.0.0.1:" + ports[1] + "/  seed " + seed);
    }

    private int bind(int port, final boolean ws) throws InterruptedException {
        Channel ch = new ServerBootstrap().group(group).channel(NioServerSocketChannel.class)
                .childHandler(new ChannelInitializer<SocketChannel>() {
                    @Override
                    protected void initChannel(SocketChannel c) {
                        c.pipeline().addLast(new HttpServerCodec(), new HttpObjectAggregator(MAX));
                        if (ws) {
                            c.pipeline().addLast(new WebSocketServerProtocolHandler("/", null, true, MAX, false, true), new WsHandler());
                        } else {
                            c.pipeline().addLast(new HttpHandler());
                        }
                    }
                }).bind("127.0.0.1", port).sync().channel();
        return ((InetSocketAddress) ch.localAddress()).getPort();
    }

    private class HttpHandler extends SimpleChannelInboundHandler<FullHttpRequest> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, FullHttpRequest req) {
            FullHttpResponse resp;
            if (req.method() != HttpMethod.POST) {
                resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.METHOD_NOT_ALLOWED);
            } else {
                String body = GSON.toJson(handle(JsonParser.parseString(req.content().toString(StandardCharsets.UTF_8)).getAsJsonObject(), null));
                resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.copiedBuffer(body, StandardCharsets.UTF_8));
                resp.headers().set(HttpHeaderNames.CONTENT_TYPE, "application/json; charset=utf-8");
            }
            resp.headers().setInt(HttpHeaderNames.CONTENT_LENGTH, resp.content().readableBytes());
            ctx.writeAndFlush(resp).addListener(ChannelFutureListener.CLOSE);
        }
    }

    @ChannelHandler.Sharable
    private class WsHandler extends SimpleChannelInboundHandler<TextWebSocketFrame> {
        @Override
        protected void channelRead0(ChannelHandlerContext ctx, TextWebSocketFrame frame) {
            JsonObject answer = handle(JsonParser.parseString(frame.text()).getAsJsonObject(), ctx.channel());
            ctx.writeAndFlush(new TextWebSocketFrame(GSON.toJson(answer)));
        }

        @Override
        public void channelInactive(ChannelHandlerContext ctx) {
            bound.remove(ctx.channel());
        }
    }

    /** Answers one command: the request's token and cmdCode with respCode, msg, source and sessionToken. */
    synchronized JsonObject handle(JsonObject req, Channel socket) {
        String cmdCode = str(req, "cmdCode");
        String code = cmdCode;
        for (String p : PREFIXES) {
            if (code.startsWith(p)) {
                code = code.substring(p.length());
                break;
            }
        }
        String token = str(req, "sessionToken");
        JsonObject src = str(req, "source").isEmpty() ? new JsonObject() : JsonParser.parseString(str(req, "source")).getAsJsonObject();
        JsonObject resp = new JsonObject();
        resp.addProperty("token", str(req, "token"));
        resp.addProperty("cmdCode", cmdCode);
        resp.addProperty("sessionToken", token);
        JsonObject user = sessions.containsKey(token) ? byId("MBP_USER", sessions.get(token)) : null;
        switch (code) {
            case "SESSION_POST":
                return login(resp, src);
            case "SESSION_GET":
                return user == null ? answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null) : answer(resp, "SUCCESS", null, publicUser(user));
            case "SESSION_DELETE":
                sessions.remove(token);
                return answer(resp, "SUCCESS", "已退出", null);
            case "MB_SHORT_MSG_POST": {
                String mobile = str(src, "mobile");
                JsonObject u = first("MBP_USER", "mobile", mobile);
                if (u == null && "SMS_MB_APP_LOGIN".equals(str(req, "reqCode"))) return answer(resp, "FAIL", "用户不存在", null);
                String sms = String.format("%06d", random.nextInt(1000000));
                smsCodes.put(mobile, sms);
                System.out.println("[stub server] SMS code for " + mobile + ": " + sms);
                return answer(resp, "SUCCESS", "验证码已发送", u == null ? src : publicUser(u));
            }
            case "MBP_USER_POST": {
                if (first("MBP_USER", "mobile", str(src, "mobile")) != null) return answer(resp, "FAIL", "该手机号已注册", null);
                JsonObject u = add("MBP_USER", src);
                return session(answer(resp, "REGISTER_SUCCESS", "注册成功", publicUser(u)), u);
            }
            case "MBP_USER_PATCH_PWD": {
                // rule: resets the mobile's password after checking the SMS code last issued for it
                JsonObject u = first("MBP_USER", "mobile", str(src, "mobile"));
                if (u == null) return answer(resp, "FAIL", "用户不存在", null);
                if (!str(src, "code").equals(smsCodes.get(str(src, "mobile")))) return answer(resp, "FAIL", "验证码错误", null);
                u.addProperty("password", str(src, "password"));
                return answer(resp, "SUCCESS", "密码已重置", null);
            }
            case "MBP_REGISTER_HANDLE": {
                // rule: the session user takes the request's fields (referrer) and becomes a member (level 1 if none)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                for (Map.Entry<String, JsonElement> e : src.entrySet()) user.add(e.getKey(), e.getValue());
                if (str(user, "memberLevel").isEmpty()) user.addProperty("memberLevel", "1");
                return answer(resp, "SUCCESS", null, publicUser(user));
            }
            case "SOCKET_BIND":
                if (socket == null || user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                bound.put(socket, token);
                return answer(resp, "SUCCESS", null, null);
            case "MBP_LIVE_CHAT_RECORD_POST": {
                // rule: the sender's name and userId, and type 2 (a user's message), fill what the app leaves out
                if (user != null && !src.has("name")) src.addProperty("name", str(user, "name"));
                if (user != null && !src.has("userId")) src.add("userId", user.get("id"));
                if (!src.has("type")) src.addProperty("type", 2);
                JsonObject record = add("MBP_LIVE_CHAT_RECORD", src);
                push("NOTIFY_LIVE_CHAT_ADD", record);
                return answer(resp, "SUCCESS", null, record);
            }
            case "MBP_LIVE_ROOM_PUT": {
                // rule: with no id the command acts on the session user's own room
                if (!src.has("id") && user != null) {
                    JsonObject room = first("MBP_LIVE_ROOM", "userId", str(user, "id"));
                    if (room != null) src.add("id", room.get("id"));
                }
                JsonObject room = merge(coll("MBP_LIVE_ROOM"), src);
                JsonObject note = new JsonObject();
                note.add("roomId", room.get("id"));
                push("NOTIFY_LIVE_ROOM_UPDATE", note);
                return answer(resp, "SUCCESS", null, room);
            }
            default:
                break;
        }
        int cut = code.lastIndexOf('_');
        if (cut < 0) return answer(resp, "FAIL", "未知命令 " + cmdCode, null);
        String op = code.substring(cut + 1);
        List<JsonObject> items = coll(code.substring(0, cut));
        switch (op) {
            case "LIST": {
                List<JsonObject> found = matches(items, src);
                int size = intOf(req, src, "pageSize", found.size());
                int from = Math.max(intOf(req, src, "pageIndex", 1) - 1, 0) * size;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + size, found.size()); i++) page.add(found.get(i));
                return answer(resp, "SUCCESS", null, page);
            }
            case "POST":
                return answer(resp, "SUCCESS", null, add(code.substring(0, cut), src));
            case "PUT":
            case "PATCH":
                return answer(resp, "SUCCESS", null, merge(items, src));
            case "DEL":
            case "DELETE": {
                JsonObject item = byId(code.substring(0, cut), str(src, "id"));
                items.remove(item);
                return answer(resp, "SUCCESS", null, item);
            }
            case "GET": {
                JsonObject item = byId(code.substring(0, cut), str(src, "id"));
                return answer(resp, "SUCCESS", null, item != null ? item : firstMatch(items, src));
            }
            default:   // SYNC, INIT, CHECK, ...
                return answer(resp, "SUCCESS", null, firstMatch(items, src));
        }
    }

    private JsonObject login(JsonObject resp, JsonObject src) {
        String mobile = str(src, "mobile");
        JsonObject u;
        if (!str(src, "password").isEmpty() || !str(src, "code").isEmpty()) {
            u = first("MBP_USER", "mobile", mobile);
            if (u == null) return answer(resp, "FAIL", "用户不存在", null);
            boolean ok = str(src, "password").isEmpty() ? str(src, "code").equals(smsCodes.get(mobile))
                    : str(src, "password").equals(str(u, "password"));
            if (!ok) return answer(resp, "FAIL", str(src, "password").isEmpty() ? "验证码错误" : "手机号或密码错误", null);
            if (!str(src, "wxOpenId").isEmpty()) u.addProperty("wxOpenId", str(src, "wxOpenId"));   // rule: binds the WeChat id
        } else {
            u = str(src, "wxOpenId").isEmpty() ? null : first("MBP_USER", "wxOpenId", str(src, "wxOpenId"));
            if (u == null) return answer(resp, "LOGIN_WX_FAIL", "微信未绑定手机号", null);
        }
        return session(answer(resp, "LOGIN_SUCCESS", "登录成功", publicUser(u)), u);
    }

    private JsonObject session(JsonObject resp, JsonObject user) {
        String token = UUID.randomUUID().toString();
        sessions.put(token, str(user, "id"));
        resp.addProperty("sessionToken", token);
        return resp;
    }

    /** Sends a NOTIFY_POST frame to every bound connection. */
    private void push(String reqCode, JsonObject source) {
        JsonObject note = new JsonObject();
        note.addProperty("token", UUID.randomUUID().toString());
        note.addProperty("cmdCode", "NOTIFY_POST");
        note.addProperty("reqCode", reqCode);
        note.addProperty("respCode", "SUCCESS");
        note.addProperty("source", GSON.toJson(source));
        String text = GSON.toJson(note);
        for (Channel ch : bound.keySet()) ch.writeAndFlush(new TextWebSocketFrame(text));
    }

    private JsonObject answer(JsonObject resp, String respCode, String msg, JsonElement source) {
        resp.addProperty("respCode", respCode);
        if (msg != null) resp.addProperty("msg", msg);
        if (source != null) resp.addProperty("source", GSON.toJson(source));
        return resp;
    }

    private List<JsonObject> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject add(String name, JsonObject src) {
        JsonObject item = src.deepCopy();
        item.addProperty("id", String.valueOf(ids.incrementAndGet()));
        item.addProperty("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        coll(name).add(item);
        return item;
    }

    private JsonObject merge(List<JsonObject> items, JsonObject src) {
        JsonObject item = null;
        for (JsonObject i : items) if (str(i, "id").equals(str(src, "id"))) item = i;
        if (item == null) {
            item = new JsonObject();
            item.addProperty("id", String.valueOf(ids.incrementAndGet()));
            items.add(item);
        }
        for (Map.Entry<String, JsonElement> e : src.entrySet()) if (!e.getValue().isJsonNull()) item.add(e.getKey(), e.getValue());
        return item;
    }

    /** Items whose fields equal every non-empty scalar field of the source that they have. */
    private List<JsonObject> matches(List<JsonObject> items, JsonObject src) {
        List<JsonObject> found = new ArrayList<>();
        outer:
        for (JsonObject item : items) {
            for (Map.Entry<String, JsonElement> e : src.entrySet()) {
                if (!e.getValue().isJsonPrimitive() || e.getValue().getAsString().isEmpty() || !item.has(e.getKey())) continue;
                if (!e.getValue().getAsString().equals(str(item, e.getKey()))) continue outer;
            }
            found.add(item);
        }
        return found;
    }

    private JsonObject firstMatch(List<JsonObject> items, JsonObject src) {
        List<JsonObject> found = matches(items, src);
        return found.isEmpty() ? null : found.get(0);
    }

    private JsonObject first(String name, String field, String value) {
        for (JsonObject i : coll(name)) if (!value.isEmpty() && value.equals(str(i, field))) return i;
        return null;
    }

    private JsonObject byId(String name, String id) {
        return first(name, "id", id);
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        return u;
    }

    private static int intOf(JsonObject req, JsonObject src, String field, int dflt) {
        String v = str(req, field).isEmpty() ? str(src, field) : str(req, field);
        return v.isEmpty() || Integer.parseInt(v) <= 0 ? dflt : Integer.parseInt(v);
    }

    private static String str(JsonObject o, String field) {
        JsonElement e = o.get(field);
        return e == null || !e.isJsonPrimitive() ? "" : e.getAsString();
    }
}
