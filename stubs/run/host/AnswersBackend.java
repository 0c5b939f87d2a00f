package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's backend at answers-backend.example, which can't be had: an HTTPS server
 * on this machine (127.0.0.1:443) that answers 200 to the two pages the app calls, ansEN.php and
 * sendSecret.php, and records the decoded query fields of each request. It prints each record
 * and keeps it for tests in received(). Its certificate is the one the build makes,
 * target/backend.jks, given as javax.net.ssl.keyStore; the hosts file stubs/hosts points the
 * name here.
 */
public final class AnswersBackend {
    private static final String PAGES = "/mobapps/malikAnswers/";
    private static final BlockingQueue<Map<String, String>> RECEIVED = new LinkedBlockingQueue<>();
    private static HttpsServer server;

    public static void main(String[] args) throws Exception {
        start();
        System.out.println("Serving https://answers-backend.example" + PAGES);
    }

    public static synchronized void start() throws Exception {
        if (server != null) {
            return;
        }
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext(PAGES + "ansEN.php", AnswersBackend::answer);
        server.createContext(PAGES + "sendSecret.php", AnswersBackend::answer);
        server.start();
    }

    /** Stops serving, as when the backend is down; start() serves again. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The fields of each request, with its page under "page", oldest first. */
    public static BlockingQueue<Map<String, String>> received() {
        return RECEIVED;
    }

    private static void answer(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("page", exchange.getRequestURI().getPath().substring(PAGES.length()));
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] field = pair.split("=", 2);
            fields.put(URLDecoder.decode(field[0], UTF_8), field.length > 1 ? URLDecoder.decode(field[1], UTF_8) : "");
        }
        byte[] body = "OK".getBytes(UTF_8);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
        // Recorded once answered: a client whose request goes unanswered sends it again.
        System.out.println("Backend received " + fields);
        RECEIVED.add(fields);
    }
}
