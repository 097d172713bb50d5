// Stand-in for the translate endpoint (a server that can't be had here): a small HTTP server on
// 127.0.0.1, at the port of TRANSLATE_GOOGLE in the remote config settings file. It answers
// GET ?sl=..&tl=..&q=.. with {"sentences":[{"trans":"..."}, ...]}, one entry per sentence of q,
// the words of a small English-Hindi word list turned into the tl language, other words kept.
package standin;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringJoiner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TranslateServer {
    private static final String[][] WORDS = {
            {"hello", "नमस्ते"}, {"good", "अच्छा"}, {"morning", "सुबह"}, {"night", "रात"},
            {"thank", "धन्यवाद"}, {"you", "आप"}, {"i", "मैं"}, {"am", "हूँ"}, {"is", "है"},
            {"are", "हैं"}, {"my", "मेरा"}, {"name", "नाम"}, {"friend", "दोस्त"}, {"water", "पानी"},
            {"food", "खाना"}, {"house", "घर"}, {"book", "किताब"}, {"love", "प्यार"}, {"what", "क्या"},
            {"how", "कैसे"}, {"yes", "हाँ"}, {"no", "नहीं"}, {"day", "दिन"}, {"today", "आज"},
    };
    private static final Pattern WORD = Pattern.compile("[\\p{L}\\p{M}]+");
    private static final Map<String, String> TO_HINDI = new HashMap<>();
    private static final Map<String, String> TO_ENGLISH = new HashMap<>();

    static {
        for (String[] pair : WORDS) {
            TO_HINDI.put(pair[0], pair[1]);
            TO_ENGLISH.put(pair[1], pair[0]);
        }
    }

    public static void main(String[] args) throws IOException {
        start();
        System.out.println("translate stand-in on port " + port());
    }

    public static int port() throws IOException {
        return URI.create(FirebaseRemoteConfig.readValues().getProperty("TRANSLATE_GOOGLE")).getPort();
    }

    /** Starts the server unless one already holds the port. */
    public static void start() throws IOException {
        HttpServer server;
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", port()), 0);
        } catch (BindException alreadyRunning) {
            return;
        }
        server.createContext("/", exchange -> {
            Map<String, String> params = new HashMap<>();
            String query = exchange.getRequestURI().getRawQuery();
            for (String pair : query == null ? new String[0] : query.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            // The sl parameter is never read, so the direction comes from tl alone, whereas a real
            // translate service also takes the source language into account.
            byte[] body = answer(params.getOrDefault("q", ""), params.getOrDefault("tl", "")).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
    }

    static String answer(String q, String tl) {
        // A tl other than hi or en gets an empty map, so q comes back unchanged, whereas a real
        // translate service would translate into that language.
        Map<String, String> words = tl.equals("hi") ? TO_HINDI : tl.equals("en") ? TO_ENGLISH : new HashMap<>();
        StringJoiner json = new StringJoiner(",", "{\"sentences\":[", "]}");
        for (String sentence : q.trim().split("(?<=[.!?।])\\s+")) {
            Matcher word = WORD.matcher(sentence);
            StringBuffer trans = new StringBuffer();
            while (word.find()) {
                String w = words.get(word.group().toLowerCase(Locale.ROOT));
                word.appendReplacement(trans, Matcher.quoteReplacement(w != null ? w : word.group()));
            }
            word.appendTail(trans);
            json.add("{\"trans\":\"" + trans.toString().replace("\\", "\\\\").replace("\"", "\\\"")
                    .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t") + "\"}");
        }
        return json.toString();
    }
}
