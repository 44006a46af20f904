// Stand-in for the app's backend server (URL check + API), run in-process by tests and the start
// command on 127.0.0.1 with Java's built-in com.sun.net.httpserver.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.yy.base.base_network.GetUrlEntity;
import com.yy.base.base_network.NetWordResult;
import com.yy.base.base_network.NetWorkStringUtil;
import com.yy.base.model.ConfigResponse;
import com.yy.base.model.vo.InitDataVo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The backend: GET on an answering check path gives the encoded GetUrlEntity pointing at this
 * server's API ({@code apiPath} of the data file); POST {@code apiPath + config/update},
 * {@code config/load} and {@code feedback/add} take the form NetWorkRequest sends (encoded
 * {@code req} JSON plus user fields) and answer encoded NetWordResult JSON. Anything else is 404
 * with an empty body.
 */
public class BackendServer {

    public static final String UPDATE_CONFIG = "config/update";
    public static final String LOAD_CONFIG = "config/load";
    public static final String FEEDBACK = "feedback/add";
    /** The code InitCallback reads as "already initialised, init data attached". */
    public static final int CODE_ALREADY_ISSUED = 10010;
    public static final int CODE_BAD_REQUEST = 10001;

    /** One accepted feedback: its texts and the plain (user) form fields sent with it. */
    public static class Feedback {
        public final String contact;
        public final String content;
        public final Map<String, String> userFields;

        Feedback(String contact, String content, Map<String, String> userFields) {
            this.contact = contact;
            this.content = content;
            this.userFields = userFields;
        }
    }

    private final Gson gson = new Gson();
    private final JsonObject data;
    private final Set<String> packNames = new HashSet<>();
    private final Set<String> answeringCheckPaths = new HashSet<>();
    private final String apiPath;
    private final Set<Long> issuedIds = new HashSet<>();
    private long nextUniqueId;
    private final List<String> checkRequests = new ArrayList<>();
    private final List<Feedback> feedbacks = new ArrayList<>();
    private HttpServer server;

    /** Reads backend/server-data.json from the class path. */
    public BackendServer() throws IOException {
        this(readDefaultData());
    }

    public BackendServer(Path dataFile) throws IOException {
        this(new String(Files.readAllBytes(dataFile), StandardCharsets.UTF_8));
    }

    private BackendServer(String dataJson) {
        data = JsonParser.parseString(dataJson).getAsJsonObject();
        for (JsonElement e : data.getAsJsonArray("packNames")) {
            packNames.add(e.getAsString());
        }
        for (JsonElement e : data.getAsJsonArray("checkPaths")) {
            answeringCheckPaths.add(e.getAsString());
        }
        apiPath = data.get("apiPath").getAsString();
        nextUniqueId = data.get("firstUniqueId").getAsLong();
    }

    private static String readDefaultData() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("server-data.json")) {
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    /** Binds 127.0.0.1 on a free port and starts answering. */
    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT, the GetUrlEntity pact_url. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The API base the app ends up with: pact_url + domain_url. */
    public String getApiUrl() {
        return getBaseUrl() + apiPath;
    }

    /** Full URL of a check path, for AppConfig.primaryIconUrl / secondaryIconUrl. */
    public String checkUrl(String path) {
        return getBaseUrl() + path;
    }

    /** Makes a GET on {@code path} answer the URL check, or 404 when {@code answers} is false. */
    public synchronized void setCheckPathAnswers(String path, boolean answers) {
        if (answers) {
            answeringCheckPaths.add(path);
        } else {
            answeringCheckPaths.remove(path);
        }
    }

    /** Paths of every GET received, in order. */
    public synchronized List<String> getCheckRequests() {
        return new ArrayList<>(checkRequests);
    }

    /** Accepted feedback, in order. */
    public synchronized List<Feedback> getFeedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Unique ids handed out so far. */
    public synchronized Set<Long> getIssuedIds() {
        return Collections.unmodifiableSet(new HashSet<>(issuedIds));
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String method = exchange.getRequestMethod();
            if ("GET".equals(method)) {
                String answer = checkAnswer(path);
                if (answer == null) {
                    send(exchange, 404, "");
                } else {
                    send(exchange, 200, NetWorkStringUtil.requestString(answer));
                }
                return;
            }
            if ("POST".equals(method) && path.startsWith(apiPath)) {
                String call = path.substring(apiPath.length());
                if (call.equals(UPDATE_CONFIG) || call.equals(LOAD_CONFIG) || call.equals(FEEDBACK)) {
                    Map<String, String> form = parseForm(new String(readAll(exchange.getRequestBody()),
                            StandardCharsets.UTF_8));
                    NetWordResult result = answer(call, form);
                    send(exchange, 200, NetWorkStringUtil.requestString(gson.toJson(result)));
                    return;
                }
            }
            send(exchange, 404, "");
        } finally {
            exchange.close();
        }
    }

    private synchronized String checkAnswer(String path) {
        checkRequests.add(path);
        if (!answeringCheckPaths.contains(path)) {
            return null;
        }
        GetUrlEntity entity = new GetUrlEntity();
        entity.setPact_url(getBaseUrl());
        entity.setDomain_url(apiPath);
        return gson.toJson(entity);
    }

    private synchronized NetWordResult answer(String call, Map<String, String> form) {
        String reqField = form.remove("req");
        JsonObject req = null;
        if (reqField != null) {
            try {
                req = JsonParser.parseString(NetWorkStringUtil.responseString(reqField)).getAsJsonObject();
            } catch (RuntimeException e) {
                req = null;
            }
        }
        if (req == null) {
            return result(CODE_BAD_REQUEST, "missing or unreadable req", null);
        }
        String packName = string(req, "packName");
        if (packName == null || !packNames.contains(packName)) {
            return result(CODE_BAD_REQUEST, "unknown packName: " + packName, null);
        }
        long uniqueId = 0;
        String uniqueIdText = string(req, "uniqueId");
        if (uniqueIdText != null) {
            try {
                uniqueId = Long.parseLong(uniqueIdText.trim());
            } catch (NumberFormatException e) {
                return result(CODE_BAD_REQUEST, "bad uniqueId: " + uniqueIdText, null);
            }
        }
        switch (call) {
            case UPDATE_CONFIG:
                if (issuedIds.contains(uniqueId)) {
                    return result(CODE_ALREADY_ISSUED, "uniqueId " + uniqueId + " already issued",
                            initData(uniqueId));
                }
                return result(0, "ok", initData(issue()));
            case LOAD_CONFIG:
                ConfigResponse config = new ConfigResponse();
                config.setInitDataVo(initData(issuedIds.contains(uniqueId) ? uniqueId : issue()));
                return result(0, "ok", config);
            default:
                String contact = string(req, "contact");
                String content = string(req, "content");
                List<String> missing = new ArrayList<>();
                if (content == null || content.trim().isEmpty()) {
                    missing.add("content");
                }
                if (contact == null || contact.trim().isEmpty()) {
                    missing.add("contact");
                }
                if (!missing.isEmpty()) {
                    return result(CODE_BAD_REQUEST, "missing " + String.join(" and ", missing), null);
                }
                feedbacks.add(new Feedback(contact, content, Collections.unmodifiableMap(form)));
                return result(0, "ok", null);
        }
    }

    private long issue() {
        long id = nextUniqueId++;
        issuedIds.add(id);
        return id;
    }

    private InitDataVo initData(long uniqueId) {
        InitDataVo vo = gson.fromJson(data.get("initData"), InitDataVo.class);
        vo.setUniqueId(uniqueId);
        return vo;
    }

    private static NetWordResult result(int code, String message, Object payload) {
        NetWordResult result = new NetWordResult();
        result.setCode(code);
        result.setMessage(message);
        result.setData(payload);
        return result;
    }

    private static String string(JsonObject json, String name) {
        JsonElement e = json.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new LinkedHashMap<>();
        if (body.isEmpty()) {
            return form;
        }
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
