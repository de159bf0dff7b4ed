/*
 * Serves JSON over HTTP on the loopback interface at a free port; start must run before stop.
 * Every request goes through handle: the path ocr goes to TesseractOcr, poem/sentence gets a
 * random line of a poem from poems.json (loaded in the constructor), and every other path goes to
 * backend. backend parses the URL-encoded form body and answers login, code, register,
 * password-reset, product and payment calls as {code, message, data}. A path backend does not know
 * gets 404, and a RuntimeException gets 500. Users live in two maps, keyed by phone and by token.
 * addUser, getSentCode and setPaid let a test add a user, read a sent code and mark a user VIP.
 * These three methods and backend are synchronized on the instance.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Replacement of the app's own backend (NetConstants.BaseUrl) and of the poem service, neither of
 * which can be had here: one HTTP server on the JDK's built-in com.sun.net.httpserver, answering
 * the calls of BasicSubscribe and JinrishiciClient in the shapes their callers parse.
 * <ul>
 * <li>sign-in: a plain stand-in of a sign-in service, users kept in memory; no SMS exists, so a
 * sent code is read back with {@link #getSentCode}. Users it returns are not VIP.</li>
 * <li>billing: a plain stand-in that answers unpaid; only {@link #setPaid} (a test's own call)
 * makes a user VIP.</li>
 * <li>ocr: real text recognition by Debian's tesseract (see {@link TesseractOcr}).</li>
 * <li>poem/sentence: a random sentence of a poem from poems.json, shipped beside this file.</li>
 * </ul>
 * Every sign-in and billing answer is HTTP 200 with {code, message, data}; code 200 means OK.
 */
public class BackendServer {

    private static final Gson GSON = new Gson();

    private final Map<String, User> usersByPhone = new HashMap<>();
    private final Map<String, User> usersByToken = new HashMap<>();
    private final Map<String, String> sentCodes = new HashMap<>();
    private final Random random = new Random();
    private final List<Poem> poems;
    private HttpServer server;
    private ExecutorService executor;
    private int nextUserId = 1;
    private int nextOrderId = 1;

    private static class User {
        int id;
        String token;
        String nick_name;
        String phone;
        boolean is_vip;
        transient String password;
    }

    private static class Poem {
        String title;
        String dynasty;
        String author;
        List<String> content;
        List<String> tags;
    }

    public BackendServer() {
        try (InputStream in = BackendServer.class.getResourceAsStream("poems.json")) {
            poems = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), new TypeToken<List<Poem>>() {
            }.getType());
        } catch (IOException e) {
            throw new IllegalStateException("poems.json", e);
        }
    }

    /**
     * Starts on 127.0.0.1 at a free port; returns the base URL ("http://127.0.0.1:PORT/") to
     * assign to BasicSubscribe.baseUrl.
     */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * Registers a user, as a test's setup; returns its token.
     */
    public synchronized String addUser(String phone, String password) {
        return newUser(phone, password, null).token;
    }

    /**
     * The last code sent to the phone by user/code, or null.
     */
    public synchronized String getSentCode(String phone) {
        return sentCodes.get(phone);
    }

    /**
     * Marks the token's user paid, so later answers carry is_vip true. Only a test calls this.
     */
    public synchronized void setPaid(String token) {
        User user = usersByToken.get(token);
        if (user != null) {
            user.is_vip = true;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            byte[] body = readAll(exchange.getRequestBody());
            Object answer;
            if (path.equals("ocr")) {
                answer = TesseractOcr.answer(exchange.getRequestHeaders().getFirst("Content-Type"), body);
            } else if (path.equals("poem/sentence")) {
                answer = poemSentence();
            } else {
                answer = backend(path, parseForm(new String(body, StandardCharsets.ISO_8859_1)));
            }
            if (answer == null) {
                send(exchange, 404, "{}");
            } else {
                send(exchange, 200, GSON.toJson(answer));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "{}");
        } finally {
            exchange.close();
        }
    }

    /**
     * The sign-in and billing calls; null for an unknown path.
     */
    private synchronized Map<String, Object> backend(String path, Map<String, String> form) {
        String phone = form.get("phone");
        String password = form.get("password");
        String code = form.get("code");
        User user;
        switch (path) {
            case "user/login/mobile":
                user = usersByPhone.get(phone);
                if (user == null || !user.password.equals(password)) {
                    return answer(401, "手机号或密码错误", null);
                }
                return answer(200, "登录成功", user);
            case "user/relogin":
                user = usersByToken.get(form.get("token"));
                return user == null ? answer(401, "登录已失效", null) : answer(200, "ok", user);
            case "user/login/qq":
                String openId = form.get("openid");
                if (isEmpty(openId) || isEmpty(form.get("access_token"))) {
                    return answer(400, "QQ授权失败", null);
                }
                user = usersByPhone.get("qq:" + openId);
                if (user == null) {
                    user = newUser("qq:" + openId, null, "QQ用户");
                    user.phone = null;
                }
                return answer(200, "登录成功", user);
            case "user/code":
                if (isEmpty(phone)) {
                    return answer(400, "手机号不能为空", null);
                }
                sentCodes.put(phone, String.format("%06d", random.nextInt(1000000)));
                return answer(200, "验证码已发送", null);
            case "user/register":
            case "user/password/reset":
                boolean register = path.equals("user/register");
                if (isEmpty(password)) {
                    return answer(400, "密码不能为空", null);
                }
                if (code == null || !code.equals(sentCodes.get(phone))) {
                    return answer(400, "验证码错误", null);
                }
                user = usersByPhone.get(phone);
                if (register && user != null) {
                    return answer(400, "该手机号已注册", null);
                }
                if (!register && user == null) {
                    return answer(400, "该手机号未注册", null);
                }
                sentCodes.remove(phone);
                if (register) {
                    user = newUser(phone, password, null);
                } else {
                    user.password = password;
                }
                return answer(200, register ? "注册成功" : "密码已重置", user);
            case "vip/products":
                Map<String, Object> product = new LinkedHashMap<>();
                product.put("id", 1);
                product.put("pro_name", "永久会员");
                product.put("price", "¥18");
                return answer(200, "ok", Collections.singletonList(product));
            case "pay/wx":
            case "pay/ali":
                if (!usersByToken.containsKey(form.get("token"))) {
                    return answer(401, "请先登录", null);
                }
                String orderNo = "order" + nextOrderId++;
                if (path.equals("pay/ali")) {
                    return answer(200, "ok", "out_trade_no=" + orderNo + "&product_id=" + form.get("product_id")
                            + "&status=unpaid");
                }
                Map<String, Object> order = new LinkedHashMap<>();
                order.put("appid", "backend-stand-in");
                order.put("partnerid", "backend-stand-in");
                order.put("prepayid", orderNo);
                order.put("package", "Sign=WXPay");
                order.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
                order.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
                order.put("sign", "unsigned");
                return answer(200, "ok", order);
            default:
                return null;
        }
    }

    private User newUser(String phone, String password, String nickName) {
        User user = new User();
        user.id = nextUserId++;
        user.token = UUID.randomUUID().toString();
        user.phone = phone;
        user.password = password;
        user.nick_name = nickName;
        usersByPhone.put(phone, user);
        usersByToken.put(user.token, user);
        return user;
    }

    private Map<String, Object> poemSentence() {
        Poem poem = poems.get(random.nextInt(poems.size()));
        Map<String, Object> origin = new LinkedHashMap<>();
        origin.put("title", poem.title);
        origin.put("dynasty", poem.dynasty);
        origin.put("author", poem.author);
        origin.put("content", poem.content);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("content", poem.content.get(random.nextInt(poem.content.size())));
        data.put("matchTags", poem.tags);
        data.put("origin", origin);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", data);
        return answer;
    }

    static Map<String, Object> answer(int code, String message, Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        try {
            for (String pair : body.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        return form;
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
