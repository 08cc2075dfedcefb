/*
 * Stand-in for the app's update and feedback servers, which can't be had here. The app's URLs stay
 * as they are: Java's proxy settings (http.proxyHost/Port, https.proxyHost/Port) send them to this
 * server, which routes them by path.
 * - GET /api/notice/getupdata.php answers the version info it was started with (a JSON object).
 * - POST /api/notice/faback.php takes the feedback form: a blank content is refused with code "0"
 *   and a description; any other form is appended to the store file, one line each, with code "1".
 * HTTPS comes through the proxy's CONNECT tunnel, whose TLS ends here with a key made fresh at each
 * start for the app's host; a client trusts it through tls, or through the key store file.
 * Start: java -cp target/classes noticeserver.NoticeServer HTTP_PORT HTTPS_PORT VERSION_JSON_FILE STORE_FILE
 */
package noticeserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.security.GeneralSecurityException;
import java.security.KeyStore;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

public class NoticeServer {

    /* the app's host, which the HTTPS key is made for */
    static final String HOST = "www.notice-app.example";
    public static final String KEY_STORE_PASSWORD = "noticeserver";

    public final HttpServer http;
    /* the HTTPS proxy: it answers CONNECT and hands the requests in the tunnel on to http */
    public final ServerSocket proxy;
    public final Path keyStore;
    public final SSLContext tls;

    /* port 0 takes a free port: read it from http and proxy */
    public static NoticeServer start(int httpPort, int httpsPort, String versionInfo, Path store) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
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
        return new NoticeServer(server, new ServerSocket(httpsPort, 50, InetAddress.getByName("127.0.0.1")));
    }

    private NoticeServer(HttpServer http, ServerSocket proxy) throws IOException {
        this.http = http;
        this.proxy = proxy;
        Path folder = Files.createTempDirectory("noticeserver");
        folder.toFile().deleteOnExit();
        keyStore = folder.resolve("key.p12");
        keyStore.toFile().deleteOnExit();
        tls = makeKey(keyStore);
        new Thread(() -> {
            try {
                while (true) {
                    Socket client = proxy.accept();
                    new Thread(() -> tunnel(client)).start();
                }
            } catch (IOException e) {
                // stop() closed the proxy
            }
        }).start();
    }

    /* a self-signed key for HOST, made by the JDK's keytool into keyStore, as both key and trust */
    private static SSLContext makeKey(Path keyStore) throws IOException {
        try {
            Process keytool = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "noticeserver", "-keyalg", "RSA", "-validity", "2",
                    "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-storetype", "PKCS12",
                    "-keystore", keyStore.toString(), "-storepass", KEY_STORE_PASSWORD)
                    .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool failed");
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore)) {
                keys.load(in, KEY_STORE_PASSWORD.toCharArray());
            }
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            keyManagers.init(keys, KEY_STORE_PASSWORD.toCharArray());
            TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagers.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException | InterruptedException e) {
            throw new IOException(e);
        }
    }

    /* answers the client's CONNECT, ends its TLS and passes the plain bytes both ways to http */
    private void tunnel(Socket client) {
        try {
            InputStream in = client.getInputStream();
            // The CONNECT head ends with an empty line; the client sends nothing more before the reply.
            int c, last = 0;
            while ((c = in.read()) != -1 && !(c == '\n' && last == '\n')) {
                if (c != '\r') {
                    last = c;
                }
            }
            client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            SSLSocket secure = (SSLSocket) tls.getSocketFactory().createSocket(client, HOST, client.getPort(), true);
            secure.setUseClientMode(false);
            Socket plain = new Socket("127.0.0.1", http.getAddress().getPort());
            new Thread(() -> copy(secure, plain)).start();
            copy(plain, secure);
        } catch (IOException e) {
            try {
                client.close();
            } catch (IOException ignored) {
            }
        }
    }

    /* one direction of a tunnel; when it ends it closes both sockets, which ends the other */
    private static void copy(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException e) {
            // the other direction closed them
        }
    }

    public void stop() throws IOException {
        http.stop(0);
        proxy.close();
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
        String versionInfo = new String(Files.readAllBytes(Paths.get(args[2])), StandardCharsets.UTF_8);
        NoticeServer server = start(Integer.parseInt(args[0]), Integer.parseInt(args[1]), versionInfo, Paths.get(args[3]));
        System.out.println("NoticeServer on 127.0.0.1: HTTP " + server.http.getAddress().getPort()
                + ", HTTPS proxy " + server.proxy.getLocalPort() + ", key store " + server.keyStore
                + " (password " + KEY_STORE_PASSWORD + ")");
    }
}
