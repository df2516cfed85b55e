/* Stand-in for the app's API server (service.salonapp.example), which cannot be reached from here. */
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's API on 127.0.0.1: POST /app/&lt;api&gt; with form parameters answers JSON from a data
 * file, where {server} stands for this server's address; GET /files/&lt;name&gt; serves the files
 * beside it, in files/.
 */
public class ApiServer implements HttpHandler {

    public static final String DEFAULT_DATA = "stubs/server/api-data.json";

    private final HttpServer server;
    private final File files;

    /** The data being served; tests may change it while the server runs. */
    public final JSONObject data;

    /** The parameters of the last call of each API, by its name. */
    public final Map<String, Map<String, String>> calls = new ConcurrentHashMap<String, Map<String, String>>();

    public ApiServer(int port, String dataPath) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        File dataFile = new File(dataPath);
        files = new File(dataFile.getParentFile(), "files");
        String text = new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8);
        data = JSON.parseObject(text.replace("{server}", "http://127.0.0.1:" + server.getAddress().getPort()));
        server.createContext("/", this);
        server.start();
    }

    /** The API base the app is pointed at with the system property salonapp.api. */
    public String getApiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/app/";
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        String name = new File(exchange.getRequestURI().getPath()).getName();
        byte[] body = null;
        String type = "application/json; charset=UTF-8";
        if (exchange.getRequestURI().getPath().startsWith("/files/")) {
            File file = new File(files, name);
            body = file.isFile() ? Files.readAllBytes(file.toPath()) : null;
            type = "image/png";
        } else {
            Map<String, String> params = new HashMap<String, String>();
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            for (String pair : form.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts.length == 2) {
                    params.put(URLDecoder.decode(parts[0], "UTF-8"), URLDecoder.decode(parts[1], "UTF-8"));
                }
            }
            calls.put(name, params);
            Object answer = answer(name, params);
            body = answer == null ? null : JSON.toJSONString(answer).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private Object answer(String api, Map<String, String> params) {
        if (api.equals("listActivity.do")) {
            JSONArray activities = new JSONArray();
            for (Object activity : data.getJSONArray("activities")) {
                if (String.valueOf(((JSONObject) activity).get("type")).equals(params.get("type"))) {
                    activities.add(activity);
                }
            }
            JSONObject answer = new JSONObject();
            answer.put("activityList", activities);
            return answer;
        } else if (api.equals("checkVersion.do")) {
            return data.get("version");
        } else if (api.equals("listWork.do")) {
            return data.get("works");
        } else if (api.equals("styleDetail.do")) {
            for (Object work : data.getJSONArray("works")) {
                if (String.valueOf(((JSONObject) work).get("styleId")).equals(params.get("styleId"))) {
                    return work;
                }
            }
        }
        return null;
    }

    /** Runs by hand: ApiServer [port [data file]]. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : DEFAULT_DATA);
        System.out.println("API at " + server.getApiUrl());
    }
}
