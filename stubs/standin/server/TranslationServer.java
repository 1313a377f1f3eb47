// Stand-in for the online translation service (not reachable here): a loopback HTTP server translating word by word from a word list.
package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The word list is UTF-8, tab-separated: lines starting with # are skipped, then a header of
 * language codes, then one row per meaning (an empty cell: no translation for that language).
 * GET /translate?q=TEXT&from=CODE&to=CODE answers 200 with the translation as a text/plain UTF-8
 * body, 400 when q, from or to is missing. The whole text is looked up first; otherwise, word by
 * word, the longest run of words found in the {@code from} column is replaced by the {@code to}
 * cell of its row, punctuation around words is kept, and unknown words pass through unchanged.
 */
public final class TranslationServer {
    private final List<String> codes = new ArrayList<>();
    private final List<String[]> rows = new ArrayList<>();
    /** language code -> lower-cased entry -> row index. */
    private final Map<String, Map<String, Integer>> index = new HashMap<>();
    private int longestEntry = 1;

    private TranslationServer(Path wordList) throws IOException {
        List<String> lines = new ArrayList<>(Files.readAllLines(wordList, StandardCharsets.UTF_8));
        lines.removeIf(line -> line.startsWith("#"));
        for (String code : lines.get(0).split("\t")) {
            codes.add(code.trim());
            index.put(code.trim(), new HashMap<>());
        }
        for (String line : lines.subList(1, lines.size())) {
            if (line.isBlank()) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            rows.add(cells);
            for (int c = 0; c < cells.length && c < codes.size(); c++) {
                String entry = cells[c].trim().toLowerCase(Locale.ROOT);
                if (!entry.isEmpty()) {
                    index.get(codes.get(c)).putIfAbsent(entry, rows.size() - 1);
                    longestEntry = Math.max(longestEntry, entry.split("\\s+").length);
                }
            }
        }
    }

    public static HttpServer start(int port, Path wordList) throws IOException {
        TranslationServer translator = new TranslationServer(wordList);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/translate", translator::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8787;
        Path wordList = Paths.get(args.length > 1 ? args[1] : "stubs/standin/server/translations.tsv");
        HttpServer server = start(port, wordList);
        System.out.println("Translation stand-in: http://127.0.0.1:" + server.getAddress().getPort()
                + "/translate?q=hello&from=en&to=km");
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String q = query.get("q");
        String from = query.get("from");
        String to = query.get("to");
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "GET only");
        } else if (!"/translate".equals(exchange.getRequestURI().getPath())) {
            reply(exchange, 404, "not found");
        } else if (q == null || from == null || from.isEmpty() || to == null || to.isEmpty()) {
            reply(exchange, 400, "q, from and to are required");
        } else {
            reply(exchange, 200, translate(q, from, to));
        }
    }

    private static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    String translate(String text, String from, String to) {
        Map<String, Integer> source = column(from);
        int target = codes.indexOf(to);
        if (target < 0) {
            target = codes.indexOf(to.split("-")[0]);
        }
        String found = cell(source, core(text.trim()), target);
        if (found != null) {
            return swapCore(text.trim(), found);
        }
        String[] words = text.trim().split("\\s+");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < words.length; ) {
            int n = Math.min(longestEntry, words.length - i);
            for (; n > 0; n--) {
                String run = String.join(" ", Arrays.copyOfRange(words, i, i + n));
                found = cell(source, core(run), target);
                if (found != null) {
                    out.append(out.length() > 0 ? " " : "").append(swapCore(run, found));
                    break;
                }
            }
            if (n == 0) {
                out.append(out.length() > 0 ? " " : "").append(words[i]);
                n = 1;
            }
            i += n;
        }
        return out.toString();
    }

    private Map<String, Integer> column(String code) {
        Map<String, Integer> column = index.get(code);
        return column != null ? column : index.getOrDefault(code.split("-")[0], Map.of());
    }

    /** The translation of one entry, or null when the entry or its cell in the target column is missing. */
    private String cell(Map<String, Integer> source, String entry, int target) {
        Integer row = source.get(entry.toLowerCase(Locale.ROOT));
        if (row == null || target < 0 || target >= rows.get(row).length || rows.get(row)[target].isBlank()) {
            return null;
        }
        String translation = rows.get(row)[target].trim();
        boolean capital = !entry.isEmpty() && Character.isUpperCase(entry.codePointAt(0));
        return capital ? translation.substring(0, 1).toUpperCase(Locale.ROOT) + translation.substring(1) : translation;
    }

    /** The text without the punctuation around it (letters, digits and combining marks are kept). */
    private static String core(String text) {
        int start = 0;
        int end = text.length();
        while (start < end && !isWordChar(text.codePointAt(start))) {
            start += Character.charCount(text.codePointAt(start));
        }
        while (end > start && !isWordChar(text.codePointBefore(end))) {
            end -= Character.charCount(text.codePointBefore(end));
        }
        return text.substring(start, end);
    }

    /** The text with its core replaced, keeping the punctuation around it. */
    private static String swapCore(String text, String replacement) {
        String core = core(text);
        int at = text.indexOf(core);
        return text.substring(0, at) + replacement + text.substring(at + core.length());
    }

    private static boolean isWordChar(int codePoint) {
        int type = Character.getType(codePoint);
        return Character.isLetterOrDigit(codePoint) || type == Character.NON_SPACING_MARK
                || type == Character.COMBINING_SPACING_MARK || type == Character.ENCLOSING_MARK;
    }
}
