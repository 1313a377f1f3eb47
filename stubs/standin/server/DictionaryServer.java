// Stand-in for the online English dictionary service (not reachable here): a loopback HTTP server answering look-ups from a word list.
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * The word list is UTF-8, tab-separated: lines starting with # are skipped, then one row per
 * definition: word, part of speech, definition, example, synonyms (comma-separated); the last two
 * may be empty. Rows of one word with the same part of speech make one meaning.
 * GET /api/v2/entries/en/WORD (any case) answers 200 with a JSON array of one entry
 * {"word", "meanings": [{"partOfSpeech", "definitions": [{"definition", "example"}], "synonyms"}]},
 * and 404 with {"title":"No Definitions Found"} for a word that is not in the list.
 */
public final class DictionaryServer {
    private static final String PATH = "/api/v2/entries/en/";
    /** lower-cased word -> part of speech -> its rows. */
    private final Map<String, Map<String, List<String[]>>> entries = new LinkedHashMap<>();

    private DictionaryServer(Path wordList) throws IOException {
        for (String line : Files.readAllLines(wordList, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] cells = line.split("\t", -1);
            entries.computeIfAbsent(cells[0].trim().toLowerCase(Locale.ROOT), w -> new LinkedHashMap<>())
                    .computeIfAbsent(cell(cells, 1), p -> new ArrayList<>()).add(cells);
        }
    }

    public static HttpServer start(int port, Path wordList) throws IOException {
        DictionaryServer dictionary = new DictionaryServer(wordList);
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PATH, dictionary::handle);
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8788;
        Path wordList = Paths.get(args.length > 1 ? args[1] : "stubs/standin/server/dictionary.tsv");
        HttpServer server = start(port, wordList);
        System.out.println("Dictionary stand-in: http://127.0.0.1:" + server.getAddress().getPort() + PATH + "hello");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String word = exchange.getRequestURI().getPath().substring(PATH.length()).trim().toLowerCase(Locale.ROOT);
        Map<String, List<String[]>> meanings = entries.get(word);
        if (!"GET".equals(exchange.getRequestMethod())) {
            reply(exchange, 405, "{\"title\":\"GET only\"}");
        } else if (meanings == null) {
            reply(exchange, 404, "{\"title\":\"No Definitions Found\"}");
        } else {
            reply(exchange, 200, json(meanings));
        }
    }

    private static String json(Map<String, List<String[]>> meanings) {
        List<Map<String, Object>> meaningList = new ArrayList<>();
        for (Map.Entry<String, List<String[]>> meaning : meanings.entrySet()) {
            List<Map<String, String>> definitions = new ArrayList<>();
            Set<String> synonyms = new LinkedHashSet<>();
            for (String[] row : meaning.getValue()) {
                Map<String, String> definition = new LinkedHashMap<>();
                definition.put("definition", cell(row, 2));
                if (!cell(row, 3).isEmpty()) {
                    definition.put("example", cell(row, 3));
                }
                definitions.add(definition);
                for (String synonym : cell(row, 4).split(",")) {
                    if (!synonym.isBlank()) {
                        synonyms.add(synonym.trim());
                    }
                }
            }
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("partOfSpeech", meaning.getKey());
            entry.put("definitions", definitions);
            entry.put("synonyms", synonyms);
            meaningList.add(entry);
        }
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("word", meanings.values().iterator().next().get(0)[0].trim());
        entry.put("meanings", meaningList);
        return new Gson().toJson(List.of(entry));
    }

    private static String cell(String[] cells, int column) {
        return column < cells.length ? cells[column].trim() : "";
    }

    private static void reply(HttpExchange exchange, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
