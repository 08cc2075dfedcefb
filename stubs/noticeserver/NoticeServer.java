/*
 * Stand-in for the app's update and feedback servers, which can't be had here. The app's URLs stay
 * as they are: Java's proxy settings (http.proxyHost, http.proxyPort) send them to this server,
 * which routes them by path.
 * - GET /api/notice/getupdata.php answers the version info it was started with (a JSON object).
 * - POST /api/notice/faback.php takes the feedback form: a blank content is refused with code "0"
 *   and a description; any other form is appended to the store file, one line each, with code "1".
 * Start: java -cp target/classes noticeserver.NoticeServer PORT VERSION_JSON_FILE STORE_FILE
 */
package noticeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;

public class NoticeServer {

    /* port 0 takes a free port: read it from the returned server's address */
    public static HttpServer start(int port, String versionInfo, Path store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/notice/getupdata.php", exchange -> reply(exchange, versionInfo));
        server.createContext("/api/notice/faback.php", exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (field(form, "content").trim().isEmpty()) {
                reply(exchange, "{\"code\":\"0\",\"description\":\"反馈内容不能为空\"}");
            } else {
                Files.write(store, (form + "\n").getBytes(StandardCharsets.UTF_8),
                        StandardOpenOption.CREATE, StandardOpenOption.APPEND);
                reply(exchange, "{\"code\":\"1\",\"description\":\"提交成功\"}");
            }
        });
        server.start();
        return server;
    }

    /* the decoded value of one field of a url-encoded form, empty when it is missing */
    static String field(String form, String name) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        String versionInfo = new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8);
        HttpServer server = start(Integer.parseInt(args[0]), versionInfo, Paths.get(args[2]));
        System.out.println("NoticeServer on 127.0.0.1:" + server.getAddress().getPort());
    }
}
