// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.restlet.data.MediaType;
import org.restlet.data.Method;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/** An HTTP server on one port, built on the JDK's HTTP server, that hands calls to its target. */
public class Server extends Restlet {

    private final Protocol protocol;
    private final int port;
    private final Restlet target;
    private HttpServer httpServer;
    private ExecutorService executor;

    public Server(Protocol protocol, int port, Restlet target) {
        this.protocol = protocol;
        this.port = port;
        this.target = target;
    }

    public int getPort() {
        return port;
    }

    public synchronized void start() throws Exception {
        if (httpServer != null) {
            return;
        }
        HttpServer created = HttpServer.create(new InetSocketAddress(port), 0);
        created.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                serve(exchange);
            }
        });
        executor = Executors.newCachedThreadPool(new ThreadFactory() {
            public Thread newThread(Runnable r) {
                Thread t = new Thread(r, "restlet-server-" + port);
                t.setDaemon(true);
                return t;
            }
        });
        created.setExecutor(executor);
        created.start();
        httpServer = created;
        super.start();
    }

    public synchronized void stop() throws Exception {
        if (httpServer != null) {
            httpServer.stop(0);
            executor.shutdown();
            httpServer = null;
        }
        super.stop();
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null) {
                host = "localhost:" + port;
            }
            // The protocol is used only for the scheme of the base URI; the socket always speaks
            // plain HTTP, whatever protocol is passed, unlike Restlet, which picks a connector for
            // the protocol.
            String base = protocol.getSchemeName() + "://" + host;
            Request request = new Request(Method.valueOf(exchange.getRequestMethod()),
                    base + exchange.getRequestURI().toString());
            request.getResourceRef().setBaseRef(base);
            request.getClientInfo().setAddress(exchange.getRemoteAddress().getAddress().getHostAddress());
            String cookieHeader = exchange.getRequestHeaders().getFirst("Cookie");
            if (cookieHeader != null) {
                for (String part : cookieHeader.split(";")) {
                    int eq = part.indexOf('=');
                    if (eq > 0) {
                        request.getCookies().add(part.substring(0, eq).trim(), part.substring(eq + 1).trim());
                    }
                }
            }
            byte[] body = readAll(exchange.getRequestBody());
            if (body.length > 0) {
                // The body is always decoded as UTF-8 and the charset parameter of Content-Type is
                // dropped, unlike Restlet, which keeps the declared character set on the
                // representation.
                request.setEntity(new StringRepresentation(new String(body, StandardCharsets.UTF_8),
                        MediaType.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"))));
            }
            Response response = new Response(request);
            target.handle(request, response);

            Representation entity = response.getEntity();
            byte[] out = entity == null ? new byte[0] : entity.getText().getBytes(StandardCharsets.UTF_8);
            if (entity != null && entity.getMediaType() != null) {
                // The charset sent is always UTF-8 here, unlike Restlet, which uses the character
                // set of the response representation.
                exchange.getResponseHeaders().set("Content-Type", entity.getMediaType().getName() + "; charset=UTF-8");
            }
            exchange.sendResponseHeaders(response.getStatus().getCode(), out.length == 0 ? -1 : out.length);
            if (out.length > 0) {
                OutputStream os = exchange.getResponseBody();
                os.write(out);
            }
        } catch (RuntimeException e) {
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
