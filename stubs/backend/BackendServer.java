/*
 * Stand-in for the game's backend (API.HEAD + the paths in http/API.java) and for WeChat's OAuth
 * paths, which cannot be reached here. A plain HTTP server on a port of this machine; it keeps
 * state per user in memory and answers in the shapes the app reads (LzyResponse code/msg/data,
 * code 2000 for success). Start it with the README's command; the app is pointed at it through
 * its own Hawk setting (Constant.setHeadApi, API.initApi).
 */
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

public class BackendServer {
    private static final int SUCCESS = 2000;
    private static final int REFUSED = 4001;
    private static final int NOT_SIGNED_IN = 401;
    private static final int DAILY_AD_ACTIONS = 10;

    private final HttpServer server;
    private final Random random = new Random();
    private final Map<String, User> usersByUnionid = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    /** WeChat side: one-time codes used, and the openid behind each access and refresh token. */
    private final Map<String, String> openidByToken = new HashMap<>();
    private final List<String> usedCodes = new ArrayList<>();
    private int nextUid = 10001;

    /** One signed-in player's state. */
    private static class User {
        String uid, nickname, avatar;
        int proType, proNum, propNum, diamond = 10, ways = 1, todayWaysNum = 1, rewardWaysNum;
        int maxRewardWaysNum = 20, giftWays = 1, mergeRewardWays = 1;
        boolean newerClaimed, verified, shufflePending;
        String rewardDate;
        final List<String> passedWays = new ArrayList<>(), rewardedWays = new ArrayList<>();
        final Map<Integer, Integer> adActions = new HashMap<>();
        final Slot[] slots = new Slot[12];
    }

    /** One of the coin board's twelve slots: 1 to 8 open, 9 and 10 free to open, 11 and 12 for diamonds. */
    private static class Slot {
        int no, unlockType = 1, unlockNum;
        boolean unlocked, ableUnlock = true;
        List<Integer> coins = new ArrayList<>();
    }

    public BackendServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newSingleThreadExecutor());
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = new BackendServer(Integer.getInteger("backend.port", 8080));
        backend.start();
        System.out.println("backend stand-in on " + backend.baseUrl());
    }

    public void start() { server.start(); }

    public void stop() { server.stop(0); }

    public String baseUrl() { return "http://localhost:" + server.getAddress().getPort() + "/"; }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        JSONObject params = new JSONObject();
        readForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        if (body.trim().startsWith("{")) params.putAll(JSON.parseObject(body));
        else readForm(body, params);
        byte[] answer;
        String type = "application/json; charset=utf-8";
        try {
            if (path.equals("avatar.png")) {
                answer = avatar();
                type = "image/png";
            } else if (path.startsWith("sns/")) {
                answer = wechat(path, params).toJSONString().getBytes(StandardCharsets.UTF_8);
            } else {
                answer = api(path, exchange.getRequestMethod(), exchange.getRequestHeaders().getFirst("h-token"),
                        exchange.getRequestHeaders().getFirst("h-channel"), params).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            answer = reply(REFUSED, "请求有误: " + e.getMessage(), null).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    private static void readForm(String form, JSONObject into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static String reply(int code, String msg, Object data) {
        JSONObject json = new JSONObject();
        json.put("code", code);
        json.put("msg", msg);
        json.put("data", data);
        return json.toJSONString();
    }

    /** WeChat's OAuth: a code names the WeChat user who granted it and can be used once. */
    private JSONObject wechat(String path, JSONObject params) {
        JSONObject json = new JSONObject();
        String openid;
        switch (path) {
            case "sns/oauth2/access_token":
                String code = params.getString("code");
                // WeChat's access_token call also needs appid, secret and grant_type and ties the
                // code to the user who granted it; this stub reads only code and derives the
                // openid from the code's hash, so an equal code string on a new server instance
                // names the same user again.
                if (code == null || code.isEmpty() || usedCodes.contains(code)) return error(40029, "invalid code");
                usedCodes.add(code);
                openid = "o" + Integer.toHexString(code.hashCode());
                break;
            case "sns/oauth2/refresh_token":
                openid = openidByToken.get("refresh:" + params.getString("refresh_token"));
                if (openid == null) return error(40030, "invalid refresh_token");
                break;
            case "sns/userinfo":
                openid = openidByToken.get("access:" + params.getString("access_token"));
                // WeChat's userinfo also returns sex, province, city, country and privilege; this
                // stub answers only openid, unionid, nickname and headimgurl, with the unionid
                // built from the openid.
                if (openid == null || !openid.equals(params.getString("openid"))) return error(40001, "invalid credential");
                json.put("openid", openid);
                json.put("unionid", "u" + openid);
                json.put("nickname", "微信用户" + openid.substring(1, 5));
                json.put("headimgurl", baseUrl() + "avatar.png");
                return json;
            default:
                return error(40066, "invalid url");
        }
        String access = UUID.randomUUID().toString(), refresh = UUID.randomUUID().toString();
        openidByToken.put("access:" + access, openid);
        openidByToken.put("refresh:" + refresh, openid);
        json.put("access_token", access);
        // WeChat's access token lasts 7200 seconds; here neither token ever expires, and both stay
        // valid until the server stops.
        json.put("expires_in", 7200);
        json.put("refresh_token", refresh);
        json.put("openid", openid);
        json.put("scope", "snsapi_userinfo");
        return json;
    }

    private static JSONObject error(int code, String msg) {
        JSONObject json = new JSONObject();
        json.put("errcode", code);
        json.put("errmsg", msg);
        return json;
    }

    private String api(String path, String method, String token, String channel, JSONObject params) {
        if (path.equals("api/login/wechat")) return login(params, channel);
        // The sign-in screen asks for the version before anyone is signed in.
        if (path.equals("api/user/version")) {
            return reply(SUCCESS, "success", "{\"version\":\"" + System.getProperty("backend.version", "1.0.0")
                    + "\",\"url\":\"" + baseUrl() + "app.apk\"}");
        }
        User user = token == null ? null : usersByToken.get(token);
        if (user == null) return reply(NOT_SIGNED_IN, "请先登录", null);
        String today = LocalDate.now().toString();
        if (!today.equals(user.rewardDate)) {
            user.rewardDate = today;
            user.rewardWaysNum = 0;
            user.adActions.clear();
        }
        boolean post = "POST".equals(method);
        switch (path) {
            case "api/user/info":
                return reply(SUCCESS, "success", userJson(user));
            case "api/user/daily":
                return reply(SUCCESS, "success", "{\"date\":\"" + today + "\"}");
            case "api/reward/new":
                if (!post) return reply(SUCCESS, "success", "{\"state\":" + (user.newerClaimed ? 0 : 1) + "}");
                if (user.newerClaimed) return reply(REFUSED, "新人奖励已领取", null);
                user.newerClaimed = true;
                return reply(SUCCESS, "success", grant(user, params.getBooleanValue("double") ? 200 : 100));
            case "api/user/log":
            case "api/user/errlog":
            case "api/user/ad/push":
                return reply(SUCCESS, "success", "");
            case "api/ad/tid":
                return reply(SUCCESS, "success", params.getString("ad_type") + "_" + user.uid);
            case "api/words/ways":
                int level = params.getIntValue("ways");
                if (level < 1) return reply(REFUSED, "关卡不存在", null);
                return reply(SUCCESS, "success", IdiomLevels.level(level));
            case "api/words/passway":
                String wayNums = params.getString("ways_num");
                if (!IdiomLevels.wayNums(user.todayWaysNum).equals(wayNums)) return reply(REFUSED, "关卡不存在", null);
                user.passedWays.add(wayNums);
                user.todayWaysNum++;
                return reply(SUCCESS, "success", "");
            case "api/reward/way":
                String passed = params.getString("ways_num");
                if (!user.passedWays.contains(passed) || user.rewardedWays.contains(passed)) return reply(REFUSED, "该关卡奖励不可领取", null);
                if (user.rewardWaysNum >= user.maxRewardWaysNum) return reply(REFUSED, "今日奖励已达上限，请明天再来", null);
                user.rewardedWays.add(passed);
                user.rewardWaysNum++;
                return reply(SUCCESS, "success", grant(user, 20));
            case "api/user/verify":
                if (!post) return reply(SUCCESS, "success", "{\"has_verify\":" + !user.verified + "}");
                String name = params.getString("name"), idNo = params.getString("id_no");
                if (name == null || name.trim().isEmpty() || idNo == null || !idNo.matches("\\d{17}[\\dXx]")) {
                    return reply(REFUSED, "姓名或身份证号有误", null);
                }
                user.verified = true;
                return reply(SUCCESS, "success", "");
            case "api/user/del":
                usersByUnionid.values().remove(user);
                usersByToken.values().removeIf(u -> u == user);
                return reply(SUCCESS, "success", "");
            default:
                return game(user, path, params);
        }
    }

    private String login(JSONObject params, String channel) {
        String unionid = params.getString("unionid"), openid = params.getString("openid");
        if (unionid == null || unionid.isEmpty() || openid == null || openid.isEmpty()) {
            return reply(REFUSED, "微信授权失败，请重试", null);
        }
        User user = usersByUnionid.get(unionid);
        if (user == null) {
            user = new User();
            user.uid = String.valueOf(nextUid++);
            user.proType = "energy".equals(channel) ? 0 : 1;
            for (int i = 0; i < 12; i++) {
                Slot slot = new Slot();
                slot.no = i + 1;
                slot.unlocked = i < 8;
                if (i >= 10) {
                    slot.unlockType = 2;
                    slot.unlockNum = 5;
                }
                user.slots[i] = slot;
            }
            usersByUnionid.put(unionid, user);
        }
        user.nickname = params.getString("nickname");
        user.avatar = params.getString("avatar");
        String token = UUID.randomUUID().toString().replace("-", "");
        usersByToken.put(token, user);
        return reply(SUCCESS, "success", "{\"token\":\"" + token + "\",\"uid\":\"" + user.uid + "\"}");
    }

    private static JSONObject userJson(User user) {
        JSONObject json = new JSONObject();
        json.put("uid", user.uid);
        json.put("nickname", user.nickname);
        json.put("avatar", user.avatar);
        json.put("pro_type", user.proType);
        json.put("pro_num", user.proNum);
        json.put("prop_num", user.propNum);
        json.put("diamond", user.diamond);
        json.put("ways", user.ways);
        json.put("today_ways_num", user.todayWaysNum);
        json.put("reward_ways_num", user.rewardWaysNum);
        json.put("max_reward_ways_num", user.maxRewardWaysNum);
        return json;
    }

    private static JSONObject grant(User user, int amount) {
        user.proNum += amount;
        JSONObject json = new JSONObject();
        json.put("pro_num", amount);
        json.put("pro_name", user.proType == 0 ? "体力" : "元宝");
        json.put("pro_type", user.proType);
        return json;
    }

    private String game(User user, String path, JSONObject params) {
        switch (path) {
            case "api/game/slot/info":
                JSONArray list = new JSONArray();
                for (Slot slot : user.slots) {
                    JSONObject json = new JSONObject();
                    json.put("no", slot.no);
                    json.put("unlock_type", slot.unlockType);
                    json.put("unlocked", slot.unlocked);
                    json.put("unlock_num", slot.unlockNum);
                    json.put("able_unlock", slot.ableUnlock);
                    list.add(json);
                }
                JSONObject slots = new JSONObject();
                slots.put("list", list);
                return reply(SUCCESS, "success", slots);
            case "api/game/coin/info":
                JSONArray board = new JSONArray();
                for (Slot slot : user.slots) {
                    if (slot.unlocked) board.add(slotJson(slot.no, slot.coins));
                }
                return reply(SUCCESS, "success", coinDetail(user, board));
            case "api/game/coin/deal":
                return reply(SUCCESS, "success", coinDetail(user, deal(user)));
            case "api/game/reward/ad/verify":
                int scene = params.getIntValue("scene");
                if (scene != 101 && scene != 102) return reply(REFUSED, "未知的奖励场景", null);
                int used = user.adActions.getOrDefault(scene, 0);
                if (used >= DAILY_AD_ACTIONS) return reply(REFUSED, "今日次数已用完", null);
                user.adActions.put(scene, used + 1);
                if (scene == 102) user.shufflePending = true;
                else removeCoins(user);
                return reply(SUCCESS, "success", "{\"remain\":" + (DAILY_AD_ACTIONS - used - 1) + "}");
            case "api/game/slot/unlock":
                int no = params.getIntValue("no");
                if (no < 1 || no > 12) return reply(REFUSED, "卡槽不存在", null);
                Slot slot = user.slots[no - 1];
                if (slot.unlocked) return reply(REFUSED, "卡槽已解锁", null);
                if (!slot.ableUnlock) return reply(REFUSED, "卡槽暂不可解锁", null);
                if (slot.unlockType == 2) {
                    if (user.diamond < slot.unlockNum) return reply(REFUSED, "砖石不足", null);
                    user.diamond -= slot.unlockNum;
                }
                slot.unlocked = true;
                slot.unlockType = 1;
                slot.coins = new ArrayList<>();
                return reply(SUCCESS, "success", "");
            case "api/game/coin/post":
                for (Slot each : user.slots) each.coins = new ArrayList<>();
                JSONArray posted = params.getJSONArray("coins");
                for (int i = 0; posted != null && i < posted.size(); i++) {
                    JSONObject item = posted.getJSONObject(i);
                    int slotNo = item.getIntValue("slot_no");
                    if (slotNo >= 1 && slotNo <= 12 && user.slots[slotNo - 1].unlocked) {
                        user.slots[slotNo - 1].coins = item.getJSONArray("coins").toJavaList(Integer.class);
                    }
                }
                pass(user, params.getIntValue("ways"));
                return reply(SUCCESS, "success", "");
            case "api/game/coin/pass":
                pass(user, params.getIntValue("ways"));
                return reply(SUCCESS, "success", "");
            case "api/game/reward/gift":
                if (user.giftWays >= user.ways) return reply(REFUSED, "暂无可领取的礼包", null);
                user.propNum += 10 * (user.ways - user.giftWays);
                user.giftWays = user.ways;
                return reply(SUCCESS, "success", "{\"prop_num\":" + user.propNum + "}");
            case "api/game/reward/coin/merge":
                if (user.mergeRewardWays >= user.ways) return reply(REFUSED, "暂无合成奖励", null);
                user.diamond += user.ways - user.mergeRewardWays;
                user.mergeRewardWays = user.ways;
                return reply(SUCCESS, "success", "{\"diamond\":" + user.diamond + "}");
            default:
                return reply(404, "接口不存在: " + path, null);
        }
    }

    /** A new highest coin level is the level passed; each new level earns two diamonds. */
    private static void pass(User user, int ways) {
        if (ways > user.ways) {
            user.diamond += 2 * (ways - user.ways);
            user.ways = ways;
        }
    }

    /** Coins below the clear level are removed from the stored board, as the app does on its side. */
    private static void removeCoins(User user) {
        int clear = clearCoin(user);
        for (Slot slot : user.slots) slot.coins.removeIf(coin -> coin <= clear);
    }

    private static int clearCoin(User user) { return Math.max(1, user.ways - 2); }

    /**
     * Deals each open slot with room a short run of one level, at most the level below the highest
     * reached; after a paid shuffle (scene 102) every open slot is dealt anew instead.
     */
    private JSONArray deal(User user) {
        boolean shuffle = user.shufflePending;
        user.shufflePending = false;
        JSONArray dealt = new JSONArray();
        for (Slot slot : user.slots) {
            if (!slot.unlocked) continue;
            if (shuffle) slot.coins = new ArrayList<>();
            int room = 10 - slot.coins.size();
            if (room <= 0) continue;
            int level = 1 + random.nextInt(Math.max(1, user.ways - 1));
            List<Integer> coins = new ArrayList<>();
            for (int i = Math.min(room, 1 + random.nextInt(3)); i > 0; i--) coins.add(level);
            slot.coins.addAll(coins);
            dealt.add(slotJson(slot.no, shuffle ? slot.coins : coins));
        }
        return dealt;
    }

    private static JSONObject slotJson(int no, List<Integer> coins) {
        JSONObject json = new JSONObject();
        json.put("slot_no", no);
        json.put("coins", coins);
        return json;
    }

    private static JSONObject coinDetail(User user, JSONArray coins) {
        JSONObject json = new JSONObject();
        json.put("clear_coin", clearCoin(user));
        json.put("coins", coins);
        return json;
    }

    /** The head image that userinfo names: a plain filled circle. */
    private static byte[] avatar() throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.setColor(new Color(0x2E7D32));
        graphics.fillOval(0, 0, 64, 64);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
