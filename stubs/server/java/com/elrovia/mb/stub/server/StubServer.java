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
import com.google.gson.JsonPrimitive;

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
import io.netty.handler.codec.http.multipart.Attribute;
import io.netty.handler.codec.http.multipart.DefaultHttpDataFactory;
import io.netty.handler.codec.http.multipart.FileUpload;
import io.netty.handler.codec.http.multipart.HttpPostRequestDecoder;
import io.netty.handler.codec.http.multipart.InterfaceHttpData;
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
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();    // object key -> what was PUT
    private volatile String lastUser = "";   // the user of the session that sent the last command (the OCR call carries none)
    private final AtomicLong ids = new AtomicLong(10000);   // new ids, above the seed's (up to 3190)
    private final Random random = new Random();
    private final EventLoopGroup group = new NioEventLoopGroup();
    private final File files;   // what a GET on the HTTP port serves (the update package)
    private int httpPort;

    public StubServer(File seed) throws IOException {
        files = new File(seed.getAbsoluteFile().getParentFile(), "files");
        JsonObject root = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (!e.getValue().isJsonArray()) continue;   // "_about" and other notes
            List<JsonObject> items = coll(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) items.add(item.getAsJsonObject());
        }
        // rule: the seed's goods (BS_GOODS, their WM_STOCK skus and the pages' goodsArray entries) are priced for every level
        // (levelPrices); the goodsArray entries carry their goods' covers (cover, squareCover)
        for (JsonObject goods : coll("BS_GOODS")) levelPrices(goods);
        for (JsonObject sku : coll("WM_STOCK")) levelPrices(sku);
        for (JsonObject page : coll("APP_PAGE")) {
            JsonArray rows = JsonParser.parseString(str(page, "pageData")).getAsJsonArray();
            for (JsonElement r : rows) {
                JsonObject row = r.getAsJsonObject();
                for (JsonElement g : row.has("goodsArray") ? row.getAsJsonArray("goodsArray") : new JsonArray()) {
                    levelPrices(g.getAsJsonObject());
                    for (String f : new String[]{"cover", "squareCover"}) g.getAsJsonObject().add(f, byId("BS_GOODS", str(g.getAsJsonObject(), "id")).get(f));
                }
            }
            page.addProperty("pageData", GSON.toJson(rows));
        }
    }

    /** rule: a goods' level prices that it leaves unset: an agent's (levelAPrice to levelEPrice) its levelCPrice, a member's its price. */
    private static void levelPrices(JsonObject goods) {
        for (String level : new String[]{"A", "B", "D", "E", "F"}) {
            String from = level.equals("F") ? "price" : "levelCPrice";
            if (!goods.has("level" + level + "Price") && goods.has(from)) goods.add("level" + level + "Price", goods.get(from));
        }
    }

    /** rule: a sku as the user buys it: levelPrice its price for the user's level (F without one), levelPriceStr the level's name and it. */
    private static JsonObject priced(JsonObject sku, JsonObject user) {
        if (sku == null) return null;
        JsonObject shown = sku.deepCopy();
        shown.add("levelPrice", sku.get("level" + (user == null || str(user, "memberLevel").isEmpty() ? "F" : str(user, "memberLevel")) + "Price"));
        shown.addProperty("levelPriceStr", (user == null ? "会员" : str(user, "memberName")) + " " + str(shown, "levelPrice"));
        return shown;
    }

    /** Binds the HTTP and WebSocket ports on 127.0.0.1 (0 = any free port); returns the ports bound. */
    public int[] start(int httpPort, int wsPort) throws InterruptedException {
        this.httpPort = bind(httpPort, false);
        return new int[]{this.httpPort, bind(wsPort, true)};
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
            String path = req.uri().replaceAll("[?#].*", ""), name = path.substring(path.lastIndexOf('/') + 1);
            // rule: a path ending in / serves its index.html (the community page), else the file of its last name
            File file = new File(files, path.endsWith("/") && !path.contains("..") ? path.substring(1) + "index.html" : name);
            if (req.method() == HttpMethod.PUT) {   // rule: the object storage stand-in's upload, kept under its key
                byte[] body = new byte[req.content().readableBytes()];
                req.content().readBytes(body);
                uploads.put(name, body);
                resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK);
            } else if (req.method() == HttpMethod.GET && uploads.containsKey(name)) {
                resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(uploads.get(name)));
            } else if (req.method() == HttpMethod.GET && path.startsWith("/cashier/")) {   // rule: the bank's cashier page
                resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.copiedBuffer(cashier(path), StandardCharsets.UTF_8));
                resp.headers().set(HttpHeaderNames.CONTENT_TYPE, "text/html; charset=utf-8");
            } else if (req.method() == HttpMethod.GET && file.isFile()) {   // rule: the update package's file
                try {
                    resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.OK, Unpooled.wrappedBuffer(Files.readAllBytes(file.toPath())));
                    if (file.getName().endsWith(".html")) resp.headers().set(HttpHeaderNames.CONTENT_TYPE, "text/html; charset=utf-8");
                } catch (IOException e) {
                    resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.INTERNAL_SERVER_ERROR);
                }
            } else if (req.method() != HttpMethod.POST) {
                resp = new DefaultFullHttpResponse(HttpVersion.HTTP_1_1, HttpResponseStatus.METHOD_NOT_ALLOWED);
            } else {
                String body = GSON.toJson(req.uri().endsWith("ocr/idcard") ? ocr(req)   // rule: the OCR service's stand-in
                        : handle(JsonParser.parseString(req.content().toString(StandardCharsets.UTF_8)).getAsJsonObject(), null));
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
        if (user != null) lastUser = str(user, "id");
        // rule: a stalled submit chain (status 0) passes once its holder's usable goods payment covers its order
        for (JsonObject o : coll("BS_ORDER"))
            if (o.get("bsOrderSubmitChainVO") instanceof JsonObject && "0".equals(str(o.getAsJsonObject("bsOrderSubmitChainVO"), "status")) && !stalls(o))
                o.getAsJsonObject("bsOrderSubmitChainVO").addProperty("status", 1);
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
                // rule: checks the SMS code last issued for the mobile, then adds the user without it: name 用户 and the mobile's
                // last four digits, its own inviteCode (R + id), isSuperVip "0", no reduced level, neither agreement signed
                // (protocolECommerceLaw, protocolLevelA 0), no function rows, and its MBP_FINANCE at zero
                if (first("MBP_USER", "mobile", str(src, "mobile")) != null) return answer(resp, "FAIL", "该手机号已注册", null);
                if (!str(src, "code").equals(smsCodes.get(str(src, "mobile")))) return answer(resp, "FAIL", "验证码错误", null);
                src.remove("code");
                src.addProperty("name", "用户" + str(src, "mobile").substring(Math.max(0, str(src, "mobile").length() - 4)));
                src.addProperty("isSuperVip", "0");
                src.addProperty("reduceMemberLevel", "");
                src.addProperty("protocolECommerceLaw", 0);
                src.addProperty("protocolLevelA", 0);
                src.add("mbpPermVOList", new JsonArray());
                JsonObject u = add("MBP_USER", src), finance = new JsonObject();
                u.addProperty("inviteCode", "R" + str(u, "id"));
                finance.addProperty("userId", str(u, "id"));
                for (String f : new String[]{"balance", "ybBalance", "xibBalance", "depositBalance", "freezeDepositBalance", "marginBalance", "cCanWithdrawAmount", "arrearsOfPayment"})
                    finance.addProperty(f, "0");
                add("MBP_FINANCE", finance);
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
            case "MB_LEVEL_UPGRADE": {
                // rule: the MB_LEVEL item with the session user as mbpUser and each option's canLevelUp 1 only above the
                // user's level (levelAbove)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                if (coll("MB_LEVEL").isEmpty()) break;
                JsonObject level = coll("MB_LEVEL").get(0).deepCopy();
                level.add("mbpUser", publicUser(user));
                for (String list : new String[]{"activeMbmUser", "defaultMbmUser"})
                    for (JsonElement o : level.has(list) ? level.getAsJsonArray(list) : new JsonArray())
                        o.getAsJsonObject().addProperty("canLevelUp", levelAbove(user, o.getAsJsonObject()) ? 1 : 0);
                return answer(resp, "SUCCESS", null, level);
            }
            case "MBP_REGISTER_HANDLE": {
                // rule: the session user takes the request's fields (referrer) and becomes a member (level F, a plain member, if none)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                for (Map.Entry<String, JsonElement> e : src.entrySet()) user.add(e.getKey(), e.getValue());
                if (str(user, "memberLevel").isEmpty()) user.addProperty("memberLevel", "F");
                return answer(resp, "SUCCESS", null, publicUser(user));
            }
            case "MBP_INDEX_VIDEO_GET":
            case "MBP_INDEX_VIDEO_POST": {
                // rule: the start-up video shows (show) until the session user closes it (POST keeps the user in closedBy)
                JsonObject video = coll("MBP_INDEX_VIDEO").isEmpty() ? null : coll("MBP_INDEX_VIDEO").get(0);
                if (video == null || user == null) break;
                if (!video.has("closedBy")) video.add("closedBy", new JsonArray());
                if (code.endsWith("POST")) video.getAsJsonArray("closedBy").add(str(user, "id"));
                JsonObject shown = video.deepCopy();
                shown.addProperty("show", "true".equals(str(video, "show")) && !shown.remove("closedBy").getAsJsonArray().contains(user.get("id")));
                return answer(resp, "SUCCESS", null, shown);
            }
            case "MBP_GOODS_POST": {
                // rule: a share picture (reqCode SHARE_IMG_GOODS: the goods' cover; SHARE_IMG_MBP: the session user's
                // poster, MBP_USER_SHARE_IMG) as sharedImgUrl
                String r = str(req, "reqCode");
                JsonObject goods = byId("BS_GOODS", str(src, "goodsId")), poster = user == null ? null : first("MBP_USER_SHARE_IMG", "userId", str(user, "id"));
                if (!r.startsWith("SHARE_IMG_")) break;
                if (r.equals("SHARE_IMG_GOODS") ? goods == null : poster == null) return answer(resp, "FAIL", "分享图片不存在", null);
                src.addProperty("sharedImgUrl", r.equals("SHARE_IMG_GOODS") ? str(goods, "cover") : str(poster, "imgUrl"));
                return answer(resp, "SUCCESS", null, src);
            }
            case "SBI_FEEDBACK_TYPE_LIST": {   // rule: the feedback types as their names (the app reads strings)
                JsonArray names = new JsonArray();
                for (JsonObject t : coll("SBI_FEEDBACK_TYPE")) names.add(str(t, "name"));
                return answer(resp, "SUCCESS", null, names);
            }
            case "MB_APP_VERSION_GET": {   // rule: the platform's newest version above the app's, its file on the HTTP port
                JsonObject newest = null;
                for (JsonObject v : coll("MB_APP_VERSION")) {
                    if (str(v, "platform").equals(str(src, "platform")) && v.get("version").getAsInt() > intOf(req, src, "version", 0)
                            && (newest == null || v.get("version").getAsInt() > newest.get("version").getAsInt())) newest = v;
                }
                if (newest != null && !str(newest, "url").contains("://")) {
                    newest = newest.deepCopy();
                    newest.addProperty("url", "http://127.0.0.1:" + httpPort + "/" + str(newest, "url"));
                }
                return answer(resp, "SUCCESS", null, newest);
            }
            case "ALIYUN_STS": {   // rule: the object storage's endpoint is the HTTP port when the item names none
                JsonObject sts = firstMatch(coll("ALIYUN"), new JsonObject());
                if (sts == null || !str(sts, "endpoint").isEmpty()) break;
                sts = sts.deepCopy();
                sts.addProperty("endpoint", "http://127.0.0.1:" + httpPort + "/");
                return answer(resp, "SUCCESS", null, sts);
            }
            case "MBP_USER_GET": {
                // rule: MBP_USER_GET_BY_INVITE_CODE answers the user whose inviteCode is the request's (ignoring case), else FAIL;
                // MBP_USER_GET_FUNCTION_PERMS answers the user with the MBP_PERM rows under the request's functionParentId;
                // MBP_USER_GET_MY_MATERIAL answers the session user with mbpStatisticsVO.materialCount, the user's materials;
                // MBP_USER_GET_MY_CENTER with the agent page's and the member's numbers (center); no answer carries the password
                if ("MBP_USER_GET_BY_INVITE_CODE".equals(str(req, "reqCode"))) {
                    JsonObject referrer = null;
                    for (JsonObject u : coll("MBP_USER")) if (referrer == null && !str(src, "inviteCode").isEmpty() && str(u, "inviteCode").equalsIgnoreCase(str(src, "inviteCode"))) referrer = u;
                    return referrer == null ? answer(resp, "FAIL", "邀请码不存在", null) : answer(resp, "SUCCESS", null, publicUser(referrer));
                }
                if ("MBP_USER_GET_MY_MATERIAL".equals(str(req, "reqCode")) && user != null) {
                    JsonObject u = publicUser(user), stats = new JsonObject();
                    int count = 0;
                    for (JsonObject m : coll("MBP_MATERIAL")) if (str(m, "userId").equals(str(user, "id"))) count++;
                    stats.addProperty("materialCount", String.valueOf(count));
                    u.add("mbpStatisticsVO", stats);
                    return answer(resp, "SUCCESS", null, u);
                }
                if ("MBP_USER_GET_MY_CENTER".equals(str(req, "reqCode")) && user != null) return answer(resp, "SUCCESS", null, center(user));
                JsonObject u = byId("MBP_USER", str(src, "id"));
                boolean withPerms = u != null && "MBP_USER_GET_FUNCTION_PERMS".equals(str(req, "reqCode"));
                if (u == null) u = firstMatch(coll("MBP_USER"), src);
                if (!withPerms) return answer(resp, "SUCCESS", null, u == null ? null : publicUser(u));
                u = publicUser(u);
                JsonArray perms = new JsonArray();
                for (JsonObject p : coll("MBP_PERM")) if (str(p, "parentId").equals(str(src, "functionParentId"))) perms.add(p);
                u.add("mbpPermVOList", perms);
                return answer(resp, "SUCCESS", null, u);
            }
            case "MBP_SUB_USER_CONFIRM":   // rule: the user with the request's mobile (a fans coupon's receiver)
            case "MBP_USER_BASE_INFO_GET": {   // rule: the member with the request's id (JuniorInfoDataActivity)
                JsonObject u = code.startsWith("MBP_SUB") ? first("MBP_USER", "mobile", str(src, "mobile")) : byId("MBP_USER", str(src, "id"));
                if (u == null) return answer(resp, "FAIL", "用户不存在", null);
                // rule: a member's page carries realName, the name of its certificate once checked (idCardStatus 1)
                JsonObject cert = first("MB_USER_CERTIFICATE", "userId", str(u, "id"));
                u = publicUser(u);
                if (code.startsWith("MBP_USER") && cert != null && "1".equals(str(cert, "idCardStatus"))) u.addProperty("realName", str(cert, "name"));
                return answer(resp, "SUCCESS", null, u);
            }
            case "MBP_USER_LIST": {
                // rule: LOAD_C_USER (the order search's customers) lists the users the session user invited (inviteId) whose
                // name or mobile holds keyWords, 10 a page
                if (user == null || !"LOAD_C_USER".equals(str(req, "reqCode"))) break;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject u : coll("MBP_USER"))
                    if (str(u, "inviteId").equals(str(user, "id")) && holds(str(u, "name") + " " + str(u, "mobile"), str(src, "keyWords"))) found.add(publicUser(u));
                return answer(resp, "SUCCESS", null, page(found, intOf(req, src, "pageIndex", 1), 10));
            }
            case "APP_PAGE_GET": {
                // rule: the user centre (reqCode APP_PAGE_USER_CENTER) is the APP_PAGE marked userCenter, its user card row the
                // session user's: MbcUserCenter for a member (F), MbUserCenter for an agent
                JsonObject page = first("APP_PAGE", "userCenter", "true");
                if (user == null || page == null || !"APP_PAGE_USER_CENTER".equals(str(req, "reqCode"))) break;
                JsonArray rows = JsonParser.parseString(str(page, "pageData")).getAsJsonArray();
                for (JsonElement r : rows)
                    if (str(r.getAsJsonObject(), "type").endsWith("UserCenter")) r.getAsJsonObject().addProperty("type", "F".equals(str(user, "memberLevel")) ? "MbcUserCenter" : "MbUserCenter");
                page = page.deepCopy();
                page.addProperty("pageData", GSON.toJson(rows));
                return answer(resp, "SUCCESS", null, page);
            }
            case "MBP_USER_CARD_INFO_GET": {
                // rule: the session user's card of the kind the reqCode names (card)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject card = card(user, str(req, "reqCode"));
                return card == null ? answer(resp, "FAIL", "卡片不存在", null) : answer(resp, "SUCCESS", null, card);
            }
            case "MBP_USER_UPGRADE": {
                // rule: a member (F) whose invited members meet its card's target (MBP_USER_VIP_CARD_INFO_GET) takes the card's
                // upgradeLevel and upgradeLevelName (C, 一级: an agent); short of it FAIL with the card's upgrade text
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject card = card(user, "MBP_USER_VIP_CARD_INFO_GET");
                if (card == null) return answer(resp, "FAIL", "卡片不存在", null);
                if (!"F".equals(str(user, "memberLevel")) || intOf(card, card, "inviteVipAmount", 0) < intOf(card, card, "targetInviteVipAmount", 0))
                    return answer(resp, "FAIL", str(card, "upgrade"), null);
                user.add("memberLevel", card.get("upgradeLevel"));
                user.add("memberName", card.get("upgradeLevelName"));
                return answer(resp, "SUCCESS", null, publicUser(user));
            }
            case "MBP_USER_PAYMENT_LIST": {
                // rule: the users the session user invited (inviteId), agents (A to E) or with reqCode
                // MBP_USER_DIRECTLY_C_PAYMENT_LIST members (F), whose name or mobile holds keyWords, 20 a page, with both counts
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                boolean members = "MBP_USER_DIRECTLY_C_PAYMENT_LIST".equals(str(req, "reqCode"));
                List<JsonObject> found = new ArrayList<>();
                int agents = 0, all = 0;
                for (JsonObject u : coll("MBP_USER")) {
                    if (!str(u, "inviteId").equals(str(user, "id"))) continue;
                    boolean member = "F".equals(str(u, "memberLevel"));
                    all++;
                    agents += member ? 0 : 1;
                    if (member == members && holds(str(u, "name") + " " + str(u, "mobile"), str(src, "keyWords"))) found.add(publicUser(u));
                }
                JsonObject payment = new JsonObject();
                // rule: each row's mbpFinanceVO is its user's MBP_FINANCE item, and userFinance the listed users' usable goods payment
                java.math.BigDecimal usable = java.math.BigDecimal.ZERO;
                for (JsonObject u : found) {
                    JsonObject finance = first("MBP_FINANCE", "userId", str(u, "id"));
                    if (finance == null) continue;
                    u.add("mbpFinanceVO", finance);
                    usable = usable.add(usableDeposit(finance));
                }
                payment.addProperty("userFinance", usable.toPlainString());
                payment.addProperty("mbpCount", agents);
                payment.addProperty("mbcCount", all - agents);
                payment.add("mbpUserList", page(found, intOf(req, src, "pageIndex", 1), 20));
                return answer(resp, "SUCCESS", null, payment);
            }
            case "BC_TASK_PUT": {
                // rule: claiming (BC_TASK_RECEIVE_AWARD: the request's task; _ALL: every claimable task) adds the rewards to
                // the BC_USER seed and marks the tasks claimed; the sign-in task (id 1) counts a day and pays that day's seed
                boolean all = "BC_TASK_RECEIVE_AWARD_ALL".equals(str(req, "reqCode"));
                int reward = 0;
                for (JsonObject t : all ? coll("BC_TASK") : java.util.Collections.singletonList(byId("BC_TASK", str(src, "id")))) {
                    JsonObject rec = t != null && t.has("taskExecuteRecordVO") && t.get("taskExecuteRecordVO").isJsonObject() ? t.getAsJsonObject("taskExecuteRecordVO") : null;
                    if (t == null || rec == null && all) continue;   // unknown, or the sign-in (not one-key)
                    if (rec == null) {
                        int day = str(t, "checkInTime").isEmpty() ? 0 : t.get("checkInTime").getAsInt();
                        JsonArray seeds = t.getAsJsonArray("dayCheckInSeed");
                        reward += seeds.get(Math.min(day, seeds.size() - 1)).getAsInt();
                        t.addProperty("checkInTime", day + 1);
                        t.add("taskExecuteRecordVO", rec = new JsonObject());
                    } else if ("1".equals(str(rec, "status"))) {
                        reward += t.get("rewardSeed").getAsInt();
                    } else continue;
                    rec.addProperty("status", -1);
                }
                if (reward == 0) return answer(resp, "FAIL", "暂无可领取的奖励", null);
                JsonObject account = coll("BC_USER").get(0);
                account.addProperty("seed", String.valueOf(Integer.parseInt(str(account, "seed")) + reward));
                return answer(resp, "SUCCESS", null, null);
            }
            case "MB_ACTIVE_ENERGY_USER_LIST":   // rule: read as one object (the item's ranking), the first match
                return answer(resp, "SUCCESS", null, firstMatch(coll("MB_ACTIVE_ENERGY_USER"), src));
            case "MB_ACTIVE_ENERGY_PRE_ORDER_POST": {
                // rule: the goods of the gifts of the request's stage (in MB_ACTIVE_ENERGY)
                JsonArray goods = new JsonArray();
                for (JsonObject energy : coll("MB_ACTIVE_ENERGY"))
                    for (JsonElement item : energy.getAsJsonArray("mbActiveEnergyItemVOList"))
                        for (JsonElement stage : item.getAsJsonObject().getAsJsonArray("mbActiveEnergyStageVOList"))
                            if (str(stage.getAsJsonObject(), "id").equals(str(src, "stageId")))
                                for (JsonElement gift : stage.getAsJsonObject().getAsJsonArray("mbActiveEnergyStageGiftVOList"))
                                    goods.add(byId("BS_GOODS", str(gift.getAsJsonObject(), "goodsId")));
                return answer(resp, "SUCCESS", null, goods);
            }
            case "MB_ACTIVE_ENERGY_ORDER_POST": {
                // rule: the claim waits to be sent (orderStatus 2) under orderNo LP + id
                src.addProperty("orderStatus", 2);
                JsonObject claim = add("MB_ACTIVE_ENERGY_ORDER", src);
                claim.addProperty("orderNo", "LP" + str(claim, "id"));
                return answer(resp, "SUCCESS", null, claim);
            }
            case "MBP_FOLLOW_GOODS_LIST": {
                // rule: the session user's follows, each with its goods as bsGoodsVO; LOAD_FOLLOW_BY_MBMID: the goods of that shop (mbmId)
                if (user == null) break;
                JsonArray follows = new JsonArray();
                for (JsonObject f : coll("MBP_FOLLOW_GOODS")) {
                    JsonObject goods = byId("BS_GOODS", str(f, "goodsId"));
                    if (!str(f, "userId").equals(str(user, "id")) || goods == null) continue;
                    if ("LOAD_FOLLOW_BY_MBMID".equals(str(req, "reqCode")) && !str(goods, "mbmId").equals(str(src, "mbmId"))) continue;
                    JsonObject item = f.deepCopy();
                    item.add("bsGoodsVO", goods);
                    follows.add(item);
                }
                return answer(resp, "SUCCESS", null, follows);
            }
            case "MBP_USER_OLD_RELATION_LIST":   // rule: read as one object (remark and dataList), the first match
                return answer(resp, "SUCCESS", null, firstMatch(coll("MBP_USER_OLD_RELATION"), new JsonObject()));
            case "MBC_MEMBER_INVITE_LIST": {
                // rule: the invitees whose name or mobile (mbpUserVO) holds the request's keyWords, all without
                JsonArray found = new JsonArray();
                for (JsonObject row : coll("MBC_MEMBER_INVITE")) {
                    JsonObject who = row.getAsJsonObject("mbpUserVO");
                    if (holds(str(who, "name") + " " + str(who, "mobile"), str(src, "keyWords"))) found.add(row);
                }
                return answer(resp, "SUCCESS", null, found);
            }
            case "MB_MESSAGE_TYPE_LIST": {
                // rule: each message type with messageCount (its messages the session user sees) and recentMsgVO (the last one)
                JsonArray types = new JsonArray();
                for (JsonObject t : coll("MB_MESSAGE_TYPE")) {
                    JsonObject type = t.deepCopy();
                    List<JsonObject> msgs = messagesOf(user);
                    msgs.removeIf(m -> !str(m, "typeCode").equals(str(t, "typeCode")));
                    type.addProperty("messageCount", msgs.size());
                    if (!msgs.isEmpty()) type.add("recentMsgVO", msgs.get(msgs.size() - 1));
                    types.add(type);
                }
                return answer(resp, "SUCCESS", null, types);
            }
            case "MB_MESSAGE_CENTER_POST":
                // rule: a private letter (MB_MESSAGE_SEND_SINGLE) is a MESSAGE_PERSONAL message from the session user (mbpUserVO)
                if (!"MB_MESSAGE_SEND_SINGLE".equals(str(req, "reqCode")) || user == null) break;
                src.addProperty("typeCode", "MESSAGE_PERSONAL");
                src.add("mbpUserVO", publicUser(user));
                return answer(resp, "SUCCESS", null, add("MB_MESSAGE_CENTER", src));
            case "MBP_STATISTICS_LIST": {
                if ("MATERIAL_RANKING_LIST".equals(str(req, "reqCode"))) {
                    // rule: the material ranking is each user who has materials, with their count (materialCount), most first
                    List<JsonObject> ranked = new ArrayList<>();
                    for (JsonObject u : coll("MBP_USER")) {
                        int count = 0;
                        for (JsonObject m : coll("MBP_MATERIAL")) if (str(m, "userId").equals(str(u, "id"))) count++;
                        if (count == 0) continue;
                        JsonObject row = new JsonObject();
                        row.add("mbpUserVO", publicUser(u));
                        row.addProperty("materialCount", String.valueOf(count));
                        ranked.add(row);
                    }
                    ranked.sort((a, b) -> Integer.parseInt(str(b, "materialCount")) - Integer.parseInt(str(a, "materialCount")));
                    JsonArray rows = new JsonArray();
                    for (JsonObject row : ranked) rows.add(row);
                    return answer(resp, "SUCCESS", null, rows);
                }
                // rule: the team's rows whose member (mbpUserVO) has the request's memberLevel, all without
                JsonArray found = new JsonArray();
                for (JsonObject row : coll("MBP_STATISTICS"))
                    if (str(src, "memberLevel").isEmpty() || str(src, "memberLevel").equals(str(row.getAsJsonObject("mbpUserVO"), "memberLevel"))) {
                        // rule: each member's last reservation by the session user goes with the row as interviewRecordVO
                        JsonObject shown = row.deepCopy();
                        for (JsonObject i : coll("MBP_INTERVIEW_RECORD"))
                            if (user != null && str(i, "applicantId").equals(str(user, "id")) && str(i, "interviewId").equals(str(row.getAsJsonObject("mbpUserVO"), "id"))) shown.add("interviewRecordVO", i);
                        found.add(shown);
                    }
                return answer(resp, "SUCCESS", null, found);
            }
            case "MBP_INTERVIEW_RECORD_POST":   // rule: a reservation of the session user waits for its review (status 2)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                src.addProperty("status", 2);
                src.add("applicantId", user.get("id"));
                return answer(resp, "SUCCESS", null, add("MBP_INTERVIEW_RECORD", src));
            case "MBP_RECHARGE_POST": {
                // rule: an upgrade order (RECHARGE_PROXY) costs the amount of the MB_LEVEL option with the request's mbmId and
                // memberLevel (source), above the user's (levelAbove); type 1 (an upgrade), unpaid, afterLevelName the option's levelName
                if ("RECHARGE_DEPOSIT".equals(str(req, "reqCode")) || "RECHARGE_MARGIN".equals(str(req, "reqCode"))) {
                    // rule: a deposit or margin recharge is the session user's (mbpId), a recharge (source 2, type 0), unpaid (status 0), rechargeNo RC + id,
                    // and keeps which it is (reqCode)
                    if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                    src.add("mbpId", user.get("id"));
                    src.addProperty("reqCode", str(req, "reqCode"));
                    src.addProperty("source", "2");
                    src.addProperty("type", 0);
                    src.addProperty("hasDivide", "0");
                    src.addProperty("status", 0);   // the recharge list's values: 0 unpaid, 1 paid, 3 refunding
                    JsonObject recharge = add("MBP_RECHARGE", src);
                    recharge.addProperty("rechargeNo", "RC" + str(recharge, "id"));
                    return answer(resp, "SUCCESS", null, recharge);
                }
                if (!"RECHARGE_PROXY".equals(str(req, "reqCode"))) break;
                JsonObject option = null;
                for (JsonObject level : coll("MB_LEVEL"))
                    for (String list : new String[]{"activeMbmUser", "defaultMbmUser"})
                        for (JsonElement o : level.has(list) ? level.getAsJsonArray(list) : new JsonArray())
                            if (str(o.getAsJsonObject(), "mbmId").equals(str(src, "mbmId")) && str(o.getAsJsonObject(), "memberLevel").equals(str(src, "source"))
                                    && levelAbove(user, o.getAsJsonObject())) option = o.getAsJsonObject();
                if (option == null) return answer(resp, "FAIL", "当前等级不可选择", null);
                src.addProperty("amount", str(option, "amount"));
                src.addProperty("type", 1);
                src.addProperty("status", 0);
                src.addProperty("afterLevelName", str(option, "levelName"));
                if (user != null) src.addProperty("mbpId", str(user, "id"));
                JsonObject recharge = add("MBP_RECHARGE", src);
                recharge.addProperty("rechargeNo", "RC" + str(recharge, "id"));
                return answer(resp, "SUCCESS", null, recharge);
            }
            case "MBP_RECHARGE_LIST": {
                // rule: LOAD_RECHARGE_BY_USERID lists the session user's recharges, LOAD_RECHARGE_BY_SUBORDINATE_USERID
                // those of the users it invited (inviteId), _HAS_DIVIDE the divided ones (hasDivide 1), _UN_DIVIDE the
                // others; each with its user (mbpUserVO), 10 a page
                String r = str(req, "reqCode"), divide = r.endsWith("_HAS_DIVIDE") ? "1" : r.endsWith("_UN_DIVIDE") ? "0" : null;
                if (user == null || !r.startsWith("LOAD_RECHARGE_BY_")) break;
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject rc : coll("MBP_RECHARGE")) {
                    JsonObject who = byId("MBP_USER", str(rc, "mbpId"));
                    if (who == null || !str(who, r.contains("SUBORDINATE") ? "inviteId" : "id").equals(str(user, "id"))) continue;
                    if (divide != null && !divide.equals(str(rc, "hasDivide"))) continue;
                    JsonObject row = rc.deepCopy();
                    row.add("mbpUserVO", publicUser(who));
                    found.add(row);
                }
                return answer(resp, "SUCCESS", null, page(found, intOf(req, src, "pageIndex", 1), 10));
            }
            case "MBP_RECHARGE_NOTICE": {
                // rule: the session user's unconfirmed divides (YB_DIVIDE) of its invitees' top-ups (rechargeId), each with the
                // top-up and its user (mbpRechargeVO), and their sums: sumDepositAmount (the top-ups) and freeAmount (rechargeAmount,
                // moved to this user); with reqCode MB_DIVIDE_CONFIRM they become confirmed (hasConfirm 1)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                java.math.BigDecimal sum = java.math.BigDecimal.ZERO, free = java.math.BigDecimal.ZERO;
                JsonArray divides = new JsonArray();
                for (JsonObject d : coll("YB_DIVIDE")) {
                    JsonObject recharge = byId("MBP_RECHARGE", str(d, "rechargeId")), who = recharge == null ? null : byId("MBP_USER", str(recharge, "mbpId"));
                    if (who == null || !str(who, "inviteId").equals(str(user, "id")) || "1".equals(str(d, "hasConfirm"))) continue;
                    if ("MB_DIVIDE_CONFIRM".equals(str(req, "reqCode"))) d.addProperty("hasConfirm", "1");
                    JsonObject row = d.deepCopy(), shown = recharge.deepCopy();
                    shown.add("mbpUserVO", publicUser(who));
                    row.add("mbpRechargeVO", shown);
                    divides.add(row);
                    sum = sum.add(recharge.get("amount").getAsBigDecimal());
                    free = free.add(d.get("rechargeAmount").getAsBigDecimal());
                }
                JsonObject notice = new JsonObject();
                notice.addProperty("sumDepositAmount", sum);
                notice.addProperty("freeAmount", free);
                notice.add("ybDivideVOList", divides);
                return answer(resp, "SUCCESS", null, notice);
            }
            case "MB_USER_CERTIFICATE_PUT": {
                // rule: the real-name certificate is the session user's one: submitted (POST, UPDATE) it waits for review
                // (idCardStatus "2"); MBP_USER_CERTIFICATE_CANCEL withdraws it ("0")
                if (user == null) break;
                JsonObject cert = first("MB_USER_CERTIFICATE", "userId", str(user, "id"));
                if (cert == null) cert = add("MB_USER_CERTIFICATE", new JsonObject());
                if (!"MBP_USER_CERTIFICATE_CANCEL".equals(str(req, "reqCode")))
                    for (Map.Entry<String, JsonElement> e : src.entrySet()) if (!e.getKey().equals("id")) cert.add(e.getKey(), e.getValue());
                cert.addProperty("userId", str(user, "id"));
                cert.addProperty("idCardStatus", "MBP_USER_CERTIFICATE_CANCEL".equals(str(req, "reqCode")) ? "0" : "2");
                return answer(resp, "SUCCESS", null, cert);
            }
            case "MBP_APPLY_STOCK_LIST": {
                // rule: the matching WM_STOCK skus, 10 a page, each with its goods (bsGoodsVO) and the session user's
                // MBP_STOCK item of the sku (mbpStockVO)
                List<JsonObject> found = matches(coll("WM_STOCK"), src);
                int from = Math.max(intOf(req, src, "pageIndex", 1) - 1, 0) * 10;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + 10, found.size()); i++) {
                    JsonObject sku = priced(found.get(i), user), mine = null;
                    for (JsonObject m : coll("MBP_STOCK")) if (str(m, "skuId").equals(str(sku, "id")) && user != null && str(m, "userId").equals(str(user, "id"))) mine = m;
                    sku.add("bsGoodsVO", byId("BS_GOODS", str(sku, "goodsId")));
                    sku.add("mbpStockVO", mine);
                    page.add(sku);
                }
                return answer(resp, "SUCCESS", null, page);
            }
            case "MBP_STOCK_COUNT": {
                // rule: the bare sum of the session user's MBP_STOCK stock
                int total = 0;
                for (JsonObject m : coll("MBP_STOCK")) if (user != null && str(m, "userId").equals(str(user, "id")) && m.has("stock")) total += m.get("stock").getAsInt();
                return answer(resp, "SUCCESS", null, new JsonPrimitive(total));
            }
            case "MBP_STOCK_PUT":   // rule: each of the request's mbpStockVOList merges into its MBP_STOCK item (by id), else is added at stock 0
                for (JsonElement e : src.getAsJsonArray("mbpStockVOList")) {
                    JsonObject mine = merge(coll("MBP_STOCK"), e.getAsJsonObject());
                    if (!mine.has("stock")) mine.addProperty("stock", 0);
                }
                return answer(resp, "SUCCESS", null, null);
            case "MBP_REPORT_POST":
            case "MBP_ONLINE_REPORT_POST":   // rule: a new report waits for the pre-review (status 2)
                src.addProperty("status", 2);
                return answer(resp, "SUCCESS", null, add(code.substring(0, code.length() - 5), src));
            case "MBP_REPORT_GET":
            case "MBP_ONLINE_REPORT_GET": {
                // rule: the report with the request's reportId, else a new one (status 0, reportType 0)
                JsonObject report = byId(code.substring(0, code.length() - 4), str(src, "reportId"));
                if (report == null) report = JsonParser.parseString("{\"status\": 0, \"reportType\": 0}").getAsJsonObject();
                report = report.deepCopy();   // rule: its pictures' object keys (materialImgList, supplementImgList) as urls on the HTTP port
                for (String list : new String[]{"materialImgList", "supplementImgList"}) {
                    JsonArray urls = new JsonArray();
                    for (JsonElement key : report.has(list) ? report.getAsJsonArray(list) : new JsonArray())
                        urls.add(key.getAsString().contains("/") ? key.getAsString() : "http://127.0.0.1:" + httpPort + "/" + key.getAsString());
                    if (report.has(list)) report.add(list, urls);
                }
                return answer(resp, "SUCCESS", null, report);
            }
            case "MBP_REPORT_PATCH":
            case "MBP_ONLINE_REPORT_PATCH": {
                // rule: the session user's report (id) keeps the request's fields and by reqCode: MBP_REPORT_ADD_MATE and
                // _SUPPLEMENT_IMG (pictures) wait for the supplement's review (status 6), _UPDATE for the pre-review (2), _CANCEL is withdrawn (3)
                String r = str(req, "reqCode");
                int status = r.equals("MBP_REPORT_ADD_MATE") || r.equals("MBP_REPORT_SUPPLEMENT_IMG") ? 6 : r.equals("MBP_REPORT_UPDATE") ? 2 : r.equals("MBP_REPORT_CANCEL") ? 3 : -1;
                JsonObject report = byId(code.substring(0, code.length() - 6), str(src, "id"));
                if (status < 0) break;
                if (report == null || user == null || !str(report, "userId").equals(str(user, "id"))) return answer(resp, "FAIL", "报备不存在", null);
                for (Map.Entry<String, JsonElement> e : src.entrySet()) if (!e.getValue().isJsonNull()) report.add(e.getKey(), e.getValue());
                report.addProperty("status", status);
                return answer(resp, "SUCCESS", null, report);
            }
            case "MBP_REPORT_LIST": {
                // rule: the session user's offline (MBP_REPORT, type 1) and online (MBP_ONLINE_REPORT, type 2) reports as rows
                JsonArray rows = new JsonArray();
                for (String kind : new String[]{"MBP_REPORT", "MBP_ONLINE_REPORT"})
                    for (JsonObject r : coll(kind)) {
                        if (user == null || !str(r, "userId").equals(str(user, "id"))) continue;
                        JsonObject row = new JsonObject();
                        row.addProperty("reportId", str(r, "id"));
                        row.addProperty("type", kind.equals("MBP_REPORT") ? 1 : 2);
                        row.add("reportStatus", r.get("status"));
                        row.addProperty("storeName", str(r, kind.equals("MBP_REPORT") ? "marketName" : "onlineStoreName"));
                        row.addProperty("rejectReason", str(r, "rejectReason"));
                        row.addProperty("createdDate", str(r, "createdDate"));
                        rows.add(row);
                    }
                return answer(resp, "SUCCESS", null, rows);
            }
            case "MB_ADVERT_PAGE_LIST":   // rule: read as one object (the launch advert), the first match
                return answer(resp, "SUCCESS", null, firstMatch(coll("MB_ADVERT_PAGE"), src));
            case "MB_MESSAGE_CENTER_LIST": {
                // rule: the unread count answers the number of messages (no read state kept), the home notice the first one
                String r = str(req, "reqCode");
                if (r.equals("MB_MESSAGE_COUNT_UNREAD")) return answer(resp, "SUCCESS", null, new JsonPrimitive(matches(messagesOf(user), src).size()));
                if (r.equals("MB_MESSAGE_HOME_OFFICIAL")) return answer(resp, "SUCCESS", null, firstMatch(messagesOf(user), src));
                // rule: a type's list (MB_LOAD_MESSAGE_BY_TYPE) pages the messages the session user sees
                if (r.equals("MB_LOAD_MESSAGE_BY_TYPE")) return answer(resp, "SUCCESS", null, page(matches(messagesOf(user), src), intOf(req, src, "pageIndex", 1), 10));
                break;
            }
            case "BS_GOODS_GET": {
                // rule: a goods' followStatus is 1 while the session user follows it (MBP_FOLLOW_GOODS)
                JsonObject goods = byId("BS_GOODS", str(src, "id"));
                if (goods == null) break;
                goods = goods.deepCopy();
                goods.addProperty("followStatus", user != null && followOf(user, str(src, "id")) != null ? 1 : 0);
                // rule: its skus (wmStockVOList) are its WM_STOCK skus and those it holds itself that WM_STOCK lacks
                JsonArray skus = new JsonArray();
                for (JsonObject sku : coll("WM_STOCK")) if (str(sku, "goodsId").equals(str(goods, "id"))) skus.add(priced(sku, user));
                for (JsonElement sku : goods.has("wmStockVOList") ? goods.getAsJsonArray("wmStockVOList") : new JsonArray())
                    if (byId("WM_STOCK", str(sku.getAsJsonObject(), "id")) == null) skus.add(sku);
                goods.add("wmStockVOList", skus);
                return answer(resp, "SUCCESS", null, goods);
            }
            case "MBP_FOLLOW_GOODS_DEL":
                // rule: FOLLOW_FROM_GOODS names the goods (its id), not the follow: ends the session user's follow of it
                // and FOLLOW_FROM_FOLLOW_LIST removes the goodsFollowList follows (by id)
                if ("FOLLOW_FROM_FOLLOW_LIST".equals(str(req, "reqCode")) && src.has("goodsFollowList")) {
                    for (JsonElement f : src.getAsJsonArray("goodsFollowList")) coll("MBP_FOLLOW_GOODS").remove(byId("MBP_FOLLOW_GOODS", str(f.getAsJsonObject(), "id")));
                    return answer(resp, "SUCCESS", null, null);
                }
                if (!"FOLLOW_FROM_GOODS".equals(str(req, "reqCode")) || user == null) break;
                coll("MBP_FOLLOW_GOODS").remove(followOf(user, str(src, "id")));
                return answer(resp, "SUCCESS", null, null);
            case "BS_GOODS_CART_POST":
            case "BS_GOODS_CART_PUT":
            case "BS_GOODS_CART_DEL":
                return user == null ? answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null) : cart(resp, code, str(req, "reqCode"), src, user);
            case "BS_GOODS_CART_LIST": {   // rule: the groups' activities met or not by their chosen lines (meet); the groups asked for (userId) answered
                for (JsonObject g : coll("BS_GOODS_CART")) meet(g);
                List<JsonObject> groups = matches(coll("BS_GOODS_CART"), src);
                groups.removeIf(g -> g.getAsJsonArray("bsGoodsCartVOList").size() == 0);   // rule: a group without lines is left out
                return answer(resp, "SUCCESS", null, GSON.toJsonTree(groups));
            }
            case "BS_ORDER_ACTIVITY_LIST": {
                // rule: a shop's activities (mbmId) as the session user's cart shows them: its cart group's activityVOList
                JsonArray found = new JsonArray();
                for (JsonObject g : coll("BS_GOODS_CART"))
                    if (user != null && str(g, "userId").equals(str(user, "id")) && str(g.getAsJsonObject("mbmUserVO"), "id").equals(str(src, "mbmId"))) found.addAll(meet(g).getAsJsonArray("activityVOList"));
                return answer(resp, "SUCCESS", null, found);
            }
            case "BS_ORDER_PRE_POST": {
                // rule: the order preview of the bsGoodsCartList lines: each line's goods, sku and count at the sku's
                // levelPrice, orderAmount their sum; a count above the sku's stock makes it lowStock with its notice; the
                // session user's first usable coupon whose limit the amount meets (isShowCoupon), an unused gift
                // (hasUnReceive), the stores held (MBP_PHYSICAL_STORE) and the user's seeds (canUseSeedDeduction)
                JsonObject order = JsonParser.parseString("{\"orderItemVOList\": []}").getAsJsonObject();
                java.math.BigDecimal amount = java.math.BigDecimal.ZERO;
                StringBuilder low = new StringBuilder();
                for (JsonElement e : src.getAsJsonArray("bsGoodsCartList")) {
                    JsonObject line = e.getAsJsonObject(), stock = priced(byId("WM_STOCK", str(line, "skuId")), user), item = new JsonObject();
                    if (stock == null) return answer(resp, "FAIL", "该规格暂未上架", null);
                    item.addProperty("goodsId", str(line, "goodsId"));
                    item.addProperty("skuId", str(line, "skuId"));
                    item.addProperty("skuValue", str(stock, "propName"));
                    item.add("goodsCount", line.get("quantity"));
                    item.add("levelPrice", stock.get("levelPrice"));
                    item.add("bsGoodsVO", byId("BS_GOODS", str(line, "goodsId")));
                    order.getAsJsonArray("orderItemVOList").add(item);
                    amount = amount.add(stock.get("levelPrice").getAsBigDecimal().multiply(line.get("quantity").getAsBigDecimal()));
                    if (line.get("quantity").getAsInt() > intOf(stock, stock, "stock", 0))
                        low.append(String.format("%s(%s)库存仅剩%d件，", item.get("bsGoodsVO").isJsonObject() ? str(item.getAsJsonObject("bsGoodsVO"), "title") : "",
                                str(stock, "propName"), intOf(stock, stock, "stock", 0)));
                }
                // rule: a cart's order (BS_ORDER_FROM_GOODS_CART) takes off the activities its lines meet that the user left
                // ticked (activityOff), and answers the unticked activityIdList back
                if ("BS_ORDER_FROM_GOODS_CART".equals(str(req, "reqCode")) && user != null) {
                    amount = amount.subtract(activityOff(user, src.getAsJsonArray("bsGoodsCartList"), "quantity", src.getAsJsonArray("activityIdList")));
                    order.add("activityIdList", src.has("activityIdList") ? src.get("activityIdList") : new JsonArray());
                }
                order.addProperty("orderAmount", amount.toPlainString());
                order.addProperty("lowStock", low.length() > 0);
                if (low.length() > 0) order.addProperty("lowStockNotice", low + "缺货部分由抢单代发，可填写服务费后继续下单");
                List<JsonObject> coupons = user == null ? new ArrayList<>() : usableCoupons(user, amount);
                order.addProperty("isShowCoupon", !coupons.isEmpty());
                if (!coupons.isEmpty()) order.add("mbCouponRecoredVO", coupons.get(0));
                boolean gift = false;
                for (JsonObject g : coll("MBP_GIFT_RECORD")) gift |= user != null && str(g, "userId").equals(str(user, "id")) && "0".equals(str(g, "status"));
                order.addProperty("hasUnReceive", gift);
                order.add("mbpPhysicalStoreVOList", GSON.toJsonTree(coll("MBP_PHYSICAL_STORE")));
                JsonObject seeds = user == null ? null : first("BC_USER", "userId", str(user, "id"));
                order.addProperty("canUseSeedDeduction", seeds == null ? 0 : intOf(seeds, seeds, "seed", 0));
                order.add("bsExchangePurchaseGoodsMap", exchangeOffer(user, amount));
                return answer(resp, "SUCCESS", null, order);
            }
            case "BS_GOODS_POOL_BUY": {
                // rule: buying from a goods pool answers the order preview (as BS_ORDER_PRE_POST) of its items (buyNum of
                // the sku) with the pool's id (goodsPoolId), or GOODS_POOL_LOW_STOCK with the items whose sku still has the stock
                JsonObject pre = new JsonObject(), inStock = new JsonObject();
                JsonArray lines = new JsonArray(), kept = new JsonArray();
                for (JsonElement e : src.getAsJsonArray("bsGoodsPoolItemVOList")) {
                    JsonObject item = e.getAsJsonObject(), stock = byId("WM_STOCK", str(item, "skuId")), line = new JsonObject();
                    if (stock != null && intOf(stock, stock, "stock", 0) >= intOf(item, item, "buyNum", 1)) kept.add(item);
                    line.add("goodsId", item.get("goodsId"));
                    line.add("skuId", item.get("skuId"));
                    line.add("quantity", item.get("buyNum"));
                    lines.add(line);
                }
                if (kept.size() < lines.size()) {
                    inStock.add("bsGoodsPoolItemVOList", kept);
                    return answer(resp, "GOODS_POOL_LOW_STOCK", null, inStock);
                }
                pre.add("bsGoodsCartList", lines);
                JsonObject asked = req.deepCopy();
                asked.addProperty("cmdCode", "BS_ORDER_PRE_POST");
                asked.addProperty("source", GSON.toJson(pre));
                JsonObject order = handle(asked, socket);
                if (order.has("source")) {   // the order is the pool's, not the cart's
                    JsonObject preview = JsonParser.parseString(str(order, "source")).getAsJsonObject();
                    preview.add("goodsPoolId", src.get("id"));
                    order.addProperty("source", GSON.toJson(preview));
                }
                order.addProperty("cmdCode", cmdCode);
                return order;
            }
            case "MB_FREIGHT_PRICE_AREA_MAP_GET":
                // rule: the freight is the bare price of the province's MB_FREIGHT_PRICE_AREA_MAP entry, 0 without one
                return answer(resp, "SUCCESS", null, new com.google.gson.JsonPrimitive(freight(str(src, "provinceId"))));
            case "BS_ORDER_POST_HANDLE_CENTER": {
                // rule: the session user's unpaid order (orderStatus "2") of the items at their sku's levelPrice plus the
                // address province's freight (a service order, orderType 2: its serviceCharge), less the chosen usable coupon
                // (couponId), which becomes used, as do the chosen gifts (mbpGiftRecordVOList); ordered cart lines leave the
                // cart (not for a goods pool's order, goodsPoolId); answers ORDER_POST_SYNC
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject address = byId("MB_ADDRESS", str(src, "addressId")), upper = byId("MBP_USER", str(user, "inviteId"));
                // rule: an order placed without a holder (mbmId) is held by the upper agent (A to E) who invited the placer (inviteId), if any
                if (str(src, "mbmId").isEmpty() && upper != null && !"F".equals(str(upper, "memberLevel"))) src.add("mbmId", upper.get("id"));
                boolean fromCart = "FROM_GOODSCART".equals(str(req, "reqCode")) && str(src, "goodsPoolId").isEmpty();
                // rule: a cart's order takes off the activities its items meet that are not in activityIdList (activityOff)
                java.math.BigDecimal amount = fromCart ? activityOff(user, src.getAsJsonArray("orderItemVOList"), "goodsCount", src.getAsJsonArray("activityIdList")).negate()
                        : java.math.BigDecimal.ZERO;
                JsonObject group = first("BS_GOODS_CART", "userId", str(user, "id"));
                for (JsonElement e : src.getAsJsonArray("orderItemVOList")) {
                    JsonObject item = e.getAsJsonObject(), stock = priced(byId("WM_STOCK", str(item, "skuId")), user);
                    amount = amount.add(stock.get("levelPrice").getAsBigDecimal().multiply(item.get("goodsCount").getAsBigDecimal()));
                    if (group != null && fromCart) {
                        JsonArray lines = group.getAsJsonArray("bsGoodsCartVOList");
                        for (int i = lines.size() - 1; i >= 0; i--) if (str(lines.get(i).getAsJsonObject(), "skuId").equals(str(item, "skuId"))) lines.remove(i);
                    }
                }
                // rule: the chosen exchange goods (repurchaseList) of the offer the order meets join its items at the offer's price
                JsonObject offer = exchangeOffer(user, amount);
                java.math.BigDecimal exchange = java.math.BigDecimal.ZERO;
                for (JsonElement e : src.has("repurchaseList") && offer != null ? src.getAsJsonArray("repurchaseList") : new JsonArray()) {
                    JsonObject item = e.getAsJsonObject();
                    for (JsonElement o : offer.getAsJsonArray("bsExchangePurchaseGoodsVOList")) {
                        JsonObject goods = o.getAsJsonObject().getAsJsonObject("bsGoodsVO");
                        if (!str(goods, "id").equals(str(item, "goodsId"))) continue;
                        item.add("price", goods.get("levelPrice"));
                        item.add("levelPrice", goods.get("levelPrice"));
                        item.add("bsGoodsVO", byId("BS_GOODS", str(item, "goodsId")));
                        src.getAsJsonArray("orderItemVOList").add(item);
                        exchange = exchange.add(goods.get("levelPrice").getAsBigDecimal().multiply(item.get("goodsCount").getAsBigDecimal()));
                    }
                }
                java.math.BigDecimal carriage = "2".equals(str(src, "orderType")) ? java.math.BigDecimal.ZERO : freight(address == null ? "" : str(address, "provinceId"));
                java.math.BigDecimal total = amount.add(exchange).add("2".equals(str(src, "orderType")) ? new java.math.BigDecimal(str(src, "serviceCharge")) : carriage), pay = total;
                for (JsonObject c : usableCoupons(user, amount)) {
                    if (!str(c, "id").equals(str(src, "couponId"))) continue;
                    pay = pay.subtract(c.get("couponAmount").getAsBigDecimal()).max(java.math.BigDecimal.ZERO);
                    byId("MB_COUPON_RECORED", str(c, "id")).addProperty("hasUsed", 1);
                    byId("MB_COUPON_RECORED", str(c, "id")).addProperty("queryType", 0);
                    byId("MB_COUPON_RECORED", str(c, "id")).addProperty("useDate", now());   // rule: used when the order is placed
                }
                // rule: the order keeps its items' count (goodsCount), the freight charged and its address (mbAddressVO)
                int pieces = 0;
                for (JsonElement e : src.getAsJsonArray("orderItemVOList")) pieces += e.getAsJsonObject().get("goodsCount").getAsInt();
                src.addProperty("goodsCount", String.valueOf(pieces));
                src.addProperty("freight", carriage.toPlainString());
                src.add("mbAddressVO", address);
                src.addProperty("orderStatus", "2");
                src.addProperty("orderAmount", total.toPlainString());
                src.addProperty("payAmount", pay.toPlainString());
                // rule: its submit chain (what the order lists read) is the ordering user's, passed (status 1), as the seed orders',
                // or stalled (status 0) while its holder can't cover it (stalls); it has no child orders (orderCount 0: the request
                // counts its items)
                src.addProperty("orderCount", 0);
                JsonObject chain = new JsonObject();
                chain.addProperty("status", stalls(src) ? 0 : 1);
                chain.addProperty("orderAmount", total.toPlainString());
                chain.add("memberLevel", user.get("memberLevel"));
                chain.add("isSuperVip", user.get("isSuperVip"));
                src.add("bsOrderSubmitChainVO", chain);
                JsonObject order = add("BS_ORDER", src);
                order.addProperty("orderNo", "MB" + str(order, "id"));
                // rule: it can be returned (canReturn), as the seed's orders: each item, as theirs, has its own id, the order's
                // (orderId), its sku's levelPrice and its goods (bsGoodsVO), which the after-sale reads
                order.addProperty("canReturn", true);
                for (JsonElement e : order.getAsJsonArray("orderItemVOList")) {
                    JsonObject item = e.getAsJsonObject(), stock = priced(byId("WM_STOCK", str(item, "skuId")), user);
                    item.addProperty("id", String.valueOf(ids.incrementAndGet()));
                    item.add("orderId", order.get("id"));
                    if (!item.has("levelPrice")) item.add("levelPrice", stock.get("levelPrice"));
                    if (!item.has("bsGoodsVO")) item.add("bsGoodsVO", byId("BS_GOODS", str(item, "goodsId")));
                }
                for (JsonElement g : src.has("mbpGiftRecordVOList") ? src.getAsJsonArray("mbpGiftRecordVOList") : new JsonArray()) {
                    JsonObject gift = byId("MBP_GIFT_RECORD", str(g.getAsJsonObject(), "id"));
                    if (gift == null || !str(gift, "userId").equals(str(user, "id"))) continue;
                    gift.addProperty("status", "1");
                    gift.add("bsOrderVO", JsonParser.parseString(String.format("{\"id\": \"%s\", \"orderNo\": \"%s\"}", str(order, "id"), str(order, "orderNo"))));
                }
                return answer(resp, "ORDER_POST_SYNC", null, order);
            }
            case "MBP_FINANCE_SHORTAGE_NOTICE": {
                // rule: the bare word the app compares: FINANCE_SHORTAGE_NOTICE to the holder of a stalled order (chain status 0),
                // else SUB_FINANCE_SHORTAGE_NOTICE to its placer; nothing when the session user has none
                String word = "";
                for (JsonObject o : coll("BS_ORDER")) {
                    if (user == null || !(o.get("bsOrderSubmitChainVO") instanceof JsonObject) || !"0".equals(str(o.getAsJsonObject("bsOrderSubmitChainVO"), "status"))) continue;
                    if (str(o, "mbmId").equals(str(user, "id"))) word = "FINANCE_SHORTAGE_NOTICE";
                    else if (word.isEmpty() && str(o, "mbcId").equals(str(user, "id"))) word = "SUB_FINANCE_SHORTAGE_NOTICE";
                }
                if (!word.isEmpty()) resp.addProperty("source", word);
                return answer(resp, "SUCCESS", null, null);
            }
            case "BS_ORDER_CAN_USE_COUPON_LIST": {
                // rule: the order's coupon choice: the session user's usable coupons for the order's orderAmount, with their couponAmount
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                return answer(resp, "SUCCESS", null, GSON.toJsonTree(usableCoupons(user, new java.math.BigDecimal(str(src, "orderAmount").isEmpty() ? "0" : str(src, "orderAmount")))));
            }
            case "MB_COUPON_GET": {
                // rule: the session user's coupon record (id: an order's couponId) with its template's condition as
                // couponInfo (满30减5, or 满200打8.5折 for a discount)
                JsonObject record = byId("MB_COUPON_RECORED", str(src, "id"));
                if (user == null || record == null || !str(record, "userId").equals(str(user, "id"))) return answer(resp, "FAIL", "优惠券不存在", null);
                JsonObject t = record.getAsJsonObject("mbCouponTemplateVO"), shown = record.deepCopy();
                java.math.BigDecimal value = t.get("value").getAsBigDecimal();
                shown.addProperty("couponInfo", "满" + str(t, "limitOrderAmount") + ("2".equals(str(t, "type"))
                        ? "打" + value.movePointRight(1).stripTrailingZeros().toPlainString() + "折" : "减" + value.stripTrailingZeros().toPlainString()));
                return answer(resp, "SUCCESS", null, shown);
            }
            case "MB_COUPON_RECORED_LIST": {
                // rule: the session user's coupon records of the tab (queryType) after the cursor (id), 15 a page, in
                // one object (recordList); MB_COUPON_RECORED_NOT_READ answers the new ones as a bare list (below)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject of = src;
                String after = str(of, "id");
                of.remove("id");
                of.add("userId", user.get("id"));
                JsonArray page = new JsonArray();
                boolean on = after.isEmpty();
                for (JsonObject r : matches(coll("MB_COUPON_RECORED"), of)) {
                    if (on && page.size() < 15) page.add(r);
                    on |= str(r, "id").equals(after);
                }
                if ("MB_COUPON_RECORED_NOT_READ".equals(str(req, "reqCode"))) {
                    // rule: the new coupons are the session user's usable ones (queryType 1, not used) not answered before,
                    // read (hasRead) once answered
                    JsonArray fresh = new JsonArray();
                    for (JsonObject r : matches(coll("MB_COUPON_RECORED"), of))
                        if ("1".equals(str(r, "queryType")) && !"1".equals(str(r, "hasUsed")) && !r.has("hasRead")) {
                            fresh.add(r.deepCopy());
                            r.addProperty("hasRead", 1);
                        }
                    return answer(resp, "SUCCESS", null, fresh);
                }
                JsonObject pre = new JsonObject();
                pre.add("recordList", page);
                return answer(resp, "SUCCESS", null, pre);
            }
            case "MBP_GIFT_RECORD_LIST": {
                // rule: the session user's gifts, unused (status 0) or used (1) by the reqCode, in one object
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                String status = "MBP_GIFT_RECORD_HAS_USED".equals(str(req, "reqCode")) ? "1" : "0";
                JsonObject gifts = new JsonObject();
                gifts.add("mbpGiftRecordVOList", new JsonArray());
                for (JsonObject g : coll("MBP_GIFT_RECORD"))
                    if (str(g, "userId").equals(str(user, "id")) && str(g, "status").equals(status)) gifts.getAsJsonArray("mbpGiftRecordVOList").add(g);
                return answer(resp, "SUCCESS", null, gifts);
            }
            case "MBP_COUPON_ISSUE_RECORD_PATCH": {
                // rule: an exchange code (receiveCode) not yet taken, among the fans coupon groups' codes, becomes the
                // session user's coupon record (MB_COUPON_RECORED, usable) of its template; MBP_COUPON_ISSUE_RECORD_PUT_IN
                // gives the session user's code (id) to the user receiveUserId the same way, _PATCH_REMARK sets its remark only
                String r = str(req, "reqCode");
                boolean putIn = r.equals("MBP_COUPON_ISSUE_RECORD_PUT_IN");
                if (!putIn && !r.equals("MBP_COUPON_ISSUE_RECORD_EXCHANGE") && !r.equals("MBP_COUPON_ISSUE_RECORD_PATCH_REMARK")) break;
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject to = putIn ? byId("MBP_USER", str(src, "receiveUserId")) : user;
                if (to == null) return answer(resp, "FAIL", "用户不存在", null);
                for (JsonObject g : coll("MBP_COUPON_ISSUE_RECORD"))
                    for (JsonElement c : g.getAsJsonArray("mbpCouponIssueRecordVOList")) {
                        JsonObject issued = c.getAsJsonObject();
                        if (!r.endsWith("_EXCHANGE") && !str(g, "mbpId").equals(str(user, "id"))) break;
                        if (r.endsWith("_REMARK") && str(issued, "id").equals(str(src, "id"))) {
                            issued.addProperty("remark", str(src, "remark"));
                            return answer(resp, "SUCCESS", null, issued);
                        }
                        if (!str(issued, putIn ? "id" : "receiveCode").equals(str(src, putIn ? "id" : "receiveCode")) || issued.has("receiveUserId")) continue;
                        issued.add("receiveUserId", to.get("id"));
                        issued.addProperty("status", "1");
                        issued.addProperty("receiveMethod", putIn ? "2" : "1");
                        issued.addProperty("receiveDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        JsonObject record = JsonParser.parseString("{\"queryType\": 1, \"hasUsed\": 0}").getAsJsonObject();
                        record.add("userId", to.get("id"));
                        record.add("receiveCode", issued.get("receiveCode"));
                        record.add("mbCouponTemplateVO", g.get("mbCouponTemplateVO"));
                        issued.add("mbCouponRecoredVO", add("MB_COUPON_RECORED", record));
                        return answer(resp, "SUCCESS", null, issued);
                    }
                return answer(resp, "FAIL", r.endsWith("_EXCHANGE") ? "兑换码无效" : "兑换码不存在或已被领取", null);
            }
            case "MBP_COUPON_ISSUE_POST": {
                // rule: applying for a fans coupon template (the request's id) issues its issueNum codes to the session
                // user as one group (MBP_COUPON_ISSUE_RECORD)
                JsonObject template = byId("MB_COUPON_TEMPLATE", str(src, "id"));
                if (user == null || template == null) return answer(resp, "FAIL", "优惠券不存在", null);
                JsonObject g = new JsonObject();
                g.add("mbpId", user.get("id"));
                g.add("couponTemplateId", template.get("id"));
                g.add("mbCouponTemplateVO", template);
                g.add("mbpCouponIssueRecordVOList", new JsonArray());
                for (int i = 0; i < intOf(template, template, "issueNum", 1); i++) {
                    JsonObject issued = new JsonObject();
                    issued.addProperty("id", String.valueOf(ids.incrementAndGet()));
                    issued.addProperty("receiveCode", "FS" + str(issued, "id"));
                    issued.addProperty("status", "0");   // not given out yet
                    g.getAsJsonArray("mbpCouponIssueRecordVOList").add(issued);
                }
                return answer(resp, "SUCCESS", null, add("MBP_COUPON_ISSUE_RECORD", g));
            }
            case "MBP_COUPON_ISSUE_RECORD_LIST":
            case "MBP_COUPON_ISSUE_RECORD_COPY": {
                // rule: the session user's fans coupon groups with their codes of the tab (reqCode: ..._UN_EXCHANGE not
                // taken, ..._HAS_EXCHANGE taken, else all) and the counts; COPY answers the first code not taken of the
                // request's template (tempId)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                String tab = code.endsWith("_COPY") ? "MBP_COUPON_ISSUE_RECORD_UN_EXCHANGE" : str(req, "reqCode");
                JsonArray groups = new JsonArray();
                for (JsonObject g : coll("MBP_COUPON_ISSUE_RECORD")) {
                    if (!str(g, "mbpId").equals(str(user, "id"))) continue;
                    JsonObject shown = g.deepCopy();
                    JsonArray codes = new JsonArray();
                    int taken = 0;
                    for (JsonElement c : g.getAsJsonArray("mbpCouponIssueRecordVOList")) {
                        boolean t = c.getAsJsonObject().has("receiveUserId");
                        taken += t ? 1 : 0;
                        if (tab.endsWith("_UN_EXCHANGE") ? !t : !tab.endsWith("_HAS_EXCHANGE") || t) codes.add(c);
                    }
                    shown.add("mbpCouponIssueRecordVOList", codes);
                    shown.addProperty("issueNum", String.valueOf(g.getAsJsonArray("mbpCouponIssueRecordVOList").size()));
                    shown.addProperty("receivedNum", String.valueOf(taken));
                    shown.addProperty("unreceivedNum", String.valueOf(g.getAsJsonArray("mbpCouponIssueRecordVOList").size() - taken));
                    if (code.endsWith("_COPY") && str(g, "couponTemplateId").equals(str(src, "tempId")) && codes.size() > 0)
                        return answer(resp, "SUCCESS", null, codes.get(0));
                    if (codes.size() > 0) groups.add(shown);
                }
                if (code.endsWith("_COPY")) return answer(resp, "FAIL", "兑换码已用完", null);
                return answer(resp, "SUCCESS", null, groups);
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
                push("NOTIFY_LIVE_CHAT_ADD", record, token);   // rule: to the other connections (the sender shows its own at once)
                return answer(resp, "SUCCESS", null, record);
            }
            case "MBP_VIDEO_COMMENT_POST": {
                // rule: a new comment or reply carries its writer's name and avatar, its time, no replies and no likes yet; the
                // video's commentCount counts it, and a reply (replyCmtId not "0") its comment's replyCount
                if (user != null) {
                    src.addProperty("userName", str(user, "name"));
                    src.addProperty("userAvatar", str(user, "avatar"));
                }
                src.add("replyList", new JsonArray());
                src.addProperty("praiseCount", 0);
                src.addProperty("replyCount", 0);
                JsonObject replied = byId("MBP_VIDEO_COMMENT", str(src, "replyCmtId"));
                if (replied != null) replied.addProperty("replyCount", intOf(replied, replied, "replyCount", 0) + 1);
                src.addProperty("createdDate", now());
                JsonObject video = byId("MBP_VIDEO", str(src, "videoId"));
                if (video != null) video.addProperty("commentCount", String.valueOf(intOf(video, video, "commentCount", 0) + 1));
                return answer(resp, "SUCCESS", null, add("MBP_VIDEO_COMMENT", src));
            }
            case "MBP_VIDEO_COMMENT_LIST": {
                // rule: the comments of the video (replyCmtId "0") or the replies of the comment (replyCmtId), newest first,
                // after the one lastId names ("0": from the start), 20 a page, each with praise, whether the session user likes
                // it; a comment holds its newest reply in replyList (the rest come with its replyCmtId)
                JsonArray rows = new JsonArray();
                String lastId = str(src, "lastId");
                boolean on = lastId.isEmpty() || "0".equals(lastId);
                List<JsonObject> newest = new ArrayList<>(coll("MBP_VIDEO_COMMENT"));
                java.util.Collections.reverse(newest);
                for (JsonObject c : newest) {
                    String of = str(c, "replyCmtId").isEmpty() ? "0" : str(c, "replyCmtId");
                    boolean mine = of.equals(str(src, "replyCmtId").isEmpty() ? "0" : str(src, "replyCmtId")) && str(c, "videoId").equals(str(src, "videoId"));
                    if (on && mine && rows.size() < 20) {
                        JsonObject shown = c.deepCopy(), reply = null;
                        for (JsonObject r : "0".equals(of) ? newest : new ArrayList<JsonObject>()) if (reply == null && str(r, "replyCmtId").equals(str(c, "id"))) reply = r;
                        shown.addProperty("praise", user != null && find("MBP_VIDEO_COMMENT_PRAISE", "userId", str(user, "id"), "commentId", str(c, "id")) != null);
                        if (reply != null) {
                            JsonObject r = reply.deepCopy();
                            r.addProperty("praise", user != null && find("MBP_VIDEO_COMMENT_PRAISE", "userId", str(user, "id"), "commentId", str(reply, "id")) != null);
                            shown.getAsJsonArray("replyList").add(r);
                        }
                        rows.add(shown);
                    }
                    on |= str(c, "id").equals(lastId);
                }
                return answer(resp, "SUCCESS", null, rows);
            }
            case "MBP_VIDEO_COMMENT_PRAISE": {
                // rule: praise true keeps the session user's like of the comment or reply (id) in MBP_VIDEO_COMMENT_PRAISE, false
                // drops it; its praiseCount follows; answers the comment
                JsonObject comment = byId("MBP_VIDEO_COMMENT", str(src, "id"));
                if (user == null || comment == null) return answer(resp, "FAIL", "评论不存在", null);
                return answer(resp, "SUCCESS", null, praise(user, comment, "MBP_VIDEO_COMMENT_PRAISE", "commentId", src.has("praise") && src.get("praise").getAsBoolean()));
            }
            case "MBP_VIDEO_LIST": {
                // rule: the reqCode picks the short videos: MBP_VIDEO_MY the session user's, MBP_VIDEO_MY_PRAISE those the
                // user likes, MBP_VIDEO_OTHER_USER the request's userId's, MBP_VIDEO_HOT the most liked first,
                // MBP_VIDEO_NEWEST the newest first, else all; the title holds the keywords; after lastId, 20 a page; each
                // with praise and follow, whether the session user likes it and follows its author
                String r = str(req, "reqCode"), me = user == null ? "" : str(user, "id");
                List<JsonObject> found = new ArrayList<>(coll("MBP_VIDEO"));
                found.removeIf(v -> !holds(str(v, "title"), str(src, "keywords")) || r.equals("MBP_VIDEO_MY") && !str(v, "userId").equals(me)
                        || r.equals("MBP_VIDEO_MY_PRAISE") && find("MBP_VIDEO_PRAISE", "userId", me, "videoId", str(v, "id")) == null
                        || r.equals("MBP_VIDEO_OTHER_USER") && !str(v, "userId").equals(str(src, "userId")));
                if (r.equals("MBP_VIDEO_HOT")) found.sort((a, b) -> intOf(b, b, "praiseCount", 0) - intOf(a, a, "praiseCount", 0));
                if (r.equals("MBP_VIDEO_NEWEST")) java.util.Collections.reverse(found);
                JsonArray page = new JsonArray();
                boolean on = str(src, "lastId").isEmpty();
                for (JsonObject v : found) {
                    if (on && page.size() < 20) {
                        JsonObject shown = v.deepCopy();
                        shown.addProperty("praise", find("MBP_VIDEO_PRAISE", "userId", me, "videoId", str(v, "id")) != null);
                        shown.addProperty("follow", find("MBP_VIDEO_FOLLOW", "userId", me, "followUserId", str(v, "userId")) != null);
                        page.add(shown);
                    }
                    on |= str(v, "id").equals(str(src, "lastId"));
                }
                return answer(resp, "SUCCESS", null, page);
            }
            case "MBP_LIVE_ACTIVITY_LIST": {
                // rule: the live activities whose title holds the keywords (the other fields match as LIST), after lastId, 20 a page
                List<JsonObject> found = matches(coll("MBP_LIVE_ACTIVITY"), src);
                found.removeIf(l -> !holds(str(l, "title"), str(src, "keywords")));
                JsonArray page = new JsonArray();
                boolean on = str(src, "lastId").isEmpty();
                for (JsonObject l : found) {
                    if (on && page.size() < 20) page.add(l);
                    on |= str(l, "id").equals(str(src, "lastId"));
                }
                return answer(resp, "SUCCESS", null, page);
            }
            case "MBP_VIDEO_PRAISE": {
                // rule: praise true keeps the session user's like of the video (id) in MBP_VIDEO_PRAISE, false drops it; the
                // video's praiseCount follows; answers the video
                JsonObject video = byId("MBP_VIDEO", str(src, "id"));
                if (user == null || video == null) return answer(resp, "FAIL", "视频不存在", null);
                return answer(resp, "SUCCESS", null, praise(user, video, "MBP_VIDEO_PRAISE", "videoId", src.has("praise") && src.get("praise").getAsBoolean()));
            }
            case "MBP_VIDEO_FOLLOW": {
                // rule: follow true keeps the session user's follow of followUserId in MBP_VIDEO_FOLLOW, false drops it
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject follow = find("MBP_VIDEO_FOLLOW", "userId", str(user, "id"), "followUserId", str(src, "followUserId"));
                boolean on = src.has("follow") && src.get("follow").getAsBoolean();
                if (on && follow == null) {
                    follow = new JsonObject();
                    follow.add("userId", user.get("id"));
                    follow.addProperty("followUserId", str(src, "followUserId"));
                    follow = add("MBP_VIDEO_FOLLOW", follow);
                }
                if (!on) coll("MBP_VIDEO_FOLLOW").remove(follow);
                return answer(resp, "SUCCESS", null, src);
            }
            case "MBP_VIDEO_USER_LIST": {
                // rule: VIDEO_MY_FANS lists the users following the session user, VIDEO_MY_FOLLOW those the user follows
                // (MBP_VIDEO_FOLLOW); each as its MBP_VIDEO_USER profile (else its MBP_USER), mutualFollow when both follow
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                boolean fans = "VIDEO_MY_FANS".equals(str(req, "reqCode"));
                String me = str(user, "id");
                JsonArray rows = new JsonArray();
                for (JsonObject f : coll("MBP_VIDEO_FOLLOW")) {
                    if (!str(f, fans ? "followUserId" : "userId").equals(me)) continue;
                    String other = str(f, fans ? "userId" : "followUserId");
                    JsonObject who = first("MBP_VIDEO_USER", "userId", other), row = new JsonObject();
                    if (who == null && byId("MBP_USER", other) != null) {
                        who = byId("MBP_USER", other);
                        for (String k : new String[]{"name", "avatar"}) row.addProperty(k, str(who, k));
                    } else if (who != null) {
                        row = who.deepCopy();
                    }
                    row.addProperty("userId", other);
                    row.addProperty("createdBy", other);
                    row.addProperty("mutualFollow", find("MBP_VIDEO_FOLLOW", "userId", fans ? me : other, "followUserId", fans ? other : me) != null);
                    rows.add(row);
                }
                return answer(resp, "SUCCESS", null, rows);
            }
            case "MBP_MATERIAL_LIST": {
                // rule: 素材圈's next page (LOAD_MATERIAL_BY_CIRCLE with an id): the id is the last loaded material's, the answer
                // the next pageSize (20) materials after it that match as the first page (content holding keyWords), in its order
                String lastId = str(src, "id");
                if (!"LOAD_MATERIAL_BY_CIRCLE".equals(str(req, "reqCode")) || lastId.isEmpty()) break;
                src.remove("id");
                List<JsonObject> found = matches(coll("MBP_MATERIAL"), src);
                found.removeIf(m -> !holds(str(m, "content"), str(src, "keyWords")));
                JsonArray page = new JsonArray();
                boolean on = false;
                for (JsonObject m : found) {
                    if (on && page.size() < intOf(req, src, "pageSize", 20)) page.add(servedMaterial(m));
                    on |= str(m, "id").equals(lastId);
                }
                return answer(resp, "SUCCESS", null, page);
            }
            case "MBP_MATERIAL_POST":
            case "MBP_MATERIAL_PUT": {
                // rule: MBP_MATERIAL_SHARE_COUNT and _DOWN_COUNT count the material's (id) sharedCount or downCount up by
                // one; a new material is the session user's (mbpUserVO) with its time and counts of 0; POST and edits take
                // the goods (bsGoodsVO); the images' object keys are answered as urls on the HTTP port
                String r = str(req, "reqCode");
                if (code.endsWith("PUT") && r.endsWith("_COUNT")) {
                    JsonObject m = byId("MBP_MATERIAL", str(src, "id"));
                    if (m == null) return answer(resp, "FAIL", "素材不存在", null);
                    String f = r.equals("MBP_MATERIAL_SHARE_COUNT") ? "sharedCount" : "downCount";
                    m.addProperty(f, intOf(m, m, f, 0) + 1);
                    return answer(resp, "SUCCESS", null, servedMaterial(m));
                }
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                if (code.endsWith("POST")) {
                    src.add("userId", user.get("id"));
                    src.add("mbpUserVO", publicUser(user));
                    src.addProperty("createdDate", now());
                    src.addProperty("sharedCount", 0);
                    src.addProperty("downCount", 0);
                }
                if (byId("BS_GOODS", str(src, "goodsId")) != null) src.add("bsGoodsVO", byId("BS_GOODS", str(src, "goodsId")));
                return answer(resp, "SUCCESS", null, servedMaterial(code.endsWith("POST") ? add("MBP_MATERIAL", src) : merge(coll("MBP_MATERIAL"), src)));
            }
            case "MBP_USER_PUT": {
                // rule: a code must be the SMS code last issued for the request's mobile (else the user's); changing
                // the mobile needs the user's trade password; neither the code nor that password is stored
                JsonObject u = byId("MBP_USER", str(src, "id"));
                if (u == null) break;
                if (src.has("code")) {
                    String mobile = str(src, "mobile").isEmpty() ? str(u, "mobile") : str(src, "mobile");
                    if (!str(src, "code").equals(smsCodes.get(mobile))) return answer(resp, "FAIL", "验证码错误", null);
                    src.remove("code");
                }
                if ("MBP_USER_PATCH_MOBILE".equals(str(req, "reqCode"))) {
                    if (!str(src, "transactionPwd").equals(str(u, "transactionPwd"))) return answer(resp, "FAIL", "交易密码错误", null);
                    src.remove("transactionPwd");
                }
                // rule: agreeing to the e-commerce law or the joining agreement (LawWebActivity) sets its flag
                if ("UPDATE_MBP_PROTOCOL_E_COMMERCE_LAW".equals(str(req, "reqCode"))) src.addProperty("protocolECommerceLaw", 1);
                if ("UPDATE_MBP_PROTOCOL_LEVEL_A".equals(str(req, "reqCode"))) src.addProperty("protocolLevelA", 1);
                break;
            }
            case "MBP_WITHDRAW_RECORDER_POST": {
                // rule: a withdrawal takes its amount off the user's withdrawable balance (MBP_FINANCE ybBalance) and
                // waits for review (status 2) under withdrawNo TX + id
                JsonObject finance = first("MBP_FINANCE", "userId", str(src, "mbpId"));
                java.math.BigDecimal amount = new java.math.BigDecimal(str(src, "amount"));
                java.math.BigDecimal balance = finance == null ? java.math.BigDecimal.ZERO : finance.get("ybBalance").getAsBigDecimal();
                if (finance == null || amount.compareTo(balance) > 0) return answer(resp, "FAIL", "可提现余额不足", null);
                finance.addProperty("ybBalance", balance.subtract(amount));
                src.addProperty("status", 2);
                JsonObject withdrawal = add("MBP_WITHDRAW_RECORDER", src);
                withdrawal.addProperty("withdrawNo", "TX" + str(withdrawal, "id"));
                financeRecord(str(src, "mbpId"), amount.negate(), "提现", str(withdrawal, "withdrawNo"), balance.subtract(amount));
                return answer(resp, "SUCCESS", null, withdrawal);
            }
            case "MBP_C_WITHDRAW_POST": {
                // rule: a withdrawal of the withdrawable deposit (MBP_FINANCE cCanWithdrawAmount) needs no more than that
                // amount and the session user's trade password (not kept); it waits for review (status 2) under withdrawNo CT + id
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonElement pwd = src.remove("transactionPwd");
                JsonObject finance = first("MBP_FINANCE", "userId", str(user, "id"));
                java.math.BigDecimal amount = new java.math.BigDecimal(str(src, "amount"));
                java.math.BigDecimal can = finance == null || str(finance, "cCanWithdrawAmount").isEmpty() ? java.math.BigDecimal.ZERO : finance.get("cCanWithdrawAmount").getAsBigDecimal();
                if (amount.signum() <= 0 || amount.compareTo(can) > 0) return answer(resp, "FAIL", "可提现金额不足", null);
                if (pwd == null || str(user, "transactionPwd").isEmpty() || !pwd.getAsString().equals(str(user, "transactionPwd")))
                    return answer(resp, "FAIL", "交易密码错误", null);
                finance.addProperty("cCanWithdrawAmount", can.subtract(amount).toPlainString());
                src.add("mbpId", user.get("id"));
                src.addProperty("status", 2);
                JsonObject withdrawal = add("MBP_C_WITHDRAW", src);
                withdrawal.addProperty("withdrawNo", "CT" + str(withdrawal, "id"));
                // rule: the change goes to the user's payment detail (MB_PAYMENT_DETAIL) of the withdrawable deposit, in progress
                JsonObject detail = JsonParser.parseString("{\"reqCode\": \"LOAD_MBP_C_PAYMENT_LIST\", \"status\": 2, \"source\": 1, \"returnAmount\": 0}").getAsJsonObject();
                detail.add("userId", user.get("id"));
                detail.add("title", withdrawal.get("withdrawNo"));
                detail.addProperty("price", amount.negate());
                detail.addProperty("createDate", now());
                add("MB_PAYMENT_DETAIL", detail);
                return answer(resp, "SUCCESS", null, withdrawal);
            }
            case "MB_PAYMENT_DETAIL_LIST": {
                // rule: the session user's payment detail rows of the list the reqCode names (LOAD_MBP_C_PAYMENT_LIST: the
                // withdrawable deposit, LOAD_MBP_PAYMENT_LIST: the goods payment), the last first, the title (the order or
                // withdrawal number) holding the request's orderNo; 10 a page
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject d : coll("MB_PAYMENT_DETAIL"))
                    if (str(d, "userId").equals(str(user, "id")) && str(d, "reqCode").equals(str(req, "reqCode")) && holds(str(d, "title"), str(src, "orderNo"))) found.add(0, d);
                return answer(resp, "SUCCESS", null, page(found, intOf(req, src, "pageIndex", 1), 10));
            }
            case "MBP_C_WITHDRAW_INIT": {
                // rule: the withdrawal ways: Alipay always, to the bank card (showToPayment) when the session user has one;
                // the text names the withdrawable deposit
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject finance = first("MBP_FINANCE", "userId", str(user, "id")), init = new JsonObject();
                init.addProperty("showToAliPay", true);
                init.addProperty("showToPayment", first("MBP_BANK_CARD", "userId", str(user, "id")) != null);
                init.addProperty("text", "可提现预存款 " + (finance == null ? "0" : str(finance, "cCanWithdrawAmount")) + " 元");
                return answer(resp, "SUCCESS", null, init);
            }
            case "MBP_FINANCE_RECORD_LIST": {
                // rule: the session user's balance changes, the last first, after the one lastId names ("0": from the start), 10 a page
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                List<JsonObject> found = new ArrayList<>();
                boolean on = str(src, "lastId").isEmpty() || "0".equals(str(src, "lastId"));
                for (int i = coll("MBP_FINANCE_RECORD").size() - 1; i >= 0; i--) {
                    JsonObject r = coll("MBP_FINANCE_RECORD").get(i);
                    if (on && str(r, "userId").equals(str(user, "id"))) found.add(r);
                    on |= str(r, "id").equals(str(src, "lastId"));
                }
                return answer(resp, "SUCCESS", null, page(found, 1, 10));
            }
            case "MBP_INCOME_DETAIL_LIST": {
                // rule: one object: the session user's earnings rows paid (payDate) between queryBeginDate and queryEndDate,
                // 15 a page (MBP_INCOME_DETAIL_LOAD_MORE: after the orderId), each with its order's orderAmount (its own, else
                // its bsOrderSubmitChainVO's), with the totals of all of them
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                java.math.BigDecimal pay = java.math.BigDecimal.ZERO, income = java.math.BigDecimal.ZERO, max = java.math.BigDecimal.ZERO;
                List<JsonObject> found = new ArrayList<>();
                boolean on = !"MBP_INCOME_DETAIL_LOAD_MORE".equals(str(req, "reqCode"));
                for (JsonObject d : coll("MBP_INCOME_DETAIL")) {
                    String day = str(d, "payDate");
                    if (!str(d, "userId").equals(str(user, "id")) || day.compareTo(str(src, "queryBeginDate")) < 0
                            || !str(src, "queryEndDate").isEmpty() && day.compareTo(str(src, "queryEndDate")) > 0) continue;
                    pay = pay.add(d.get("payAmount").getAsBigDecimal());
                    income = income.add(d.get("incomeAmount").getAsBigDecimal());
                    max = max.add(d.get("incomeMaxAmount").getAsBigDecimal());
                    JsonObject row = d.deepCopy(), order = byId("BS_ORDER", str(d, "orderId"));
                    if (order != null) row.addProperty("orderAmount", order.has("orderAmount") || !order.has("bsOrderSubmitChainVO") ? str(order, "orderAmount")
                            : str(order.getAsJsonObject("bsOrderSubmitChainVO"), "orderAmount"));
                    if (on) found.add(row);
                    on |= str(d, "orderId").equals(str(src, "orderId"));
                }
                JsonObject detail = new JsonObject();
                detail.addProperty("totalPayAmount", pay.toPlainString());
                detail.addProperty("totalIncomeAmount", income.toPlainString());
                detail.addProperty("totalIncomeMaxAmount", max);
                detail.add("dataList", page(found, 1, 15));
                return answer(resp, "SUCCESS", null, detail);
            }
            case "MBC_RETAIL_LIST": {
                // rule: the session user's retail orders (mbpId) of the tab (MBC_RETAIL_HAS_DIVIDE status 1, _UN_DIVIDE 0,
                // else all) after the one lastId names ("0": from the start), 10 a page
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                String r = str(req, "reqCode"), status = r.endsWith("_HAS_DIVIDE") ? "1" : r.endsWith("_UN_DIVIDE") ? "0" : null;
                List<JsonObject> found = new ArrayList<>();
                boolean on = str(src, "lastId").isEmpty() || "0".equals(str(src, "lastId"));
                for (JsonObject o : coll("MBC_RETAIL")) {
                    if (on && str(o, "mbpId").equals(str(user, "id")) && (status == null || status.equals(str(o, "status")))) found.add(o);
                    on |= str(o, "id").equals(str(src, "lastId"));
                }
                return answer(resp, "SUCCESS", null, page(found, 1, 10));
            }
            case "SBI_SYSTEM_CONFIG_GET": {
                // rule: the config item whose code is the request's reqCode (GET_BANK_LIST, ...), else as GET
                JsonObject config = first("SBI_SYSTEM_CONFIG", "code", str(req, "reqCode"));
                if (config != null) return answer(resp, "SUCCESS", null, config);
                break;
            }
            case "MBP_BANK_CARD_GET":
            case "MBP_BANK_CARD_PUT": {
                // rule: the session user's own card; GET adds the user as mbpUserVO (an empty card when none),
                // PUT keeps it for the user, under review (auditStatus 2) unless the app gives a status
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject card = first("MBP_BANK_CARD", "userId", str(user, "id"));
                if (code.endsWith("_GET")) {
                    JsonObject shown = card == null ? new JsonObject() : card.deepCopy();
                    shown.add("mbpUserVO", publicUser(user));
                    return answer(resp, "SUCCESS", null, shown);
                }
                if (card != null) src.add("id", card.get("id"));
                src.add("userId", user.get("id"));
                if (!src.has("auditStatus")) src.addProperty("auditStatus", "2");
                return answer(resp, "SUCCESS", null, merge(coll("MBP_BANK_CARD"), src));
            }
            case "XIB_BANK_GET":
            case "XIB_BANK_PUT":
            case "XIB_BANK_PUT_BY_AFTER_SETUP1":
            case "XIB_BANK_PUT_BY_AFTER_SETUP2":
            case "XIB_BANK_PUT_BY_AFTER_SETUP3": {
                // rule: the session user's settlement card (XIB_BANK): GET answers it, PUT keeps the request's card (bankName
                // from the bank list); SETUP1 issues an SMS code to the request's mobileNo and a transId, SETUP2 keeps the
                // card when mobileCode is the code last issued for that mobile under that transId; SETUP3 answers the
                // bank's page for the new cardNo (retUrl)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject card = first("XIB_BANK", "userId", str(user, "id"));
                if (code.endsWith("_GET")) return answer(resp, "SUCCESS", null, card);
                if (code.endsWith("SETUP1")) {
                    String sms = String.format("%06d", random.nextInt(1000000));
                    smsCodes.put(str(src, "mobileNo"), sms);
                    System.out.println("[stub server] SMS code for " + str(src, "mobileNo") + ": " + sms);
                    src.addProperty("transId", "XT" + ids.incrementAndGet());
                    add("XIB_BANK_TRANS", src);
                    return answer(resp, "SUCCESS", null, src);
                }
                if (code.endsWith("SETUP3")) {
                    if (str(src, "cardNo").isEmpty()) return answer(resp, "FAIL", "请输入银行卡号", null);
                    JsonObject change = new JsonObject();
                    change.addProperty("retUrl", "http://127.0.0.1:" + httpPort + "/xib/bank/change?userId=" + str(user, "id") + "&cardNo=" + str(src, "cardNo"));
                    return answer(resp, "SUCCESS", null, change);
                }
                if (code.endsWith("SETUP2")) {
                    JsonObject trans = first("XIB_BANK_TRANS", "transId", str(src, "transId"));
                    if (trans == null || !str(trans, "mobileNo").equals(str(src, "mobileNo")) || !str(src, "mobileCode").equals(smsCodes.get(str(src, "mobileNo"))))
                        return answer(resp, "FAIL", "验证码错误", null);
                    src.remove("mobileCode");
                }
                JsonObject config = first("SBI_SYSTEM_CONFIG", "code", "GET_BANK_LIST");
                for (JsonElement b : config == null ? new JsonArray() : JsonParser.parseString(str(config, "value")).getAsJsonArray())
                    if (str(b.getAsJsonObject(), "bankCode").equals(str(src, "openBank"))) src.add("bankName", b.getAsJsonObject().get("bankName"));
                if (card != null) src.add("id", card.get("id"));
                src.add("userId", user.get("id"));
                return answer(resp, "SUCCESS", null, merge(coll("XIB_BANK"), src));
            }
            case "XIB_PERSONAL_REGIETERED_SUBMIT_INIT": {
                // rule: the settlement sign-up's state of the session user: regType (its XIB_PERSONAL_REGIETERED_INFO, 2 by
                // default), isCert (its certificate's idCardStatus, else the user's isCert), isBind (1 with a card of that
                // kind: XIB_BANK for 2, MBP_BANK_CARD for 1) and the button: btnType 0 hidden once in (xibStatus 1), 3 under
                // review (ybStatus 2), 2 to upgrade (ybStatus 1), else 1, with its btnText
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject info = first("XIB_PERSONAL_REGIETERED_INFO", "userId", str(user, "id")), cert = first("MB_USER_CERTIFICATE", "userId", str(user, "id"));
                JsonObject init = new JsonObject();
                String regType = info == null || str(info, "regType").isEmpty() ? "2" : str(info, "regType");
                String btnType = "1".equals(str(user, "xibStatus")) ? "0" : "2".equals(str(user, "ybStatus")) ? "3" : "1".equals(str(user, "ybStatus")) ? "2" : "1";
                init.addProperty("regType", regType);
                init.addProperty("isCert", cert != null ? str(cert, "idCardStatus") : str(user, "isCert").isEmpty() ? "0" : str(user, "isCert"));
                init.addProperty("isBind", first(regType.equals("2") ? "XIB_BANK" : "MBP_BANK_CARD", "userId", str(user, "id")) != null ? "1" : "0");
                init.addProperty("btnType", btnType);
                init.addProperty("btnText", new String[]{"已入网", "申请入网", "升级入网", "审核中"}[Integer.parseInt(btnType)]);
                return answer(resp, "SUCCESS", null, init);
            }
            case "BS_COLLECT_MONEY_POST": {
                // rule: the session user's collect code for the amount (BS_COLLECT_MONEY: userId, money) with collectCodeImg, a
                // QR picture of the code (zxing) served on the HTTP port
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                src.add("userId", user.get("id"));
                JsonObject collect = add("BS_COLLECT_MONEY", src), shown = new JsonObject();
                for (String f : new String[]{"id", "userId", "money"}) shown.add(f, collect.get(f));
                try {
                    com.google.zxing.common.BitMatrix qr = new com.google.zxing.qrcode.QRCodeWriter().encode(GSON.toJson(shown), com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
                    java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(qr.getWidth(), qr.getHeight(), java.awt.image.BufferedImage.TYPE_INT_RGB);
                    for (int x = 0; x < qr.getWidth(); x++) for (int y = 0; y < qr.getHeight(); y++) picture.setRGB(x, y, qr.get(x, y) ? 0 : 0xffffff);
                    java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
                    javax.imageio.ImageIO.write(picture, "png", png);
                    uploads.put("collect" + str(collect, "id") + ".png", png.toByteArray());
                } catch (com.google.zxing.WriterException | IOException e) {
                    return answer(resp, "FAIL", "收款码生成失败", null);
                }
                collect.addProperty("collectCodeImg", "http://127.0.0.1:" + httpPort + "/collect" + str(collect, "id") + ".png");
                return answer(resp, "SUCCESS", null, collect);
            }
            case "BS_AUTHORIZATION_DOWNLOAD": {
                // rule: the session user's authorization picture (BS_AUTHORIZATION) as file, after the trade password (FAIL
                // "交易密码错误"); FAIL "暂无授权书" without one
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                if (str(user, "transactionPwd").isEmpty() || !str(src, "transactionPwd").equals(str(user, "transactionPwd")))
                    return answer(resp, "FAIL", "交易密码错误", null);
                JsonObject letter = first("BS_AUTHORIZATION", "userId", str(user, "id"));
                return letter == null ? answer(resp, "FAIL", "暂无授权书", null) : answer(resp, "SUCCESS", null, letter);
            }
            case "MBP_POPULARITY_RANK_LIST_RANDOM": {
                // rule: the invite page's members: the MBP_POPULARITY_RANK members who are users, by the count the reqCode names
                // (MBP_POPULARITY_RANK_RANDOM popularity, _NEW_RANDOM newPopularity, MBP_INVESTMENT_RANK_RANDOM userCount), most
                // first, each with its user's id, name, avatar and inviteCode (mbpUserVO)
                String r = str(req, "reqCode"), field = r.startsWith("MBP_INVESTMENT") ? "userCount" : r.contains("_NEW_") ? "newPopularity" : "popularity";
                List<JsonObject> members = new ArrayList<>(coll("MBP_POPULARITY_RANK"));
                members.sort((a, b) -> intOf(b, b, field, 0) - intOf(a, a, field, 0));
                JsonArray rows = new JsonArray();
                for (JsonObject m : members) {
                    JsonObject who = byId("MBP_USER", str(m, "userId")), row = new JsonObject(), shown = new JsonObject();
                    if (who == null) continue;
                    for (String f : new String[]{"id", "name", "avatar", "inviteCode"}) shown.addProperty(f, str(who, f));
                    row.addProperty("userId", str(m, "userId"));
                    row.add("mbpUserVO", shown);
                    row.addProperty("popularity", str(m, field.equals("userCount") ? "popularity" : field));
                    row.addProperty("userCount", str(m, "userCount"));
                    rows.add(row);
                }
                return answer(resp, "SUCCESS", null, rows);
            }
            case "XIB_PERSONAL_REGIETERED_INFO_GET": {
                // rule: the session user's sign-up info, the bank fields (bankName, bankCardNo, mobileNo, bankCode) from the
                // user's settlement card (XIB_BANK)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                JsonObject info = first("XIB_PERSONAL_REGIETERED_INFO", "userId", str(user, "id")), card = first("XIB_BANK", "userId", str(user, "id"));
                info = info == null ? new JsonObject() : info.deepCopy();
                String[][] fields = {{"bankName", "bankName"}, {"bankCardNo", "cardNo"}, {"mobileNo", "mobileNo"}, {"bankCode", "openBank"}};
                for (String[] f : card == null ? new String[0][] : fields) info.addProperty(f[0], str(card, f[1]));
                return answer(resp, "SUCCESS", null, info);
            }
            case "XIB_PERSON_REG_INFO_POST":
            case "XIB_SEND_SMS_CODE":
            case "XIB_PERSON_REG_INFO_SUBMIT": {
                // rule: POST keeps the sign-up request as the session user's under a new transId; SEND_SMS_CODE issues an SMS
                // code (printed, as MB_SHORT_MSG_POST) to the mobileNo of the user's request with that transId; SUBMIT checks
                // the transId and the code (phoneDynCode; FAIL "验证码错误") and puts the user under review (ybStatus 2)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                if (code.endsWith("POST")) {
                    src.add("userId", user.get("id"));
                    src.addProperty("transId", "XR" + ids.incrementAndGet());
                    return answer(resp, "SUCCESS", null, add("XIB_PERSON_REG_INFO", src));
                }
                JsonObject reg = find("XIB_PERSON_REG_INFO", "transId", str(src, "transId"), "userId", str(user, "id"));
                if (code.endsWith("SMS_CODE") && reg != null) {
                    smsCodes.put(str(reg, "mobileNo"), String.format("%06d", random.nextInt(1000000)));
                    System.out.println("[stub server] SMS code for " + str(reg, "mobileNo") + ": " + smsCodes.get(str(reg, "mobileNo")));
                    return answer(resp, "SUCCESS", "验证码已发送", reg);
                }
                if (reg == null || code.endsWith("SMS_CODE")) return answer(resp, "FAIL", "交易不存在", null);
                if (!str(src, "phoneDynCode").equals(smsCodes.get(str(reg, "mobileNo")))) return answer(resp, "FAIL", "验证码错误", null);
                user.addProperty("ybStatus", "2");
                return answer(resp, "SUCCESS", null, reg);
            }
            case "MBP_ADDRESS_PARSE": {
                // rule: the pasted text's 11-digit mobile, the words before it as the name, the rest as the address;
                // the region named in the address (the app's province data) as its ids and names, out of the address
                java.util.regex.Matcher m = java.util.regex.Pattern.compile("^(.*?)[\\s,，]*(1\\d{10})[\\s,，]*(.*)$").matcher(str(src, "text").trim());
                if (!m.matches()) return answer(resp, "FAIL", "未能识别地址", null);
                JsonObject parsed = new JsonObject();
                parsed.addProperty("name", m.group(1));
                parsed.addProperty("mobile", m.group(2));
                String address = m.group(3);
                JsonObject[] region = region(address);
                String[] ids = {"provinceId", "cityId", "districtId"}, vos = {"mbProvinceVO", "mbCityVO", "mbDistrictVO"};
                for (int i = 0; region != null && i < 3; i++) {
                    JsonObject named = new JsonObject();
                    named.addProperty("name", region[i] == null ? "" : str(region[i], "name"));
                    parsed.addProperty(ids[i], region[i] == null ? "" : str(region[i], "code"));
                    parsed.add(vos[i], named);
                    if (region[i] != null) address = address.replaceFirst(java.util.regex.Pattern.quote(str(region[i], "name")), "");
                }
                parsed.addProperty("address", address.trim());
                return answer(resp, "SUCCESS", null, parsed);
            }
            case "MB_ADDRESS_PUT":
                // rule: a new or edited default address (isDefault 1) leaves the session user's other addresses not default
                if ("1".equals(str(src, "isDefault")) && user != null) {
                    for (JsonObject a : coll("MB_ADDRESS")) if (str(a, "userId").equals(str(user, "id")) && !str(a, "id").equals(str(src, "id"))) a.addProperty("isDefault", 0);
                }
                break;
            case "MB_ADDRESS_LIST": {
                // rule: the addresses matching as LIST whose name, mobile, address or region names hold the keywords
                String words = str(src, "keywords");
                List<JsonObject> found = matches(coll("MB_ADDRESS"), src);
                found.removeIf(a -> {
                    StringBuilder text = new StringBuilder(str(a, "name") + str(a, "mobile") + str(a, "address"));
                    for (String vo : new String[]{"mbProvinceVO", "mbCityVO", "mbDistrictVO"}) if (a.has(vo) && a.get(vo).isJsonObject()) text.append(str(a.getAsJsonObject(vo), "name"));
                    return !holds(text.toString(), words);
                });
                return answer(resp, "SUCCESS", null, page(found, intOf(req, src, "pageIndex", 1), intOf(req, src, "pageSize", found.size())));
            }
            case "MBP_LIVE_ROOM_PUT": {
                // rule: with no id the command acts on the session user's own room
                if (!src.has("id") && user != null) {
                    JsonObject room = first("MBP_LIVE_ROOM", "userId", str(user, "id"));
                    if (room != null) src.add("id", room.get("id"));
                }
                // rule: LIVE_START puts the room live (status 1) with its push (streamUrl) and play (rtmpUrl) url,
                // LIVE_STOP ends it (status 0, no urls)
                String r = str(req, "reqCode");
                if (r.equals("LIVE_START") || r.equals("LIVE_STOP")) {
                    String url = r.equals("LIVE_START") ? "rtmp://127.0.0.1/live/room" + str(src, "id") : "";
                    src.addProperty("status", r.equals("LIVE_START") ? 1 : 0);
                    src.addProperty("streamUrl", url);
                    src.addProperty("rtmpUrl", url);
                }
                JsonObject room = merge(coll("MBP_LIVE_ROOM"), src);
                // rule: the room's live activities follow it: LIVE_START makes them live (status 1), LIVE_STOP ended (2)
                if (r.equals("LIVE_START") || r.equals("LIVE_STOP"))
                    for (JsonObject a : coll("MBP_LIVE_ACTIVITY")) if (str(a, "roomId").equals(str(room, "id"))) a.addProperty("status", r.equals("LIVE_START") ? 1 : 2);
                JsonObject note = new JsonObject();
                note.add("roomId", room.get("id"));
                push("NOTIFY_LIVE_ROOM_UPDATE", note, null);
                return answer(resp, "SUCCESS", null, room);
            }
            case "MBP_LIVE_MEMBER_PUT": {
                // rule: LIVE_MEMBER_ENTER counts a viewer into the room (roomId: readCount), LIVE_MEMBER_LEAVE out; the room's
                // watchers are told (NOTIFY_LIVE_ROOM_UPDATE)
                JsonObject room = byId("MBP_LIVE_ROOM", str(src, "roomId"));
                if (room == null) return answer(resp, "FAIL", "直播间不存在", null);
                int viewers = intOf(room, room, "readCount", 0) + ("LIVE_MEMBER_ENTER".equals(str(req, "reqCode")) ? 1 : -1);
                room.addProperty("readCount", String.valueOf(Math.max(viewers, 0)));
                JsonObject note = new JsonObject();
                note.add("roomId", room.get("id"));
                push("NOTIFY_LIVE_ROOM_UPDATE", note, null);
                return answer(resp, "SUCCESS", null, room);
            }
            case "MBP_LIVE_INDEX": {
                // rule: the session user's own room (MBP_LIVE_ROOM by userId) as roomId; none: an empty answer
                JsonObject index = new JsonObject(), room = user == null ? null : first("MBP_LIVE_ROOM", "userId", str(user, "id"));
                if (room != null) index.add("roomId", room.get("id"));
                return answer(resp, "SUCCESS", null, index);
            }
            case "MBP_POPULARITY_RANK_LIST":
            case "MBP_RANKING_BY_INVESTMENT_LIST": {
                // rule: the ranking of the seed members (MBP_POPULARITY_RANK) by the board's count: popularity (reqCode
                // MBP_POPULARITY_RANK), newPopularity (_NEW) or userCount (the investment board); each row with its rank,
                // likeCount (MBP_LIKE_RECORD of the board) and hasLike (the session user's like); the session user's own
                // rank and counts (selfRank "-" when not ranked)
                String board = code.startsWith("MBP_RANKING") ? "INVESTMENT" : "MBP_POPULARITY_RANK_NEW".equals(str(req, "reqCode")) ? "NEW_POPULARITY" : "POPULARITY";
                String field = board.equals("INVESTMENT") ? "userCount" : board.equals("NEW_POPULARITY") ? "newPopularity" : "popularity";
                String me = user == null ? "" : str(user, "id");
                List<JsonObject> members = new ArrayList<>(coll("MBP_POPULARITY_RANK"));
                members.sort((a, b) -> intOf(b, b, field, 0) - intOf(a, a, field, 0));
                JsonObject ranking = new JsonObject();
                JsonArray rows = new JsonArray();
                ranking.addProperty("selfRank", "-");
                ranking.addProperty("selfPopularity", "0");
                ranking.addProperty("selfUserCount", "0");
                ranking.addProperty("selfLikeCount", "0");
                if (user != null) ranking.add("selfUserInfo", publicUser(user));
                for (JsonObject m : members) {
                    JsonObject row = new JsonObject();
                    int likes = 0;
                    for (JsonObject l : coll("MBP_LIKE_RECORD")) if (str(l, "board").equals(board) && str(l, "likeUserId").equals(str(m, "userId"))) likes++;
                    row.addProperty("userId", str(m, "userId"));
                    row.add("mbpUserVO", m.get("mbpUserVO"));
                    row.addProperty("rank", String.valueOf(rows.size() + 1));
                    row.addProperty("popularity", str(m, board.equals("NEW_POPULARITY") ? "newPopularity" : "popularity"));
                    row.addProperty("userCount", str(m, "userCount"));
                    row.addProperty("likeCount", String.valueOf(likes));
                    row.addProperty("hasLike", find("MBP_LIKE_RECORD", "board", board, "userId", me, "likeUserId", str(m, "userId")) != null ? 1 : 0);
                    rows.add(row);
                    if (!str(m, "userId").equals(me)) continue;
                    ranking.add("selfRank", row.get("rank"));
                    ranking.add("selfPopularity", row.get("popularity"));
                    ranking.add("selfUserCount", row.get("userCount"));
                    ranking.add("selfLikeCount", row.get("likeCount"));
                }
                ranking.add("rankingList", rows);
                return answer(resp, "SUCCESS", null, ranking);
            }
            case "MBP_LIKE_RECORD_PUT": {
                // rule: MBP_GIVE_<board>_LIKE keeps the session user's like of the member (userId) on that board
                // (MBP_LIKE_RECORD), MBP_CANCEL_<board>_LIKE drops it; answers hasLike and the member's likeCount
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                String r = str(req, "reqCode"), board = r.replaceFirst("^MBP_(GIVE|CANCEL)_", "").replaceFirst("_LIKE$", "");
                JsonObject like = find("MBP_LIKE_RECORD", "board", board, "userId", str(user, "id"), "likeUserId", str(src, "userId"));
                if (r.startsWith("MBP_GIVE_") && like == null) {
                    like = new JsonObject();
                    like.addProperty("board", board);
                    like.add("userId", user.get("id"));
                    like.addProperty("likeUserId", str(src, "userId"));
                    like = add("MBP_LIKE_RECORD", like);
                }
                if (r.startsWith("MBP_CANCEL_")) coll("MBP_LIKE_RECORD").remove(like);
                int likes = 0;
                for (JsonObject l : coll("MBP_LIKE_RECORD")) if (str(l, "board").equals(board) && str(l, "likeUserId").equals(str(src, "userId"))) likes++;
                JsonObject item = new JsonObject();
                item.addProperty("userId", str(src, "userId"));
                item.addProperty("hasLike", r.startsWith("MBP_GIVE_") ? 1 : 0);
                item.addProperty("likeCount", String.valueOf(likes));
                return answer(resp, "SUCCESS", null, item);
            }
            case "MBP_MP_LIVE_APPLY_POST":
            case "MBP_MP_LIVE_APPLY_PATCH":
                // rule: a live application (or its re-application, MBP_MBP_LIVE_PATCH_RE_APPLY) waits for review (status 2)
                // as the session user's (userId)
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                if (code.endsWith("PATCH") && !"MBP_MBP_LIVE_PATCH_RE_APPLY".equals(str(req, "reqCode"))) break;
                src.addProperty("status", 2);
                src.add("userId", user.get("id"));
                return answer(resp, "SUCCESS", null, code.endsWith("POST") ? add("MBP_MP_LIVE_APPLY", src) : merge(coll("MBP_MP_LIVE_APPLY"), src));
            case "MBP_MP_LIVE_APPLY_GET": {
                // rule: the application (id) with each mbpMpLiveGoodsVOList entry's goods (bsGoodsVO, BS_GOODS by goodsId) and its
                // covers' object keys (shareImg, liveImg) as urls on the HTTP port
                JsonObject apply = byId("MBP_MP_LIVE_APPLY", str(src, "id"));
                if (apply == null) break;
                apply = apply.deepCopy();
                for (String f : new String[]{"shareImg", "liveImg"})
                    if (!str(apply, f).isEmpty() && !str(apply, f).contains("://")) apply.addProperty(f, "http://127.0.0.1:" + httpPort + "/" + str(apply, f));
                for (JsonElement g : apply.get("mbpMpLiveGoodsVOList") instanceof JsonArray ? apply.getAsJsonArray("mbpMpLiveGoodsVOList") : new JsonArray())
                    g.getAsJsonObject().add("bsGoodsVO", byId("BS_GOODS", str(g.getAsJsonObject(), "goodsId")));
                return answer(resp, "SUCCESS", null, apply);
            }
            case "MBP_MP_LIVE_APPLY_LIST": {
                // rule: the session user's live applications of the tab (MBP_MBP_LIVE_LIST_PASS: status 1 and 4, _REJECT: 0,
                // else all), 10 a page
                String r = str(req, "reqCode"), states = r.endsWith("_PASS") ? ",1,4," : r.endsWith("_REJECT") ? ",0," : null;
                List<JsonObject> found = new ArrayList<>(coll("MBP_MP_LIVE_APPLY"));
                found.removeIf(a -> user == null || !str(a, "userId").equals(str(user, "id")) || states != null && !states.contains("," + str(a, "status") + ","));
                int from = (intOf(req, src, "pageIndex", 1) - 1) * 10;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + 10, found.size()); i++) page.add(found.get(i));
                return answer(resp, "SUCCESS", null, page);
            }
            case "BS_PROXY_SEND_ORDER_RECORD_LIST": {
                // rule: the session user's send records in the tab the reqCode names (_TODO 2, _FINISH 1, else all); 10 a page
                String r = str(req, "reqCode"), state = r.endsWith("_TODO") ? "2" : r.endsWith("_FINISH") ? "1" : null;
                List<JsonObject> found = new ArrayList<>(coll("BS_PROXY_SEND_ORDER_RECORD"));
                found.removeIf(o -> user == null || !str(o, "userId").equals(str(user, "id")) || state != null && !state.equals(str(o, "status")));
                int from = (intOf(req, src, "pageIndex", 1) - 1) * 10;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + 10, found.size()); i++) page.add(found.get(i));
                return answer(resp, "SUCCESS", null, page);
            }
            case "BS_PROXY_SEND_ORDER_RECORD_PATCH": {
                // rule: BS_PROXY_ORDER_SEND ships the record's order (orderStatus 4) with the parcel (its BS_LOGISTICS); _REJECT declines it (3)
                JsonObject rec = byId("BS_PROXY_SEND_ORDER_RECORD", str(src, "id"));
                if (rec == null) return answer(resp, "FAIL", "派单不存在", null);
                String r = str(req, "reqCode");
                if (r.equals("BS_PROXY_ORDER_SEND_REJECT")) rec.addProperty("status", "3");
                if (r.equals("BS_PROXY_ORDER_SEND")) {
                    rec.addProperty("shippingId", str(src, "shippingId"));
                    rec.addProperty("shippingNo", str(src, "shippingNo"));
                    rec.getAsJsonObject("bsOrderVO").addProperty("orderStatus", "4");
                    parcel(str(rec.getAsJsonObject("bsOrderVO"), "id"), str(src, "shippingId"), "", str(src, "shippingNo"), rec.getAsJsonObject("bsOrderVO").getAsJsonArray("orderItemVOList"), null);
                }
                return answer(resp, "SUCCESS", null, rec);
            }
            case "MBP_GRAB_SHEET_LIST": {
                // rule: the grab hall: service orders waiting for a grab that other members hold; 10 a page
                List<JsonObject> found = new ArrayList<>(coll("BS_ORDER"));
                found.removeIf(o -> !inTab("BS_ORDER_WAIT_GRAB", str(o, "orderStatus"), "2".equals(str(o, "orderType"))) || user == null || str(o, "mbmId").equals(str(user, "id")));
                int from = (intOf(req, src, "pageIndex", 1) - 1) * 10;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + 10, found.size()); i++) page.add(found.get(i));
                return answer(resp, "SUCCESS", null, page);
            }
            case "MBP_GRAB_SHEET_POST": {
                // rule: a grab makes the session user the order's member (mbmId), waiting for the grabber to send (5)
                JsonObject order = byId("BS_ORDER", str(src, "id"));
                if (order == null || user == null || !inTab("BS_ORDER_WAIT_GRAB", str(order, "orderStatus"), "2".equals(str(order, "orderType"))))
                    return answer(resp, "FAIL", "订单已被抢", null);
                order.addProperty("grabFrom", str(order, "mbmId"));
                order.addProperty("mbmId", str(user, "id"));
                order.addProperty("orderStatus", "5");
                return answer(resp, "SUCCESS", null, order);
            }
            case "MBP_GRAB_SHEET_LOGISTICS_POST": {
                // rule: the grabber ships an order it holds: the parcel becomes the order's BS_LOGISTICS, the order shipped (4)
                JsonObject order = byId("BS_ORDER", str(src, "orderId"));
                if (order == null || user == null || !str(order, "mbmId").equals(str(user, "id"))) return answer(resp, "FAIL", "订单不存在", null);
                parcel(str(order, "id"), "", str(src, "logisticsType"), str(src, "logisticsNo"), order.getAsJsonArray("orderItemVOList"), null);
                order.addProperty("orderStatus", "4");
                return answer(resp, "SUCCESS", null, add("MBP_GRAB_SHEET_LOGISTICS", src));
            }
            case "MBP_MINI_STORAGE_GOODS_LIST": {
                // rule: the goods that can be stocked: BS_GOODS that have WM_STOCK skus (as wmStockVOList) that AddMiniGoodsActivity
                // can choose (a value of the first spec group and one of another, the smaller id first, as propId), the title
                // holding the request's; 10 a page
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject g : coll("BS_GOODS")) {
                    JsonArray skus = new JsonArray();
                    boolean choosable = false;
                    for (JsonObject sku : coll("WM_STOCK")) {
                        if (!str(sku, "goodsId").equals(str(g, "id"))) continue;
                        skus.add(priced(sku, user));
                        String[] ids = str(sku, "propId").split(",");
                        int a = ids.length == 2 ? specGroup(g, ids[0]) : -1, b = ids.length == 2 ? specGroup(g, ids[1]) : -1;
                        choosable |= a >= 0 && b >= 0 && (a == 0) != (b == 0) && Integer.parseInt(ids[0]) <= Integer.parseInt(ids[1]);
                    }
                    if (!choosable || !holds(str(g, "title"), str(src, "title"))) continue;
                    JsonObject goods = g.deepCopy();
                    goods.add("wmStockVOList", skus);
                    found.add(goods);
                }
                int from = (intOf(req, src, "pageIndex", 1) - 1) * 10;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + 10, found.size()); i++) page.add(found.get(i));
                return answer(resp, "SUCCESS", null, page);
            }
            case "MBP_MINI_STORAGE_LIST":
            case "MBP_MINI_STORAGE_POST":
            case "MBP_MINI_STORAGE_PATCH":
            case "MBP_MINI_STORAGE_DEL": {
                // rule: the mini store is the session user's (mbpId) goods; POST adds the mbpMiniStoreVOList lines with their
                // BS_GOODS and WM_STOCK (a sku already there adds its stock), PATCH sets a line's stock, DEL removes it; each
                // answers the totals (stock, stock at levelPrice) and LIST the page of lines whose title holds queryKeyWord
                if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
                List<JsonObject> mine = coll("MBP_MINI_STORAGE");
                if (code.endsWith("POST")) {
                    for (JsonElement e : src.getAsJsonArray("mbpMiniStoreVOList")) {
                        JsonObject line = e.getAsJsonObject(), had = null;
                        for (JsonObject m : mine) if (str(m, "mbpId").equals(str(user, "id")) && str(m, "skuId").equals(str(line, "skuId"))) had = m;
                        if (had != null) had.addProperty("stock", intOf(had, had, "stock", 0) + intOf(line, line, "stock", 0));
                        if (had != null) continue;
                        line.addProperty("mbpId", str(user, "id"));
                        line.add("bsGoodsVO", byId("BS_GOODS", str(line, "goodsId")));
                        line.add("wmStockVO", priced(byId("WM_STOCK", str(line, "skuId")), user));
                        add("MBP_MINI_STORAGE", line);
                    }
                } else if (code.endsWith("PATCH")) {
                    JsonObject line = byId("MBP_MINI_STORAGE", str(src, "id"));
                    if (line != null) line.add("stock", src.get("stock"));
                } else if (code.endsWith("DEL")) {
                    mine.remove(byId("MBP_MINI_STORAGE", str(src, "id")));
                }
                String words = code.endsWith("LIST") ? str(src, "queryKeyWord") : "";
                JsonArray lines = new JsonArray();
                int stock = 0;
                java.math.BigDecimal cost = java.math.BigDecimal.ZERO;
                for (JsonObject m : mine) {
                    if (!str(m, "mbpId").equals(str(user, "id"))) continue;
                    stock += intOf(m, m, "stock", 0);
                    cost = cost.add(new java.math.BigDecimal(str(m.getAsJsonObject("wmStockVO"), "levelPrice")).multiply(java.math.BigDecimal.valueOf(intOf(m, m, "stock", 0))));
                    if (holds(str(m.getAsJsonObject("bsGoodsVO"), "title"), words)) lines.add(m);
                }
                JsonObject mini = new JsonObject();
                mini.addProperty("totalStock", String.valueOf(stock));
                mini.addProperty("totalCost", cost.toPlainString());
                JsonArray page = new JsonArray();
                int from = (intOf(req, src, "pageIndex", 1) - 1) * 10;
                for (int i = from; i < Math.min(from + 10, lines.size()); i++) page.add(lines.get(i));
                if (code.endsWith("LIST")) mini.add("mbpMiniStorageList", page);
                return answer(resp, "SUCCESS", null, mini);
            }
            case "BS_ORDER_LIST": {
                // rule: the user's (mbmId) orders, held or placed (mbcId; a grabber's tabs BS_ORDER_GRAB_...: held), in the
                // states of the tab the reqCode names, after the source's id (the last one shown, 0: none); the VO's boolean
                // flags are no filters
                String after = str(src, "id"), tab = str(req, "reqCode");
                List<JsonObject> found = new ArrayList<>(coll("BS_ORDER"));
                found.removeIf(o -> !(str(o, "mbmId").equals(str(src, "mbmId")) || !tab.startsWith("BS_ORDER_GRAB") && str(o, "mbcId").equals(str(src, "mbmId")))
                        || !inTab(tab, str(o, "orderStatus"), "2".equals(str(o, "orderType"))));
                JsonArray page = new JsonArray();
                boolean on = "0".equals(after);
                for (JsonObject o : found) {
                    if (on && page.size() < 20) page.add(o);
                    on |= str(o, "id").equals(after);
                }
                return answer(resp, "SUCCESS", null, page);
            }
            case "BS_ORDER_ITEM_GET":
            case "BS_ORDER_RETURNBILL_JUDGE_CMD": {
                // rule: order items live in their order's orderItemVOList; the judge answers CAN_AFTER_SALE while the item
                // has goods neither returned nor being returned, else FINISH_AFTER_SALE
                JsonObject item = null;
                for (JsonObject o : coll("BS_ORDER"))
                    for (JsonElement i : o.has("orderItemVOList") ? o.getAsJsonArray("orderItemVOList") : new JsonArray())
                        if (str(i.getAsJsonObject(), "id").equals(str(src, "id"))) item = i.getAsJsonObject();
                if (item == null) return answer(resp, "FAIL", "订单商品不存在", null);
                if (code.startsWith("BS_ORDER_ITEM")) return answer(resp, "SUCCESS", null, item);
                int left = Integer.parseInt(str(item, "goodsCount")) - intOf(item, item, "returnCount", 0) - intOf(item, item, "returningCount", 0);
                answer(resp, "SUCCESS", null, null).addProperty("source", left > 0 ? "CAN_AFTER_SALE" : "FINISH_AFTER_SALE");   // bare text
                return resp;
            }
            case "BS_ORDER_RETURN_BILL_POST": {
                // rule: a new after-sale bill waits for review (status 2, createdDate now) with its order and cause
                // (SBI_DICTIONARY); the item's returningCount grows by the bill's count
                JsonObject order = byId("BS_ORDER", str(src, "orderId"));
                if (order == null) return answer(resp, "FAIL", "订单不存在", null);
                for (JsonElement i : order.getAsJsonArray("orderItemVOList")) {
                    JsonObject item = i.getAsJsonObject();
                    if (str(item, "id").equals(str(src, "itemId")))
                        item.addProperty("returningCount", intOf(item, item, "returningCount", 0) + Integer.parseInt(str(src, "returnCount")));
                }
                src.addProperty("status", 2);
                src.addProperty("createdDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                src.add("bsOrderVO", order);
                src.add("sbiDictionaryCause", byId("SBI_DICTIONARY", str(src, "cause")));
                return answer(resp, "SUCCESS", null, add("BS_ORDER_RETURN_BILL", src));
            }
            case "ES_ORDER_RETURN_BILL_LIST": {
                // rule: the after-sale search reads the session user's bills as flat rows; orderStatus names the tab
                // (1 checking, 2 returning, 3 returned, 4 closed, -1 all), keywords are found in the order number or
                // goods title; each with its order as now (billNow); 10 a page
                String[] tabs = {",2,5,", ",3,4,6,", ",1,", ",10,11,"};
                String tab = str(src, "orderStatus"), words = str(src, "keywords");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject b : coll("BS_ORDER_RETURN_BILL")) {
                    JsonObject o = billNow(b).getAsJsonObject("bsOrderVO"), item = b.getAsJsonObject("bsOrderItemVO"), row = new JsonObject();
                    JsonObject cause = b.has("sbiDictionaryCause") && b.get("sbiDictionaryCause").isJsonObject() ? b.getAsJsonObject("sbiDictionaryCause") : new JsonObject();
                    String title = item.has("bsGoodsVO") ? str(item.getAsJsonObject("bsGoodsVO"), "title") : "";
                    if (user == null || !str(o, "mbmId").equals(str(user, "id")) || !holds(str(o, "orderNo") + " " + title, words)) continue;
                    if (tab.matches("[1-4]") && !tabs[Integer.parseInt(tab) - 1].contains("," + str(b, "status") + ",")) continue;
                    for (String f : new String[]{"id", "status", "returnType", "returnAmount", "returnCount", "sellerAddressId"}) if (b.has(f)) row.add(f, b.get(f));
                    for (String f : new String[]{"orderStatus", "mbcId", "orderNo", "orderType", "dropShippingId"}) if (o.has(f)) row.add(f, o.get(f));
                    row.addProperty("goodsImg", str(item, "goodsImage"));
                    row.addProperty("goodsTitle", title);
                    row.addProperty("returnDesc", str(cause, "desc"));
                    found.add(row);
                }
                int from = (intOf(req, src, "pageIndex", 1) - 1) * 10;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + 10, found.size()); i++) page.add(found.get(i));
                return answer(resp, "SUCCESS", null, page);
            }
            case "BS_ORDER_RETURN_BILL_PUT":
            case "BS_GRAB_SHEET_RETURN_BILL_PATCH": {
                // rule: the reqCode moves the bill (by id): accepted, the goods come back (3); the buyer ships them (4, the
                // parcel as the bill's BS_LOGISTICS); the seller receives an exchange and ships anew (6); refunded or the
                // buyer received (1); rejected, with the reason (10); cancelled (11). The request's fields (reason, parcel,
                // address) are kept; a refund makes the item's count returned, a close or an exchange gives it back
                JsonObject bill = byId("BS_ORDER_RETURN_BILL", str(src, "id"));
                if (bill == null) return answer(resp, "FAIL", "售后单不存在", null);
                String r = str(req, "reqCode");
                int to = r.equals("BS_ORDER_RETURN_ACCEPT") ? 3 : r.equals("BS_ORDER_RETURN_BUYER_SHIPPING") ? 4
                        : r.equals("BS_ORDER_RETURN_SELLER_RECEIVED") ? 6 : r.equals("BS_ORDER_RETURN_MONEY") || r.equals("BS_ORDER_RETURN_BUYER_RECEIVED") ? 1
                        : r.equals("BS_ORDER_RETURN_REJECT") || r.equals("BS_ORDER_RETURN_REJECT_MONEY") ? 10 : r.equals("BS_ORDER_RETURN_CANCEL") ? 11 : 0;
                if (to == 0) return answer(resp, "FAIL", "不支持的操作", null);
                for (Map.Entry<String, JsonElement> e : src.entrySet()) if (e.getValue().isJsonPrimitive() && !e.getKey().equals("id")) bill.add(e.getKey(), e.getValue());
                bill.addProperty("status", to);
                JsonObject order = byId("BS_ORDER", str(bill, "orderId"));
                for (JsonElement i : order != null && (to == 1 || to >= 10) ? order.getAsJsonArray("orderItemVOList") : new JsonArray()) {
                    JsonObject item = i.getAsJsonObject();
                    if (!str(item, "id").equals(str(bill, "itemId"))) continue;
                    item.addProperty("returningCount", intOf(item, item, "returningCount", 0) - Integer.parseInt(str(bill, "returnCount")));
                    if (r.equals("BS_ORDER_RETURN_MONEY"))
                        item.addProperty("returnCount", intOf(item, item, "returnCount", 0) + Integer.parseInt(str(bill, "returnCount")));
                }
                if (to == 4) {
                    JsonArray items = new JsonArray();
                    items.add(bill.get("bsOrderItemVO"));
                    parcel(str(bill, "id"), str(bill, "shippingId"), str(bill, "buyerShippingName"),
                            str(src, "shippingNo").isEmpty() ? str(src, "buyerShippingNo") : str(src, "shippingNo"), items, str(bill, "returnCount"));
                }
                return answer(resp, "SUCCESS", null, bill);
            }
            case "BS_ORDER_RETURN_BILL_GET": {
                // rule: the bill (by id, its order as now) with its return address, sellerAddressVO: the MB_ADDRESS its
                // sellerAddressId names
                JsonObject bill = byId("BS_ORDER_RETURN_BILL", str(src, "id"));
                if (bill == null) return answer(resp, "FAIL", "售后单不存在", null);
                bill = billNow(bill);
                bill.add("sellerAddressVO", byId("MB_ADDRESS", str(bill, "sellerAddressId")));
                return answer(resp, "SUCCESS", null, bill);
            }
            case "BS_ORDER_RETURN_BILL_LIST": {
                // rule: the reqCode names the after-sale tab's states: checking 2 and 5, returning 3, 4 and 6, returned 1,
                // closed 10 and 11, any other all; the bills of the session user's orders (placed, mbcId, or held, mbmId),
                // the grab tabs (BS_GRAB_...) those of the service orders (type 2) the user holds; 10 a page, each with its
                // order as now (billNow)
                String tab = str(req, "reqCode"), states = tab.endsWith("CHECKING") ? ",2,5," : tab.endsWith("RETURNING") ? ",3,4,6,"
                        : tab.endsWith("RETURNED") ? ",1," : tab.endsWith("CLOSED") ? ",10,11," : null;
                String me = user == null ? "" : str(user, "id");
                List<JsonObject> found = matches(coll("BS_ORDER_RETURN_BILL"), src);
                found.removeIf(b -> states != null && !states.contains("," + str(b, "status") + ","));
                found.removeIf(b -> {
                    JsonObject o = byId("BS_ORDER", str(b, "orderId"));
                    return o == null || (tab.startsWith("BS_GRAB_") ? !"2".equals(str(o, "orderType")) || !me.equals(str(o, "mbmId"))
                            : !me.equals(str(o, "mbmId")) && !me.equals(str(o, "mbcId")));
                });
                int from = (intOf(req, src, "pageIndex", 1) - 1) * 10;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + 10, found.size()); i++) page.add(billNow(found.get(i)));
                return answer(resp, "SUCCESS", null, page);
            }
            case "BS_LOGISTICS_GET":   // rule: an order's parcels, read as a list: the matches
                return answer(resp, "SUCCESS", null, GSON.toJsonTree(matches(coll("BS_LOGISTICS"), src)));
            case "ES_ORDER_LIST": {
                // rule: the order search reads the session user's BS_ORDER, held or placed ("-1": any): orderStatus (99: a service
                // order waiting for a grab), the ordering user (mbpUserId: mbcId), keywords in the order number or a
                // goods title, the mark (orderMark, "-1": any) as the rows' tags read it: 2 自 placed by the session user, 3 提
                // placed by another, 99 抢 a service order (orderType 2), 1 停 a stalled chain (status 0), 4 代 one that a
                // drop-shipper ships (dropShippingId not "0"); 10 a page
                String status = str(src, "orderStatus"), by = str(src, "mbpUserId"), words = str(src, "keywords"), mark = str(src, "orderMark");
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject o : coll("BS_ORDER")) {
                    boolean hit = holds(str(o, "orderNo"), words);
                    for (JsonElement i : o.has("orderItemVOList") ? o.getAsJsonArray("orderItemVOList") : new JsonArray()) {
                        JsonObject g = i.getAsJsonObject().getAsJsonObject("bsGoodsVO");
                        hit |= g != null && holds(str(g, "title"), words);
                    }
                    if (!hit || user == null || !str(o, "mbmId").equals(str(user, "id")) && !str(o, "mbcId").equals(str(user, "id"))) continue;
                    if (!status.equals("-1") && !(status.equals("99") ? inTab("BS_ORDER_WAIT_GRAB", str(o, "orderStatus"), "2".equals(str(o, "orderType")))
                            : status.equals(str(o, "orderStatus")))) continue;
                    if (!by.equals("-1") && !by.equals(str(o, "mbcId"))) continue;
                    JsonObject row = new JsonObject(), chain = o.get("bsOrderSubmitChainVO") instanceof JsonObject ? o.getAsJsonObject("bsOrderSubmitChainVO") : new JsonObject();
                    boolean self = str(o, "mbcId").equals(str(user, "id")), shipped = !str(o, "dropShippingId").isEmpty() && !"0".equals(str(o, "dropShippingId"));
                    if (mark.equals("2") && !self || mark.equals("3") && self || mark.equals("99") && !"2".equals(str(o, "orderType"))
                            || mark.equals("1") && !"0".equals(str(chain, "status")) || mark.equals("4") && !shipped) continue;
                    // rule: each a flat search row: the order's own values, its submit chain's status, memberLevel, isSuperVip
                    // and orderAmount (submitChainStatus, submitChainMemberLevel, ...) and its goods lines as items
                    for (Map.Entry<String, JsonElement> e : o.entrySet()) if (e.getValue().isJsonPrimitive()) row.add(e.getKey(), e.getValue());
                    String[][] fromChain = {{"status", "submitChainStatus"}, {"memberLevel", "submitChainMemberLevel"}, {"isSuperVip", "isSuperVip"}, {"orderAmount", "orderAmount"}};
                    for (String[] f : fromChain) if (chain.has(f[0])) row.add(f[1], chain.get(f[0]));
                    JsonArray items = new JsonArray();
                    for (JsonElement i : o.has("orderItemVOList") ? o.getAsJsonArray("orderItemVOList") : new JsonArray()) {
                        JsonObject item = i.getAsJsonObject(), line = new JsonObject();
                        for (String f : new String[]{"skuValue", "levelPrice", "goodsCount", "goodsImage", "returnCount", "returningCount"}) if (item.has(f)) line.add(f, item.get(f));
                        line.add("itemId", item.get("id"));
                        line.addProperty("title", item.get("bsGoodsVO") instanceof JsonObject ? str(item.getAsJsonObject("bsGoodsVO"), "title") : "");
                        items.add(line);
                    }
                    row.add("items", items);
                    found.add(row);
                }
                int from = (intOf(req, src, "pageIndex", 1) - 1) * 10;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + 10, found.size()); i++) page.add(found.get(i));
                return answer(resp, "SUCCESS", null, page);
            }
            case "PAY_INIT": {   // APP_PAY_INIT
                // rule: the pay methods of the APP_PAY item and whether the session user has a trade password
                JsonObject init = coll("APP_PAY").isEmpty() ? new JsonObject() : coll("APP_PAY").get(0).deepCopy();
                init.addProperty("hasTransactionPwd", user != null && !str(user, "transactionPwd").isEmpty());
                return answer(resp, "SUCCESS", null, init);
            }
            case "BS_ORDER_GIFT_COUPON_CHECK": {
                // rule: the pay result's gift: the session user's last order, once paid, earns the coupon of the BS_ORDER_GIFT_COUPON
                // item whose minPayAmount its payAmount meets, once: it becomes the user's usable coupon record (orderId) and is
                // answered as coupon with hasNotice; else hasNotice false
                JsonObject last = null, check = new JsonObject();
                for (JsonObject o : coll("BS_ORDER")) if (user != null && str(o, "mbcId").equals(str(user, "id"))) last = o;
                check.addProperty("hasNotice", false);
                if (last == null || ",0,2,".contains("," + str(last, "orderStatus") + ",") || find("MB_COUPON_RECORED", "orderId", str(last, "id")) != null)
                    return answer(resp, "SUCCESS", null, check);
                for (JsonObject gift : coll("BS_ORDER_GIFT_COUPON")) {
                    if (new java.math.BigDecimal(str(last, "payAmount")).compareTo(gift.get("minPayAmount").getAsBigDecimal()) < 0) continue;
                    JsonObject record = JsonParser.parseString("{\"queryType\": 1, \"hasUsed\": 0}").getAsJsonObject();
                    record.addProperty("userId", str(user, "id"));
                    record.addProperty("orderId", str(last, "id"));
                    record.addProperty("getDate", now().substring(0, 10));
                    record.add("mbCouponTemplateVO", gift.get("coupon"));
                    add("MB_COUPON_RECORED", record);
                    check.addProperty("hasNotice", true);
                    check.add("coupon", gift.get("coupon"));
                    break;
                }
                return answer(resp, "SUCCESS", null, check);
            }
            case "XIB_ORDER_PAY": {
                // rule: paying an unpaid order (bizType 1) or recharge (2) by bank (payMethod 2) answers payUrl, the stand-in's
                // cashier page of it; by WeChat (3) the APP_PAY item's mini program as wxAppUserName (JSON) and its cashier path
                // as payUrl. Neither ever pays.
                String[] due = unpaidBill(str(src, "bizType"), str(src, "bizId"));
                JsonObject pay = coll("APP_PAY").isEmpty() ? new JsonObject() : coll("APP_PAY").get(0), order = new JsonObject();
                if (due == null) return answer(resp, "FAIL", "订单不存在或已支付", null);
                if ("2".equals(str(src, "payMethod"))) {
                    order.addProperty("payUrl", "http://127.0.0.1:" + httpPort + "/cashier/" + str(src, "bizType") + "/" + str(src, "bizId"));
                } else if ("3".equals(str(src, "payMethod")) && !str(pay, "wxMiniProgram").isEmpty()) {
                    order.addProperty("wxAppUserName", GSON.toJson(java.util.Collections.singletonMap("WX_APP_USERNAME", str(pay, "wxMiniProgram"))));
                    order.addProperty("payUrl", "pages/cashier/index?orderNo=" + due[0] + "&amount=" + due[1]);
                } else return answer(resp, "FAIL", "不支持的支付方式", null);
                order.add("bizId", src.get("bizId"));
                order.add("bizType", src.get("bizType"));
                order.add("payMethod", src.get("payMethod"));
                return answer(resp, "SUCCESS", null, order);
            }
            case "XIB_ORDER_SYNC": {
                // rule: a payment's state: status 2 once the order (bizType 1) or the recharge (bizType 2, with it as
                // mbpRechargeVO) is paid, else 1
                JsonObject sync = new JsonObject(), recharge = "2".equals(str(src, "bizType")) ? byId("MBP_RECHARGE", str(src, "bizId")) : null;
                JsonObject order = recharge == null ? byId("BS_ORDER", str(src, "bizId")) : null;
                if (recharge == null && order == null) return answer(resp, "FAIL", "订单不存在", null);
                sync.add("bizId", src.get("bizId"));
                sync.add("bizType", src.get("bizType"));
                sync.addProperty("status", recharge != null ? ("1".equals(str(recharge, "status")) ? 2 : 1) : ",0,2,".contains("," + str(order, "orderStatus") + ",") ? 1 : 2);
                if (recharge != null) sync.add("mbpRechargeVO", recharge);
                return answer(resp, "SUCCESS", null, sync);
            }
            case "BS_ORDER_PUT": {
                // rule: the reqCode moves the order: a cancel to state 0, a confirmed receipt to 1; a child order is found in its
                // parent's orderVOList, and the parent takes the state once all its children have it
                if ("BS_ORDER_PAY".equals(str(req, "reqCode"))) return payOrder(resp, src, user);
                JsonObject order = byId("BS_ORDER", str(src, "id")), parent = null;
                for (JsonObject o : order == null ? coll("BS_ORDER") : new ArrayList<JsonObject>())
                    for (JsonElement c : o.has("orderVOList") ? o.getAsJsonArray("orderVOList") : new JsonArray())
                        if (str(c.getAsJsonObject(), "id").equals(str(src, "id"))) {
                            order = c.getAsJsonObject();
                            parent = o;
                        }
                if (order == null) return answer(resp, "FAIL", "订单不存在", null);
                String r = str(req, "reqCode");
                String to = r.equals("BS_ORDER_CONFIRM") ? "1" : r.equals("BS_ORDER_UPDATE_SINGLE") || r.equals("BS_ORDER_CANCEL_PAYED") ? "0" : null;
                if (to != null) order.addProperty("orderStatus", to);
                boolean all = parent != null && to != null;
                for (JsonElement c : all ? parent.getAsJsonArray("orderVOList") : new JsonArray()) all &= to.equals(str(c.getAsJsonObject(), "orderStatus"));
                if (all) parent.addProperty("orderStatus", to);
                if (r.equals("BS_ORDER_GRAB_CANCEL") && order.has("grabFrom")) {   // rule: a cancelled grab goes back to the hall
                    order.add("mbmId", order.remove("grabFrom"));
                    order.addProperty("orderStatus", "3");
                }
                return answer(resp, "SUCCESS", null, order);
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
                // rule: a goods search by title (reqCode LOAD_GOODS_BY_TITLE) finds the titles holding the words (ignoring
                // case, as every keyword search); a material search (keyWords) the contents
                String part = "LOAD_GOODS_BY_TITLE".equals(str(req, "reqCode")) ? str(src, "title")
                        : code.equals("MBP_MATERIAL_LIST") ? str(src, "keyWords") : "";
                if (!part.isEmpty()) src.remove("title");
                // rule: a category's goods are its own and those of its child categories
                String cat = code.equals("BS_GOODS_LIST") ? str(src, "catId") : "";
                if (!cat.isEmpty()) src.remove("catId");
                List<JsonObject> found = matches(items, src);
                String in = code.equals("MBP_MATERIAL_LIST") ? "content" : "title";
                found.removeIf(i -> !holds(str(i, in), part));
                if (!cat.isEmpty()) found.removeIf(g -> {
                    JsonObject of = byId("BS_GOODS_CAT", str(g, "catId"));
                    return !cat.equals(str(g, "catId")) && (of == null || !cat.equals(str(of, "parentId")));
                });
                int size = intOf(req, src, "pageSize", found.size());
                int from = Math.max(intOf(req, src, "pageIndex", 1) - 1, 0) * size;
                JsonArray page = new JsonArray();
                for (int i = from; i < Math.min(from + size, found.size()); i++)
                    page.add(code.equals("MBP_MATERIAL_LIST") ? servedMaterial(found.get(i)) : code.equals("MBP_USER_LIST") ? publicUser(found.get(i))
                            : code.equals("WM_STOCK_LIST") ? priced(found.get(i), user) : found.get(i));   // rule: skus at the user's level
                return answer(resp, "SUCCESS", null, page);
            }
            case "POST":
                return answer(resp, "SUCCESS", null, add(code.substring(0, cut), src));
            case "PUT":
            case "PATCH": {
                JsonObject merged = merge(items, src);
                return answer(resp, "SUCCESS", null, code.substring(0, cut).equals("MBP_USER") ? publicUser(merged) : merged);   // rule: no password
            }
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
            default: {   // SYNC, INIT, CHECK, UPGRADE, ... (rule: users without their password)
                JsonObject item = firstMatch(items, src);
                return answer(resp, "SUCCESS", null, item != null && code.substring(0, cut).equals("MBP_USER") ? publicUser(item) : item);
            }
        }
    }

    /**
     * rule: the stand-in for the OCR service (POST ocr/idcard, multipart: the picture as "file", "type"): it reads no
     * picture but answers the ID card on record of the session user (the call carries no session: the user whose session
     * sent the last command), its MB_USER_CERTIFICATE: type 1 its front (name, num, address), else its back (issue,
     * start_date, end_date); resultCode 1 without a picture or a card on record ("未能识别证件").
     */
    private synchronized JsonObject ocr(FullHttpRequest req) {
        String type = "";
        long picture = 0;
        HttpPostRequestDecoder form = new HttpPostRequestDecoder(new DefaultHttpDataFactory(false), req);
        try {
            for (InterfaceHttpData part : form.getBodyHttpDatas()) {
                if (part instanceof FileUpload) picture = ((FileUpload) part).length();
                else if (part instanceof Attribute && part.getName().equals("type")) type = ((Attribute) part).getValue();
            }
        } catch (IOException e) {
            picture = 0;
        } finally {
            form.destroy();
        }
        JsonObject result = new JsonObject(), card = first("MB_USER_CERTIFICATE", "userId", lastUser), data = new JsonObject();
        result.addProperty("resultCode", picture == 0 || card == null ? 1 : 0);
        if (picture == 0 || card == null) {
            result.addProperty("msg", picture == 0 ? "未上传证件照片" : "未能识别证件");
            return result;
        }
        String[][] side = "1".equals(type) ? new String[][]{{"name", "name"}, {"num", "idNo"}, {"address", "idAddress"}}
                : new String[][]{{"issue", "issueOffice"}, {"start_date", "startDate"}, {"end_date", "endDate"}};
        for (String[] f : side) data.addProperty(f[0], str(card, f[1]));
        result.add("data", data);
        return result;
    }

    /** Whether an order in this state (type 2: a service order) shows under the order tab's reqCode. */
    private static boolean inTab(String tab, String status, boolean service) {
        switch (tab) {
            case "BS_ORDER_LIST_UNPAY":
                return status.equals("2");
            case "BS_ORDER_WAIT_GRAB":
                return status.equals("3") && service;
            case "BS_ORDER_LIST_WAIT_SEND":
                return status.equals(service ? "5" : "3");
            case "BS_ORDER_LIST_WAIT_SIGN":
                return status.equals("4") || status.equals("5") && !service;
            case "BS_ORDER_GRAB_LIST_ALL":   // a grabber's tabs: service orders only
                return service;
            case "BS_ORDER_GRAB_LIST_WAIT_SEND":
                return service && status.equals("5");
            case "BS_ORDER_GRAB_SEND":
                return service && status.equals("4");
            case "BS_ORDER_GRAB_LIST_FINISHED":
                return service && status.equals("1");
            default:
                return true;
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

    /** Sends a NOTIFY_POST frame to every bound connection but those bound to the session token but (null: to all). */
    private void push(String reqCode, JsonObject source, String but) {
        JsonObject note = new JsonObject();
        note.addProperty("token", UUID.randomUUID().toString());
        note.addProperty("cmdCode", "NOTIFY_POST");
        note.addProperty("reqCode", reqCode);
        note.addProperty("respCode", "SUCCESS");
        note.addProperty("source", GSON.toJson(source));
        String text = GSON.toJson(note);
        for (Map.Entry<Channel, String> b : bound.entrySet()) if (!b.getValue().equals(but)) b.getKey().writeAndFlush(new TextWebSocketFrame(text));
    }

    private JsonObject answer(JsonObject resp, String respCode, String msg, JsonElement source) {
        resp.addProperty("respCode", respCode);
        if (msg != null) resp.addProperty("msg", msg);
        if (source != null) resp.addProperty("source", GSON.toJson(served(source.deepCopy())));
        return resp;
    }

    /** rule: a value naming a file of stubs/server/files (a picture) becomes its url on the HTTP port, in a page's pageData (JSON text) too. */
    private JsonElement served(JsonElement e) {
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString() && !e.getAsString().contains("/") && new File(files, e.getAsString()).isFile())
            return new JsonPrimitive("http://127.0.0.1:" + httpPort + "/" + e.getAsString());
        if (e.isJsonArray()) for (int i = 0; i < e.getAsJsonArray().size(); i++) e.getAsJsonArray().set(i, served(e.getAsJsonArray().get(i)));
        if (e.isJsonObject()) for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet())
            f.setValue(f.getKey().equals("pageData") ? new JsonPrimitive(GSON.toJson(served(JsonParser.parseString(f.getValue().getAsString())))) : served(f.getValue()));
        return e;
    }

    private List<JsonObject> coll(String name) {
        return data.computeIfAbsent(name, k -> new ArrayList<>());
    }

    private JsonObject add(String name, JsonObject src) {
        JsonObject item = src.deepCopy();
        item.addProperty("id", String.valueOf(ids.incrementAndGet()));
        if (str(item, "createdDate").isEmpty()) item.addProperty("createdDate", now());   // rule: the time the app's VOs read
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

    /** Items whose fields equal every non-empty scalar field (false counts as empty) of the source that they have. */
    private List<JsonObject> matches(List<JsonObject> items, JsonObject src) {
        List<JsonObject> found = new ArrayList<>();
        outer:
        for (JsonObject item : items) {
            for (Map.Entry<String, JsonElement> e : src.entrySet()) {
                if (!e.getValue().isJsonPrimitive() || e.getValue().getAsString().isEmpty() || !item.has(e.getKey())) continue;
                if (e.getValue().getAsJsonPrimitive().isBoolean() && !e.getValue().getAsBoolean()) continue;   // a Java boolean's unset default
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

    /**
     * rule: on keeps the user's like of the item (a likes item with userId and the item's id under field), off drops it;
     * the item's praiseCount follows; answers the item with praise.
     */
    private JsonObject praise(JsonObject user, JsonObject item, String likes, String field, boolean on) {
        JsonObject like = find(likes, "userId", str(user, "id"), field, str(item, "id"));
        if (on == (like == null)) item.addProperty("praiseCount", intOf(item, item, "praiseCount", 0) + (on ? 1 : -1));
        if (on && like == null) {
            like = new JsonObject();
            like.add("userId", user.get("id"));
            like.add(field, item.get("id"));
            add(likes, like);
        }
        if (!on) coll(likes).remove(like);
        JsonObject shown = item.deepCopy();
        shown.addProperty("praise", on);
        return shown;
    }

    /** rule: a keyword search's match: the text holds the words, ignoring case. */
    private static boolean holds(String text, String words) {
        return text.toLowerCase(java.util.Locale.ROOT).contains(words.toLowerCase(java.util.Locale.ROOT));
    }

    private JsonObject first(String name, String field, String value) {
        for (JsonObject i : coll(name)) if (!value.isEmpty() && value.equals(str(i, field))) return i;
        return null;
    }

    /**
     * rule: the cart is the session user's group in BS_GOODS_CART (lines in bsGoodsCartVOList): POST adds the
     * bsGoodsCartList lines (with their goods and stock, selected; the same sku adds to its line), PUT sets a
     * line's quantity or isSelected (or every line's for the _ALL codes; UPDATE_GOODS_CART_SELECTED without
     * isSelected flips the line's), DEL removes the goodsCartList lines;
     * each answers the groups.
     */
    private JsonObject cart(JsonObject resp, String code, String reqCode, JsonObject src, JsonObject user) {
        JsonObject group = first("BS_GOODS_CART", "userId", str(user, "id"));
        if (group == null) {   // rule: a new group belongs to the seed's shop, with its activities, and has no lines
            group = coll("BS_GOODS_CART").get(0).deepCopy();   // the seed's own group comes first
            group.add("bsGoodsCartVOList", new JsonArray());
            group.addProperty("userId", str(user, "id"));
            group = add("BS_GOODS_CART", group);
        }
        JsonArray lines = group.getAsJsonArray("bsGoodsCartVOList");
        if (code.endsWith("POST")) {
            for (JsonElement e : src.getAsJsonArray("bsGoodsCartList")) {
                JsonObject in = e.getAsJsonObject(), line = null;
                for (JsonElement l : lines) if (str(l.getAsJsonObject(), "skuId").equals(str(in, "skuId"))) line = l.getAsJsonObject();
                if (line != null) {
                    line.addProperty("quantity", line.get("quantity").getAsInt() + in.get("quantity").getAsInt());
                    continue;
                }
                line = in.deepCopy();
                line.addProperty("id", String.valueOf(ids.incrementAndGet()));
                line.addProperty("isSelected", 1);
                line.add("bsGoodsVO", byId("BS_GOODS", str(in, "goodsId")));
                line.add("wmStockVO", byId("WM_STOCK", str(in, "skuId")));
                lines.add(line);
            }
        } else if (code.endsWith("PUT")) {
            for (JsonElement l : lines) {
                JsonObject line = l.getAsJsonObject();
                if (reqCode.endsWith("_ALL")) line.addProperty("isSelected", reqCode.endsWith("UN_ALL") ? 0 : 1);
                if (!str(line, "id").equals(str(src, "id"))) continue;
                for (String f : new String[]{"quantity", "isSelected"}) if (src.has(f)) line.add(f, src.get(f));
                if (reqCode.equals("UPDATE_GOODS_CART_SELECTED") && !src.has("isSelected")) line.addProperty("isSelected", str(line, "isSelected").equals("1") ? 0 : 1);
            }
        } else if (src.has("goodsCartList")) {
            for (JsonElement e : src.getAsJsonArray("goodsCartList")) {
                for (int i = lines.size() - 1; i >= 0; i--) {
                    if (str(lines.get(i).getAsJsonObject(), "id").equals(str(e.getAsJsonObject(), "id"))) lines.remove(i);
                }
            }
        }
        JsonArray groups = new JsonArray();
        groups.add(meet(group));
        return answer(resp, "SUCCESS", null, groups);
    }

    /**
     * rule: a cart group's activities and their conditions are met (hasMeet) once the sum of its chosen lines
     * (isSelected 1, not lowStock, quantity at the line's levelPrice) reaches each condition's meetAmount; an activity
     * when all are.
     */
    private JsonObject meet(JsonObject group) {
        java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
        for (JsonElement l : group.getAsJsonArray("bsGoodsCartVOList")) {
            JsonObject line = l.getAsJsonObject(), stock = priced(byId("WM_STOCK", str(line, "skuId")), byId("MBP_USER", str(group, "userId")));
            if (stock != null) line.add("wmStockVO", stock);   // rule: the line's sku at its user's level
            // rule: a line whose quantity is above its sku's stock is lowStock (the app leaves it out of what is chosen)
            if (stock != null) line.addProperty("lowStock", line.get("quantity").getAsInt() > intOf(stock, stock, "stock", 0));
            JsonObject sku = line.getAsJsonObject("wmStockVO");
            if (str(line, "isSelected").equals("1") && !str(line, "lowStock").equals("true") && sku != null && sku.has("levelPrice"))
                sum = sum.add(sku.get("levelPrice").getAsBigDecimal().multiply(line.get("quantity").getAsBigDecimal()));
        }
        for (JsonElement a : group.getAsJsonArray("activityVOList")) {
            boolean all = true;
            for (JsonElement c : a.getAsJsonObject().has("bsOrderActivityConditionVOList") ? a.getAsJsonObject().getAsJsonArray("bsOrderActivityConditionVOList") : new JsonArray()) {
                String least = str(c.getAsJsonObject(), "meetAmount");
                boolean met = sum.compareTo(new java.math.BigDecimal(least.isEmpty() ? "0" : least)) >= 0;
                c.getAsJsonObject().addProperty("hasMeet", met);
                all &= met;
            }
            a.getAsJsonObject().addProperty("hasMeet", all);
        }
        return group;
    }

    /**
     * rule: what the activities take off an order's lines (skuId and their count field): each activity of the session
     * user's cart groups holding the lines' skus whose conditions (meetAmount) the sum of those lines at their sku's
     * levelPrice meets, and that is not among the skipped ids (the activities the user left unticked), its activityAmount.
     */
    private java.math.BigDecimal activityOff(JsonObject user, JsonArray lines, String count, JsonArray skipped) {
        java.math.BigDecimal off = java.math.BigDecimal.ZERO;
        for (JsonObject g : coll("BS_GOODS_CART")) {
            if (!str(g, "userId").equals(str(user, "id"))) continue;
            java.math.BigDecimal sum = java.math.BigDecimal.ZERO;
            for (JsonElement e : lines == null ? new JsonArray() : lines) {
                JsonObject line = e.getAsJsonObject(), stock = priced(byId("WM_STOCK", str(line, "skuId")), user);
                boolean held = false;
                for (JsonElement l : g.getAsJsonArray("bsGoodsCartVOList")) held |= str(l.getAsJsonObject(), "skuId").equals(str(line, "skuId"));
                if (held && stock != null) sum = sum.add(stock.get("levelPrice").getAsBigDecimal().multiply(line.get(count).getAsBigDecimal()));
            }
            for (JsonElement a : g.getAsJsonArray("activityVOList")) {
                JsonObject activity = a.getAsJsonObject();
                boolean met = sum.signum() > 0 && (skipped == null || !skipped.contains(activity.get("id")));
                for (JsonElement c : activity.has("bsOrderActivityConditionVOList") ? activity.getAsJsonArray("bsOrderActivityConditionVOList") : new JsonArray()) {
                    String least = str(c.getAsJsonObject(), "meetAmount");
                    met &= sum.compareTo(new java.math.BigDecimal(least.isEmpty() ? "0" : least)) >= 0;
                }
                if (met) off = off.add(activity.get("activityAmount").getAsBigDecimal());
            }
        }
        return off;
    }

    /**
     * rule: the exchange offer (BS_EXCHANGE_PURCHASE) of the order's shop, the shop of the session user's cart group,
     * that the goods amount meets (meetAmount): its limitCount and each offered goods (BS_GOODS by goodsId, with its
     * limitCount, its exchange price as levelPrice and its WM_STOCK skus as wmStockVOList); null without one.
     */
    private JsonObject exchangeOffer(JsonObject user, java.math.BigDecimal amount) {
        JsonObject group = user == null ? null : first("BS_GOODS_CART", "userId", str(user, "id"));
        for (JsonObject offer : coll("BS_EXCHANGE_PURCHASE")) {
            if (group == null || !str(offer, "mbmId").equals(str(group.getAsJsonObject("mbmUserVO"), "id"))
                    || amount.compareTo(offer.get("meetAmount").getAsBigDecimal()) < 0) continue;
            JsonObject map = new JsonObject();
            JsonArray offered = new JsonArray();
            map.add("limitCount", offer.get("limitCount"));
            for (JsonElement e : offer.getAsJsonArray("goodsList")) {
                JsonObject o = e.getAsJsonObject(), goods = byId("BS_GOODS", str(o, "goodsId")).deepCopy(), entry = new JsonObject();
                JsonArray skus = new JsonArray();
                for (JsonObject sku : coll("WM_STOCK")) if (str(sku, "goodsId").equals(str(goods, "id"))) skus.add(priced(sku, user));
                goods.add("levelPrice", o.get("exchangePrice"));
                goods.add("wmStockVOList", skus);
                entry.add("limitCount", o.get("limitCount"));
                entry.add("bsGoodsVO", goods);
                offered.add(entry);
            }
            map.add("bsExchangePurchaseGoodsVOList", offered);
            return map;
        }
        return null;
    }

    /**
     * rule: BS_ORDER_PAY pays the order from the session user's balance (MBP_FINANCE balance) after checking the trade
     * password; the order becomes paid (orderStatus "3"). An unpaid level upgrade (MBP_RECHARGE, by its id) is paid the
     * same way at its amount: it becomes paid (status 1) and the user takes its level (source) and afterLevelName; a
     * recharge (not type 1) adds its amount to the user's depositBalance, or marginBalance for a RECHARGE_MARGIN one.
     */
    private JsonObject payOrder(JsonObject resp, JsonObject src, JsonObject user) {
        if (user == null) return answer(resp, "SESSION_TIMEOUT", "登录已过期，请重新登录", null);
        JsonObject order = byId("BS_ORDER", str(src, "id")), finance = first("MBP_FINANCE", "userId", str(user, "id"));
        JsonObject recharge = order == null ? byId("MBP_RECHARGE", str(src, "id")) : null;
        if (order == null && recharge == null || finance == null) return answer(resp, "FAIL", "订单不存在", null);
        if (recharge != null && !"0".equals(str(recharge, "status"))) return answer(resp, "FAIL", "订单已支付", null);
        String pwd = src.has("mbpUserVO") ? str(src.getAsJsonObject("mbpUserVO"), "transactionPwd") : "";
        if (pwd.isEmpty() || !pwd.equals(str(user, "transactionPwd"))) return answer(resp, "FAIL", "交易密码错误", null);
        java.math.BigDecimal balance = new java.math.BigDecimal(str(finance, "balance").isEmpty() ? "0" : str(finance, "balance"));
        java.math.BigDecimal pay = new java.math.BigDecimal(order != null ? str(order, "payAmount") : str(recharge, "amount"));
        if (balance.compareTo(pay) < 0) return answer(resp, "FAIL", "余额不足", null);
        finance.addProperty("balance", balance.subtract(pay).toPlainString());
        financeRecord(str(user, "id"), pay.negate(), "余额支付", order != null ? str(order, "orderNo") : str(recharge, "rechargeNo"), balance.subtract(pay));
        if (recharge != null) {
            recharge.addProperty("status", 1);
            if (!"1".equals(str(recharge, "type"))) {   // a recharge: no level, its amount goes to the deposit (货款) or the margin (保证金)
                String to = "RECHARGE_MARGIN".equals(str(recharge, "reqCode")) ? "marginBalance" : "depositBalance";
                finance.addProperty(to, new java.math.BigDecimal(str(finance, to).isEmpty() ? "0" : str(finance, to)).add(pay).toPlainString());
                return answer(resp, "SUCCESS", null, recharge);
            }
            user.addProperty("memberLevel", str(recharge, "source"));
            user.addProperty("memberName", str(recharge, "afterLevelName"));
            return answer(resp, "SUCCESS", null, recharge);
        }
        order.addProperty("orderStatus", "3");
        return answer(resp, "SUCCESS", null, order);
    }

    /**
     * rule: an order stalls while it is held by another user than its placer (mbmId not mbcId) whose usable goods payment
     * (MBP_FINANCE depositBalance less freezeDepositBalance, as the wallet reads it) is below its amount (orderAmount, or
     * its submit chain's).
     */
    private boolean stalls(JsonObject order) {
        String holder = str(order, "mbmId");
        if (holder.isEmpty() || holder.equals(str(order, "mbcId"))) return false;
        JsonObject finance = first("MBP_FINANCE", "userId", holder);
        java.math.BigDecimal usable = finance == null ? java.math.BigDecimal.ZERO : usableDeposit(finance);
        String amount = order.has("orderAmount") ? str(order, "orderAmount") : str(order.getAsJsonObject("bsOrderSubmitChainVO"), "orderAmount");
        return usable.compareTo(new java.math.BigDecimal(amount)) < 0;
    }

    /** A finance's usable goods payment: depositBalance less freezeDepositBalance, as the wallet reads it. */
    private static java.math.BigDecimal usableDeposit(JsonObject finance) {
        return finance.get("depositBalance").getAsBigDecimal().subtract(finance.get("freezeDepositBalance").getAsBigDecimal());
    }

    /** The index of the goods' spec group (bsGoodsCatPropVOList) that holds the value id, -1 when none. */
    private static int specGroup(JsonObject goods, String valueId) {
        JsonArray groups = goods.has("bsGoodsCatPropVOList") ? goods.getAsJsonArray("bsGoodsCatPropVOList") : new JsonArray();
        for (int i = 0; i < groups.size(); i++)
            for (JsonElement v : groups.get(i).getAsJsonObject().getAsJsonArray("bsGoodsCatPropValueVOList"))
                if (str(v.getAsJsonObject(), "id").equals(valueId)) return i;
        return -1;
    }

    /** The number and amount of an unpaid order (bizType 1: "2") or recharge (bizType 2: not status 1); null when none. */
    private String[] unpaidBill(String bizType, String bizId) {
        JsonObject recharge = "2".equals(bizType) ? byId("MBP_RECHARGE", bizId) : null, order = recharge == null ? byId("BS_ORDER", bizId) : null;
        if (recharge != null && !"1".equals(str(recharge, "status"))) return new String[]{str(recharge, "rechargeNo"), str(recharge, "amount")};
        return order != null && "2".equals(str(order, "orderStatus")) ? new String[]{str(order, "orderNo"), str(order, "payAmount")} : null;
    }

    /** rule: the bank's cashier page (/cashier/bizType/bizId): the unpaid order's number and amount; it takes no payment. */
    private synchronized String cashier(String path) {
        String[] part = path.split("/"), due = part.length == 4 ? unpaidBill(part[2], part[3]) : null;
        return "<html><head><meta charset=\"utf-8\"><title>收银台</title></head><body><h3>收银台</h3>" + (due == null ? "<p>没有待支付的订单</p>"
                : "<p>订单号：" + due[0] + "</p><p>应付金额：¥" + due[1] + "</p><p>未支付：本收银台不收款</p>") + "</body></html>";
    }

    /**
     * rule: a parcel sent for an order (or an after-sale bill: its id) becomes a BS_LOGISTICS item, which BS_LOGISTICS_GET
     * answers: the company (BS_SHIPPING by id, else the name given), the number and the goods lines (count: each item's
     * goodsCount, or the one given).
     */
    private void parcel(String orderId, String shippingId, String company, String shippingNo, JsonArray items, String count) {
        JsonObject p = new JsonObject(), shipping = byId("BS_SHIPPING", shippingId);
        if (shipping == null) {
            shipping = new JsonObject();
            shipping.addProperty("name", company);
        }
        p.addProperty("orderId", orderId);
        p.addProperty("shippingId", shippingId);
        p.addProperty("shippingNo", shippingNo);
        p.addProperty("issign", 0);
        p.add("bsShippingVO", shipping);
        JsonArray lines = new JsonArray();
        for (JsonElement i : items) {
            JsonObject item = i.getAsJsonObject(), line = new JsonObject();
            line.addProperty("name", item.has("bsGoodsVO") ? str(item.getAsJsonObject("bsGoodsVO"), "title") : "");
            line.addProperty("count", count == null ? str(item, "goodsCount") : count);
            lines.add(line);
        }
        p.add("bsLogisticsItemVOList", lines);
        add("BS_LOGISTICS", p);
    }

    /** rule: every balance change adds the user's MBP_FINANCE_RECORD row: the signed amount, what and for what (bizNo), the balance after it. */
    private void financeRecord(String userId, java.math.BigDecimal amount, String what, String bizNo, java.math.BigDecimal after) {
        JsonObject row = new JsonObject();
        row.addProperty("userId", userId);
        row.addProperty("amount", amount);
        row.addProperty("bizTypeDesc", what);
        row.addProperty("opDesc", what + " " + bizNo);
        row.addProperty("bizNo", bizNo);
        row.addProperty("surplusAmount", after.toPlainString());
        row.addProperty("opDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        add("MBP_FINANCE_RECORD", row);
    }

    /**
     * rule: the user with the agent page's numbers (mbpStatisticsVO): followed goods, materials, invited members (level F),
     * orders held (mbmId) placed today, and from the earnings rows (MBP_INCOME_DETAIL by payDate) last month's sales
     * (payAmount, with the text saying so) and today's, yesterday's and this month's income; and with the member's numbers
     * (mbpUserStatisticsVO): followed goods, users invited, orders held by tab (unpaid, to send, to sign, as inTab) and the
     * open after-sale bills of its orders (placed or held; status 2 to 6).
     */
    private JsonObject center(JsonObject user) {
        String me = str(user, "id"), day = java.time.LocalDate.now().toString(), yesterday = java.time.LocalDate.now().minusDays(1).toString();
        String month = day.substring(0, 7), last = java.time.LocalDate.now().minusMonths(1).toString().substring(0, 7);
        int follows = 0, materials = 0, members = 0, orders = 0;
        for (JsonObject f : coll("MBP_FOLLOW_GOODS")) follows += str(f, "userId").equals(me) ? 1 : 0;
        for (JsonObject m : coll("MBP_MATERIAL")) materials += str(m, "userId").equals(me) ? 1 : 0;
        for (JsonObject u : coll("MBP_USER")) members += str(u, "inviteId").equals(me) && "F".equals(str(u, "memberLevel")) ? 1 : 0;
        for (JsonObject o : coll("BS_ORDER")) orders += str(o, "mbmId").equals(me) && str(o, "createdDate").startsWith(day) ? 1 : 0;
        java.math.BigDecimal[] sums = {java.math.BigDecimal.ZERO, java.math.BigDecimal.ZERO, java.math.BigDecimal.ZERO, java.math.BigDecimal.ZERO};
        String[] within = {last, day, yesterday, month};
        for (JsonObject d : coll("MBP_INCOME_DETAIL")) {
            for (int i = 0; i < within.length && str(d, "userId").equals(me); i++)
                if (str(d, "payDate").startsWith(within[i])) sums[i] = sums[i].add(d.get(i == 0 ? "payAmount" : "incomeAmount").getAsBigDecimal());
        }
        JsonObject u = publicUser(user), stats = new JsonObject();
        stats.addProperty("followGoodsCount", String.valueOf(follows));
        stats.addProperty("materialCount", String.valueOf(materials));
        stats.addProperty("memberCount", String.valueOf(members));
        stats.addProperty("todayOrder", String.valueOf(orders));
        stats.addProperty("preMonthPayAmount", sums[0].toPlainString());
        stats.addProperty("preMonthPayAmountText", last + " 已付款订单金额合计 " + sums[0].toPlainString() + " 元");
        stats.addProperty("todayIncome", sums[1].toPlainString());
        stats.addProperty("yesterdayIncome", sums[2].toPlainString());
        stats.addProperty("currentMonthIncome", sums[3].toPlainString());
        u.add("mbpStatisticsVO", stats);
        JsonObject counts = new JsonObject();   // the member's Me tab (MemberFragment)
        int invitees = 0, unPay = 0, payed = 0, sent = 0, bills = 0;
        for (JsonObject x : coll("MBP_USER")) invitees += str(x, "inviteId").equals(me) ? 1 : 0;
        for (JsonObject o : coll("BS_ORDER")) {
            boolean mine = str(o, "mbmId").equals(me) || str(o, "mbcId").equals(me), service = "2".equals(str(o, "orderType"));
            unPay += mine && inTab("BS_ORDER_LIST_UNPAY", str(o, "orderStatus"), service) ? 1 : 0;
            payed += mine && inTab("BS_ORDER_LIST_WAIT_SEND", str(o, "orderStatus"), service) ? 1 : 0;
            sent += mine && inTab("BS_ORDER_LIST_WAIT_SIGN", str(o, "orderStatus"), service) ? 1 : 0;
        }
        for (JsonObject b : coll("BS_ORDER_RETURN_BILL")) {
            JsonObject o = byId("BS_ORDER", str(b, "orderId"));
            bills += o != null && (str(o, "mbmId").equals(me) || str(o, "mbcId").equals(me)) && ",2,3,4,5,6,".contains("," + str(b, "status") + ",") ? 1 : 0;
        }
        counts.addProperty("followCount", follows);
        counts.addProperty("inviteCount", invitees);
        counts.addProperty("unPayCount", unPay);
        counts.addProperty("PayedCount", payed);   // the app's field name (Gson reads fields)
        counts.addProperty("sendCount", sent);
        counts.addProperty("billCount", bills);
        u.add("mbpUserStatisticsVO", counts);
        return u;
    }

    /**
     * rule: the user's card of the kind (reqCode): its MBP_USER_CARD_INFO setting (targetInviteVipAmount, tipInfo, upgrade,
     * enjoyRights, ...) with the user (mbpUserVO) and its counts: inviteVipAmount (the members, F, it invited),
     * followGoodsCount (its MBP_FOLLOW_GOODS), fansAmount (the users following it, MBP_VIDEO_FOLLOW) and popularityAmount
     * (its MBP_POPULARITY_RANK popularity); null without a setting.
     */
    private JsonObject card(JsonObject user, String kind) {
        String me = str(user, "id");
        JsonObject setting = first("MBP_USER_CARD_INFO", "reqCode", kind), rank = first("MBP_POPULARITY_RANK", "userId", me);
        if (setting == null) return null;
        int members = 0, follows = 0, fans = 0;
        for (JsonObject u : coll("MBP_USER")) members += me.equals(str(u, "inviteId")) && "F".equals(str(u, "memberLevel")) ? 1 : 0;
        for (JsonObject f : coll("MBP_FOLLOW_GOODS")) follows += me.equals(str(f, "userId")) ? 1 : 0;
        for (JsonObject f : coll("MBP_VIDEO_FOLLOW")) fans += me.equals(str(f, "followUserId")) ? 1 : 0;
        JsonObject card = setting.deepCopy();
        card.add("mbpUserVO", publicUser(user));
        card.addProperty("inviteVipAmount", String.valueOf(members));
        card.addProperty("followGoodsCount", String.valueOf(follows));
        card.addProperty("fansAmount", String.valueOf(fans));
        card.addProperty("popularityAmount", rank == null ? "0" : str(rank, "popularity"));
        return card;
    }

    /** rule: a level option (memberLevel) is above the user's: A is the highest, F (a plain member) the lowest; any without a level. */
    private static boolean levelAbove(JsonObject user, JsonObject option) {
        String mine = user == null ? "" : str(user, "memberLevel");
        return !str(option, "memberLevel").isEmpty() && (mine.isEmpty() || str(option, "memberLevel").compareTo(mine) < 0);
    }

    /** rule: the messages a user sees: those addressed to him (mbpId) and the system's, addressed to no one. */
    private List<JsonObject> messagesOf(JsonObject user) {
        List<JsonObject> seen = new ArrayList<>(coll("MB_MESSAGE_CENTER"));
        seen.removeIf(m -> !str(m, "mbpId").isEmpty() && (user == null || !str(m, "mbpId").equals(str(user, "id"))));
        return seen;
    }

    /** The page (from 1) of the items, size a page. */
    private static JsonArray page(List<JsonObject> found, int index, int size) {
        JsonArray page = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(index * size, found.size()); i++) page.add(found.get(i));
        return page;
    }

    /**
     * rule: the session user's usable coupon records (queryType 1, not used) whose template's limitOrderAmount the amount
     * meets, each with its couponAmount: a type 1 template's value, a discount (type 2) the part of the amount it takes off.
     */
    private List<JsonObject> usableCoupons(JsonObject user, java.math.BigDecimal amount) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject r : coll("MB_COUPON_RECORED")) {
            JsonObject t = r.getAsJsonObject("mbCouponTemplateVO");
            if (!str(r, "userId").equals(str(user, "id")) || !"1".equals(str(r, "queryType")) || "1".equals(str(r, "hasUsed"))
                    || amount.compareTo(new java.math.BigDecimal(str(t, "limitOrderAmount").isEmpty() ? "0" : str(t, "limitOrderAmount"))) < 0) continue;
            JsonObject shown = r.deepCopy();
            java.math.BigDecimal value = t.get("value").getAsBigDecimal();
            shown.addProperty("couponAmount", ("2".equals(str(t, "type")) ? amount.subtract(amount.multiply(value)) : value)
                    .setScale(2, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString());
            found.add(shown);
        }
        return found;
    }

    private java.math.BigDecimal freight(String provinceId) {
        JsonObject f = first("MB_FREIGHT_PRICE_AREA_MAP", "provinceId", provinceId);
        return f == null ? java.math.BigDecimal.ZERO : f.get("price").getAsBigDecimal();
    }

    private JsonObject followOf(JsonObject user, String goodsId) {
        for (JsonObject f : coll("MBP_FOLLOW_GOODS")) if (str(f, "goodsId").equals(goodsId) && str(f, "userId").equals(str(user, "id"))) return f;
        return null;
    }

    /** The first item of the collection whose fields equal the given field, value pairs. */
    private JsonObject find(String name, String... pairs) {
        outer:
        for (JsonObject i : coll(name)) {
            for (int p = 0; p < pairs.length; p += 2) if (!str(i, pairs[p]).equals(pairs[p + 1])) continue outer;
            return i;
        }
        return null;
    }

    /** rule: a material as answered, its images' object keys (image, compressImage) as urls on the HTTP port. */
    private JsonObject servedMaterial(JsonObject material) {
        JsonObject m = material.deepCopy();
        for (JsonElement e : m.has("materialImageVOList") ? m.getAsJsonArray("materialImageVOList") : new JsonArray()) {
            JsonObject image = e.getAsJsonObject();
            String key = str(image, "image");
            if (key.isEmpty() || key.contains("://")) continue;
            image.addProperty("image", "http://127.0.0.1:" + httpPort + "/" + key);
            image.addProperty("compressImage", "http://127.0.0.1:" + httpPort + "/" + key);
        }
        return m;
    }

    /**
     * rule: the province, city and district (code, name; the district null when none is named) of the app's province data
     * (src/main/assets/province.json, two folders above the seed's) whose names the text holds most of, a city's or a
     * district's among them; the first of equals; null when it names none.
     */
    private JsonObject[] region(String text) {
        JsonArray provinces;
        try {
            provinces = JsonParser.parseString(new String(Files.readAllBytes(new File(files.getParentFile(), "../../src/main/assets/province.json").toPath()), StandardCharsets.UTF_8)).getAsJsonArray();
        } catch (IOException e) {
            return null;
        }
        JsonObject[] best = null;
        int most = 0;
        for (JsonElement p : provinces) {
            for (JsonElement c : p.getAsJsonObject().getAsJsonArray("children")) {
                int named = (text.contains(str(p.getAsJsonObject(), "name")) ? 1 : 0) + (text.contains(str(c.getAsJsonObject(), "name")) ? 1 : 0);
                for (JsonElement d : c.getAsJsonObject().getAsJsonArray("children")) {
                    int n = named + (text.contains(str(d.getAsJsonObject(), "name")) ? 1 : 0);
                    if (n > most && (n > named || text.contains(str(c.getAsJsonObject(), "name")))) {
                        most = n;
                        best = new JsonObject[]{p.getAsJsonObject(), c.getAsJsonObject(), n > named ? d.getAsJsonObject() : null};
                    }
                }
            }
        }
        return best;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** rule: an after-sale bill as answered: its bsOrderVO is its order (orderId) as it is now, the one kept when that is gone. */
    private JsonObject billNow(JsonObject bill) {
        JsonObject shown = bill.deepCopy(), order = byId("BS_ORDER", str(bill, "orderId"));
        if (order != null) shown.add("bsOrderVO", order.deepCopy());
        return shown;
    }

    private JsonObject byId(String name, String id) {
        return first(name, "id", id);
    }

    private static JsonObject publicUser(JsonObject user) {
        JsonObject u = user.deepCopy();
        u.remove("password");
        u.remove("code");
        if (!str(u, "transactionPwd").isEmpty()) u.addProperty("transactionPwd", "******");   // rule: only whether one is set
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
