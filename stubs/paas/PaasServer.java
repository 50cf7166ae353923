/*
 * Stand-in for the back-end service that the SDK talks to; the real service can't be had here.
 * It serves the login and the four user queries from stubs/paas-data.json, for the tests and the
 * README's example.
 */
package paas;

import cn.hutool.core.codec.Base64;
import cn.hutool.core.io.FileUtil;
import cn.hutool.core.io.IoUtil;
import cn.hutool.core.net.url.UrlQuery;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * Stand-in back-end server on the JDK's HttpServer, bound to 127.0.0.1.
 */
public class PaasServer {
    public static final long DEFAULT_TOKEN_SECONDS = 2 * 60 * 60;

    private final JSONObject data;
    private final long tokenSeconds;
    private final HttpServer server;
    /** Payload of every token issued, by token. */
    private final Map<String, JSONObject> tokens = new ConcurrentHashMap<>();
    private final AtomicInteger logins = new AtomicInteger();

    /**
     * Starts the server on the port (0 takes a free one) with the data file and the token lifetime
     * in seconds.
     */
    public PaasServer(int port, String dataFile, long tokenSeconds) throws IOException {
        this.data = JSONObject.parseObject(FileUtil.readUtf8String(new File(dataFile)));
        this.tokenSeconds = tokenSeconds;
        this.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Arguments: port, data file, and optionally the token lifetime in seconds.
     */
    public static void main(String[] args) throws IOException {
        long seconds = args.length > 2 ? Long.parseLong(args[2]) : DEFAULT_TOKEN_SECONDS;
        PaasServer paas = new PaasServer(Integer.parseInt(args[0]), args[1], seconds);
        System.out.println("stand-in back-end service on http://127.0.0.1:" + paas.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** Number of logins served. */
    public int getLogins() {
        return logins.get();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if ("/paas/auth/login".equals(path) && "POST".equals(exchange.getRequestMethod())) {
            String body = IoUtil.read(exchange.getRequestBody(), StandardCharsets.UTF_8);
            String token = login(UrlQuery.of(body, StandardCharsets.UTF_8));
            send(exchange, token == null ? 401 : 200, StrUtil.nullToEmpty(token));
            return;
        }
        JSONObject payload = tokens.get(StrUtil.nullToEmpty(exchange.getRequestHeaders().getFirst("x-mn-token")));
        if (payload == null || payload.getLongValue("exp") <= System.currentTimeMillis() / 1000
                || !payload.getString("site").equals(exchange.getRequestHeaders().getFirst("x-mn-site"))) {
            send(exchange, 401, "");
            return;
        }
        JSONObject user = user(StrUtil.str(UrlQuery.of(exchange.getRequestURI().getRawQuery(), StandardCharsets.UTF_8).get("userId")));
        Object answer;
        if ("/paas/user".equals(path) || "/paas/user/query".equals(path)) {
            answer = user;
        } else if ("/paas/user/weixin/key".equals(path)) {
            answer = user == null ? null : binds(user.getInteger("id"));
        } else if ("/team/nearest".equals(path)) {
            answer = nearestTeam(user);
        } else {
            send(exchange, 404, "");
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        send(exchange, answer == null ? 400 : 200, answer == null ? "" : JSONObject.toJSONString(answer));
    }

    /**
     * Returns a new token when an account of the site has a secret whose md5Hex("smap" + secret)
     * equals the form's, else null.
     */
    private String login(UrlQuery form) {
        for (JSONObject account : data.getJSONArray("accounts").toJavaList(JSONObject.class)) {
            if (account.getString("site").equals(StrUtil.str(form.get("x-mn-site")))
                    && account.getString("account").equals(StrUtil.str(form.get("account")))
                    && DigestUtils.md5Hex("smap" + account.getString("secret")).equals(StrUtil.str(form.get("secret")))) {
                JSONObject payload = new JSONObject();
                payload.put("site", account.getString("site"));
                payload.put("sub", account.getString("account"));
                payload.put("exp", System.currentTimeMillis() / 1000 + tokenSeconds);
                String token = Base64.encodeUrlSafe("{\"alg\":\"none\",\"typ\":\"JWT\"}") + "."
                        + Base64.encodeUrlSafe(payload.toJSONString()) + "."
                        + Base64.encodeUrlSafe(UUID.randomUUID().toString());
                tokens.put(token, payload);
                logins.incrementAndGet();
                return token;
            }
        }
        return null;
    }

    /** The user of that id, or null when there is none or the id is no number. */
    private JSONObject user(String id) {
        for (JSONObject user : data.getJSONArray("users").toJavaList(JSONObject.class)) {
            if (user.getString("id").equals(id)) {
                return user;
            }
        }
        return null;
    }

    private JSONArray binds(Integer userId) {
        JSONArray binds = new JSONArray();
        for (JSONObject bind : data.getJSONArray("weixin").toJavaList(JSONObject.class)) {
            if (userId.equals(bind.getInteger("userId"))) {
                binds.add(bind);
            }
        }
        return binds;
    }

    /** From the user up through idolUserId, the first user whose teamAgent is true. */
    private JSONObject nearestTeam(JSONObject user) {
        while (user != null && !Boolean.TRUE.equals(user.getBoolean("teamAgent"))) {
            user = user(user.getString("idolUserId"));
        }
        return user;
    }

    private static void send(HttpExchange exchange, int code, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
