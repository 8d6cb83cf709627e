package com.ralbetec.jalnoren.bbnetwork;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ralbetec.jalnoren.subscribe2.bean.SubscribeConstants;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the feedback server (outside service): a local HTTP server on the loopback that takes
 * POST FeedBack/SetFeedBack with a JSON body, keeps every feedback with content and answers a
 * BBListResponse (status "1", or "0" with an info when the content is empty).
 */
public final class FeedbackServer {
    private final HttpServer server;
    private final List<JsonObject> received = new CopyOnWriteArrayList<>();

    private FeedbackServer(HttpServer server) {
        this.server = server;
    }

    /** Starts on the given port of 127.0.0.1 (the port of the app's FEEDBACK_BASE_URL). */
    public static FeedbackServer start(int port) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        FeedbackServer feedbackServer = new FeedbackServer(http);
        http.createContext("/" + SubscribeConstants.Url.VIP_FEEDBACK_ADD, feedbackServer::handle);
        http.start();
        return feedbackServer;
    }

    public List<JsonObject> getReceived() {
        return received;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String answer;
        int code = 200;
        if (!"POST".equals(exchange.getRequestMethod())) {
            code = 405;
            answer = "{\"status\":\"0\",\"info\":\"POST only\"}";
        } else {
            JsonObject body;
            try (InputStream in = exchange.getRequestBody()) {
                body = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            } catch (RuntimeException e) {
                body = new JsonObject();
            }
            boolean hasContent = body.has("content") && !body.get("content").getAsString().trim().isEmpty();
            if (hasContent) received.add(body);
            answer = hasContent ? "{\"status\":\"1\",\"info\":\"ok\",\"data\":[]}" : "{\"status\":\"0\",\"info\":\"content is empty\",\"data\":[]}";
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
