// Stand-in for the game's server (not to be had): a small in-memory server, written from the API classes in
// cn.bravelin.p2.model.api. The JDK's HTTP server on 127.0.0.1; each request is a POST of the request JSON,
// each answer is {"code": int, "data": {...}}. Run alone: java cn.bravelin.server.GameServer [port [config.json]].
package cn.bravelin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GameServer {
    public static final int ERROR_AUTH = -2002;
    public static final int DAYS = 7;
    public static final int RANK_ROWS = 8;

    private static class Player {
        int uid;
        String name;
        int claimedDays;
        boolean lastDouble;
        LocalDate lastClaim;
        final List<JSONObject> records = new ArrayList<JSONObject>();
    }

    private final HttpServer http;
    private final JSONObject newConfig;
    private final Map<String, Player> players = new HashMap<String, Player>();
    private final Map<Integer, Map<String, Integer>> bestScores = new HashMap<Integer, Map<String, Integer>>();
    private final List<JSONObject> questions = new ArrayList<JSONObject>();
    private int nextUid = 1;

    /** port 0 takes a free port; newConfig is the config that /cfg/newVersion hands out, or null for none. */
    public GameServer(int port, JSONObject newConfig) throws IOException {
        this.newConfig = newConfig;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public GameServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 10202;
        JSONObject cfg = args.length > 1 ? new JSONObject(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8)) : null;
        System.out.println("game server at " + new GameServer(port, cfg).start().url());
    }

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer = new JSONObject();
        try {
            JSONObject req = new JSONObject(read(ex.getRequestBody()));
            JSONObject data = new JSONObject();
            int code;
            synchronized (this) {
                code = answer(ex.getRequestURI().getPath(), req, data);
            }
            answer.put("code", code);
            answer.put("data", data);
        } catch (JSONException e) {
            ex.sendResponseHeaders(400, -1);
            ex.close();
            return;
        }
        byte[] body = answer.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] b = new byte[4096];
        for (int n; (n = in.read(b)) > 0; ) {
            buf.write(b, 0, n);
        }
        return buf.toString("UTF-8");
    }

    private int answer(String path, JSONObject req, JSONObject data) throws JSONException {
        if (path.equals("/cfg/newVersion")) {
            if (newConfig == null || newConfig.getInt("version") <= req.optInt("version")) {
                return 1;
            }
            data.put("version", newConfig.getInt("version"));
            data.put("cfg", newConfig.getJSONObject("cfg"));
            return 0;
        }
        if (path.equals("/usr/createRole")) {
            Player p = new Player();
            p.uid = nextUid++;
            p.name = req.getString("name");
            String token = UUID.randomUUID().toString();
            players.put(token, p);
            data.put("token", token);
            data.put("uid", p.uid);
            return 0;
        }
        String token = req.optString("token", null);
        Player p = token == null ? null : players.get(token);
        if (path.equals("/level/record")) {
            if (p != null) {
                p.records.add(req);
            }
            return 0;
        }
        if (p == null) {
            return ERROR_AUTH;
        }
        if (path.equals("/usr/rename")) {
            p.name = req.getString("name");
        } else if (path.equals("/usr/getDailyRewards")) {
            data.put("dailyRewards", dailyRewards(p));
        } else if (path.equals("/usr/acceptDailyReward")) {
            boolean ok = !LocalDate.now().equals(p.lastClaim) && req.getInt("day") == p.claimedDays % DAYS + 1;
            if (ok) {
                p.claimedDays++;
                p.lastClaim = LocalDate.now();
                p.lastDouble = req.optBoolean("isDouble");
            }
            data.put("result", ok);
        } else if (path.equals("/usr/getGift")) {
            data.put("serverTime", System.currentTimeMillis());
            data.put("gifts", new JSONArray());
        } else if (path.equals("/store/getMysteryList")) {
            JSONObject mystery = new JSONObject();
            mystery.put("sellItems", new JSONArray());
            mystery.put("leftTime", 0);
            data.put("mystery", mystery);
        } else if (path.equals("/store/buyMysteryItem")) {
            return 1;
        } else if (path.equals("/rank/setResult")) {
            JSONObject result = req.getJSONObject("result");
            int score = result.getInt("score");
            if (!md5("p2" + score).equals(req.optString("key"))) {
                return 1;
            }
            Map<String, Integer> scores = scoresOf(result.getInt("levelId"));
            Integer best = scores.get(token);
            if (best == null || score > best) {
                scores.put(token, score);
            }
            int mine = scores.get(token), above = 0, below = 0;
            for (Map.Entry<String, Integer> e : scores.entrySet()) {
                if (e.getValue() > mine) {
                    above++;
                } else if (e.getValue() < mine) {
                    below++;
                }
            }
            data.put("rank", above + 1);
            data.put("ratio", scores.size() > 1 ? below * 100 / (scores.size() - 1) : 0);
        } else if (path.equals("/rank/getList")) {
            data.put("list", rankList(req.getInt("levelID"), req.getBoolean("isTopOrMe"), token));
        } else if (path.equals("/customer/getList")) {
            data.put("list", new JSONArray(questions));
        } else if (path.equals("/customer/feedback")) {
            JSONObject q = new JSONObject();
            q.put("question", req.getJSONObject("question").getString("question"));
            q.put("answer", "");
            questions.add(q);
            data.put("newOne", q);
        } else {
            return 1;
        }
        return 0;
    }

    private JSONArray dailyRewards(Player p) throws JSONException {
        boolean claimedToday = LocalDate.now().equals(p.lastClaim);
        int daysBefore = claimedToday ? (p.claimedDays - 1) % DAYS : p.claimedDays % DAYS;
        JSONArray list = new JSONArray();
        for (int day = 1; day <= DAYS; day++) {
            int state;
            if (day <= daysBefore) {
                state = 2;
            } else if (day == daysBefore + 1) {
                state = claimedToday ? (p.lastDouble ? 3 : 2) : 1;
            } else {
                state = 0;
            }
            JSONObject coins = new JSONObject();
            coins.put("type", 11);
            coins.put("tid", 111);
            coins.put("quantity", 50 * day);
            JSONObject reward = new JSONObject();
            reward.put("day", day);
            reward.put("state", state);
            reward.put("rewards", new JSONArray().put(coins));
            list.put(reward);
        }
        return list;
    }

    private Map<String, Integer> scoresOf(int levelId) {
        Map<String, Integer> scores = bestScores.get(levelId);
        if (scores == null) {
            scores = new HashMap<String, Integer>();
            bestScores.put(levelId, scores);
        }
        return scores;
    }

    private JSONArray rankList(int levelId, boolean top, String token) throws JSONException {
        List<Map.Entry<String, Integer>> rows = new ArrayList<Map.Entry<String, Integer>>(scoresOf(levelId).entrySet());
        rows.sort((a, b) -> b.getValue() - a.getValue());
        int from = 0;
        if (!top) {
            for (int i = 0; i < rows.size(); i++) {
                if (rows.get(i).getKey().equals(token)) {
                    from = Math.max(0, Math.min(i - RANK_ROWS / 2, rows.size() - RANK_ROWS));
                }
            }
        }
        JSONArray list = new JSONArray();
        for (int i = from; i < Math.min(rows.size(), from + RANK_ROWS); i++) {
            Player p = players.get(rows.get(i).getKey());
            JSONObject row = new JSONObject();
            row.put("rank", i + 1);
            row.put("uid", rows.get(i).getKey().equals(token) ? 0 : p.uid);
            row.put("name", p.name);
            row.put("roleId", p.uid);
            row.put("bestScore", rows.get(i).getValue());
            list.put(row);
        }
        return list;
    }

    private static String md5(String s) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
