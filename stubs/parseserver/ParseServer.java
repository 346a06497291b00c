// Stand-in for the hosted Parse server that mainApp names; no part of the app. It serves, on
// 127.0.0.1 and a free port, the one call that the app makes: a query for every record of a class,
// POST /classes/<Class> with "_method":"GET" in its body, answered {"results": [...]}. The records
// are those of the class in the JSON file that the system property parse.data names, read afresh
// on each request: {"PromotedApps": [{"objectId": "a1", "appname": "...", ...}], ...}. With no
// setting there are none; a file that can't be read or isn't JSON gets a 400 answer with
// {"code": 1, "error": "..."}.
package parseserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public final class ParseServer extends RunListener {

    /**
     * Surefire calls this before any test class (pom.xml), so the first Application that Robolectric
     * creates already reads the stand-in's address from parse.server: the SDK keeps the server of
     * its first initialization for the whole JVM.
     */
    @Override
    public void testRunStarted(Description description) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/classes/", ParseServer::answer);
        server.start();
        System.setProperty("parse.server", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String className = exchange.getRequestURI().getPath().substring("/classes/".length());
        int status = 200;
        String body;
        try {
            String path = System.getProperty("parse.data", "");
            JSONArray records = path.isEmpty() ? null : new JSONObject(new String(
                    Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8)).optJSONArray(className);
            body = new JSONObject().put("results", records != null ? records : new JSONArray()).toString();
        } catch (IOException | JSONException e) {
            status = 400;
            body = "{\"code\": 1, \"error\": " + JSONObject.quote(String.valueOf(e.getMessage())) + "}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
