/*
 * Stand-in for the app's server and its SOAP web service, which can't be had here; JDK only.
 *   java stubs/server/stubserver/PlanServer.java [images folder, default stubs/server/images]
 * Port 8080 (loopback): /registration, /login and /imageList take aem (email) and bpw (password) and
 * answer a JSON object with the code as text under "reponse" (0: done, 300: refused); /imageList
 * adds "images", one {"name","url"} per PNG of the images folder, served under /images/.
 * /Webservices/WebServiceEssay answers a SOAP 1.1 call of method M with the
 * number of calls of M served so far. Users live in memory for the process's life.
 */
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class PlanServer {
    private static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
    private final Map<String, String> passwords = new ConcurrentHashMap<>();
    private final Map<String, Integer> soapCalls = new ConcurrentHashMap<>();
    private final File images;
    private HttpServer web;

    public PlanServer(File images) {
        this.images = images;
    }

    public static void main(String[] args) throws IOException {
        new PlanServer(new File(args.length > 0 ? args[0] : "stubs/server/images")).start();
    }

    public void start() throws IOException {
        web = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 8080), 0);
        web.createContext("/registration", exchange -> {
            Map<String, String> params = params(exchange);
            boolean added = passwords.putIfAbsent(String.valueOf(params.get("aem")), String.valueOf(params.get("bpw"))) == null;
            send(exchange, 200, "application/json", "{\"reponse\":\"" + (added ? 0 : 300) + "\"}");
        });
        web.createContext("/login", exchange ->
                send(exchange, 200, "application/json", "{\"reponse\":\"" + (known(params(exchange)) ? 0 : 300) + "\"}"));
        web.createContext("/imageList", exchange -> {
            String json = "{\"reponse\":\"300\"}";
            if (known(params(exchange))) {
                StringJoiner list = new StringJoiner(",", "{\"reponse\":\"0\",\"images\":[", "]}");
                String[] names = images.list((dir, name) -> name.endsWith(".png"));
                Arrays.sort(names);
                for (String name : names) {
                    list.add("{\"name\":\"" + name.substring(0, name.length() - 4) + "\",\"url\":\"http://"
                            + exchange.getRequestHeaders().getFirst("Host") + "/images/" + name + "\"}");
                }
                json = list.toString();
            }
            send(exchange, 200, "application/json", json);
        });
        web.createContext("/images/", exchange -> {
            File file = new File(images, new File(exchange.getRequestURI().getPath()).getName());
            if (file.isFile()) {
                send(exchange, 200, "image/png", Files.readAllBytes(file.toPath()));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        web.createContext("/Webservices/WebServiceEssay", this::soapCall);
        web.start();
    }

    public void stop() {
        web.stop(0);
    }

    private boolean known(Map<String, String> params) {
        return params.get("bpw") != null && params.get("bpw").equals(passwords.get(params.get("aem")));
    }

    /** The query's parameters and those of a form body. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        String raw = Objects.toString(exchange.getRequestURI().getRawQuery(), "") + "&"
                + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Map<String, String> params = new HashMap<>();
        for (String pair : raw.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                params.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    private void soapCall(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            Node node = factory.newDocumentBuilder().parse(exchange.getRequestBody())
                    .getElementsByTagNameNS(ENV, "Body").item(0).getFirstChild();
            while (!(node instanceof Element)) {
                node = node.getNextSibling();
            }
            String method = node.getLocalName();
            int calls = soapCalls.merge(method, 1, Integer::sum);
            body = "<ns:" + method + "Response xmlns:ns=\"" + node.getNamespaceURI() + "\"><return>" + calls
                    + "</return></ns:" + method + "Response>";
        } catch (Exception e) {
            status = 500;
            body = "<S:Fault><faultcode>S:Client</faultcode><faultstring>no SOAP call</faultstring></S:Fault>";
        }
        send(exchange, status, "text/xml;charset=utf-8", "<?xml version=\"1.0\" encoding=\"utf-8\"?><S:Envelope xmlns:S=\""
                + ENV + "\"><S:Body>" + body + "</S:Body></S:Envelope>");
    }

    private static void send(HttpExchange exchange, int status, String type, String reply) throws IOException {
        send(exchange, status, type, reply.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }
}
