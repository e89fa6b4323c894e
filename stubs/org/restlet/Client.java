// Stand-in for org.restlet 1.x (a REST framework: HTTP server, client and routing), which no registry here serves: only the members this program calls.
package org.restlet;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.restlet.data.Cookie;
import org.restlet.data.MediaType;
import org.restlet.data.Protocol;
import org.restlet.data.Request;
import org.restlet.data.Response;
import org.restlet.data.Status;
import org.restlet.resource.Representation;
import org.restlet.resource.StringRepresentation;

/** An HTTP client: sends a request and gives back the server's response. */
public class Client extends Restlet {

    /**
     * The protocol is kept but never chooses a connector: any URL that openConnection opens is
     * sent this way, unlike Restlet, which sends only through a connector for the client's
     * protocols; a URL that does not give an HttpURLConnection ends in CONNECTOR_ERROR_INTERNAL
     * here.
     */
    private final Protocol protocol;

    public Client(Protocol protocol) {
        this(null, protocol);
    }

    public Client(Context context, Protocol protocol) {
        super(context);
        this.protocol = protocol;
    }

    public Response handle(Request request) {
        Response response = new Response(request);
        handle(request, response);
        return response;
    }

    public void handle(Request request, Response response) {
        super.handle(request, response);
        HttpURLConnection connection;
        try {
            connection = (HttpURLConnection) new URL(request.getResourceRef().toString()).openConnection();
        } catch (IOException | RuntimeException e) {
            response.setStatus(Status.CONNECTOR_ERROR_INTERNAL, e.getMessage());
            return;
        }
        try {
            connection.setRequestMethod(request.getMethod().getName());
            connection.setInstanceFollowRedirects(false);
            if (!request.getCookies().isEmpty()) {
                StringBuilder cookies = new StringBuilder();
                for (Cookie cookie : request.getCookies()) {
                    if (cookies.length() > 0) {
                        cookies.append("; ");
                    }
                    cookies.append(cookie.getName()).append('=').append(cookie.getValue());
                }
                connection.setRequestProperty("Cookie", cookies.toString());
            }
            if (request.getReferrerRef() != null) {
                connection.setRequestProperty("Referer", request.getReferrerRef().toString());
            }
            Representation entity = request.getEntity();
            if (entity != null) {
                byte[] body = entity.getText().getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                if (entity.getMediaType() != null) {
                    connection.setRequestProperty("Content-Type", entity.getMediaType().getName() + "; charset=UTF-8");
                }
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = connection.getResponseCode();
            response.setStatus(Status.valueOf(code));
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            if (in != null) {
                byte[] body = readAll(in);
                if (body.length > 0) {
                    // The body is read whole and decoded as UTF-8 whatever charset the response
                    // names, unlike Restlet, which keeps the body's bytes and character set.
                    response.setEntity(new StringRepresentation(new String(body, StandardCharsets.UTF_8),
                            MediaType.valueOf(connection.getContentType())));
                }
            }
        } catch (ConnectException e) {
            response.setStatus(Status.CONNECTOR_ERROR_CONNECTION, e.getMessage());
        } catch (IOException e) {
            response.setStatus(Status.CONNECTOR_ERROR_COMMUNICATION, e.getMessage());
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
