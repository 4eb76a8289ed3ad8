/*
 * Answers search requests without the API key or OAuth token that the YouTube Data API requires,
 * and ignores every query parameter but relatedToVideoId and maxResults.
 */
package youtube;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * Stand-in for the YouTube Data API (not reachable here): an HTTP server on 127.0.0.1 that answers
 * search?relatedToVideoId=ID from a catalogue file and serves one plain placeholder thumbnail.
 * Catalogue: one video a line, tab-separated: id, title, comma-separated tags, and optionally its
 * counts as name=value pairs split by spaces (viewCount=10 likeCount=2). Lines starting # are skipped.
 */
public class YouTubeStandIn {
    private final List<String[]> videos = new ArrayList<>();
    private final byte[] thumbnail;

    private YouTubeStandIn(Path catalogue) throws IOException {
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            if (!line.isBlank() && !line.startsWith("#")) {
                videos.add(Arrays.copyOf(line.split("\t"), 4));
            }
        }
        BufferedImage image = new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(new Color(0x3949AB));
        graphics.fillRect(0, 0, 120, 90);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        thumbnail = png.toByteArray();
    }

    /** Starts serving the catalogue on 127.0.0.1 at the port (0 for any free one). */
    public static HttpServer start(int port, Path catalogue) throws IOException {
        YouTubeStandIn standIn = new YouTubeStandIn(catalogue);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/youtube/v3/search", standIn::search);
        // Every path under /vi/ gets the same PNG, whereas YouTube's thumbnail host serves a
        // separate JPEG for each video.
        server.createContext("/vi/", exchange -> standIn.send(exchange, 200, "image/png", standIn.thumbnail));
        server.start();
        return server;
    }

    private void search(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(nameValue[0], nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
        }
        String[] seed = find(query.get("relatedToVideoId"));
        if (seed == null) {
            send(exchange, 404, "application/json", ("{\"error\":{\"code\":404,\"message\":\"No video "
                    + quote(String.valueOf(query.get("relatedToVideoId"))) + " in the catalogue\"}}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        int maxResults = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        String thumbnails = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/vi/";
        List<String> seedTags = Arrays.asList(seed[2].split(","));
        StringBuilder items = new StringBuilder();
        int count = 0;
        for (String[] video : videos) {
            if (count == maxResults) {
                break;
            }
            if (video == seed || Collections.disjoint(seedTags, Arrays.asList(video[2].split(",")))) {
                continue;
            }
            items.append(count++ == 0 ? "" : ",")
                    .append("{\"id\":{\"kind\":\"youtube#video\",\"videoId\":\"").append(quote(video[0]))
                    .append("\"},\"snippet\":{\"title\":\"").append(quote(video[1]))
                    .append("\",\"thumbnails\":{\"high\":{\"url\":\"").append(thumbnails).append(quote(video[0]))
                    .append("/hqdefault.png\"}}}");
            if (video[3] != null && !video[3].isBlank()) {
                StringBuilder statistics = new StringBuilder();
                for (String countPair : video[3].trim().split(" +")) {
                    String[] nameValue = countPair.split("=", 2);
                    statistics.append(statistics.length() == 0 ? "" : ",").append('"').append(quote(nameValue[0]))
                            .append("\":\"").append(quote(nameValue[1])).append('"');
                }
                // Real search results carry only id and snippet; YouTube returns statistics from
                // videos.list, not from search.
                items.append(",\"statistics\":{").append(statistics).append('}');
            }
            items.append('}');
        }
        send(exchange, 200, "application/json", ("{\"kind\":\"youtube#searchListResponse\",\"items\":[" + items + "]}")
                .getBytes(StandardCharsets.UTF_8));
    }

    private String[] find(String id) {
        for (String[] video : videos) {
            if (video[0].equals(id)) {
                return video;
            }
        }
        return null;
    }

    private static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    private void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
