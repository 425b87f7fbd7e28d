// Stand-in backend for the app's tests and runs: an HTTP server on 127.0.0.1 (NanoHTTPD) answering the
// app's /api/<SERVICE> calls (Store), Google's web services (Google) and the images at /<relative path>.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD;
import fi.iki.elonen.NanoHTTPD.IHTTPSession;
import fi.iki.elonen.NanoHTTPD.Method;
import fi.iki.elonen.NanoHTTPD.Response;
import fi.iki.elonen.NanoHTTPD.ResponseException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import static fi.iki.elonen.NanoHTTPD.newFixedLengthResponse;

public class StubServer {
    private static final Map<Integer, StubServer> RUNNING = new HashMap<>();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private final Store store;
    private final Google google;
    private final NanoHTTPD http;

    private StubServer(int port) {
        http = new NanoHTTPD("127.0.0.1", port) {
            @Override
            public Response serve(IHTTPSession session) {
                return StubServer.this.serve(session);
            }

            @Override
            protected boolean useGzipWhenAccepted(Response r) {
                return false;
            }
        };
        store = new Store(Paths.get(System.getProperty("stubserver.seed", "stubs/server/seed")));
        google = new Google(store.places);
    }

    /** Starts the server on 127.0.0.1:port, or returns the one already running there. */
    public static synchronized StubServer start(int port) {
        StubServer server = RUNNING.get(port);
        if (server != null && server.http.isAlive()) return server;
        server = new StubServer(port);
        try {
            server.http.start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        RUNNING.put(port, server);
        log("listening on http://127.0.0.1:" + port + "/");
        return server;
    }

    /** The last verification code or new password e-mailed to this address, as its owner reads it. */
    public String mailTo(String email) {
        return store.mailed(email);
    }

    public void stop() {
        http.stop();
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        Thread.currentThread().join();
    }

    static void log(String message) {
        System.out.println("[stub-server] " + message);
    }

    private Response serve(IHTTPSession session) {
        String uri = session.getUri();
        Map<String, String> params = new HashMap<>();
        Map<String, byte[]> files = new HashMap<>();
        try {
            if (session.getMethod() == Method.POST) {
                Map<String, String> bodyFiles = new HashMap<>();
                String type = session.getHeaders().get("content-type");
                if (type != null && !type.toLowerCase().contains("charset")) // multipart text parts are UTF-8, not ASCII
                    session.getHeaders().put("content-type", type + "; charset=UTF-8");
                session.parseBody(bodyFiles); // form and multipart fields land in the parameters, file parts in temp files
                for (Map.Entry<String, String> e : bodyFiles.entrySet())
                    if (!e.getKey().equals("postData")) files.put(e.getKey(), Files.readAllBytes(Paths.get(e.getValue())));
            }
            session.getParameters().forEach((k, v) -> { if (!v.isEmpty()) params.put(k, v.get(0)); });
        } catch (IOException | ResponseException e) {
            return json(400, failure("Unreadable request: " + e.getMessage()));
        }

        if (uri.startsWith("/api/")) {
            String service = uri.substring("/api/".length());
            try {
                JsonObject reply = new JsonObject();
                JsonElement result = store.handle(service, params, files);
                reply.addProperty("Message", "Success");
                reply.add("Result", result);
                log(session.getMethod() + " " + uri + " " + params.keySet() + " -> Success");
                return json(200, reply);
            } catch (Store.Fail f) {
                log(session.getMethod() + " " + uri + " " + params.keySet() + " -> " + f.status + " Failure: " + f.getMessage());
                return json(f.status, failure(f.getMessage()));
            } catch (RuntimeException e) {
                e.printStackTrace(System.out);
                return json(500, failure("Server error: " + e));
            }
        }
        if (uri.startsWith("/maps/api/")) {
            JsonObject reply = google.handle(uri, params);
            log(session.getMethod() + " " + uri + " " + params + " -> " + (reply == null ? "404" : reply.get("status").getAsString()));
            if (reply != null) return json(200, reply);
        } else {
            byte[] image = store.image(uri.substring(1));
            if (image != null) {
                return newFixedLengthResponse(Response.Status.OK, Store.isPng(image) ? "image/png" : "image/jpeg",
                        new ByteArrayInputStream(image), image.length);
            }
            log(session.getMethod() + " " + uri + " -> 404");
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, NanoHTTPD.MIME_PLAINTEXT, "Not found: " + uri);
    }

    private static JsonObject failure(String message) {
        JsonObject reply = new JsonObject(), result = new JsonObject();
        result.addProperty("ErrorMessage", message);
        reply.addProperty("Message", "Failure");
        reply.add("Result", result);
        return reply;
    }

    private static Response json(int status, JsonObject body) {
        return newFixedLengthResponse(Response.Status.lookup(status), "application/json; charset=utf-8", GSON.toJson(body));
    }
}
